/*
 * Holds the in-app feedback dialog texts, link and two flags; all default to empty or false, so a
 * default instance has both flags off.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

data class InAppFeedbackUiState(
    val description: String = "",
    val isIafEnabled: Boolean = false,
    val dialogButtonGiveFeedbackLabel: String = "",
    val iafLink: String = "",
    val dialogButtonRememberLaterLabel: String = "",
    val dialogTitle: String = "",
    val showIafDialog: Boolean = false,
)
