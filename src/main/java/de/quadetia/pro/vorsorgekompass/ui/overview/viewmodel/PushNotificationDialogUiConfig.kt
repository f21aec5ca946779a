package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

/**
 * Dialog texts; any field not supplied stays an empty string.
 */
data class PushNotificationDialogUiConfig(
    val pushNotificationDialogTitle: String = "",
    val pushNotificationDialogBody: String = "",
    val pushNotificationDialogActivateButtonText: String = "",
    val pushNotificationDialogSkipButtonText: String = "",
    val pushNotificationDialogSettingButtonText: String = "",
)
