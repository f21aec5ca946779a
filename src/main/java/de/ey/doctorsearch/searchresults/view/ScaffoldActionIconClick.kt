/*
 * A no-argument callback that sends an OnActionIconClicked event, carrying the context captured at
 * construction, to the given event handler.
 */
package de.ey.doctorsearch.searchresults.view

import android.content.Context
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnActionIconClicked

internal class ScaffoldActionIconClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        this.onEvent(OnActionIconClicked(this.context))
    }
}
