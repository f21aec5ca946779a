/*
 * Holds one accordion entry: text content, a title and an optional button with a deep link.
 */
package de.ey.videoconsultation.network.models

import com.google.gson.annotations.SerializedName

/**
 * Gson reads deepLink from the key deepLinkURI, and every field defaults to empty or false.
 */
data class DetailedAppointmentAccordion(
    @SerializedName("content")
    val content: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("buttonTitle")
    val buttonTitle: String = "",
    @SerializedName("deepLinkURI")
    val deepLink: String = "",
    @SerializedName("hasButton")
    val hasButton: Boolean = false
)
