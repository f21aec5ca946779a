package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

// The scaffold hands in its own (material) host state; the material3 one is shown instead.
private class YubleOverViewScreenSnackBarHostContent(
    private val hostState: SnackbarHostState,
    private val onAction: (String, String, String, String?, String?) -> Unit,
) : @Composable (androidx.compose.material.SnackbarHostState) -> Unit {
    /**
     * This matches the material scaffold slot's signature, so the scaffold can take this in place
     * of a lambda.
     */
    @Composable
    override operator fun invoke(scaffoldHostState: androidx.compose.material.SnackbarHostState) =
        ShowSnackBarHost(hostState, onAction)
}
