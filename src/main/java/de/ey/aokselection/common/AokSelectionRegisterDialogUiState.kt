/*
 * Carries the dialog's title, body text and both button labels, each with a default.
 */
package de.ey.aokselection.common

data class AokSelectionRegisterDialogUiState(
    val dialogTitle: String = "",
    val dialogText: String = "",
    val registrationButtonTitle: String = "",
    val cancelButtonTitle: String = ""
)
