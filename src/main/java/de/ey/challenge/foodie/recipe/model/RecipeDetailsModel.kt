/*
 * Holds a recipe's details together with screen state: the current portion count and whether the
 * decrement and increment buttons are enabled. The secondary constructor builds the starting state
 * from recipe data alone.
 */
package de.ey.challenge.foodie.recipe.model

/**
 * Portion and both button flags are given directly here, and nothing in this class keeps them
 * consistent with each other.
 */
data class RecipeDetailsModel(
    val portion: Int,
    val createdAt: String,
    val educationalLevel: String,
    val estimatedCost: String,
    val id: String,
    val image: String,
    val ingredients: List<IngredientsModel>,
    val instructions: List<InstructionModel>,
    val keywords: List<KeywordModel>,
    val performTime: String,
    val provider: String,
    val recipeYield: Int,
    val suitableForDiet: String,
    val title: String,
    val updatedAt: String,
    val buttonDecrementEnabled: Boolean,
    val buttonIncrementEnabled: Boolean
) {
    /**
     * Starts at portion 1, with decrement off and increment on; ingredients pass through
     * unchanged, so their display quantities stay as given.
     */
    constructor(
        createdAt: String,
        educationalLevel: String,
        estimatedCost: String,
        id: String,
        image: String,
        ingredients: List<IngredientsModel>,
        instructions: List<InstructionModel>,
        keywords: List<KeywordModel>,
        performTime: String,
        provider: String,
        recipeYield: Int,
        suitableForDiet: String,
        title: String,
        updatedAt: String
    ) : this(
        portion = 1,
        createdAt = createdAt,
        educationalLevel = educationalLevel,
        estimatedCost = estimatedCost,
        id = id,
        image = image,
        ingredients = ingredients,
        instructions = instructions,
        keywords = keywords,
        performTime = performTime,
        provider = provider,
        recipeYield = recipeYield,
        suitableForDiet = suitableForDiet,
        title = title,
        updatedAt = updatedAt,
        buttonDecrementEnabled = false,
        buttonIncrementEnabled = true
    )
}
