/*
 * Holds one recipe's summary fields as strings, each defaulting to empty.
 */
package de.ey.challenge.foodie.recipe.model

data class RecipeItemModel(
	val id: String = "",
	val title: String = "",
	val image: String = "",
	val educationalLevel: String = "",
	val performTime: String = "",
	val estimatedCost: String = "",
)
