/*
 * Adapts a checkbox change callback into an accordion checkbox event that carries the parent and
 * item keys.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel

private class DoctorSearchFilterAccordionCheckBoxChange(
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit,
    private val parentModel: DoctorSearchFilterItemModel,
    private val itemModel: DoctorSearchFilterItemModel
) : (Boolean) -> Unit {
    /**
     * The checked value is ignored and the event names only the keys, so the handler toggles the
     * item rather than setting it.
     */
    override fun invoke(checked: Boolean) = onEvent(
        OnAccordionCheckBoxChanged(
            parentKey = parentModel.key,
            key = itemModel.key
        )
    )
}
