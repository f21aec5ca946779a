/*
 * Orders DateModel values ascending by startDate.
 */
package de.quadetia.pro.healthcoursenw.common

import de.quadetia.pro.healthcoursenw.ui.details.model.DateModel

internal class CourseStartEndTimesComparator<T> : Comparator<DateModel?> {
    override fun compare(lhs: DateModel?, rhs: DateModel?): Int {
        // A null argument throws NullPointerException; otherwise startDate's natural ordering
        // decides.
        return compareValues(lhs!!.startDate, rhs!!.startDate)
  }
}
