/*
 * Describes one motivation activity card. Every field is required, and the card carries both a
 * numeric and a string id.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class MotivationModel(
    val motivationId : Int,
    val motivationExternalId : String,
    val title : String,
    val description : String,
    val image : String,
    val isBookmarked : Boolean,
    val stepCalorie : Int,
    val tags : List<MotivationTagModel>
)
