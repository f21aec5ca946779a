/*
 * Defaults to a hidden popup, empty description, infos shown.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

data class FailedActivityPopupUiState(
    val showFailedPopup: Boolean = false,
    val challengeDescription: String = "",
    val showInfos: Boolean = true
)
