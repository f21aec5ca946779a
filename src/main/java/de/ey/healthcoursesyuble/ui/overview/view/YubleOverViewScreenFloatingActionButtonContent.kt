/*
 * Composable function object that draws the floating action button by passing its stored filter
 * state, callbacks, snackbar host state and UI config to ShowFloatingActionButton.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState

private class YubleOverViewScreenFloatingActionButtonContent(
    private val filterState: FilterState,
    private val onAction: (String, String, String, String?, String?) -> Unit,
    private val onToggle: (Boolean, Boolean) -> Unit,
    private val snackBarHostState: SnackbarHostState,
    private val config: OverViewScreenUiConfig,
) : @Composable () -> Unit {
    /**
     * The annotation is required because the class implements a composable function type;
     * otherwise the override would not match.
     */
    @Composable
    override operator fun invoke() = ShowFloatingActionButton(filterState, onAction, onToggle, snackBarHostState, config)
}
