/*
 * Holds the location state, screen configuration and three callbacks for the empty-events entry of
 * the overview list, and composes EmptyEventState with them inside a lazy list item.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.LocationState

class EmptyEventStateItem(
    private val locationState: LocationState,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val config: OverViewScreenUiConfig,
    private val onBackClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The parameter names differ: onFirstAction goes to clearLocationFilters, onSecondAction
        // to clearLocationSearchText and onBackClick to trackErrorAction, so swapping constructor
        // arguments changes behaviour without a compile error.
        EmptyEventState(
            locationState = locationState,
            clearLocationFilters = onFirstAction,
            clearLocationSearchText = onSecondAction,
            overViewScreenConfig = config,
            trackErrorAction = onBackClick,
        )
    }
}
