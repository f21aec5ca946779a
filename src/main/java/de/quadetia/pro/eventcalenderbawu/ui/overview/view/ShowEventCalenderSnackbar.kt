package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.material3.SnackbarHostState

/**
 * Suspends the caller until the snackbar is dismissed or its action is pressed.
 */
suspend fun showEventCalenderSnackbar(state: SnackbarHostState) {
    // Bestehenden Snackbar schließen, falls vorhanden
    state.currentSnackbarData?.dismiss()
    // Text comes from EventCalenderOverViewPreviewParameterData.uiConfig, not from a config passed
    // in by the caller.
    val config = EventCalenderOverViewPreviewParameterData.uiConfig
    state.showSnackbar(
        message = config.eventCalenderBawuFilterSnackBar,
        actionLabel = config.eventCalenderBawuFilterSnackBarTextButton
    )
}
