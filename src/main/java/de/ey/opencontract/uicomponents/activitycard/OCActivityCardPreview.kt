/*
 * Renders Compose tooling previews of OCActivityCard in its activity and error-state forms, each
 * wrapped in OCTheme so that theme shapes, dimens and colors resolve. Each preview takes one Data
 * item from its PreviewParameter provider. It uses any non-null config or composable from that
 * item and otherwise falls back to a built-in German sample config and placeholder slot content.
 * Click handlers are empty lambdas, so the previews show layout only.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.icons.OCIcons
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.tag.Tag

/**
 * Renders once per Data item from OCActivityCardDataProvider. A null field in an item selects the
 * default below, so an item can override just the config or just one slot.
 */
@DevicePreviews
@Composable
internal fun OCActivityCardPreview(
    @PreviewParameter(OCActivityCardDataProvider::class) previewData: OCActivityCardDataProvider.Data
) {
    OCTheme {
        // The fallback pairs type ActivityCard with an OCActivityCardViewModel, so the config
        // carries both the card type and its matching model.
        val config =
            previewData.config ?: OCActivityCardConfig(
                type = OCActivityCardType.ActivityCard,
                model =
                    OCActivityCardViewModel(
                        title = "Treppe statt Fahrstuhl",
                        stepText = "4 Stockwerke",
                        calorieText = "20kcal"
                    ),
            )
        OCActivityCard(
            modifier = Modifier,
            config = config,
            stepContent = previewData.leadingIconComposable ?: {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clip(OCTheme.shapes.activityCardPreviewIconShape)
                        .size(OCTheme.dimens.iconSizeTall)
                        .background(Color.DarkGray, OCTheme.shapes.activityCardPreviewIconShape)
                ) {
                    Icon(
                        OCIcons.OCShoe,
                        contentDescription = null,
                        modifier = Modifier.size(OCTheme.dimens.iconSize),
                    )
                }
            },
            calorieContent = previewData.trailingIconComposable ?: {
                Row(
                    modifier = Modifier.wrapContentWidth().padding(
                        end = OCTheme.dimens.innerPadding
                    ), verticalAlignment = Alignment.CenterVertically
                ) {
                    Tag(
                        text = "20kcal",
                        textColor = OCTheme.colors.onPrimary,
                        backgroundColor = OCTheme.colors.primary,
                        borderStroke = BorderStroke(0.dp, Color.Transparent)
                    )
                    Spacer(Modifier.size(OCTheme.dimens.smallPadding))
                    Icon(
                        OCIcons.arrowRight,
                        contentDescription = null,
                        tint = OCTheme.colors.primary
                    )
                }
            },
            onCardClick = { },
        )
    }
}

/**
 * Follows the same fallback pattern for the ErrorState type, passing only the errorContent slot
 * and no step or calorie slots.
 */
@DevicePreviews
@Composable
fun OCActivityCardErrorStatePreview(
    @PreviewParameter(OCActivityCardErrorStateDataProvider::class) previewData: OCActivityCardErrorStateDataProvider.Data
) {
    OCTheme {
        // A white rectangular background goes on the card's own modifier here, whereas the
        // activity preview passes a plain Modifier.
        val modifier =
            Modifier.background(Color.White, RectangleShape)
        val config =
            previewData.config ?: OCActivityCardConfig(
                type = OCActivityCardType.ErrorState,
                model = OCActivityCardErrorStateModel(
                    title = "Treppe statt Fahrstuhl",
                    description = "Du hast bislang keinen Fortschritt festgehalten.",
                    buttonText = "Alle Aktivitäten anschauen"
                ),
            )
        OCActivityCard(
            modifier = modifier,
            config = config,
            errorContent = previewData.errorIllustrationComposable ?: {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clip(OCTheme.shapes.activityCardPreviewIconShape)
                        .size(OCTheme.dimens.iconSizeLarge * 2)
                        .background(Color.DarkGray, OCTheme.shapes.activityCardPreviewIconShape)
                ) {
                    Icon(
                        OCIcons.OCShoe,
                        contentDescription = null,
                        modifier = Modifier.size(OCTheme.dimens.iconSizeLarge),
                    )
                }
            },
            onCardClick = { },
        )
    }
}
