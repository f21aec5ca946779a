/*
 * Reports focus gained through the callback only while no filter is applied. Otherwise it does
 * nothing.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState

internal fun filterFocusEffect(filterState: FilterState, onFocusChange: (Boolean) -> Unit) {
    if (!filterState.isFilterApplied) {
        onFocusChange(true)
    }
}
