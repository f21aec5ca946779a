/*
 * Holds scaffold composable lambdas as fields of a single object, so each lambda is built once and
 * shared by every caller. Two lambdas pass a SnackbarHostState into SnackbarHost, one draws a
 * theme-tinted back arrow, and the rest draw nothing.
 */
package de.ey.opencontract.uicomponents.scaffold

import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import de.ey.opencontract.base.theme.OCTheme

object ComposableSingletonsOCScaffoldKt {
    /**
     * The host shows only the snackbars posted to the state the caller passes in.
     */
    @JvmField
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { state: SnackbarHostState ->
        SnackbarHost(hostState = state)
    }

    @JvmField
    val placeholderLambda2: @Composable () -> Unit = {
    }

    /**
     * This lambda is empty but has a RowScope receiver, so it fits slots that require one.
     */
    @JvmField
    val rowScopeLambda: @Composable RowScope.() -> Unit = {
    }

    /**
     * The tint is read from OCTheme at composition time, so it follows whichever theme surrounds
     * the call. With the content description null, the icon's label comes only from the semantics
     * modifier.
     */
    @JvmField
    val navigationIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = ""
            },
            tint = OCTheme.colors.iconColor,
        )
    }

    @JvmField
    val placeholderLambda5: @Composable () -> Unit = {
    }

    @JvmField
    val placeholderLambda6: @Composable () -> Unit = {
    }

    @JvmField
    val snackbarHostLambda7: @Composable (SnackbarHostState) -> Unit = { state: SnackbarHostState ->
        SnackbarHost(hostState = state)
    }

    @JvmField
    val placeholderLambda8: @Composable () -> Unit = {
    }
}
