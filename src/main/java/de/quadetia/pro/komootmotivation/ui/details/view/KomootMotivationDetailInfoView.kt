/*
 * Draws the body of a loaded Komoot activity: a scrolling column of texts, a calorie counter and
 * an optional food section, plus a private helper for the counter's icons. The counter is driven
 * from outside. It shows the step count and calories held in contentUiState, and each change it
 * reports goes first to analytics and then to onCaloriesCalcUpdate, whose caller is expected to
 * update contentUiState. The counter's range is built from activityDetails by multiplying its min
 * and max values with unitValue. All three counter icons are loaded from URLs with Coil.
 */
package de.quadetia.pro.komootmotivation.ui.details.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.caloriecounter.OCCalorieCounter
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenAnalyticsHandler
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.DetailContentUiState

/**
 * Scrolling body of a loaded Komoot activity: title, description, the step counter and, when foods
 * are present, the food recommendations. The counter moves in steps of unitValue between
 * minValue and maxValue units; each change is tracked with the new and the previous step count and
 * then handed to onCaloriesCalcUpdate with its calories.
 */
@Composable
fun KomootMotivationDetailInfoView(
    config: KomootMotivationDetailUiConfig,
    activityDetails: KomootMotivationDetailModel,
    contentUiState: DetailContentUiState,
    onCaloriesCalcUpdate: (Int, Int) -> Unit,
    analyticsHandler: DetailScreenAnalyticsHandler,
    scrollState: ScrollState,
) {
    // The scroll state comes from the caller, so the caller owns the scroll position.
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = OCTheme.dimens.screenPadding),
        scrollState = scrollState
    ) {
        // The title text comes from the activity; the other labels come from the screen config.
        OCTitle(
            text = activityDetails.title,
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemSpacing)
                .testTag("KomootMotivationDetailsPageTitle"),
            style = OCTheme.typography.titleStyle
        )

        // This is the section heading above the activity's own description.
        ocTextFromString(
            config.calorieConsumptionTitle,
            modifier = Modifier.testTag("KomootMotivationDetailsInfoCalorieConsumptionTitle"),
            style = OCTheme.typography.title
        )

        // Small top and item bottom spacing set the description apart from the counter below.
        ocTextFromString(
            modifier = Modifier
                .padding(top = OCTheme.dimens.spacingSmall, bottom = OCTheme.dimens.itemSpacing)
                .testTag("KomootMotivationDetailsInfoCalorieConsumptionDescription"),
            text = activityDetails.description,
            style = OCTheme.typography.body
        )

        // With minValue 1, maxValue 10 and unitValue 500, the counter gets step 500, threshold
        // 5000 and limit 500. The unit text is plural only above one, so counts of 0 and 1 use
        // stepText. In returnNetCalorie, contentUiState is the state captured by this composition,
        // so noOfSteps is still the count before the change; tracking runs before the update is
        // handed on.
        OCCalorieCounter(
            modifier = Modifier.testTag("KomootMotivationDetailsInfoCalorieCounter"),
            count = contentUiState.noOfSteps,
            limit = activityDetails.unitValue,
            stepCalorie = activityDetails.stepCalorie,
            step = activityDetails.minValue * activityDetails.unitValue,
            threshold = activityDetails.maxValue * activityDetails.unitValue,
            calories = contentUiState.calculatedCalories,
            counterActivityUnit = if (contentUiState.noOfSteps > 1) activityDetails.stepTextPlural
            else activityDetails.stepText,
            counterDetailsText = config.calorieCounterTrackActivityMotivationText,
            unitText = config.calorieUnit,
            primaryContent = {
                CounterIcon(config.calorieCounterMinusIcon, it, "KomootMotivationDetailsInfoCalorieCounterDecrementIcon")
            },
            secondaryContent = {
                CounterIcon(config.calorieCounterAddIcon, it, "KomootMotivationDetailsInfoCalorieCounterIncrementIcon")
            },
            unitContent = {
                CounterIcon(config.calorieIcon, Modifier, "KomootMotivationDetailsInfoCalorieCounterCalorieImage")
            },
            returnNetCalorie = { stepCount, calories ->
                analyticsHandler.trackCalorieCounterActions(stepCount, contentUiState.noOfSteps)
                onCaloriesCalcUpdate(stepCount, calories)
            }
        )

        // With an empty food list the food section is left out entirely; locked is passed through
        // from isFoodsLocked.
        if (contentUiState.foodList.isNotEmpty()) {
            DetailFoodRecommendation(
                data = contentUiState.foodList,
                detailUiConfig = config,
                locked = contentUiState.isFoodsLocked
            )
        }
    }
}

/**
 * Draws one counter icon as a fixed-size image, scaled to fit, with no content description. The
 * minus and plus icons get the modifier that the counter passes in, while the calorie icon gets a
 * plain Modifier.
 */
@Composable
private fun CounterIcon(url: String, modifier: Modifier, tag: String) {
    // The request is built in composition from LocalContext and the icon URL, and uses the shared
    // CacheImage request listener.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .listener(CacheImage.imageRequestListener)
            .build(),
        contentDescription = null,
        modifier = modifier
            .size(OCTheme.dimens.iconSize)
            .testTag(tag),
        contentScale = ContentScale.Fit,
    )
}
