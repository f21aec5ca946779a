/*
 * Orders DateModel items in ascending order of their startDate field.
 */
package de.quadetia.pro.eventcalendarnw.common

import de.quadetia.pro.eventcalendarnw.ui.details.model.DateModel

class EventStartDateComparator: Comparator<DateModel> {
    override fun compare(first: DateModel, second: DateModel): Int {
            // compareValues puts a null startDate before any non-null one, so entries without a
            // start come first.
            return compareValues(
                first.startDate,
                second.startDate
            )
    }
}
