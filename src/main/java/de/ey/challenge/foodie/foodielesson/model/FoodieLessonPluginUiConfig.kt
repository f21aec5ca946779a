/*
 * Holds the text labels for the food lesson screen. Each field carries a Gson @SerializedName and
 * the class is also marked for kotlinx.serialization, so the same keys map under either library.
 */
package de.ey.challenge.foodie.foodielesson.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so kotlinx.serialization fills a missing key with "".
 * Only challengesFoodLessonDetailsMinUnit is nullable, so it alone can hold null.
 */
@Serializable
data class FoodieLessonPluginUiConfig(
    @SerializedName("endLessonButtonTitle")
    val endLessonButtonTitle: String = "",
    @SerializedName("taskHeading")
    val taskHeading: String = "",
    @SerializedName("randomRecipeListHeading")
    val randomRecipeListHeading: String = "",
    @SerializedName("viewMoreRecipeButtonTitle")
    val viewMoreRecipeButtonTitle: String = "",
    @SerializedName("noRecipieFoundTitle")
    val noRecipieFoundTitle: String = "",
    @SerializedName("noRecipieFoundDescription")
    val noRecipieFoundDescription: String = "",
    @SerializedName("challengesFoodLessonDetailsMinUnit")
    val challengesFoodLessonDetailsMinUnit: String? = ""
)
