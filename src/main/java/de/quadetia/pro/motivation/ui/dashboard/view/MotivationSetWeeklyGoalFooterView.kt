/*
 * Draws a bottom footer for choosing a weekly goal: an optional fade strip, then a box with a
 * solid background that holds the chosen goal's details and a save button. The caller passes the
 * current and selected recommendation models and the UI config, whose strings supply the title,
 * calorie label and button text. The box's measured height goes back through onSizeChanged in dp,
 * so the caller can reserve that much room above the footer. Tapping the save button calls
 * onSaveClick, and the button only reacts when the selection is present and differs from the
 * current goal.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

/**
 * Stateless composable: nothing is stored here, so every recomposition recomputes the layout and
 * the button state from the given arguments.
 */
@Composable
fun MotivationSetWeeklyGoalFooter(
    currentModel: MotivationFoodRecommendationModel? = null,
    selectedModel: MotivationFoodRecommendationModel? = null,
    config: MotivationWeeklyGoalUiConfig,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = true,
    showBackground: Boolean = true,
    buttonSpacing: Dp = OCTheme.dimens.buttonSpacing,
    spacing: Dp = OCTheme.dimens.defaultSpacing,
    backgroundColor: Color = OCTheme.colors.background,
    onSizeChanged: (Dp) -> Unit
) {
    // The density is read once here, outside the onSizeChanged lambda, and is needed to turn the
    // pixel height from layout into dp.
    val density = LocalDensity.current
    val dimens = OCTheme.dimens
    val colors = OCTheme.colors
    val typo = OCTheme.typography

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.horizontalPadding),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The strip fades from transparent to the opaque background colour, with alpha forced to
        // 1f, so content scrolling beneath blends into the footer; endY of infinity stretches the
        // gradient over the whole strip height.
        if (showBackground) {
            Box(
                modifier = Modifier.fillMaxWidth(1f)
                    .height(dimens.defaultSpacing)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                backgroundColor.copy(alpha = 1f)
                            ),
                            endY = Float.POSITIVE_INFINITY
                        )
                    )
            )
        }
        // Only this box is measured, so the fade strip is left out of the reported height, while
        // the inner paddings, spacers, texts and button are included.
        Box(
            modifier = Modifier
                .onSizeChanged { size ->
                    // Reports the measured footer height in dp
                    onSizeChanged(with(density) { size.height.toDp() })
                }
                .wrapContentHeight()
                .background(color = backgroundColor, shape = RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // In compact mode the start and end insets use largePadding instead of
            // horizontalPadding.
            Column(
                modifier = Modifier.wrapContentHeight()
                    .padding(
                        start = if (compact) dimens.largePadding else dimens.horizontalPadding,
                        top = dimens.defaultSpacing,
                        end = if (compact) dimens.largePadding else dimens.horizontalPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This spacing is added on top of the defaultSpacing top padding above.
                Spacer(modifier = Modifier.height(spacing))
                // With no selection the title and details are skipped, so only the spacers and the
                // disabled button remain, and the reported height shrinks.
                if (selectedModel != null) {
                    ocTextFromString(
                        modifier = Modifier.wrapContentHeight()
                            .testTag("MotivationWeeklySelectedGoalTitle"),
                        text = config.yourGoalTitle + ":",
                        style = typo.title.copy(color = colors.primaryText)
                    )

                    Column(
                        modifier = Modifier.wrapContentHeight()
                            .padding(
                                top = dimens.smallSpacing,
                                bottom = dimens.bottomSpacing
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ocTextFromString(
                            modifier = Modifier.wrapContentHeight()
                                .padding(bottom = dimens.defaultSpacing)
                                .testTag("MotivationWeeklySelectedGoalPortionText"),
                            text = selectedModel.portionText,
                            style = typo.body.copy(color = colors.secondaryText)
                        )
                        // The line reads as the config's calorie unit, a colon, then the model's
                        // foodCalorie value.
                        ocTextFromString(
                            modifier = Modifier.wrapContentHeight()
                                .testTag("MotivationWeeklySelectedGoalInfo"),
                            text = "${config.calorieUnit}: ${selectedModel.foodCalorie}",
                            style = typo.caption.copy(color = colors.secondaryText)
                        )
                    }
                }

                // The ids are compared through safe calls, so two nulls count as equal; for
                // example, if both models are null, sameID is true.
                val sameID = selectedModel?.id == currentModel?.id

                // The button is enabled only when an actual change is picked: with selected id 5
                // and current id 5 it stays disabled, and with selected id 5 and current id 3 it
                // is enabled.
                OCButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = config.saveButtonTitle,
                    onClick = { onSaveClick() },
                    enabled = selectedModel != null && !sameID
                )
                // This bottom gap sits inside the measured box, so it counts toward the height
                // reported to the caller.
                Spacer(modifier = Modifier.height(buttonSpacing))
            }
        }
    }
}
