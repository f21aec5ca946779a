/*
 * Adapts the empty-course state into lazy list item content. It holds the location state, the UI
 * config and three callbacks, and its invoke renders EmptyCourseState with them inside the given
 * item scope.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

internal class EmptyCourseContent(
    val locationState: LocationState,
    val onClearClick: () -> Unit,
    val onPerimeterClick: () -> Unit,
    val uiConfig: OverViewScreenUiConfig,
    val onSearchClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // onPerimeterClick is passed as clearLocationSearchText and onSearchClick as
            // trackErrorAction, so callers must supply them in those roles.
            EmptyCourseState(
                locationState = locationState,
                clearLocationFilters = onClearClick,
                clearLocationSearchText = onPerimeterClick,
                overViewScreenConfig = uiConfig,
                trackErrorAction = onSearchClick
            )
        }
    }
}
