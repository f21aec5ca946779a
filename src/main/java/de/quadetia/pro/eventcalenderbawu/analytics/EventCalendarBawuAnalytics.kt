/*
 * Groups analytics constants into four nested namespaces, all without members.
 */
package de.quadetia.pro.eventcalenderbawu.analytics

object EventCalendarBawuAnalytics {

    object Actions {
    }

    object CustomEvent {
    }

    object ScreenNames {
    }

    object ContentTypeValueConstant {
    }
}
