package de.ey.challenge.foodie.recipe.model

/**
 * Holds both the nested ingredient and its id, plus separate quantity and displayQuantity.
 */
data class IngredientsModel(
    val id: String,
    val ingredient: IngredientModel,
    val ingredientId: String,
    val quantity: Int,
    val displayQuantity: Int,
    val recipeId: String
) {
    companion object {
        /**
         * The same ingredient showing [displayQuantity], e.g. its quantity scaled to a portion.
         */
        fun withDisplayQuantity(model: IngredientsModel, displayQuantity: Int): IngredientsModel =
            model.copy(displayQuantity = displayQuantity)
    }
}
