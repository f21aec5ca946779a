/*
 * Holds the display strings for the weekly-goal screen and its delete dialog, including the
 * calorie unit and icon; every field defaults to an empty string.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationWeeklyGoalUIConfig(
    val title: String = "",
    val cardListTitle: String = "",
    val yourGoalTitle: String = "",
    val saveButtonTitle: String = "",
    val calorieUnit: String = "",
    val calorieIcon: String = "",
    val dialogTitle: String = "",
    val dialogDialogText: String = "",
    val dialogDeleteButton: String = "",
    val dialogSkipButton: String = "",
)
