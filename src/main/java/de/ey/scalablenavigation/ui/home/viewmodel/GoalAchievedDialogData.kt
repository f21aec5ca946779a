/*
 * Dialog texts and a primary-action deeplink; every field defaults to an empty string.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

data class GoalAchievedDialogData(
    val dialogTitle: String = "",
    val dialogDescription: String = "",
    val primaryButtonTitle: String = "",
    val primaryActionDeeplink: String = "",
    val secondaryButtonTitle: String = ""
)
