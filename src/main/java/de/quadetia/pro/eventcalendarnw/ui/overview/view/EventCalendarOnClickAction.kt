/*
 * Wraps a click callback and forwards each call to it.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

private class EventCalendarOnClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
