/*
 * Accepts a Calendar and discards it without reading it.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import java.util.Calendar

internal class PreviewCalendarLambda : Function1<Calendar, Unit> {
    override fun invoke(calendar: Calendar) {}
}
