/*
 * Immutable set of detail-view values, so any change needs copy(); defaults start with one step,
 * zero calories, and an empty, locked food list.
 */
package de.quadetia.pro.motivation.ui.details.viewmodel

import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

data class DetailContentUiState(
	val showLoginDialog: Boolean = false,
	val noOfSteps: Int = 1,
	val calculatedCalories: Int = 0,
	val totalCaloriesBurned: Int = 0,
	val totalActivities: Int = 0,
	val caloriesAdded: Int = 0,
	val foodList: List<MotivationFoodRecommendationModel> = listOf(),
	val isFoodsLocked: Boolean = true,
	val isLoadingOnSuccess: Boolean = false
)
