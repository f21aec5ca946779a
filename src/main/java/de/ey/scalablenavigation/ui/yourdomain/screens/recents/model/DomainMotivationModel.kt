/*
 * One motivation entry: ids, display texts, image reference, bookmark flag and step calorie value.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.model

data class DomainMotivationModel(
    val motivationId : Int,
    val motivationExternalId: String,
    val title: String,
    val description: String,
    val image: String,
    val isBookmarked: Boolean,
    val stepCalorie: Int,
)
