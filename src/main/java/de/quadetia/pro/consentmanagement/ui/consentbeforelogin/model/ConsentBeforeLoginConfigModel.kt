/*
 * Holds the display texts for the consent-before-login screen; every field defaults to an empty
 * string.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model

data class ConsentBeforeLoginConfigModel(
    val title: String = "",
    val description: String = "",
    val subTitle: String = "",
    val content: String = "",
    val actions: String = "",
    val footer: String = "",
    val acceptButton: String = "",
    val skipButton: String = "",
)
