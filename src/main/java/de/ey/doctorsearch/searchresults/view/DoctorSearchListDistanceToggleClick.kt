package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnDistanceFilterToggle

/** Sends OnDistanceFilterToggle with logging turned off. */
internal class DoctorSearchListDistanceToggleClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        // shouldLog = false: this click path asks for no logging of the toggle.
        onEvent(OnDistanceFilterToggle(shouldLog = false))
    }
}
