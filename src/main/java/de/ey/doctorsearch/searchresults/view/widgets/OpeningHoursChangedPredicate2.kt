/*
 * Singleton function object that gives the same check as OpeningHoursChangedPredicate by returning
 * the day/time entry's isSelected flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal object OpeningHoursChangedPredicate2 : (FilterAccordionType.OpeningHours.OpenDayTime.DateTime) -> Boolean {

    override fun invoke(dateTime: FilterAccordionType.OpeningHours.OpenDayTime.DateTime): Boolean {
        return dateTime.isSelected
    }
}
