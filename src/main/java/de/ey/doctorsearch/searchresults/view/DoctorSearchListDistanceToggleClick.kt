package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnDistanceFilterToggle

/** Sends OnDistanceFilterToggle with logging turned off. */
internal class DoctorSearchListDistanceToggleClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        // filterOpen = false: the click closes the distance modal.
        onEvent(OnDistanceFilterToggle(filterOpen = false))
    }
}
