/*
 * Composes the recipe filter screen with a search view model. Its chips come from the plugin
 * config: two diet chips and two duration chips. The stored food preference, saved in setUp,
 * preselects the vegan chip. The server answers every request with the same one-recipe page and
 * records each body with whitespace removed. `searches` therefore holds the view model's initial
 * fetch plus any fetch triggered by applying. The chip callbacks are no-ops, so the test covers
 * preselection and the apply flow, not chip toggling.
 */
package de.ey.challenge.foodie

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.foodie.recipe.view.RecipeFilterScreen
import de.ey.challenge.foodie.recipe.viewmodel.FoodieRecipeSearchViewModel
import de.ey.challenge.foodie.recipe.viewmodel.SearchStateLoading
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recipe filter: chips from the config, preselected from the stored food preference, applied to the search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeFilterScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    /**
     * Bodies are stored without whitespace so the contains checks do not depend on JSON
     * formatting.
     */
    private val searches = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"recipeListing":{"challengesFoodRecipeFilterConfiguration":{
                "filterHeadingPreferences":"Deine Vorlieben","filterSubHeadingDiet":"Ernährung",
                "filterSearchButton":"Rezepte anzeigen","filterResetButton":"Zurücksetzen",
                "categoryFilter1":{"key":"diet","filterList":[{"id":"vegan","title":"Vegan"},{"id":"veggie","title":"Vegetarisch"}]},
                "categoryFilter3":{"key":"duration","filterList":[{"id":"15","title":"15 Min."},{"id":"30","title":"30 Min."}]}}}}"""
            ).toString()
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            searches += ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
            // Every path gets this page with status 200.
            val bytes = """{"results":[{"id":"r1","title":"Reistopf","performTime":"30"}],"totalCount":1}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "recipe_filter_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "test-device"))
        // The preference is stored before any view model exists, so its first load already sees
        // it.
        runBlocking {
            managers.configurationManager.saveConfigToStore(
                """{"preference":[{"filterList":[{"id":"vegan","title":"Vegan"}],"key":"diet"}]}""",
                "Food_Preference_Result",
            )
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun thePreferredDietIsPreselectedAndApplyingSearchesWithIt() {
        val viewModel = FoodieRecipeSearchViewModel(
            FoodieRepositoryImpl(managers.configurationManager, managers.networkManager),
            managers.analyticsManager,
        )
        idleMainUntil { viewModel.filterState.value.foodPreference != null && viewModel.uiState.value.fetchRecipeState != SearchStateLoading }
        var cleared = 0
        val host = ComposeHost()
        host.setContent {
            // filterState is collected so that the screen recomposes on view model changes.
            // applyFilter asks for a fresh first page, not more results.
            RecipeFilterScreen(
                recipeFilterConfig = viewModel.pluginConfig,
                filterState = viewModel.filterState.collectAsState().value,
                updateFilterDietChip = {},
                updateFilterExcludedChip = {},
                updateFilterTimeChip = {},
                updateFilterComplexityChip = {},
                updateFilterCostChip = {},
                clearFilters = { cleared++ },
                applyFilter = { viewModel.fetchRecipes(isLoadMore = false) },
                trackFilterAction = { _, _, _, _ -> },
            )
        }

        assertTrue(host.showing("Deine Vorlieben") > 0)
        // Chips keep the config's order: vegan (preferred) is selected and veggie is not.
        assertEquals(listOf(true, false), viewModel.filterState.value.dietChips.filterList.map { it.isSelected })
        // The preselected diet differs from the plain config, so it counts as a change to apply.
        assertTrue(viewModel.hasAnyFilterValueChanged())

        // Reset only reaches the counting callback and leaves the view model untouched, so vegan
        // stays selected.
        host.clickOn("Zurücksetzen")
        assertEquals(1, cleared)

        // Apply stays off until the view model flags a change against the applied filters.
        val apply = { host.nodes().first { it.says("Rezepte anzeigen") }.let { n -> generateSequence(n) { it.parent } } }
        assertTrue(apply().any { it.config.getOrNull(SemanticsProperties.Disabled) != null })
        // Calling applyFilter directly sets isFilterChanged, which enables the button.
        viewModel.applyFilter()
        host.idle()
        assertTrue(viewModel.filterState.value.isFilterChanged)
        assertTrue(apply().none { it.config.getOrNull(SemanticsProperties.Disabled) != null })
        host.clickOn("Rezepte anzeigen")
        // The click runs fetchRecipes, making the second recorded search.
        idleMainUntil { searches.size == 2 }

        val search = searches.last()
        // The search is expected to carry the diet key with the title "Vegan" in an array, and not
        // the unselected "Vegetarisch".
        assertTrue(search, search.contains("\"diet\"") && search.contains("[\"Vegan\"]") && !search.contains("Vegetarisch"))
    }
}
