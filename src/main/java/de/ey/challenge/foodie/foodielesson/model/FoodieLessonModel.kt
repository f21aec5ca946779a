/*
 * Holds one lesson's texts and identifiers as an immutable value. Every field has a default, so a
 * partly filled instance can be built.
 */
package de.ey.challenge.foodie.foodielesson.model

/**
 * Only warningText defaults to null rather than an empty value.
 */
data class FoodieLessonModel(

    val goalBoxTitle: String = "",
    val goalBoxDescription : List<String> = emptyList(),
    val infoBox : String = "",
    val taskContent : String = "",
    val teaser : String = "",
    val title : String = "",
    val exerciseId: String = "",
    val activityId: String = "",
    val golId: String = "",
    val challengeId: String = "",
    val textToRecipe : String = "",
    val warningText : String? = null,
)
