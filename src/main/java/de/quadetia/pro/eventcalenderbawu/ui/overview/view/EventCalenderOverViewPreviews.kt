package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme

/**
 * Composable lambdas used by the event calendar overview screen.
 */
internal object EventCalenderOverViewPreviews {

    // Snackbar styled with the OCTheme colors
    val snackbarPreviewContent: (@Composable (SnackbarData) -> Unit) = { snackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            containerColor = OCTheme.colors.snackbarContainerColor,
            contentColor = OCTheme.colors.snackbarContentColor,
            actionColor = OCTheme.colors.snackbarActionColor
        )
    }

    // List item without content
    val itemPreviewContent: (@Composable LazyItemScope.() -> Unit) = {
    }
}
