package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

/**
 * Steps of enabling push notifications from the plan overview: which dialog is shown, whether the
 * system permission or the settings screen is asked for, the running activation and the snackbar
 * that reports its result.
 */
sealed interface PushNotificationEnableState {
    object None : PushNotificationEnableState

    object InProgress : PushNotificationEnableState

    object AskForPermission : PushNotificationEnableState

    object GoToSettings : PushNotificationEnableState

    object ShowSettingsDialog : PushNotificationEnableState

    data class ShowActivateDialog(val withSystemPermissionRequest: Boolean) : PushNotificationEnableState

    sealed interface ResultSnackbar : PushNotificationEnableState {
        data class ShowSuccessSnackbar(val text: String, val buttonOkay: String) : ResultSnackbar

        data class ShowErrorSnackbarSingleAction(val text: String, val buttonOkay: String) : ResultSnackbar

        object ShowErrorSnackbarDoubleAction : ResultSnackbar
    }
}
