/*
 * Describes a serializable activity with optional text, images, media URL lists, PDF files and
 * nested sub-activities of the same type. The JSON keys activityId, imageURL and videoURL map to
 * properties with different names.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isWearableRequired has no default value, so under default Json settings decoding fails unless
 * that key is present, even if its value is null.
 */
@Serializable
data class Thumbnail(
    @SerialName("activityId")
    val planId: Int? = null,
    val thumbnailId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val additionalText: String? = null,
    val isWearableRequired: Boolean?,
    val exerciseDetailImage: String? = null,
    val precaution: String? = null,
    val thumbnailImage: String? = null,
    @SerialName("imageURL")
    val mediaTypeImage: List<String>? = null,
    @SerialName("videoURL")
    val mediaTypeVideo: List<String>? = null,
    val subActivities: List<Thumbnail>? = null,
    val activityPdfFiles: List<ActivityPdfFile>? = null,
    val showFitnessTrackerReminder: Boolean? = false,
)
