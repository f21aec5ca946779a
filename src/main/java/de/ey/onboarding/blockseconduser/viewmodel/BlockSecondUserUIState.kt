/*
 * Immutable screen state holding texts for the page and its confirmation dialog, a dialog
 * visibility flag and an exit warning; every field defaults to empty or false.
 */
package de.ey.onboarding.blockseconduser.viewmodel

data class BlockSecondUserUIState(
    val title: String = "",
    val description: String = "",
    val resetButtonTitle: String = "",
    val cancelButtonTitle: String = "",
    val dialogTitle: String = "",
    val dialogDescription: String = "",
    val resetDialogButtonTitle: String = "",
    val cancelDialogButtonTitle: String = "",
    val isDialogShown: Boolean = false,
    val appExitWarningMessage: String = ""
)
