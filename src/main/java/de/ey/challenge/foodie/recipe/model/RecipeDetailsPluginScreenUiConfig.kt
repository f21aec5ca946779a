/*
 * Holds screen label strings, deserializable with kotlinx.serialization, with every field
 * optional.
 */
package de.ey.challenge.foodie.recipe.model

import kotlinx.serialization.Serializable

/**
 * Text fields default to empty; only the min unit defaults to null.
 */
@Serializable
data class RecipeDetailsPluginScreenUiConfig(
	val challengesFoodRecipeIncredientsTitle: String = "",
	val challengesFoodRecipeInstructionsTitle: String = "",
	val challengesFoodRecipeStepText: String = "",
	val challengesFoodRecipeFurText: String = "",
	val challengesFoodRecipePortionText: String = "",
	val challengesFoodRecipeMinUnit: String? = null,
)
