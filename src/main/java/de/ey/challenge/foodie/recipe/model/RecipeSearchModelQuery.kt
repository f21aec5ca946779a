/*
 * Search parameters: offset and searchQuery required, limit defaults to ten, filters nullable.
 */
package de.ey.challenge.foodie.recipe.model

data class RecipeSearchModelQuery(
	val durationFiter: String?,
	val keywords: List<CriteriaModelQuery>?,
	val limit: Int = 10,
	val offset: Int,
	val searchQuery: String,
)
