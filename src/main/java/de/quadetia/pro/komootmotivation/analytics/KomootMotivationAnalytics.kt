package de.quadetia.pro.komootmotivation.analytics

/**
 * Analytics constants for Komoot motivation.
 */
internal object KomootMotivationAnalytics {

    /**
     * Constants for custom event names.
     */
    object CustomEvents

    /**
     * Constants for analytics action names.
     */
    object Actions

    /**
     * Constants for analytics screen names.
     */
    object ScreenNames

    /**
     * Constants for analytics content type.
     */
    object ContentTypeValue
}
