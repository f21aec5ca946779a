/*
 * Declares the foodie data operations: challenge details, recipe search and details, food
 * preference, assessment reset, plugin UI configs, and storing and reading exercises. Data lookups
 * are suspend functions, while the plugin config getters and the exercise methods are plain calls.
 */
package de.ey.challenge.data.repository.foodie

import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.viewmodel.Exercises
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodiePreferenceModel
import de.ey.challenge.foodie.foodielesson.model.FoodieLessonPluginUiConfig
import de.ey.challenge.foodie.recipe.model.FoodieSearchPluginConfig
import de.ey.challenge.foodie.recipe.model.RecipeDetailsModel
import de.ey.challenge.foodie.recipe.model.RecipeDetailsPluginScreenUiConfig
import de.ey.challenge.foodie.recipe.model.RecipeListModel
import de.ey.challenge.foodie.recipe.model.RecipeSearchModelQuery
import de.ey.challenge.foodie.foodielesson.model.RecipeModel

interface FoodieRepository {

    /**
     * The three ids are passed together, and a null result must be handled by callers.
     */
    suspend fun getChallengeDetails(
        healthGoalId: String,
        activityId: String,
        challengeId: String,
    ): ChallengeDetailsData?

    suspend fun searchRecipes(recipeSearch: RecipeSearchModelQuery): RecipeListModel?

    suspend fun getRecipeDetails(recipeId: String): RecipeDetailsModel?

    suspend fun getFoodiePreference(): FoodiePreferenceModel?

    suspend fun resetAssessment()

    /**
     * Unlike the data lookups, config getters return non-null values.
     */
    fun getLessonPluginUiConfig(): FoodieLessonPluginUiConfig

    fun getExercises(): Exercises?

    fun getSearchPluginConfig(): FoodieSearchPluginConfig
    fun getRecipeDetailsPluginScreenUiConfig(): RecipeDetailsPluginScreenUiConfig
    /**
     * Counterpart to getExercises, which returns a nullable value.
     */
    fun storeExercises(exercises: Exercises)
    /**
     * Suspends and returns a nullable list of recipes.
     */
    suspend fun getSerializedState(): List<RecipeModel>?
}
