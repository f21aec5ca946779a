/*
 * Checks the recipe details and recipe search view models directly, with no screen composed. setUp
 * loads a plugin config with detail texts and one diet filter. It then starts a local server that
 * logs each request's method, URI, aokid header and body. The server answers the search path with
 * a one-result page whose totalCount is 45, every other path with a full recipe, and "down" when
 * `status` is not 200. Each test builds a view model, waits until its state leaves loading, then
 * compares that state and the request log.
 */
package de.ey.challenge.foodie

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.foodie.recipe.viewmodel.FoodieRecipeSearchViewModel
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsState
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsViewModel
import de.ey.challenge.foodie.recipe.viewmodel.SearchStateError
import de.ey.challenge.foodie.recipe.viewmodel.SearchStateSuccess
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoodieRecipeViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Set before a view model is built. 404 makes every request fail.
     */
    private var status = 200

    /**
     * These keys are read back through the view models' plugin config data, for example
     * challengesFoodRecipeIncredientsTitle → "Zutaten" and the single diet filter "vegan"/"Vegan".
     */
    private val pluginConfig = """{
        "lessonDetails":{"taskHeading":"Aufgabe"},
        "recipeDetails":{"challengesFoodRecipeIncredientsTitle":"Zutaten","challengesFoodRecipeMinUnit":"Min."},
        "recipeListing":{"challengesFoodRecipeSearchTitle":"Rezepte","challengesFoodRecipeFilterConfiguration":
            {"categoryFilter1":{"key":"diet","filterList":[{"id":"vegan","title":"Vegan"}]}}}}"""

    /**
     * recipeYield is 2 and the ingredient quantity is 50. Even so, the details test expects a
     * portion of 1 and a displayQuantity of 50.
     */
    private val recipe = """{"createdAt":"c","educationalLevel":"leicht","estimatedCost":"günstig","id":"r1",
        "image":"i","ingredients":[{"id":"1","ingredient":{"createdAt":"c","id":"9","provider":"p","title":"Reis",
        "unit":"g","updatedAt":"u"},"ingredientId":"9","quantity":50,"recipeId":"r1"}],
        "instructions":[{"id":"s1","instruction":"Kochen","order":1,"recipeId":"r1"}],"keywords":[],
        "performTime":"30","provider":"p","recipeYield":2,"suitableForDiet":"vegan","title":"Reistopf","updatedAt":"u"}"""

    @Before
    fun setUp() {
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", pluginConfig).toString())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI} aokid=${ex.requestHeaders.getFirst("aokid")} ${ex.requestBody.readBytes().decodeToString()}"
            val bytes = when {
                status != 200 -> "down"
                // The URI path excludes the query, so "?aokid=..." does not stop the match.
                // By-recipeId paths end in "/r1" and fall through to the full recipe.
                ex.requestURI.path.endsWith("get-food-punk-recipes") ->
                    """{"results":[{"id":"r1","title":"Reistopf","performTime":"30"}],"totalCount":45}"""
                else -> recipe
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "foodie_recipe_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "test-device"))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun repository() = FoodieRepositoryImpl(managers.configurationManager, managers.networkManager)

    /**
     * The id "r1" given through the saved state must show up as the last path segment of the
     * details request.
     */
    private fun detailsViewModel() = RecipeDetailsViewModel(
        SavedStateHandle(mapOf("recipe_detail_arg" to "r1")),
        repository(),
        managers.analyticsManager,
    )

    @Test
    fun recipeDetailsAreLoadedByIdAndShownWithTheScreenTexts() {
        val viewModel = detailsViewModel()

        idleMainUntil { viewModel.state.value !is RecipeDetailsState.Loading }

        // The state is cast rather than type-checked, so a failed load surfaces here as a
        // ClassCastException.
        val recipe = (viewModel.state.value as RecipeDetailsState.Success).recipes!!
        assertEquals("Reistopf", recipe.title)
        assertEquals(1, recipe.portion)
        assertEquals(50, recipe.ingredients.single().displayQuantity)
        assertEquals("Reis", recipe.ingredients.single().ingredient.title)
        assertEquals("Kochen", recipe.instructions.single().instruction)
        // A GET has an empty body, which leaves a trailing space in the log line; trim removes it.
        // `single` also requires that exactly one request was sent.
        assertEquals(
            "GET /challengesfoodie/api/v1/user-challenge-foodie/foodpunk/get-food-punk-recipes-by-recipeId/r1 aokid=public",
            requests.single().trim(),
        )
        assertEquals("Zutaten", viewModel.recipeDetailsPluginConfigData.challengesFoodRecipeIncredientsTitle)
        assertEquals("Min.", viewModel.recipeDetailsPluginConfigData.challengesFoodRecipeMinUnit)
    }

    @Test
    fun failedRecipeDetailsRequestShowsTheEmptyState() {
        status = 404
        val viewModel = detailsViewModel()

        idleMainUntil { viewModel.state.value !is RecipeDetailsState.Loading }

        // A failed details request is expected to end in EmptyLessonState, not in an error state.
        assertEquals(RecipeDetailsState.EmptyLessonState, viewModel.state.value)
    }

    @Test
    fun recipeSearchPostsTheQueryAndPagesThroughTheTotal() {
        // The search runs on construction; the test triggers nothing.
        val viewModel = FoodieRecipeSearchViewModel(repository(), managers.analyticsManager)

        idleMainUntil { viewModel.uiState.value.fetchRecipeState == SearchStateSuccess }

        val model = viewModel.uiState.value.recipesModel
        assertEquals("Reistopf", model.recipeLists.single().title)
        // Worked example: after the first page of 10, offset is 10. Because 10 < 45, a next page
        // is available.
        assertEquals(45, model.totalCount)
        assertEquals(10, model.offset)
        assertTrue(model.isNextPageAvailable)
        assertEquals("diet", viewModel.pluginConfig.recipeSearchFilterDietCategory.key)
        assertEquals("Vegan", viewModel.pluginConfig.recipeSearchFilterDietCategory.filterList.single().value)
        // The "?" separates the search from the by-recipeId and random paths.
        val search = requests.single { it.contains("get-food-punk-recipes?") }
        assertTrue(search, search.startsWith("POST /challengesfoodie/api/v1/user-challenge-foodie/foodpunk/get-food-punk-recipes?aokid=aokplus "))
        val body = search.filterNot { it.isWhitespace() }
        // The first page asks for 10 results from offset 0, with no filter keywords.
        assertTrue(search, body.contains("\"limit\":10") && body.contains("\"offset\":0") && body.contains("\"keywords\":[]"))
    }

    @Test
    fun failedRecipeSearchShowsTheErrorState() {
        status = 404
        val viewModel = FoodieRecipeSearchViewModel(repository(), managers.analyticsManager)

        idleMainUntil { viewModel.uiState.value.fetchRecipeState == SearchStateError }

        assertEquals(SearchStateError, viewModel.uiState.value.fetchRecipeState)
        // On failure, the recipe list is expected to stay empty.
        assertTrue(viewModel.uiState.value.recipesModel.recipeLists.isEmpty())
    }
}
