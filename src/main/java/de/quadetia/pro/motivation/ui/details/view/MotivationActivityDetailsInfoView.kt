/*
 * Renders the calorie section of a motivation activity's detail screen as one vertical column. It
 * shows a title and description, then a step counter that turns steps into calories, then, only
 * when the state holds foods, a nutrition hint, a recommendation grid and a caption. Static texts
 * and icon addresses come from the UI config, while the description and per-step values come from
 * the response model. The live step count, calories and foods come from the content state. The
 * column keeps no state of its own: counter changes leave through the two callbacks, and new
 * numbers appear only when the caller recomposes with a new state.
 */
package de.quadetia.pro.motivation.ui.details.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.caloriecounter.OCCalorieCounter
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailModel
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.viewmodel.DetailContentUiState

/**
 * Every value shown is read from the three inputs on each recomposition. The two lambdas let the
 * caller record and recompute a counter change, since nothing here writes noOfSteps or
 * calculatedCalories.
 */
@Composable
fun MotivationDetailsInfoView(
    detailsUiConfig: MotivationDetailUiConfig,
    detailsResponseData: MotivationDetailModel,
    detailCalorieState: DetailContentUiState,
    updateCalculatedCalories: (counter: Int, increment: Int) -> Unit,
    trackCalorieCounterActions: (stepCount: Int, incrementValue: Int) -> Unit
) {
    // Fills the available space on the theme background with medium padding on all sides, stacking
    // children from the top left.
    Column(
        modifier = Modifier
            .background(OCTheme.colors.background, RectangleShape)
            .fillMaxSize()
            .padding(all = OCTheme.dimens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            detailsUiConfig.calorieConsumptionTitle,
            modifier = Modifier.testTag("MotivationDetailsInfoCalorieConsumptionTitle"),
            style = OCTheme.typography.title.copy(color = OCTheme.colors.iT1)
        )

        // The description comes from the response data, while the title above comes from the UI
        // config.
        ocTextFromString(
            modifier = Modifier
                .padding(top = OCTheme.dimens.spacingSmall)
                .testTag("MotivationDetailsInfoCalorieConsumptionDescription"),
            text = detailsResponseData.description,
            style = OCTheme.typography.body
        )

        // The counter shows the step count and calories held in the state and receives stepCalorie
        // for its own use. The unit label is plural only above one step, so 0 and 1 use stepText
        // and 2 uses stepTextPlural. When the counter reports a change, tracking runs before the
        // recalculation and receives the noOfSteps of the state this column was composed with, not
        // incrementValue. The new count reaches the screen only after updateCalculatedCalories
        // leads to a new state.
        OCCalorieCounter(
            modifier = Modifier.testTag("MotivationDetailsInfoCalorieCounter"),
            count = detailCalorieState.noOfSteps,
            stepCalorie = detailsResponseData.stepCalorie,
            calories = detailCalorieState.calculatedCalories,
            counterActivityUnit = if (detailCalorieState.noOfSteps > 1)
                detailsResponseData.stepTextPlural
            else detailsResponseData.stepText,
            counterDetailsText = detailsUiConfig.calorieCounterTrackActivityMotivationText,
            unitText = detailsUiConfig.calorieUnit,
            secondaryContent = {
                it.size(OCTheme.dimens.iconContainerSize)
                Box {
                    // The add icon loads from the config address through the shared cache
                    // listener, showing the local info drawable until the image arrives. It draws
                    // with the modifier the counter supplies, sized to iconSize and stretched to
                    // fill those bounds.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(detailsUiConfig.calorieCounterAddIcon)
                            .listener(CacheImage.imageRequestListener)
                            .placeholder(R.drawable.ic_info_image)
                            .build(),
                        contentDescription = null,
                        modifier = it
                            .size(OCTheme.dimens.iconSize)
                            .testTag("MotivationDetailsInfoCalorieCounterIncrementIcon"),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            },
            primaryContent = {
                it.size(OCTheme.dimens.iconContainerSize)
                Box {
                    // The minus icon starts from a new Modifier rather than the one the counter
                    // supplies. It is sized by spacingMedium, scaled to fit, and uses the minus
                    // drawable as its placeholder.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(detailsUiConfig.calorieCounterMinusIcon)
                            .listener(CacheImage.imageRequestListener)
                            .placeholder(R.drawable.ic_minus_icon)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(OCTheme.dimens.spacingMedium)
                            .testTag("MotivationDetailsInfoCalorieCounterDecrementIcon"),
                        contentScale = ContentScale.Fit,
                    )
                }
            },
            unitContent = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(detailsUiConfig.calorieIcon)
                        .listener(CacheImage.imageRequestListener)
                        .placeholder(R.drawable.ic_calorie)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(OCTheme.dimens.spacingMedium)
                        .padding(
                            end = OCTheme.dimens.spacingExtraSmall
                        )
                        .testTag("MotivationDetailsInfoCalorieCounterCalorieImage"),
                    alignment = Alignment.CenterEnd,
                    contentScale = ContentScale.Fit,
                )
            },
            returnNetCalorie = {
                    stepCount, incrementValue ->
                trackCalorieCounterActions(stepCount, detailCalorieState.noOfSteps)
                updateCalculatedCalories(stepCount, incrementValue)
            }
        )

        // The whole nutrition block (hint, grid and caption) is skipped while foodList is empty,
        // so no empty grid or orphaned text is drawn.
        if (detailCalorieState.foodList.isNotEmpty()) {
            ocTextFromString(
                detailsUiConfig.trackActivityNutritionText,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spacingMedium, bottom = OCTheme.dimens.spacingMedium)
                    .testTag("MotivationDetailsTrackActivityNutritionText"),
                style = OCTheme.typography.body
            )

            // The grid receives the state's lock flag along with the foods, so it decides how
            // locked entries look.
            MotivationDetailRecommendationGridView(detailCalorieState.foodList, detailsUiConfig, detailCalorieState.isFoodsLocked)

            // The caption closes the column, with larger bottom padding than the hint above it.
            ocTextFromString(
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spacingMedium, bottom = OCTheme.dimens.spacingLarge)
                    .testTag("MotivationDetailsTrackActivityNutritionAdditionText"),
                text = detailsUiConfig.trackActivityNutritionAdditionText,
                style = OCTheme.typography.caption
            )
        }
    }
}
