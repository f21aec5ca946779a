/*
 * Holds the calorie details screen state as one immutable value with defaults: steps start at one,
 * every count at zero, and foods start locked.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationsModel

data class MotivationDetailsCalorieState(
    val showDialog: Boolean = false,
    val noOfSteps: Int = 1,
    val calculatedCalories: Int = 0,
    val totalCaloriesBurned: Int = 0,
    val totalActivities: Int = 0,
    val caloriesAdded: Int = 0,
    val foodList: List<MotivationFoodRecommendationsModel> = listOf(),
    val isFoodsLocked: Boolean = true,
    val isLoadingOnSuccess: Boolean = false,
)
