/*
 * Holds the texts for the weekly goal screen and its delete dialog; every field defaults to an
 * empty string, so callers can set only some.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

data class MotivationWeeklyGoalUiConfig(
    val title: String = "",
    val cardListTitle: String = "",
    val yourGoalTitle: String = "",
    val saveButtonTitle: String = "",
    val calorieUnit: String = "",
    val calorieIcon: String = "",
    val dialogTitle: String = "",
    val dialogDialogText: String = "",
    val dialogDeleteButton: String = "",
    val dialogSkipButton: String = ""
)
