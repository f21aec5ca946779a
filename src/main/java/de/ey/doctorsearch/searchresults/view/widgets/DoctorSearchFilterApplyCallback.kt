/*
 * Wraps the event sink so that invoking it with no arguments sends the apply-filter event.
 */
package de.ey.doctorsearch.searchresults.view.widgets

private class DoctorSearchFilterApplyCallback(
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(OnApplyFilter)
}
