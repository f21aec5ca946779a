/*
 * Supplies one fixed recipe list as in-memory sample data: a single object exposes a prebuilt
 * RecipeListModel made of eleven RecipeItemModel entries plus two summary counts. Nothing is
 * loaded or computed, since every value is a literal, and the model is built once, when the object
 * is first accessed.
 */
package de.ey.challenge.foodie.recipe.model

/**
 * As a Kotlin object it has exactly one instance, so every caller that reads recipeList gets the
 * same model reference.
 */
object FoodieRecipeListParameterData {

    /**
     * Recipe ids run from "1" to "11" as strings, and numeric values such as timeInMinutes are
     * strings too, for example "15" for the first item. Titles repeat, with Chia Pudding used for
     * ids 3, 4 and 11, so only recipeId tells entries apart. Only the first item sets an image
     * URL. totalCount is written by hand as 11 and is not derived from recipes.size, so it must be
     * changed along with any item that is added or removed. likeCount 28 is likewise a separate
     * literal that is not computed from the items.
     */
    val recipeList = RecipeListModel(
        recipes = listOf(
            RecipeItemModel(
                recipeId = "1",
                title = "Zucchini-Oats",
                image = "https://staging.recipes.example/uploads/recipe/613/original/24.2.jpg",
                complexity = "Einfach",
                timeInMinutes = "15",
                costCategory = "Günstig"
            ),
            RecipeItemModel(
                recipeId = "2",
                title = "Quark-Nuss Brötchen",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "20",
                costCategory = "Günstig"
            ),
            RecipeItemModel(
                recipeId = "3",
                title = "Chia Pudding",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "4",
                title = "Chia Pudding",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "5",
                title = "Auberginen Bruschetta",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "6",
                title = "Veganes Auberginen Curry",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "7",
                title = "Auberginen-Kürbis-Suppe",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "8",
                title = "Ratatouille",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "9",
                title = "Fischfilet à la Maison",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "10",
                title = "Gegrilltes Gemüse mit Ziegengouda",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            ),
            RecipeItemModel(
                recipeId = "11",
                title = "Chia Pudding",
                image = "",
                complexity = "Einfach",
                timeInMinutes = "10",
                costCategory = "Moderater Preis"
            )
        ),
        totalCount = 11,
        likeCount = 28
    )
}
