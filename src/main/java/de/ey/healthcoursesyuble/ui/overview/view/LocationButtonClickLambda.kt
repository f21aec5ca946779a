/*
 * Click handler that reports a fixed action name, the element kind "Button/Link" and the current
 * distance text through the five-argument callback. It then passes true to the toggle.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState

internal class LocationButtonClickLambda(
    private val adapterGeneric: (String?, String?, String?, String?, String?) -> Unit,
    private val locationState: LocationState,
    private val onQueryToggle: (Boolean) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        adapterGeneric(
                "HealthCourseOverview_UpdateLocationVisibility_Action",
                "Button/Link",
                locationState.distanceText,
                null,
                null,
        )
        onQueryToggle(true)
        return
    }
}
