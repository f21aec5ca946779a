/*
 * Shows the filter snackbar with the configured message and action label, after first dismissing
 * any snackbar already showing.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.material3.SnackbarHostState
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig

suspend fun showEventCalenderSnackbar(state: SnackbarHostState, config: OverViewScreenUiConfig) {
    // Bestehenden Snackbar schließen, falls vorhanden
    state.currentSnackbarData?.dismiss()
    // This call suspends until the snackbar is dismissed or its action is pressed, and its result
    // is ignored.
    state.showSnackbar(
        message = config.eventCalenderBawuFilterSnackBar,
        actionLabel = config.eventCalenderBawuFilterSnackBarTextButton
    )
}
