/*
 * Carries the title, portion and calorie texts and the progress score for a goal card that shows
 * progress.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

@Suppress("LongParameterList")
data class OCWeakGoalCardWithProgressModel(
    override val title: String,
    val portionText: String,
    val portionDescription: String,
    val calorieDetails: String = "",
    val totalCalorie: String,
    val targetCalorie: String,
    val progressScore: Float,
) : OCWeakGoalCardModelConfig
