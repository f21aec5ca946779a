package de.quadetia.pro.komootmotivation.ui.activity.model

/**
 * Immutable value for one motivation: an Int and a String identifier, display text, an image, a
 * bookmark flag, stepCalorie and tags.
 */
data class KomootMotivationModel(
    val motivationId: Int,
    val motivationExternalId: String,
    val title: String,
    val description:String,
    val image: String,
    val isBookmarked: Boolean,
    val stepCalorie: Int,
    val tags: List<MotivationTagModel>
)
