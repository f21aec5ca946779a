/*
 * A Calendar callback that does nothing with its argument.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import java.util.Calendar

internal class PreviewCalendarLambda2 : Function1<Calendar, Unit> {
    override fun invoke(calendar: Calendar) {}
}
