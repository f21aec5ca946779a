/*
 * Holds one activity's display data (text, images, videos, PDF files and nested sub-activities) as
 * an immutable serializable value.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes; nullable fields also accept
 * explicit null, and subActivities nests this same type.
 */
@Serializable
data class Thumbnail(
    val activityId: Int? = 0,
    val thumbnailId: String? = "",
    val title: String = "",
    val thumbnailImage: String? = "",
    val description: String = "",
    val additionalText: String = "",
    val isWearableRequired: Boolean = false,
    val exerciseDetailImage: String = "",
    val precaution: String = "",
    val mediaTypeImages: List<String>? = emptyList(),
    val mediaTypeVideos: List<String>? = emptyList(),
    val subActivities: List<Thumbnail>? = emptyList(),
    val activityPdfFiles: List<ActivityPdfFile> = emptyList(),
    val showFitnessTrackerReminder:Boolean = false
)
