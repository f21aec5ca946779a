/*
 * Groups analytics names into nested namespaces, each declared without members.
 */
package de.quadetia.pro.vorsorgekompass.analytics

internal object VorsorgekompassAnalytics {
    internal object Actions
    internal object ContentTypeValue
    internal object ScreenNames
    internal object CustomEvent
    internal object SnackBar
}
