package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import androidx.compose.material3.SnackbarHostState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportViewModel

/**
 * Shows an error [Snackbar] with custom values
 * @param viewModel contains global data
 * @param snackbarHostState for Snackbar
 */
internal suspend fun showErrorSnackbar(
    viewModel: DataExportViewModel,
    snackbarHostState: SnackbarHostState
) {
    val snackbarVisual = getErrorSnackbarConfig(viewModel, snackbarHostState)
    // showSnackbar suspends until the snackbar is dismissed or times out, so this returns only
    // then.
    snackbarHostState.showSnackbar(snackbarVisual)
}
