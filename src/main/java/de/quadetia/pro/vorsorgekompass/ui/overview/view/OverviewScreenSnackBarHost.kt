package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Hosts the snackbars of the overview screen.
 */
@Composable
fun OverviewScreenSnackBarHost(
  snackBarHostState: SnackbarHostState
) {
  // Each snackbar the host state shows is drawn by OverviewScreenSnackBarHostContent.
  SnackbarHost(
    hostState = snackBarHostState,
    snackbar = { snackbarData -> OverviewScreenSnackBarHostContent(snackbarData) }
  )
}
