package de.ey.aokselection.homescreen.view

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Keeps one snackbar content lambda so every recomposition reuses the same instance.
 */
object ComposableSingletonsAokSelectionHomePageKt {
    // Content for each snackbar shown on the home page
    @JvmField
    val lambda: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
        SnackBarContent(snackbarData)
    }
}
