/*
 * Tests the foodie lesson screen against a local HTTP server. setUp loads the lesson texts into
 * the plugin config. It then starts a server that logs every request and answers with a one-recipe
 * list, a challenge status or an error. openLesson stores an exercise in a real repository, waits
 * for the view model's recipe load to settle, and only then composes the lesson route. The server
 * thread, the composition and the assertions share state through `requests`, `status`, `left` and
 * `opened`. setUp must run first, because the repository reads the network manager that points at
 * the server's port.
 */
package de.ey.challenge.foodie

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.challengedetail.viewmodel.Exercises
import de.ey.challenge.challengedetail.viewmodel.GoalBox
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.foodie.foodielesson.view.FoodieLessonsRoute
import de.ey.challenge.foodie.foodielesson.viewmodel.FoodieLessonViewModel
import de.ey.challenge.foodie.foodielesson.viewmodel.RecipesState
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A foodie lesson: its texts, the random recipes for the stored preference, and ending it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoodieLessonScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    /**
     * The server's handler thread appends to this list while the test thread reads it, so a
     * copy-on-write list is used. Each entry is "METHOD URI BODY".
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Set this before openLesson. Any value other than 200 makes the handler answer every path,
     * including the recipe and mark calls, with that status and the body "down".
     */
    private var status = 200
    /**
     * Counts calls to the route's onBackPressed. Tests treat a count above zero as having left the
     * lesson, whether through ending it or through the top bar.
     */
    private var left = 0
    /**
     * The recipe ids passed to onRecipesDetailsPressed, in click order.
     */
    private val opened = mutableListOf<String>()

    /**
     * A single recipe, r1, titled "Zucchini-Oats". The handler returns it for any path ending in
     * get-food-punk-recipes-random.
     */
    private val recipes = """[{"createdAt":"c","educationalLevel":"Einfach","estimatedCost":"Günstig","id":"r1","image":"",
        "performTime":"15","provider":"p","recipeYield":1,"suitableForDiet":"vegan","title":"Zucchini-Oats","updatedAt":"u"}]"""

    @Before
    fun setUp() {
        // The tests find headings and buttons by these strings, such as "Rezeptideen", "Lektion
        // beenden" and "Keine Rezepte gefunden". Renaming a text here means changing the matching
        // click or assertion.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"lessonDetails":{"taskHeading":"Deine Lektion","endLessonButtonTitle":"Lektion beenden",
                "viewMoreRecipeButtonTitle":"Mehr Rezepte","randomRecipeListHeading":"Rezeptideen",
                "noRecipieFoundTitle":"Keine Rezepte gefunden","noRecipieFoundDescription":"Passe Deine Filter an",
                "challengesFoodLessonDetailsMinUnit":"Min."}}"""
            ).toString()
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI} ${ex.requestBody.readBytes().decodeToString()}"
            // The status check comes first, so an error status covers every path. Any other path
            // gets the active challenge status, and this is what the exercise-mark call receives.
            val bytes = when {
                status != 200 -> "down"
                ex.requestURI.path.endsWith("get-food-punk-recipes-random") -> recipes
                else -> """{"challengeStatus":"active","challengeStatusDetails":{"completionStatus":"pending"},"segmentControl":["Training"]}"""
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is taken from the bytes, not the characters, because "Günstig" encodes to
            // more bytes than it has chars.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "foodie_lesson_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "test-device"))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Waiting before setContent means the first composition already sees loaded recipes or the
     * empty state.
     */
    private fun openLesson(warningText: String? = null): Pair<FoodieLessonViewModel, ComposeHost> {
        val repository = FoodieRepositoryImpl(managers.configurationManager, managers.networkManager)
        // The stored goal box is read back later through viewModel.lessonModel.
        repository.storeExercises(
            Exercises(
                exerciseId = "e1", activityId = "a1", golId = "g1", challengeId = "c1",
                title = "Lektion 1: Zuckertagebuch", teaser = "<p>Jeder mag Süßes</p>",
                goalBox = GoalBox("Ziele", "<ul><li>Verlangen verstehen</li><li>Konsum kennen</li></ul>"),
                warningText = warningText,
            )
        )
        val viewModel = FoodieLessonViewModel(repository, managers.analyticsManager)
        idleMainUntil { viewModel.recipesState.value != RecipesState.Loading }
        val host = ComposeHost()
        host.setContent {
            FoodieLessonsRoute(
                onBackPressed = { left++ },
                model = viewModel,
                onAllRecipesPressed = {},
                onRecipesDetailsPressed = { opened += it },
                onNavigateToHtmlImageViewer = {},
            )
        }
        return viewModel to host
    }

    @Test
    fun openingALessonShowsItsTextsAndRecipesAndEndingItLeaves() {
        val (viewModel, host) = openLesson()

        // `showing` counts nodes, and the title may appear in more than one node, so the check is
        // "> 0" rather than an exact count.
        assertTrue(host.showing("Lektion 1: Zuckertagebuch") > 0)
        // The heading above the recipes is the random recipe list's one.
        assertTrue(host.showing("Rezeptideen") > 0)
        // The goal box HTML list is expected as plain strings, one per <li>, with the tags
        // dropped.
        assertEquals(listOf("Verlangen verstehen", "Konsum kennen"), viewModel.lessonModel.goalBoxDescription)
        // clickOn walks up from the title text to the clickable recipe card, whose callback
        // records "r1".
        host.clickOn("Zucchini-Oats")
        assertEquals(listOf("r1"), opened)
        // The random-recipe POST is expected as the first request, sent during the view model's
        // load before anything else. The logged line is the failure message.
        assertTrue(requests.first(), requests.first().startsWith("POST /challengesfoodie/api/v1/user-challenge-foodie/foodpunk/get-food-punk-recipes-random"))

        host.clickOn("Lektion beenden")
        // Ending the lesson sends a request, so the test waits until the back callback has fired.
        idleMainUntil { left > 0 }

        assertEquals(1, left)
        val mark = requests.last()
        assertTrue(mark, mark.startsWith("GET /challengesfoodie/api/v1/user-challenge-foodie/health-goal/session/challenge/session/exercise/mark"))
        assertFalse(viewModel.isLoading.value)
    }

    @Test
    fun theRecipeIdeasAreAskedForWithTheIdsOfTheStoredPreferenceLeavingOutEmptyGroups() {
        // saveConfigToStore is a suspend call. The preference must be stored before openLesson so
        // that the load sees it.
        runBlocking {
            managers.configurationManager.saveConfigToStore(
                """{"preference":[{"key":"diet","filterList":[{"id":"vegan","title":"Vegan"},{"id":"lowcarb","title":"Low Carb"}]},
                    {"key":"cost","filterList":[]},{"key":"time","filterList":[{"id":"t15","title":"15 Min."}]}]}""",
                "Food_Preference_Result",
            )
        }

        openLesson()

        val random = requests.single { "get-food-punk-recipes-random" in it }
        // Whitespace is removed so only content and order count. The expected keywords send ids,
        // not titles. The empty cost group is left out, so the array has two entries.
        assertTrue(random, random.filterNot { it.isWhitespace() }.endsWith(
            """"keywords":[{"criterias":["vegan","lowcarb"],"key":"diet"},{"criterias":["t15"],"key":"time"}]}"""
        ))
    }

    @Test
    fun withoutRecipesOrWhenEndingFailsTheLessonStays() {
        // With 404, the recipe load fails into EmptyLessonState, and the later mark call fails
        // too.
        status = 404
        val (viewModel, host) = openLesson()

        assertEquals(RecipesState.EmptyLessonState, viewModel.recipesState.value)
        assertTrue(host.showing("Keine Rezepte gefunden") > 0)

        host.clickOn("Lektion beenden")
        // The wait and idle let any navigation run before checking that `left` stayed 0.
        idleMainUntil { !viewModel.isLoading.value }
        host.idle()

        assertEquals(0, left)
        assertTrue(requests.last().contains("exercise/mark"))
    }

    @Test
    fun aWarningReplacesTheEndButton() {
        val (_, host) = openLesson(warningText = "Wird geprüft")

        assertTrue(host.showing("Wird geprüft") > 0)
        assertEquals(0, host.showing("Lektion beenden"))
    }

    @Test
    fun theTopBarBackButtonLeavesTheLesson() {
        val (_, host) = openLesson()

        // This taps the scaffold's back button found by its test tag, not by text.
        host.tap(host.byTag("OCScaffoldBackButton"))

        assertEquals(1, left)
    }
}
