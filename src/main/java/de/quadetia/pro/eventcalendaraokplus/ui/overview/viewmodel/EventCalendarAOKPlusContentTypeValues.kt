/*
 * Names the content types; currently only a calendar icon type.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel

enum class EventCalendarAOKPlusContentTypeValues {
    EventCalendarIcon,
}
