package de.ey.opencontract.uicomponents.listitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider

/**
 * A Composable function that represents a custom list item with a caption, leading content, and trailing content.
 *
 * @param modifier The modifier to be applied to the Row.
 * @param text The main text of the list item.
 * @param textColor The color of the main text.
 * @param trailingContent The composable for the trailing content.
 * @param isBold Indicates whether the text is bold.
 * @param caption The caption text.
 * @param captionColor The color of the caption.
 * @param iconRes The resource ID of the leading icon.
 * @param iconContentDescription The content description of the leading icon.
 * @param leadingContent The composable for the leading content.
 * @param onClick The action to be performed when the list item is clicked.
 * @param leadingPosition The position of the leading content.
 * @param trailingPosition The position of the trailing content.
 * @param captionPosition The position of the caption.
 * @param showDivider Indicates whether a divider is shown below the list item.
 *
 * @see CaptionAndListText
 * @see ShowDividerView
 * @see OCDivider
 */
@Composable
fun OCListButtonItem(
    modifier: Modifier = Modifier.padding(
        start = OCTheme.dimens.horizontalPadding,
        top = OCTheme.dimens.verticalPadding,
        end = OCTheme.dimens.horizontalPadding,
        bottom = OCTheme.dimens.verticalPadding
    ),
    text: String,
    textColor: Color = OCTheme.colors.contentColor,
    trailingContent: @Composable (() -> Unit)? = null,
    isBold: Boolean = false,
    caption: String? = null,
    captionColor: Color = OCTheme.colors.contentColor,
    @DrawableRes iconRes: Int? = null,
    iconContentDescription: String? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
    leadingPosition: OCListItemPosition? = OCListItemPosition.CenterVertical,
    trailingPosition: OCListItemPosition? = OCListItemPosition.CenterVertical,
    captionPosition: OCListItemPosition? = OCListItemPosition.Bottom,
    showDivider: Boolean = false,
) {
    // The click target wraps both the row and the divider, so the whole item, including the
    // padding from the default modifier, responds to taps.
    Column(
        modifier = Modifier.clickable(onClick = { onClick() })

    ) {
        // The caller's modifier applies only to this Row. Passing a custom one replaces the
        // default padding rather than adding to it.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                OCTheme.dimens.verticalPadding,
                Alignment.CenterHorizontally
            )
        ) {
            // The icon and leadingContent can both be shown. The icon comes first, and both follow
            // leadingPosition.
            iconRes?.let {
                Box(
                    modifier = Modifier
                        .align(verticalAlignmentOf(leadingPosition ?: OCListItemPosition.CenterVertical))
                ) {
                    // The size is applied before the padding, so the drawn icon is inset by
                    // smallSize inside a box of horizontalPadding. The tint uses textColor so the
                    // icon matches the text.
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = iconContentDescription,
                        modifier = Modifier
                            .size(OCTheme.dimens.horizontalPadding)
                            .padding(OCTheme.dimens.smallSize),
                        tint = textColor
                    )
                }
            }
            leadingContent?.let {
                Box(
                    modifier = Modifier
                        .align(verticalAlignmentOf(leadingPosition ?: OCListItemPosition.CenterVertical))
                ) {
                    it()
                }
            }

            // weight(1f) gives the text column all the remaining width, which pushes the trailing
            // box to the end of the row.
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    OCTheme.dimens.largeSpacing,
                    Alignment.CenterVertically
                ),
                modifier = Modifier.weight(1f)
            ) {
                CaptionAndListText(
                    caption = caption,
                    position = captionPosition,
                    captionColor = captionColor,
                    isBold = isBold,
                    text = text,
                    textColor = textColor
                )
            }
            // This Box is always added, even when trailingContent is null. As an empty child it
            // still gets the spacedBy gap after the text column.
            Box(
                modifier = Modifier
                    .align(verticalAlignmentOf(trailingPosition ?: OCListItemPosition.CenterVertical))
            ) {
                trailingContent?.invoke()
            }
        }
        ShowDividerView(show = showDivider)
    }
}

/**
 * CaptionAndListText Composable
 *
 * @param caption The caption text to be displayed.
 * @param position The position of the caption (Top or Bottom).
 * @param captionColor The color of the caption text.
 * @param isBold Determines if the text should be displayed in bold.
 * @param text The text to be displayed.
 * @param textColor The color of the text.
 */
@Composable
fun CaptionAndListText(
    caption: String?,
    position: OCListItemPosition?,
    captionColor: Color,
    isBold: Boolean,
    text: String,
    textColor: Color
) {
    // The caption appears only when position is Top or Bottom. With any other value, or null, a
    // non-null caption is not shown at all.
    caption?.let {
        if (position == OCListItemPosition.Top)
            OCListCaptionRegular(
                caption = it,
                color = captionColor
            )
    }
    if (isBold) OCListTextSemiBold(
        text = text,
        color = textColor
    ) else OCListTextRegular(
        text = text,
        color = textColor
    )
    // Top and Bottom exclude each other, so the caption is drawn at most once, either above or
    // below the text.
    caption?.let {
        if (position == OCListItemPosition.Bottom)
            OCListCaptionRegular(
                caption = it,
                color = captionColor
            )
    }
}

/**
 * ShowDividerView composable function.
 * Displays a divider view if show parameter is true.
 *
 * @param show A boolean value indicating whether to show the divider view.
 */
@Composable
fun ShowDividerView(show: Boolean) {
    // The divider sits outside the padded Row, so it spans the full width except for its own
    // dividerSpacing indents at each end.
    if (show) {
        OCDivider(
            modifier = Modifier.fillMaxWidth(1f),
            type = DividerType.Horizontal,
            attributes = DividerAttributes(
                height = OCTheme.dimens.smallSize,
                width = OCTheme.dimens.dividerWidth,
                padding = OCTheme.dimens.dividerSpacing,
                color = OCTheme.colors.contentColor,
            )
        )
    }
}
