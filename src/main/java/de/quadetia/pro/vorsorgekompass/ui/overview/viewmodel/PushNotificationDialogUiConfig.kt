/*
 * Holds the push dialog's title, body and three button texts, all empty by default.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

data class PushNotificationDialogUiConfig(
    val title: String = "",
    val body: String = "",
    val activateButtonText: String = "",
    val skipButtonText: String = "",
    val settingButtonText: String = "",
)
