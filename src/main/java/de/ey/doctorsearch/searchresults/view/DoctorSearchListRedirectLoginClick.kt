/*
 * Handles the login choice of the redirect dialog by sending two events in a fixed order through
 * one onEvent callback.
 */
package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnNavigateToLogin
import de.ey.doctorsearch.searchresults.view.widgets.OnRedirectDialogToggle

/** Sends OnRedirectDialogToggle followed by OnNavigateToLogin. */
internal class DoctorSearchListRedirectLoginClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The dialog toggle reaches onEvent before OnNavigateToLogin, so the dialog state is
        // updated before navigation is requested.
        onEvent(OnRedirectDialogToggle())
        onEvent(OnNavigateToLogin)
    }
}
