/*
 * Drives the set-weekly-goal page against a local HTTP server, checking when the footer shows a
 * goal, when its save button is enabled, what a save posts and where it leads for members and
 * guests. setUp starts the server, which logs each POST with its path and body. open builds the
 * repositories with the given login state, puts the login prompt's view model into a store owner
 * and composes the page inside it. The tests click cards and buttons through WindowRoots and wait
 * with awaitMain, which moves the paused looper clock one frame at a time.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.utils.setLoggedIn
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepositoryImpl
import de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationWeeklyGoalStatusSuccess
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The set-weekly-goal page as its route wires it: picking a food in the grid, the footer's save button and where saving leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationSetWeeklyGoalScreenTest {

    private lateinit var server: HttpServer
    private lateinit var host: ComposeHost
    private lateinit var model: MotivationSetWeeklyGoalViewModel
    /**
     * Reply body per request path; a missing path answers 404, which is how the refused save is
     * produced.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Each POST as its path, a space and its body with all whitespace removed, so the tests can
     * search for compact fragments such as "target":80.
     */
    private val posted = CopyOnWriteArrayList<String>()
    private val calls = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            if (ex.requestMethod == "POST") posted += ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
            val reply = replies[ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The status depends only on whether a reply is set; the body is written either way.
            ex.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The progress overlay animates for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun tearDown() {
        // Disposes the composition before the server stops, but only if open got as far as
        // creating the host.
        if (::host.isInitialized) {
            host.setContent {}
            host.idle()
        }
        server.stop(0)
        // Restores the shared choreographer to unpaused frames with no delay.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /**
     * Two foods as a JSON array; portionText is the id with its first letter upper-cased, and only
     * the preselected id is marked selected. foods("kuchen") gives Apfel at 80 and Kuchen at 400
     * with Kuchen selected, while null selects neither.
     */
    private fun foods(preselected: String?) =
        listOf("apfel" to 80, "kuchen" to 400).joinToString(prefix = "[", postfix = "]") { (id, kcal) ->
            """{"id":"$id","portionText":"${id.replaceFirstChar { it.uppercase() }}","foodCalorie":$kcal,"isSelected":${id == preselected}}"""
        }

    private fun open(loggedIn: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // A unique temp path with the file removed, so each store starts empty.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // Only the keys this page and its login prompt read: the footer's Dein Ziel, the Speichern
        // button and the kcal unit that appears in the texts checked below.
        val config = PluginConfigManager().apply {
            loadConfigs(
                JSONObject().put(
                    "de.quadetia.pro.motivation",
                    """{"loginPromptDialogScreen":{"title":"Jetzt anmelden","positiveButton":"Anmelden","negativeButton":"Später"},
                    "motivationDashboardScreen":{"setWeeklyGoalYourGoalTitle":"Dein Ziel","setWeeklyGoalSaveButtonTitle":"Speichern",
                    "setWeeklyGoalCalorieUnit":"kcal"}}"""
                ).toString()
            )
        }
        // In these tests the login state set here decides whether a save posts or opens the login
        // prompt.
        val common = MotivationCommonRepositoryImpl(manager, config, OCMasterDataManagerImpl().apply { setLoggedIn(loggedIn) })
        model = MotivationSetWeeklyGoalViewModel(common, MotivationDashboardRepositoryImpl(manager, config), analytics)
        // The login prompt inside the page finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The dialog's view model is built on the same common repository, so the prompt reads its
        // texts and login state from the objects this test built.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { GuestLoginPromptDialogViewModel(common) } })[
            GuestLoginPromptDialogViewModel::class.java
        ]
        host = ComposeHost()
        host.setContent {
            // The owner is provided to the whole page, so view model lookups inside it go to this
            // store.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                MotivationSetGoalStaggeredGridViewRoot(
                    viewModel = model,
                    onBackPressed = { calls += "back" },
                    navigateToLogin = { calls += "login" },
                    navigateToDashboardOnSuccess = { calls += "dashboard" },
                )
            }
        }
        // Ready once the goal status has loaded, both food cards are in the tree and the progress
        // overlay is hidden.
        awaitMain { model.uiState.value.weeklyGoalStatus is MotivationWeeklyGoalStatusSuccess && cards().size == 2 && !model.uiState.value.isShowProgress }
    }

    @Test
    fun theFooterOffersSavingOnlyForAnotherFoodThanTheCurrentGoalAndASavedGoalLeadsToTheDashboard() {
        replies["/motivation/api/v2/getFoodRecommendationsWeeklyGoal"] = foods(preselected = "kuchen")
        // An empty object answers the save with 200; the refused-save test below leaves this reply
        // out.
        replies["/motivation/api/v2/motivationWeeklyGoal"] = "{}"
        open(loggedIn = true)

        // The current goal is shown in the footer, but saving it again is not offered.
        assertEquals(listOf("Kuchen"), footerPortion())
        // kcal: 400 joins the configured calorie unit with Kuchen's foodCalorie.
        assertTrue(texts().contains("kcal: 400"))
        assertFalse(saveButton().enabled())

        // Picking the current goal again changes nothing.
        WindowRoots.click(card("Kuchen"))
        // Runs the frame loop so any change would have landed before the button is checked again.
        awaitMain { footerPortion() == listOf("Kuchen") }
        assertFalse(saveButton().enabled())

        // Another food becomes the footer's goal and can be saved.
        WindowRoots.click(card("Apfel"))
        awaitMain { footerPortion() == listOf("Apfel") }
        assertTrue(texts().contains("Dein Ziel:"))
        assertTrue(texts().contains("kcal: 80"))
        assertTrue(saveButton().enabled())

        WindowRoots.click(saveButton())
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("dashboard"), calls)
        // Exactly one POST is expected; its body names the picked food's id and its 80 kcal as the
        // target.
        val sent = posted.single()
        assertTrue(sent, sent.startsWith("/motivation/api/v2/motivationWeeklyGoal") &&
            sent.contains("\"target\":80") && sent.contains("\"foodRecommendations\":\"apfel\""))
    }

    @Test
    fun withoutAGoalTheFooterWaitsForAPickAndAGuestWhoSavesIsSentToTheLoginInstead() {
        // No food is preselected and the user is a guest; no save reply is set, so any POST would
        // still show up in posted.
        replies["/motivation/api/v2/getFoodRecommendationsWeeklyGoal"] = foods(preselected = null)
        open(loggedIn = false)

        // Nothing picked yet: no goal in the footer and the save button is off.
        assertTrue(footerPortion().isEmpty())
        assertFalse(texts().contains("Dein Ziel:"))
        assertFalse(saveButton().enabled())

        WindowRoots.click(card("Apfel"))
        // The pick enables saving even for a guest; the login check comes only when save is
        // clicked.
        awaitMain { saveButton().enabled() }
        WindowRoots.click(saveButton())

        awaitMain { described("Anmelden").isNotEmpty() }
        // The prompt's positive button, found by its configured label.
        WindowRoots.click(described("Anmelden").single())
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("login"), calls)
        // A guest's save never reaches the server.
        assertTrue(posted.toString(), posted.isEmpty())
    }

    @Test
    fun aSaveTheServerRefusesKeepsThePageOpenWithThePickAndEndsTheLoader() {
        replies["/motivation/api/v2/getFoodRecommendationsWeeklyGoal"] = foods(preselected = "kuchen")
        // No reply is set for the save path, so the server answers the POST with 404.
        open(loggedIn = true)

        WindowRoots.click(card("Apfel"))
        awaitMain { saveButton().enabled() }
        WindowRoots.click(saveButton())

        // Waits until the POST has arrived and the loader has ended, then checks that nothing
        // navigated and that the pick and the enabled button stayed.
        awaitMain { posted.isNotEmpty() && !model.uiState.value.isShowProgress }
        assertTrue(calls.toString(), calls.isEmpty())
        assertEquals(listOf("Apfel"), footerPortion())
        assertTrue(saveButton().enabled())
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * A node counts as enabled when its Disabled property is absent.
     */
    private fun SemanticsNode.enabled() = config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * Merged tree, where each card's tag sits on its clickable node; cards does not idle, so
     * callers rely on an earlier idle or on awaitMain.
     */
    private fun cards() = WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "MotivationDashboardSetWeeklyGridCard" }

    // A card merges its overlay texts (portion and calorie pill) into its clickable node.
    private fun card(portion: String) = cards().single { it.texts().contains(portion) }

    /**
     * Unmerged tree, so the footer's tagged portion text is found on its own; an empty list means
     * the footer shows no goal.
     */
    private fun footerPortion() = WindowRoots.nodes(merged = false)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "MotivationWeeklySelectedGoalPortionText" }
        .flatMap { it.texts() }

    /**
     * single fails unless exactly one node with this label is clickable.
     */
    private fun saveButton() = described("Speichern").single { SemanticsActions.OnClick in it.config }

    private fun texts(): List<String> {
        host.idle()
        return WindowRoots.nodes(merged = false).flatMap { it.texts() }
    }

    // OCButton and the dialog buttons carry their texts as content descriptions ("Speichern").
    private fun described(label: String): List<SemanticsNode> {
        host.idle()
        // Prefix match, because a description may carry text after the label.
        return WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(label) } == true }
    }

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Fails after 30 s with the UI state, the callback records and the POST log.
            check(System.currentTimeMillis() < deadline) { "timed out " + model.uiState.value + " " + calls + " " + posted }
            // Each turn advances the paused looper 16 ms, requests a layout on the root view and
            // sleeps briefly, until done holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            host.root()?.view?.requestLayout()
            Thread.sleep(10)
        }
        // A final idle settles whatever the last turn left pending.
        host.idle()
    }
}
