/*
 * Holds an accordion entry's title, content and optional button with its deeplink.
 */
package de.ey.videoconsultation.details.viewmodel

data class DetailedAppointmentAccordion(
    val title: String = "",
    val content: String = "",
    val hasButton: Boolean = false,
    val buttonTitle: String = "",
    val deeplink: String = "",
)
