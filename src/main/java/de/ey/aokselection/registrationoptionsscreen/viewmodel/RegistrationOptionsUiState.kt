/*
 * Holds everything the registration options screen renders: five texts, whether the confirmation
 * dialog is visible, and that dialog's texts.
 */
package de.ey.aokselection.registrationoptionsscreen.viewmodel

import de.ey.aokselection.common.AokSelectionRegisterDialogUiState

/**
 * With only defaults, the five texts are empty strings and the dialog flag is false.
 */
data class RegistrationOptionsUiState(
    val title: String = "",
    val description: String = "",
    val hint: String = "",
    val primaryButtonTitle: String = "",
    val secondaryButtonTitle: String = "",
    val showAokSelectionRegisterDialog: Boolean = false,
    val aokSelectionRegisterDialogUiState: AokSelectionRegisterDialogUiState = AokSelectionRegisterDialogUiState()
)
