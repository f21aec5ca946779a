/*
 * Wraps the event sink so that invoking it with no arguments sends the reset-filter event.
 */
package de.ey.doctorsearch.searchresults.view.widgets

private class DoctorSearchFilterResetCallback(
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(OnResetFilter)
}
