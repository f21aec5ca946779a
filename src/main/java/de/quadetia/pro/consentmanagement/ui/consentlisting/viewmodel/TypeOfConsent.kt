package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

/**
 * Which consent screen is shown: the first consent of a flow, a consent opened from the settings
 * in edit mode, or any other consent listing.
 */
enum class TypeOfConsent {
    InitialConsent,
    EditConsent,
    NormalConsent
}
