/*
 * Turns a result-list event callback into a no-argument click handler that forwards a floating
 * action button tap to onEvent.
 */
package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.FabIconClick

/** Sends FabIconClick. */
internal class DoctorSearchFabClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(FabIconClick)
    }
}
