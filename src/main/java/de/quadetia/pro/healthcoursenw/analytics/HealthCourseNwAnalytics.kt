/*
 * Groups analytics constants into three nested namespaces, each declared without members.
 */
package de.quadetia.pro.healthcoursenw.analytics

object HealthCourseNwAnalytics {

    object ScreenNames
    object CustomEvent
    object Actions

}
