/*
 * Drives the food questionnaire route with two questions: in the first, Mit Vorlieben and Ohne
 * Fleisch each offer one checkbox and Alles offers none, and the second has one answer. setUp
 * loads this config, builds the question view model and composes the route with callbacks that
 * count leaving and collect completion types. Tests tap by text or tag and check both the screen
 * and the view model's uiState. The stored preference is read back through FoodieRepositoryImpl on
 * the same configuration manager. dialogNodes reaches the cancel dialog, which lives in a window
 * of its own.
 */
package de.ey.challenge.foodie

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.FoodieAssessmentRepositoryImpl
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.foodie.foodieAssessment.assessment.view.FoodieAssessmentQuestionScreenRoute
import de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel.FoodieAssessmentQuestionViewModel
import de.ey.challenge.idleMainUntil
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The food questionnaire: answers move it on, the last one stores the preference; leaving asks first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoodieAssessmentQuestionScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One manager per test instance, so the first test can read back the preference the
     * questionnaire stored.
     */
    private val managers = ChallengeTestManagers(app, "foodie_questions")
    /**
     * Goal types handed to onAssessmentComplete; it stays empty unless the last answer is
     * submitted.
     */
    private val completed = mutableListOf<GoalListingTypes>()
    private var left = 0
    private lateinit var viewModel: FoodieAssessmentQuestionViewModel
    private lateinit var host: ComposeHost

    @Before
    fun setUp() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"foodiePreference":{
                "initialInfo":{"title":"Deine Ernährung"},
                "cancelDialog":{"title":"Wirklich abbrechen?","description":"Eingaben gehen verloren",
                    "cancelQuestionnaireButtonTitle":"Bestimmung abbrechen","cancelPopupButtonTitle":"Hier bleiben"},
                "assessment":{"nextButtonTitle":"Weiter","submitButtonTitle":"Fertig","progressBarText":"Frage",
                  "questionnaire":[
                    {"questionText":"Wie ernährst Du Dich?","userPreferenceKey":"diet","radioButtonOptions":[
                      {"radioOption":"Mit Vorlieben","checkBoxOptions":[{"checkBoxOption":"Vegan","checkboxOptionId":"vegan"}]},
                      {"radioOption":"Alles","checkBoxOptions":[]},
                      {"radioOption":"Ohne Fleisch","checkBoxOptions":[{"checkBoxOption":"Fisch","checkboxOptionId":"fish"}]}]},
                    {"questionText":"Was darf es kosten?","userPreferenceKey":"cost","radioButtonOptions":[
                      {"radioOption":"Egal","checkBoxOptions":[]}]}]}}}"""
            ).toString()
        )
        viewModel = FoodieAssessmentQuestionViewModel(
            FoodieAssessmentRepositoryImpl(managers.configurationManager),
            managers.analyticsManager,
        )
        host = ComposeHost()
        host.setContent {
            FoodieAssessmentQuestionScreenRoute(
                model = viewModel,
                onBackPressed = { left++ },
                onAssessmentComplete = { completed += it },
            )
        }
    }

    /**
     * Next and submit share one tag, so the labels Weiter and Fertig map to it and every other
     * label is clicked by its text.
     */
    private fun tapText(text: String) =
        if (text == "Weiter" || text == "Fertig") host.clickTag("FoodAssessmentNextQuestionButton") else host.clickOn(text)

    /**
     * Enabled means the button has no Disabled semantics property.
     */
    private fun nextEnabled() =
        host.byTag("FoodAssessmentNextQuestionButton").config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun answeringEveryQuestionStoresThePreferenceAndOpensTheFoodGoals() {
        // Choosing Mit Vorlieben and checking Vegan satisfies the first question.
        tapText("Mit Vorlieben")
        tapText("Vegan")
        tapText("Weiter")
        assertTrue(host.showing("Was darf es kosten?") > 0)

        tapText("Egal")
        tapText("Fertig")
        // The preference is stored off the main thread, so the main looper is idled until the
        // completion callback has run.
        idleMainUntil { completed.isNotEmpty() }

        assertEquals(listOf(GoalListingTypes.Food), completed)
        val stored = runBlocking { FoodieRepositoryImpl(managers.configurationManager, managers.networkManager).getFoodiePreference() }!!
        // Keys follow question order; the first item holds the vegan box, and the second holds
        // none because Egal offers no boxes.
        assertEquals(listOf("diet", "cost"), stored.foodiePreferenceItemModel.map { it.key })
        assertEquals(listOf("vegan"), stored.foodiePreferenceItemModel[0].filterList.map { it.id })
        assertTrue(stored.foodiePreferenceItemModel[1].filterList.isEmpty())
    }

    @Test
    fun nextNeedsAnAnswerAndACheckedBoxWhereTheAnswerOffersThem() {
        // Trace: nothing chosen is disabled, Mit Vorlieben alone is still disabled, checking Vegan
        // enables, and Alles with no boxes stays enabled.
        assertFalse(nextEnabled())
        tapText("Mit Vorlieben")
        assertFalse(nextEnabled())
        tapText("Vegan")
        assertTrue(nextEnabled())
        tapText("Alles")
        assertTrue(nextEnabled())
        // Switching to Alles drops the earlier Vegan selection.
        assertTrue(viewModel.uiState.value.selectedCheckboxOptions.isEmpty())
    }

    @Test
    fun onlyTheChosenAnswerShowsItsOwnBoxes() {
        tapText("Ohne Fleisch")
        // Only the chosen answer's box is rendered: Fisch, not Vegan.
        val boxes = host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "FoodAssessmentCheckboxOption" }
        assertEquals(1, boxes.size)
        assertEquals(1, host.showing("Fisch"))
    }

    @Test
    fun backReturnsToTheFormerQuestionWithItsAnswer() {
        tapText("Mit Vorlieben")
        tapText("Vegan")
        tapText("Weiter")

        // Back moves to the former question inside the screen without calling onBackPressed.
        host.clickTag("OCScaffoldBackButton")

        assertTrue(host.showing("Wie ernährst Du Dich?") > 0)
        assertEquals("Mit Vorlieben", viewModel.uiState.value.selectedRadioOption?.radioOption)
        assertEquals(listOf("vegan"), viewModel.uiState.value.selectedCheckboxOptions.map { it.checkboxOptionId })
        assertTrue(nextEnabled())
        assertEquals(0, left)
    }

    @Test
    fun closingAsksFirstAndOnlyTheCancelButtonLeaves() {
        // The close icon is the top bar's other button, at its end.
        val bar = host.byTag("OCScaffoldBackButton").boundsInWindow
        val closeIcon = host.nodes()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < bar.bottom }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) != "OCScaffoldBackButton" }
            .maxBy { it.boundsInWindow.left }
        // The click action is invoked through semantics instead of a simulated touch.
        closeIcon.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        assertTrue(viewModel.uiState.value.showCancelDialog)
        // The message lists the dialog's node configs, so a failure shows what the dialog held.
        assertTrue(dialogNodes().map { it.config }.toString(), dialogNodes().any { it.says("Wirklich abbrechen?") })

        // Staying hides the dialog and does not leave.
        dialogNodes().clickOn("Hier bleiben")
        host.idle()
        assertFalse(viewModel.uiState.value.showCancelDialog)
        assertEquals(0, left)

        closeIcon.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        // Cancelling leaves once and hides the dialog, and nothing is reported as completed.
        dialogNodes().clickOn("Bestimmung abbrechen")
        host.idle()
        assertEquals(1, left)
        assertFalse(viewModel.uiState.value.showCancelDialog)
        assertNull(completed.firstOrNull())
    }

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(): List<SemanticsNode> {
        // Depth-first search for the first compose root in a window's view tree.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reads the private mViews list of WindowManagerGlobal by reflection to get the root view
        // of every window, since a dialog window is not part of the activity's view tree.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Dropping the activity's decor view leaves dialog windows; merged semantics puts a
        // button's text and click action on the same node.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    @Test
    fun aQuestionnaireOfOneQuestionFinishesWithItsAnswer() {
        // Loads a config with only the cost question, so its first question is also its last.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"foodiePreference":{
                "initialInfo":{"title":"Deine Ernährung"},
                "cancelDialog":{"title":"Wirklich abbrechen?","description":"Eingaben gehen verloren",
                    "cancelQuestionnaireButtonTitle":"Bestimmung abbrechen","cancelPopupButtonTitle":"Hier bleiben"},
                "assessment":{"nextButtonTitle":"Weiter","submitButtonTitle":"Fertig","progressBarText":"Frage",
                  "questionnaire":[
                    {"questionText":"Was darf es kosten?","userPreferenceKey":"cost","radioButtonOptions":[
                      {"radioOption":"Egal","checkBoxOptions":[]}]}]}}}"""
            ).toString()
        )
        // A new view model and host are built so both use the one-question config.
        viewModel = FoodieAssessmentQuestionViewModel(
            FoodieAssessmentRepositoryImpl(managers.configurationManager),
            managers.analyticsManager,
        )
        host = ComposeHost()
        host.setContent {
            FoodieAssessmentQuestionScreenRoute(
                model = viewModel,
                onBackPressed = { left++ },
                onAssessmentComplete = { completed += it },
            )
        }

        // With a single question, submit follows the answer directly and completes with Food.
        tapText("Egal")
        tapText("Fertig")
        idleMainUntil { completed.isNotEmpty() }

        assertEquals(listOf(GoalListingTypes.Food), completed)
    }
}
