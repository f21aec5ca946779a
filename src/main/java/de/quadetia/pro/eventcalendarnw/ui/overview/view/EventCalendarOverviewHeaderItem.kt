/*
 * Wraps the empty-event state as a lazy list item body. The constructor captures the location
 * state, UI config and three callbacks. Invoking it inside a LazyItemScope renders EmptyEventState
 * with them and never uses the scope.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.LocationState

private class EventCalendarOverviewHeaderItem(
    private val locationState: LocationState,
    private val onRefresh: () -> Unit,
    private val onNavigate: () -> Unit,
    private val config: OverViewScreenUiConfig,
    private val onAction: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Arguments keep their constructor order, and the callbacks are passed on without being
        // called here.
        EmptyEventState(locationState, onRefresh, onNavigate, config, onAction)
    }
}
