/*
 * Shows the filter snackbar using the message and action label from the UI config.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.material3.SnackbarHostState
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig

suspend fun showFilterSnackBar(state: SnackbarHostState, config: OverViewScreenUiConfig) {
    // Dismissing first makes the new snackbar appear at once instead of queuing behind the current
    // one.
    state.currentSnackbarData?.dismiss()
    state.showSnackbar(
        message = config.healthCoursesFilterSnackBar,
        actionLabel = config.healthCoursesFilterSnackBarTextButton,
    )
}
