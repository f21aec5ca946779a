/*
 * Groups a page of recipe items with paging state; nextCount defaults to ten.
 */
package de.ey.challenge.foodie.recipe.model

data class RecipeListModel(
	val recipeLists: List<RecipeItemModel> = listOf(),
	val totalCount: Int = 0,
	val offset: Int = 0,
	val nextCount: Int = 10,
	val isNextPageAvailable: Boolean = false,
)
