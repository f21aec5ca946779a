/*
 * Carries the title, portion texts and calorie details for a goal card without progress.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

data class OCWeakGoalCardWithoutProgressModel(
    override val title: String,
    val portionText: String,
    val portionDescription: String,
    val calorieDetails: String,
) : OCWeakGoalCardModelConfig
