package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnSortFilterToggle

/** Sends OnSortFilterToggle with logging turned off. */
internal class DoctorSearchListSortToggleClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        // filterOpen = false, matching the distance toggle: the click closes the sort modal.
        onEvent(OnSortFilterToggle(filterOpen = false))
    }
}
