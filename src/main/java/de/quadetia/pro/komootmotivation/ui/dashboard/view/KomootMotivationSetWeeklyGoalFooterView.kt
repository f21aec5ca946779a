/*
 * Draws a bottom-aligned footer for setting a weekly goal: an optional gradient strip fading into
 * the footer color, then a solid block with the selected goal's title, portion and calories, and a
 * save button. The solid block reports its measured height in Dp through onSizeChanged, so the
 * caller can reserve room for it. The gradient strip and the outer horizontal padding are not part
 * of that height. The save button is enabled only when a model is selected and its id differs from
 * comparedModel's id; when comparedModel is null, the selected id is compared against null.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel

/**
 * Theme-based defaults are read when the function composes. onSaveClick is forwarded unchanged to
 * the button, and onSizeChanged receives only the solid block's height.
 */
@Composable
fun SetWeeklyGoalFooterView(
    modifier: Modifier = Modifier,
    comparedModel: KomootMotivationFoodRecommendationModel? = null,
    selectedModel: KomootMotivationFoodRecommendationModel? = null,
    config: KomootMotivationWeeklyGoalUIConfig,
    onSaveClick: () -> Unit,
    isCompact: Boolean = true,
    showBackground: Boolean = true,
    buttonSpacing: Dp = OCTheme.dimens.bottomSpacing,
    spacing: Dp = OCTheme.dimens.defaultSpacing,
    backgroundColor: Color = OCTheme.colors.primary,
    onSizeChanged: (Dp) -> Unit
) {
    // fillMaxSize with Arrangement.Bottom stacks all content against the bottom edge, so the
    // footer sits at the bottom of whatever space the caller gives it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = OCTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gradient runs from transparent at the top to backgroundColor forced to full alpha at
        // the bottom. Its height is defaultSpacing, so it fades whatever lies behind into the
        // footer.
        if (showBackground) {
            // Add background gradient above the footer content
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(OCTheme.dimens.defaultSpacing)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                backgroundColor.copy(alpha = 1f)
                            )
                        )
                    )
            )
        }

        // Footer content which is placed below the translucent gradient from
        // above; reports its measured height in Dp
        val density = LocalDensity.current
        // The measured pixel height is converted with the current density. The callback fires
        // after layout and again whenever the block is resized, for example when a model is
        // selected and the goal texts appear.
        Box(
            modifier = Modifier
                .onSizeChanged { onSizeChanged(with(density) { it.height.toDp() }) }
                .wrapContentHeight()
                .background(backgroundColor, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Side padding is compactPadding when isCompact is true and screenPadding otherwise.
            // There is no bottom padding; the gap below the button comes from the final spacer.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = if (isCompact) OCTheme.dimens.compactPadding else OCTheme.dimens.screenPadding,
                        top = OCTheme.dimens.defaultSpacing,
                        end = if (isCompact) OCTheme.dimens.compactPadding else OCTheme.dimens.screenPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer adds to the top padding, so the gap above the content is
                // defaultSpacing plus spacing.
                Spacer(modifier = Modifier.height(spacing))

                // When selectedModel is null, the title and goal texts are skipped entirely, which
                // also shrinks the reported height.
                selectedModel?.let {
                    // Selected goal title
                    ocTextFromString(
                        text = "${config.yourGoalTitle}:",
                        modifier = Modifier
                            .wrapContentHeight()
                            .testTag("KomootMotivationWeeklySelectedGoalTitle"),
                        style = OCTheme.typography.titleStyle.copy(color = OCTheme.colors.secondary)
                    )

                    // Selected goal text
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = OCTheme.dimens.contentTopPadding, bottom = OCTheme.dimens.contentBottomPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The bottom padding of defaultSpacing separates the portion text from the
                        // calorie line below it.
                        ocTextFromString(
                            text = it.portionText,
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(bottom = OCTheme.dimens.defaultSpacing)
                                .testTag("KomootMotivationWeeklySelectedGoalPortionText"),
                            style = OCTheme.typography.highlightStyle.copy(color = OCTheme.colors.secondary)
                        )
                        // The calorie unit label comes first, so a calorieUnit of "kcal" and a
                        // foodCalorie of 250 render as "kcal: 250".
                        ocTextFromString(
                            text = "${config.calorieUnit}: ${it.foodCalorie}",
                            modifier = Modifier
                                .wrapContentHeight()
                                .testTag("KomootMotivationWeeklySelectedGoalInfo"),
                            style = OCTheme.typography.infoStyle.copy(color = OCTheme.colors.secondary)
                        )
                    }
                }

                // Save Action Button
                OCButton(
                    onClick = { onSaveClick() },
                    modifier = Modifier.fillMaxWidth(),
                    text = config.saveButtonTitle,
                    enabled = selectedModel != null && selectedModel.id != comparedModel?.id
                )

                // buttonSpacing is the only space below the button, because the inner column sets
                // no bottom padding.
                Spacer(modifier = Modifier.height(buttonSpacing))
            }
        }
    }
}
