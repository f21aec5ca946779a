/*
 * Groups empty namespaces for analytics screen names, actions and custom events.
 */
package de.quadetia.pro.eventcalendaraokplus.analytics

object EventCalendarAOKPlusAnalytics {

    object ScreenNames

    object Actions

    object CustomEvent
}
