/*
 * Groups the empty nested objects Actions, ScreenNames and CustomEvents under one analytics
 * namespace.
 */
package de.ey.videoconsultation.analytics

object VideoConsultationAnalytics {
    object Actions

    object ScreenNames

    object CustomEvents
}
