/*
 * A click action that first reports true through its callback, then logs an analytics event
 * labelled with the distance model's title. If the model or its title is null, only the callback
 * runs.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.LocationState

internal class LocationVisibilityAction(
    private val onFocusChange: (Boolean) -> Unit,
    private val locationState: LocationState,
    private val onAnalyticsEvent: (id: String, label: String, type: String, location: String?) -> Unit
) : (() -> Unit)
{
    override fun invoke() {
        onFocusChange(true)
        // This reads the LocationState object given at construction, and it reads it at click
        // time.
        locationState.distanceModel?.title?.let {
            onAnalyticsEvent(
                "HealthCourseBawu_OverView_UpdateLocationVisibility_Action",
                it,
                "Icon",
                null
            )
        }
    }
}
