/*
 * Bundles the texts of a push-notification snackbar: a success message with an okay button, and
 * two error messages with okay and settings buttons.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

data class PushNotificationSnackbarUiConfig(
    val successText: String = "successText",
    val successButtonOkay: String = "successButtonOkay",
    val errorText: String = "errorText",
    val errorTextSettings: String = "errorTextSettings",
    val errorButtonOkay: String = "errorButtonOkay",
    val errorButtonSettings: String = "errorButtonSettings"
)
