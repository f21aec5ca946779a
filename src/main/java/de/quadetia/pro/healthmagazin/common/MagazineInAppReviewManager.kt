package de.quadetia.pro.healthmagazin.common

internal class MagazineInAppReviewManager {
    /**
     * A set holds each event type only once, so repeated events are not counted twice.
     */
    private val events = mutableSetOf<AnalyticEventType>()
    private var prompted = false
}
