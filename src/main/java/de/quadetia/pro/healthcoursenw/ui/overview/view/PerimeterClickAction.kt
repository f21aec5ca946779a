/*
 * Perimeter button action that always asks for the location view to be shown. It then reports a
 * tracking event only when the state has a distance model with a non-null title.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.LocationState

internal class PerimeterClickAction(
    val updateLocationVisibility: (Boolean) -> Unit,
    val state: LocationState,
    val trackAction: (viewName: String, actionName: String, targetName: String, targetTypeName: String?, customTargetActionName: String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        updateLocationVisibility(true)
        state.distanceModel?.let { model ->
            model.title?.let {
                // The title goes in as the action name and distanceText as the target type.
                trackAction(
                    "HealthCourseOverView_Show_PerimeterModal_View_Action",
                    it,
                    "Icon",
                    state.distanceText,
                    null
                )
            }
        }
    }
}
