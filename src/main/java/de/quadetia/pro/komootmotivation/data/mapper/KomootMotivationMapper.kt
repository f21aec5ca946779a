/*
 * Turns food recommendation responses from the data layer into UI models for the details screen.
 * Each missing field is replaced with a fixed default, so the models hold no nulls.
 */
package de.quadetia.pro.komootmotivation.data.mapper

import de.quadetia.pro.komootmotivation.data.model.KomootMotivationFoodRecommendationsResponse
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel

/**
 * Maps [List] of [KomootMotivationFoodRecommendationsResponse] into [KomootMotivationFoodRecommendationModel].
 */
internal fun List<KomootMotivationFoodRecommendationsResponse>.toFoodRecommendationModels(): ArrayList<KomootMotivationFoodRecommendationModel> {
    // Text fields default to empty strings, calorie values to 0 and flags to false, while
    // imageScore defaults to 1.0 and requiredActivityCount to 1. For example, a response with only
    // an id becomes an unlocked, unselected model that needs one activity. An empty list maps to
    // an empty result.
    return this.map { response ->
        KomootMotivationFoodRecommendationModel(
            id = response.id ?: "",
            image = response.image ?: "",
            portionText = response.portionText ?: "",
            foodCalorie = response.foodCalorie ?: 0,
            lockText = response.lockText ?: "",
            lockedState = response.lockedState ?: false ,
            imageScore = response.imageScore ?: 1.0,
            requiredActivityCount = response.requiredActivityCount ?: 1,
            stepUnitText = response.stepUnitText ?: "",
            stepUnitTextPlural = response.stepUnitTextPlural ?: "",
            isSelected = response.isSelected ?: false,
            lowerCalorieValue = response.lowerCalorieValue ?: 0,
            upperCalorieValue = response.upperCalorieValue ?: 0
        )
    } as ArrayList<KomootMotivationFoodRecommendationModel>
}
