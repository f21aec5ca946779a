/*
 * Holds one exercise's text fields, image list and goal box as a serializable data model.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

/**
 * Unlike the defaulted fields, images and goalBox have no defaults, so decoding by default needs
 * both keys, and goalBox cannot be null.
 */
@Serializable
data class Exercise(
    val exerciseId: String? = null,
    val images: List<Image?>?,
    val title: String? = null,
    val teaser: String? = null,
    val goalBox: GoalBox,
    val infoBox: String? = null,
    val taskContent: String? = null,
    val textToRecipe: String? = null
) {

    @Serializable
    data class Image(
        val url: String? = null
    )

    @Serializable
    data class GoalBox(
        val title: String? = null,
        val description: String? = null
    )
}
