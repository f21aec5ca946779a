/*
 * Wraps onEvent in a no-argument handler. Each call builds a fresh OnRedirectDialogToggle with its
 * default arguments and sends it.
 */
package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnRedirectDialogToggle

/** Sends OnRedirectDialogToggle. */
internal class DoctorSearchListRedirectDialogToggleClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(OnRedirectDialogToggle())
    }
}
