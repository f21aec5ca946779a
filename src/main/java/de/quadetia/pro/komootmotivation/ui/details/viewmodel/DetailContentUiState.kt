/*
 * Immutable state for the detail screen. It holds dialog flags, step and calorie counts, a food
 * list with its lock flag, and a nested Komoot dialog block.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel

import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel

data class DetailContentUiState(
    val showLoginDialog: Boolean = false,
    val noOfSteps: Int = 1,
    val calculatedCalories: Int = 0,
    val totalCaloriesBurned: Int = 0,
    val caloriesAdded: Int = 0,
    val foodList: List<KomootMotivationFoodRecommendationModel> = emptyList(),
    val isFoodsLocked: Boolean = true,
    val isLoadingOnSuccess: Boolean = false,
    val komoot: Komoot = Komoot()
) {
    /**
     * Nested Komoot dialog state: button title, text, deep link and error flag, all empty or off
     * by default.
     */
    data class Komoot(
        val showDialog: Boolean = false,
        val redirectBtnTitle: String = "",
        val description: String = "",
        val deepLink: String = "",
        val showErrorDialog: Boolean = false,
    )

}
