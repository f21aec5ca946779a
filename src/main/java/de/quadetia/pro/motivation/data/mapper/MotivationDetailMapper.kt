/*
 * Converts recommendation responses from the data layer into detail-screen models, replacing each
 * missing field with a fixed default.
 */
package de.quadetia.pro.motivation.data.mapper

import de.quadetia.pro.motivation.data.model.MotivationFoodRecommendationsResponse
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

fun List<MotivationFoodRecommendationsResponse>.toFoodRecommendationModels(): ArrayList<MotivationFoodRecommendationModel> {
    // The `ArrayList` is presized to the input size and keeps input order, and an empty input
    // gives an empty list. Missing numbers default to 0, except `imageScore` (1.0) and
    // `requiredActivityCount` (1), and missing flags default to false.
    return this.mapTo(ArrayList(size)) { data ->
        MotivationFoodRecommendationModel(
            id = data.id.orEmpty(),
            image = data.image.orEmpty(),
            portionText = data.portionText.orEmpty(),
            foodCalorie = data.foodCalorie ?: 0,
            lockText = data.lockText.orEmpty(),
            lockedState = data.lockedState ?: false,
            imageScore = data.imageScore ?: 1.0,
            requiredActivityCount = data.requiredActivityCount ?: 1,
            stepUnitText = data.stepUnitText.orEmpty(),
            stepUnitTextPlural = data.stepUnitTextPlural.orEmpty(),
            isSelected = data.isSelected ?: false,
            lowerCalorieValue = data.lowerCalorieValue ?: 0,
            upperCalorieValue = data.upperCalorieValue ?: 0
        )
    }
}
