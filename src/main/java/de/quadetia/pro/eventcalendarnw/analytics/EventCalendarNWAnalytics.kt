/*
 * Declares three nested objects as namespaces for analytics events, actions and screen names.
 */
package de.quadetia.pro.eventcalendarnw.analytics

object EventCalendarNWAnalytics {

    object CustomEvent

    object Actions

    object ScreenNames

}
