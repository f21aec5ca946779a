package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a PDF file associated with an activity.
 * Contains information about the file's format, size, title, and link.
 */
@Serializable
data class ActivityPdfFile(
    @SerialName("format") val format: String? = null,
    @SerialName("size") val size: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("link") val link: String? = null
)
