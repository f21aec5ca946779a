/*
 * Holds one exercise's content for kotlinx serialization, nesting a GoalBox and a list of Image
 * values.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts missing keys; only warningText defaults to null.
 */
@Serializable
data class Exercises(
    val exerciseId: String? = "",
    val activityId: String? = "",
    val golId: String = "",
    val challengeId: String = "",
    val images: List<Image>? = listOf(),
    val title: String? = "",
    val teaser: String? = "",
    val goalBox: GoalBox? = GoalBox(),
    val infoBox: String? = "",
    val taskContent: String? = "",
    val textToRecipe: String? = "",
    val warningText: String? = null
)
