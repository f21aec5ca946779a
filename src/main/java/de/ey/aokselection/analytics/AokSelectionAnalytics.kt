/*
 * Holds empty namespaces for analytics screen names and actions.
 */
package de.ey.aokselection.analytics

@Suppress("unused", "MemberVisibilityCanBePrivate")
object AokSelectionAnalytics {
    object ScreenNames {}
    object Actions {}
}
