/*
 * Groups analytics constants under the empty Actions, ScreenNames and CustomEvent namespaces.
 */
package de.ey.clarimedis.analytics

object ClarimedisAnalytics {

    object Actions

    object ScreenNames

    object CustomEvent

}
