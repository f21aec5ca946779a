package de.ey.doctorsearch.analytics

/**
 * Object class for handling analytics related to the Doctor Search Feature
 */
object DoctorSearchAnalytics {
    /**
     * These empty nested objects only namespace analytics names by screen or event.
     */
    object ScreenNames

    object ContentTypeValueConstant

    object ListScreenAction

    object DoctorDetailsAction

    object MaskScreenAction

    object DoctorDetailsListFilterAction

    object ResultMapScreenAction

    object CustomEvent
}
