package de.ey.opencontract.uicomponents.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * A banner composable that displays a message with optional actions.
 *
 * The colors of the banner are taken from the theme according to the [bannerType].
 * Up to two text buttons can be shown below the description.
 *
 * @param iconRes The optional icon resource ID to display in the banner. If null, no icon is displayed.
 * @param description The text shown in the banner.
 * @param bannerType The type of the banner, which selects its colors.
 * @param primaryButtonText The text for the primary button. If null, no primary button is displayed.
 * @param secondaryButtonText The text for the secondary button. If null, no secondary button is displayed.
 * @param onPrimaryClick Callback triggered when the primary button is clicked.
 * @param onSecondaryClick Callback triggered when the secondary button is clicked.
 */
@Composable
fun OCBanner(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    description: String,
    bannerType: OCBannerType,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // As an expression this when must cover every banner type, so a new type cannot compile until
    // it gets a color set here.
    val colors = when (bannerType) {
        Default, is OCBannerType.WithIcon, is OCBannerType.WithoutIcon -> OCBannerColors(
            OCTheme.colors.bannerBackground,
            OCTheme.colors.bannerText,
            OCTheme.colors.bannerIcon,
            OCTheme.colors.bannerAction
        )
        Error -> OCBannerColors(
            OCTheme.colors.errorBannerBackground,
            OCTheme.colors.errorBannerText,
            OCTheme.colors.errorBannerIcon,
            OCTheme.colors.errorBannerAction
        )
        // The icon of a custom banner is not tinted, so its icon color is not used.
        Custom -> OCBannerColors(
            OCTheme.colors.bannerBackground,
            OCTheme.colors.bannerText,
            Color.Transparent,
            OCTheme.colors.bannerAction
        )
    }

    // The background is set on the outer Box so the color also fills the Column's padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.backgroundColor, RectangleShape)
    ) {
        Column(
            modifier = Modifier.padding(OCTheme.dimens.spacingLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (iconRes != null) {
                    // With no content description the icon is skipped by accessibility services,
                    // and the description text alone conveys the message.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(OCTheme.dimens.spacingSmall)
                            .size(LocalDimensions.current.bannerIconSize),
                        colorFilter = if(bannerType != Custom){
                            // The tint replaces every color in the drawable with the theme icon
                            // color, so default and error icons show as a single color.
                            ColorFilter.tint(colors.iconColor)
                        }else{
                            // Without a filter, a custom icon is drawn in its own drawable colors,
                            // which is why the custom branch can pass a transparent icon color.
                            null
                        }
                    )
                }
                // With fillMaxWidth inside the Row, the text takes whatever width the icon leaves,
                // and its horizontal padding keeps it clear of the icon.
                ocTextFromString(
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.spacingLarge, vertical = OCTheme.dimens.spacingSmall)
                        .fillMaxWidth()
                        .testTag("BannerTextDescription"),
                    text = description,
                    color = colors.textColor,
                    style = OCTheme.typography.bodyMedium.copy(
                        letterSpacing = LocalDimensions.current.bannerLetterSpacing
                    )
                )
            }
            // The row appears when at least one text has non-blank content. The primary button
            // below also skips blank text, but the secondary checks only for null, so an empty or
            // blank secondary text still gets a button whenever the primary text is non-blank.
            if (!primaryButtonText.isNullOrBlank() || !secondaryButtonText.isNullOrBlank()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(top = OCTheme.dimens.spacingMedium),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!primaryButtonText.isNullOrBlank()) {
                        TextButton(
                            onClick = { onPrimaryClick() },
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .testTag("BannerPrimaryButton"),
                            shape = RectangleShape,
                            contentPadding = PaddingValues(
                                all = OCTheme.dimens.spacingSmall
                            )
                        ) {
                            // One line with an ellipsis keeps both buttons at the same height
                            // however long their labels are.
                            ocTextFromString(
                                modifier = Modifier.testTag("BannerPrimaryTitle"),
                                text = primaryButtonText,
                                color = colors.actionColor,
                                style = OCTheme.typography.labelMedium.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    // This spacer is added whether or not both buttons are shown, so with
                    // Arrangement.End a lone primary button sits one small spacing left of the end
                    // edge.
                    Spacer(modifier = Modifier.width(OCTheme.dimens.spacingSmall))
                    if (secondaryButtonText != null) {
                        TextButton(
                            onClick = { onSecondaryClick() },
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .testTag("BannerSecondryButton"),
                            shape = RectangleShape,
                            contentPadding = PaddingValues(
                                all = OCTheme.dimens.spacingSmall
                            )
                        ) {
                            ocTextFromString(
                                modifier = Modifier.testTag("BannerSecondryTitle"),
                                text = secondaryButtonText,
                                color = colors.actionColor,
                                style = OCTheme.typography.labelMedium.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }
    }
}
