/*
 * Singleton function object that reports whether an opening-hours day/time entry is selected by
 * returning its isSelected flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal object OpeningHoursChangedPredicate : (FilterAccordionType.OpeningHours.OpenDayTime.DateTime) -> Boolean {

    override fun invoke(dateTime: FilterAccordionType.OpeningHours.OpenDayTime.DateTime): Boolean {
        return dateTime.isSelected
    }
}
