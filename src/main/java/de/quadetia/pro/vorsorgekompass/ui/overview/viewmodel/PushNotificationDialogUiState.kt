/*
 * Dialog state with visibility, loading flag, title, body, two button texts and enable state,
 * which defaults to hidden, empty and None.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

data class PushNotificationDialogUiState(
    val showDialog: Boolean = false,
    val isLoading: Boolean = false,
    val titleText: String = "",
    val bodyText: String = "",
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val enableState: PushNotificationEnableState = PushNotificationEnableState.None
)
