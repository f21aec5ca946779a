/*
 * Carries a dialog's title, description and two button titles, each defaulting to an empty string.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

data class DialogContent(
    val title: String = "",
    val description: String = "",
    val primaryButtonTitle: String = "",
    val secondaryButtonTitle: String = ""
)
