package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the Data Export Page.
 */
object ComposableSingletons {
    /**
     * Shows a snackbar for the given [SnackbarData].
     */
    val snackbarHostLambda: @Composable (SnackbarData) -> Unit = {
        ShowSnackBar(it)
    }
}
