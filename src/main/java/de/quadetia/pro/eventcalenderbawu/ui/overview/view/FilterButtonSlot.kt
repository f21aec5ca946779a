/*
 * Wraps the filter state and two callbacks in a no-argument composable function object, so the
 * filter button can be handed over as a slot; invoke passes them straight to createFilterButton.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState

// Slot, der den Filter-Button anzeigt
internal class FilterButtonSlot(
    private val filterState: FilterState,
    private val onFilterChanged: (Boolean, Boolean) -> Unit,
    private val onSearchChanged: (String, String, String, String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        createFilterButton(
            filterState = filterState,
            onFilterChanged = onFilterChanged,
            onSearchChanged = onSearchChanged
        )
    }
}
