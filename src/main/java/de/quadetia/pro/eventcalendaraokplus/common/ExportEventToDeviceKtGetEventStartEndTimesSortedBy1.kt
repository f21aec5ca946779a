package de.quadetia.pro.eventcalendaraokplus.common

import de.quadetia.pro.eventcalendaraokplus.ui.details.model.DateModel

// Orders the date entries by their start date.
private fun getEventStartEndTimes(
    ocEventDateStartEndPairList: List<DateModel>,
): List<DateModel> {
    // sortedBy returns a new, stable-sorted list, so entries with equal start dates keep their
    // input order.
    return ocEventDateStartEndPairList.sortedBy { it.startDate }
}
