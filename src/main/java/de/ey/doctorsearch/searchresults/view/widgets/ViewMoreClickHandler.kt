/*
 * Binds a filter item model to the event sink, so a no-argument click sends a view-more event that
 * the handler passes to toggleItemSelection.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel

private class ViewMoreClickHandler(
    private val model: DoctorSearchFilterItemModel,
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(ViewMoreClicked(model))
}
