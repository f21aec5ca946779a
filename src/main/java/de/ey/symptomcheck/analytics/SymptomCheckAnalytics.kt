/*
 * Declares three empty nested objects named for screen names, custom events and actions.
 */
package de.ey.symptomcheck.analytics

internal object SymptomCheckAnalytics {
    object ScreenNames

    object CustomEvents

    object Actions
}
