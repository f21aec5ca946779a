/*
 * Renders the recipe details route around a real view model and reads the screen's texts by test
 * tag. A local server serves recipe r1 with one ingredient (50 g Reis), one step and a recipeYield
 * of 2. The test waits for the view model to leave loading before composing, so the first frame
 * shows the loaded recipe. It then drives the portion stepper through tagged buttons and checks
 * both the portion text and the rescaled ingredient line.
 */
package de.ey.challenge.foodie

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsState
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsViewModel
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.challenge.foodie.recipe.view.RecipeDetailsRoute
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recipe detail page: the recipe's texts, and the portion stepper rescaling the ingredients. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeDetailsScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    private val requests = CopyOnWriteArrayList<String>()
    private var status = 200

    /**
     * The step, "Für" and portion texts are expected to combine into "Schritt 1:" and "Für 1
     * Portionen" with the step order and portion count.
     */
    private val pluginConfig = """{
        "lessonDetails":{"taskHeading":"Aufgabe"},
        "recipeDetails":{"challengesFoodRecipeIncredientsTitle":"Zutaten","challengesFoodRecipeMinUnit":"Min.","challengesFoodRecipeStepText":"Schritt","challengesFoodRecipeFurText":"Für","challengesFoodRecipePortionText":"Portionen"},
        "recipeListing":{"challengesFoodRecipeSearchTitle":"Rezepte","challengesFoodRecipeFilterConfiguration":
            {"categoryFilter1":{"key":"diet","filterList":[{"id":"vegan","title":"Vegan"}]}}}}"""

    /**
     * This is the recipe served for any path that does not end in get-food-punk-recipes.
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
                ex.requestURI.path.endsWith("get-food-punk-recipes") ->
                    """{"results":[{"id":"r1","title":"Reistopf","performTime":"30"}],"totalCount":45}"""
                else -> recipe
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Each test class builds its managers under its own name.
        managers = ChallengeTestManagers(app, "recipe_details_screen_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "test-device"))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun repository() = FoodieRepositoryImpl(managers.configurationManager, managers.networkManager)

    /**
     * The saved-state argument "r1" is the id the view model loads.
     */
    private fun detailsViewModel() = RecipeDetailsViewModel(
        SavedStateHandle(mapOf("recipe_detail_arg" to "r1")),
        repository(),
        managers.analyticsManager,
    )

    @Test
    fun theRecipeShowsItsTextsAndTheStepperRescalesTheIngredientsBetweenOneAndMorePortions() {
        val viewModel = detailsViewModel()
        // Composing only after loading avoids asserting against a loading frame.
        idleMainUntil { viewModel.state.value !is RecipeDetailsState.Loading }
        val host = ComposeHost().apply { setContent { RecipeDetailsRoute(onBackPressed = {}, viewModel = viewModel) } }
        // Merging is disabled so that child texts stay in their own nodes. The text is collected
        // from each tagged node and its direct children, and joinToString uses its default ", "
        // separator. A tag on no node yields "".
        fun text(tag: String) = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .flatMap { node -> (listOf(node) + node.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() } }
            .joinToString { it.text }
        // A node counts as enabled when the tagged node itself carries no Disabled property.
        fun enabled(tag: String) = host.byTag(tag).config.getOrNull(SemanticsProperties.Disabled) == null

        assertEquals("Reistopf", text("RecipeDetailsPageTitle"))
        // The performTime "30" and the unit "Min." are expected together inside the pill.
        assertTrue(text("RecipeDetailPerformTimeDetailPill"), text("RecipeDetailPerformTimeDetailPill").contains("30 Min."))
        assertEquals("Schritt 1:", text("RecipeDetailsSteps"))
        assertEquals("Kochen", text("RecipeDetailsPreparations"))
        assertEquals("Für 1 Portionen", text("RecipeDetailsPortion"))
        // The ingredient line is quantity, unit and title.
        assertEquals("50 g Reis", text("RecipeDetailsGradients"))

        // Worked example: two increments take the portions from 1 to 3, and 50 g × 3 = 150 g.
        host.clickTag("RecipeDetailIncrementQuantityButton")
        host.clickTag("RecipeDetailIncrementQuantityButton")
        assertEquals("Für 3 Portionen", text("RecipeDetailsPortion"))
        assertEquals("150 g Reis", text("RecipeDetailsGradients"))
        assertTrue(enabled("RecipeDetailDecrementQuantityButton"))

        // Two decrements take the portions from 3 back to 1, so 150 g → 50 g.
        host.clickTag("RecipeDetailDecrementQuantityButton")
        host.clickTag("RecipeDetailDecrementQuantityButton")
        // Back at one portion: the quantities are those for one, and the minus button is off.
        assertEquals("Für 1 Portionen", text("RecipeDetailsPortion"))
        assertEquals("50 g Reis", text("RecipeDetailsGradients"))
        assertFalse(enabled("RecipeDetailDecrementQuantityButton"))
        assertTrue(enabled("RecipeDetailIncrementQuantityButton"))
    }
}
