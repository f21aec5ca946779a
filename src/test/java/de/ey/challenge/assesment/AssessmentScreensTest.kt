/*
 * Drives the assessment overview and question screens inside a ComposeHost. setUp loads the
 * selfAssessment texts into the challenge plugin config. overviewOfAGoalWithTwoQuestions stores a
 * goal detail state with two questions in AssessmentRepositoryImpl, where a new repository
 * instance reads it, and builds the overview view model on it. The question tests hand the
 * overview's data to the question screen as a route argument, click through the options and
 * "Weiter", and check the level derived from the mean score, back navigation, and that each
 * question loads its own illustration through Coil.
 */
package de.ey.challenge.assesment

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import coil.Coil
import de.ey.challenge.assesment.assessment.model.SportsAssessmentItem
import de.ey.challenge.assesment.assessment.view.AssessmentIllustration
import de.ey.challenge.assesment.assessment.viewmodel.AssessmentUIState
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.assessment.view.AssessmentScreenRoot
import de.ey.challenge.assesment.assessment.viewmodel.AssessmentViewModel
import de.ey.challenge.assesment.overview.view.AssessmentOverviewScreenRoot
import de.ey.challenge.assesment.overview.viewmodel.AssessmentOverViewModel
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.data.repository.AssessmentRepositoryImpl
import de.ey.challenge.foodie.clickOn
import de.ey.challenge.foodie.showing
import de.ey.challenge.goaldetail.viewmodel.AssessmentItemModel
import de.ey.challenge.goaldetail.viewmodel.AssessmentOptionModel
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.ScoringScaleItemModel
import de.ey.challenge.goaldetail.viewmodel.ScoringScaleModel
import de.ey.challenge.idleMainUntil
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.idleUntil
import de.ey.opencontract.uicomponents.recordImageFetches
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssessmentScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created lazily, on first use within a test; JUnit makes a new test instance for each test,
     * so each test gets its own managers.
     */
    private val managers by lazy { ChallengeTestManagers(app, "assessment_screens") }

    /**
     * Each question has two options, "<id>a" labelled "Selten <id>" scoring 10 and "<id>b"
     * labelled "Oft <id>" scoring 40.
     */
    private fun question(id: Int, title: String, description: String = "") = AssessmentItemModel(
        id = id, title = title, description = description,
        options = listOf(AssessmentOptionModel("${id}a", "Selten $id", "10"), AssessmentOptionModel("${id}b", "Oft $id", "40")),
    )

    @Before
    fun setUp() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"selfAssessment":{"initialInfo":{"title":"Selbsteinschätzung","description":"Zwei Fragen",
                    "infoCardTitle":"Hinweis","infoCardDescription":"Ehrlich antworten","nextStepButtonTitle":"Los geht's",
                    "selectedGoalHeading":"Dein Ziel"},
                    "assessment":{"linkButtonTitle":"Mehr","nextStepButtonTitle":"Weiter","stepProgressText":"%1${'$'}s/%2${'$'}s"},
                    "assessmentCancelPopup":{"cancelDialogButtonTitle":"Bleiben","dialogDescription":"d","dialogTitle":"t",
                    "resetDialogButtonTitle":"Abbrechen"}}}""",
            ).toString(),
        )
    }

    /** The goal detail view model stores its state here before it opens the assessment. */
    private fun overviewOfAGoalWithTwoQuestions(firstDescription: String = ""): AssessmentOverViewModel {
        // Each scale item is max then min, so the ranges are low 0..19, medium 20..30 and high
        // 31..50.
        AssessmentRepositoryImpl().setGoalDetailState(
            GoalDetailUIState(
                goalID = "g1", goalName = "Laufen",
                assessment = listOf(question(1, "Wie oft?", firstDescription), question(2, "Wie lange?")),
                scoringScale = listOf(ScoringScaleModel(
                    high = listOf(ScoringScaleItemModel("50", "31")), low = listOf(ScoringScaleItemModel("19", "0")),
                    medium = listOf(ScoringScaleItemModel("30", "20")),
                )),
            ),
        )
        // The saved state is empty; the overview takes its goal from the repository state stored
        // just above.
        return AssessmentOverViewModel(SavedStateHandle(), AssessmentRepositoryImpl(), managers.analyticsManager)
    }

    @Test
    fun overviewShowsTheGoalFromGoalDetailAndItsButtonHandsOnItsQuestions() {
        val viewModel = overviewOfAGoalWithTwoQuestions()
        val started = mutableListOf<SportsAssessmentData>()
        val host = ComposeHost()
        // started records the data the overview's button hands on, so the click can be checked
        // without navigating.
        host.setContent { AssessmentOverviewScreenRoot(onBackPressed = {}, onAssessmentClick = { started += it }, viewModel = viewModel) }

        // Each text appears exactly once; the text itself is the assert message.
        for (text in listOf("Selbsteinschätzung", "Dein Ziel", "Laufen")) assertEquals(text, 1, host.byText(text).size)
        host.clickOn("Los geht's")
        val data = started.single()
        assertEquals("g1", data.id)
        assertEquals(listOf("Wie oft?", "Wie lange?"), data.assessmentList.map { it.title })
        // Medium built from ("30", "20") reads back as min 20 and max 30.
        assertEquals("20" to "30", data.scoringScale.medium.min to data.scoringScale.medium.max)
    }

    @Test
    fun theOverviewsBackButtonShowsItsArrow() {
        val host = ComposeHost()
        host.setContent { AssessmentOverviewScreenRoot(onBackPressed = {}, onAssessmentClick = {}, viewModel = overviewOfAGoalWithTwoQuestions()) }
        // The unmerged tree is searched so the back button's own children are visible rather than
        // merged into it.
        val back = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "OCScaffoldBackButton" }
        // The arrow icon is the button's one child; an empty icon slot leaves the button blank.
        assertEquals(1, back.children.size)
    }

    @Test
    fun questionsAreAnsweredOneByOneAndTheMeanScoreGivesTheLevel() {
        // The overview's data reaches the questions as URL-encoded JSON in the route, as GoalDetailAssessmentNavigation sends it.
        val data = overviewOfAGoalWithTwoQuestions().assessmentData
        // The data is serialised to JSON and URL-encoded, as the route argument carries it.
        val arg = URLEncoder.encode(Json.encodeToString(SportsAssessmentData.serializer(), data), "UTF-8")
        // Each run builds a new view model and host, so answers from one run do not carry into the
        // next.
        fun answered(first: String, second: String): List<AssessmentResultModel> {
            val viewModel = AssessmentViewModel(SavedStateHandle(mapOf("assessmentArg" to arg)), AssessmentRepositoryImpl(), managers.analyticsManager)
            val results = mutableListOf<AssessmentResultModel>()
            val host = ComposeHost()
            host.setContent {
                AssessmentScreenRoot(onBackPressed = {}, onAssessmentComplete = { results += it }, onInfoPressed = { _, _ -> },
                    assessmentViewModel = viewModel)
            }

            assertEquals(1, host.byText("Wie oft?").size)
            host.clickOn(first)
            host.clickOn("Weiter")
            assertEquals(1, host.byText("Wie lange?").size)
            host.clickOn(second)
            host.clickOn("Weiter")
            // The result is delivered through the main looper, so the test waits for it.
            idleMainUntil { results.isNotEmpty() }
            return results
        }

        // (40 + 10) / 2 = 25 lies in the medium range 20..30.
        assertEquals(listOf(AssessmentResultModel("g1", "", 2, AssessmentLevel.MEDIUM)), answered("Oft 1", "Selten 2"))
        // 10 lies below it, 40 above it.
        assertEquals(AssessmentLevel.LOW, answered("Selten 1", "Selten 2").single().assessmentLevel)
        // (10 + 10) / 2 = 10 falls in low 0..19, and (40 + 40) / 2 = 40 in high 31..50.
        assertEquals(AssessmentLevel.HIGH, answered("Oft 1", "Oft 2").single().assessmentLevel)
    }

    @Test
    fun goingBackShowsThePreviousQuestionWithItsOptionsAgain() {
        // The first question has a description but neither image nor short description, so it opens on its options.
        val data = overviewOfAGoalWithTwoQuestions(firstDescription = "Zähle deine Läufe").assessmentData
        val arg = URLEncoder.encode(Json.encodeToString(SportsAssessmentData.serializer(), data), "UTF-8")
        val viewModel = AssessmentViewModel(SavedStateHandle(mapOf("assessmentArg" to arg)), AssessmentRepositoryImpl(), managers.analyticsManager)
        val host = ComposeHost()
        host.setContent {
            AssessmentScreenRoot(onBackPressed = {}, onAssessmentComplete = {}, onInfoPressed = { _, _ -> }, assessmentViewModel = viewModel)
        }
        // A positive count means the first question's options are on screen.
        assertTrue(host.showing("Selten 1") > 0)
        host.clickOn("Oft 1")
        host.clickOn("Weiter")
        assertEquals(1, host.byText("Wie lange?").size)

        // A real tap, so it reaches the button drawn at the back arrow's place.
        host.tap(host.byTag("OCScaffoldBackButton"))

        assertEquals(1, host.byText("Wie oft?").size)
        // Going back returns to the question's options, not its illustration state.
        assertEquals(false, viewModel.uiState.value.isIllustrationState)
        assertTrue(host.showing("Selten 1") > 0)
    }

    @Test
    fun eachQuestionLoadsItsOwnIllustration() {
        val item = { id: Int -> SportsAssessmentItem(id, "Frage $id", "test://assessment/$id", "", options = emptyList(), moreInformation = null) }
        val host = ComposeHost()
        // Records every image URL the host's image loader is asked to fetch.
        val fetched = host.recordImageFetches()
        try {
            // A snapshot state, so assigning a new value recomposes the same composition instead
            // of building a new one.
            var state by mutableStateOf(AssessmentUIState(currentAssessment = item(1)))
            host.setContent { AssessmentIllustration(state) { _, _ -> } }
            host.idleUntil { "test://assessment/1" in fetched }
            assertTrue(fetched.toString(), "test://assessment/1" in fetched)
            // Until the first illustration sits in the memory cache.
            val memoryCache = Coil.imageLoader(host.activity).memoryCache!!
            // Waiting for the cache entry makes sure a cached image exists that the next question
            // could wrongly reuse.
            host.idleUntil { memoryCache.keys.isNotEmpty() }

            // The next question must load its own illustration, not reuse the first one's.
            state = AssessmentUIState(currentAssessment = item(2), currentAssessmentPosition = 1)
            host.idleUntil { "test://assessment/2" in fetched }
            assertTrue(fetched.toString(), "test://assessment/2" in fetched)
        } finally {
            // Resets Coil's singleton image loader even when an assert fails, so the recording
            // loader and its cache do not carry into later tests.
            Coil.reset()
        }
    }
}
