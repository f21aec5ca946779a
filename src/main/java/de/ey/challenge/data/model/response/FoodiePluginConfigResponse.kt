/*
 * Bundles the UI configs for the lesson detail and recipe detail plugin screens.
 */
package de.ey.challenge.data.model.response

import de.ey.challenge.foodie.foodielesson.model.FoodieLessonPluginUiConfig
import de.ey.challenge.foodie.recipe.model.RecipeDetailsPluginScreenUiConfig
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either config is missing.
 */
@Serializable
data class FoodiePluginConfigResponse(
    val lessonDetails: FoodieLessonPluginUiConfig,
    val recipeDetails: RecipeDetailsPluginScreenUiConfig
)
