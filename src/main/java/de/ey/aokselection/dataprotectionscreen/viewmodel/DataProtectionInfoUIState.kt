/*
 * Screen texts plus a dialog flag; with no arguments every string is empty and the dialog is
 * hidden, and since all fields are `val`, changes go through `copy`.
 */
package de.ey.aokselection.dataprotectionscreen.viewmodel

data class DataProtectionInfoUIState(
    val title: String = "",
    val contentDescription: String = "",
    val primaryButtonTitle: String = "",
    val secondaryButtonTitle: String = "",
    val aokSelectionDialogTitle: String = "",
    val aokSelectionDialogText: String = "",
    val aokSelectionNext: String = "",
    val aokSelectionCancel: String = "",
    val aokRegistrationLink: String = "",
    val showDialog: Boolean = false,
)
