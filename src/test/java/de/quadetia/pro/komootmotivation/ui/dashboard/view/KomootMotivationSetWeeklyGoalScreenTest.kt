/*
 * Runs the set-weekly-goal page in Robolectric against a loopback HTTP server, with the real
 * dashboard repository and view model in between. The server's replies are keyed by method and
 * path. setUp stubs a two-food list in which Kuchen is the selected goal. open composes the page
 * and waits until both food cards are shown and the progress overlay is gone. The tests pick
 * cards, press the footer's save button or the toolbar's delete icon and its dialog, then check
 * the footer, the button's enabled state, the non-GET requests in sent and whether the back
 * callback fired.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyGoalListState
import de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationSetWeeklyGoalViewModel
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

/** The Komoot set-weekly-goal page as its route wires it: picking a food, the footer's save button, deleting the goal and where each leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootMotivationSetWeeklyGoalScreenTest {

    private lateinit var server: HttpServer
    private lateinit var host: ComposeHost
    private lateinit var model: KomootMotivationSetWeeklyGoalViewModel
    /**
     * Keys are the method, one space and the path, e.g. "POST
     * /motivation/api/v2/motivationWeeklyGoal". A key not in the map gets 404.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Records each non-GET request as method, path and body with all whitespace removed, so tests
     * can search for compact fragments such as "target":80.
     */
    private val sent = CopyOnWriteArrayList<String>()
    private val calls = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            if (ex.requestMethod != "GET") sent += ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString().filterNot { it.isWhitespace() }
            val reply = replies[ex.requestMethod + " " + ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (reply != null) 200 else 404, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The progress overlay animates for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Every test starts from this list: Apfel at 80 kcal and Kuchen at 400 kcal, with Kuchen
        // flagged as the current goal.
        replies["GET /motivation/api/v2/getFoodRecommendationsWeeklyGoal"] =
            """[{"id":"apfel","portionText":"Apfel","foodCalorie":80},{"id":"kuchen","portionText":"Kuchen","foodCalorie":400,"isSelected":true}]"""
    }

    @After
    fun tearDown() {
        if (::host.isInitialized) {
            // Setting empty content disposes the composition before the server stops. This is
            // skipped when a test failed before open.
            host.setContent {}
            host.idle()
        }
        server.stop(0)
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    private fun open() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        val config = PluginConfigManager().apply {
            loadConfigs(
                JSONObject().put(
                    "de.quadetia.pro.komootmotivation",
                    """{"weeklyGoalScreen":{"yourGoalTitle":"Dein Ziel","saveButtonTitle":"Speichern","calorieUnit":"kcal",
                    "dialogTitle":"Ziel löschen?","dialogDeleteButton":"Löschen","dialogSkipButton":"Behalten"}}"""
                ).toString()
            )
        }
        // The page gets only the dashboard repository and analytics. Its one exit callback is
        // back, which records "back".
        model = KomootMotivationSetWeeklyGoalViewModel(KomootMotivationDashboardRepositoryImpl(manager, config), analytics)
        host = ComposeHost()
        host.setContent { KomootMotivationSetGoalStaggeredGridViewRoot(model = model, onBackPressed = { calls += "back" }) }
        // Waits for both cards, not only the Success state, because the card nodes appear only
        // after the list is rendered.
        awaitMain { model.uiStateFlow.value.weeklyGoalListState is WeeklyGoalListState.Success && cards().size == 2 && !model.uiStateFlow.value.isShowProgress }
    }

    @Test
    fun theFooterOffersSavingOnlyForAnotherFoodThanTheCurrentGoalAndASavedGoalLeavesThePage() {
        // An empty JSON object with status 200 counts as a successful save.
        replies["POST /motivation/api/v2/motivationWeeklyGoal"] = "{}"
        open()

        // The current goal is shown in the footer, but saving it again is not offered.
        assertEquals(listOf("Kuchen"), footerPortion())
        // The footer shows calories as the configured unit, a colon and the value, here "kcal:
        // 400" for Kuchen.
        assertTrue(texts().contains("kcal: 400"))
        assertFalse(saveButton().enabled())
        // Tapping the card that is already selected keeps the footer on Kuchen and the button
        // disabled.
        WindowRoots.click(card("Kuchen"))
        awaitMain { footerPortion() == listOf("Kuchen") }
        assertFalse(saveButton().enabled())

        // Picking a different food switches the footer to Apfel with its 80 kcal and enables
        // saving.
        WindowRoots.click(card("Apfel"))
        awaitMain { footerPortion() == listOf("Apfel") }
        assertTrue(texts().contains("Dein Ziel:"))
        assertTrue(texts().contains("kcal: 80"))
        assertTrue(saveButton().enabled())

        WindowRoots.click(saveButton())
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("back"), calls)
        // The single POST must carry target 80, Apfel's foodCalorie, and its id "apfel" rather
        // than the portion text. After the save, the page left through onBackPressed.
        val post = sent.single()
        assertTrue(post, post.startsWith("POST /motivation/api/v2/motivationWeeklyGoal") &&
            post.contains("\"target\":80") && post.contains("\"foodRecommendations\":\"apfel\""))
    }

    @Test
    fun aSaveTheServerRefusesKeepsThePageOpenWithThePickAndEndsTheLoader() {
        // No POST reply is stubbed, so the save gets 404.
        open()

        WindowRoots.click(card("Apfel"))
        awaitMain { saveButton().enabled() }
        WindowRoots.click(saveButton())

        // Waits for the request to arrive and the loader to end. A refused save does not go back,
        // so calls stays empty while the pick and the enabled button remain.
        awaitMain { sent.isNotEmpty() && !model.uiStateFlow.value.isShowProgress }
        assertTrue(calls.toString(), calls.isEmpty())
        assertEquals(listOf("Apfel"), footerPortion())
        assertTrue(saveButton().enabled())
    }

    @Test
    fun theDeleteIconAsksFirstKeepingTheGoalSendsNothingAndConfirmingDeletesItAndLeaves() {
        replies["DELETE /motivation/api/v2/deleteMotivationWeeklyGoal"] = "{}"
        open()

        WindowRoots.click(deleteIcon())
        awaitMain { described("Behalten").isNotEmpty() }
        // Only the clickable node is kept, so the match fails unless exactly one clickable node
        // carries the label.
        WindowRoots.click(described("Behalten").single { SemanticsActions.OnClick in it.config })
        awaitMain { described("Behalten").isEmpty() }
        // Keeping the goal sends no request and stays on the page.
        assertTrue(sent.toString(), sent.isEmpty())
        assertTrue(calls.toString(), calls.isEmpty())

        // The dialog opens again after being dismissed. Confirming sends exactly one DELETE and
        // then leaves through back.
        WindowRoots.click(deleteIcon())
        awaitMain { described("Löschen").isNotEmpty() }
        WindowRoots.click(described("Löschen").single { SemanticsActions.OnClick in it.config })
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("back"), calls)
        assertTrue(sent.toString(), sent.single().startsWith("DELETE /motivation/api/v2/deleteMotivationWeeklyGoal"))
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * A node counts as enabled when its config has no Disabled entry.
     */
    private fun SemanticsNode.enabled() = config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * Searches the merged tree, so each tagged card node carries the merged texts that card()
     * matches on.
     */
    private fun cards() = WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "KomootMotivationDashboardSetWeeklyGridCard" }

    // A card merges its overlay texts (portion and calorie pill) into its clickable node.
    private fun card(portion: String) = cards().single { it.texts().contains(portion) }

    /**
     * Searches the unmerged tree, where the tagged footer text node holds the portion itself. An
     * empty list means the footer shows no portion.
     */
    private fun footerPortion() = WindowRoots.nodes(merged = false)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "KomootMotivationWeeklySelectedGoalPortionText" }
        .flatMap { it.texts() }

    /**
     * Fails unless exactly one clickable node has a description starting with "Speichern".
     */
    private fun saveButton() = described("Speichern").single { SemanticsActions.OnClick in it.config }

    // The toolbar's delete icon is the one clickable without tag, text or label.
    private fun deleteIcon(): SemanticsNode {
        host.idle()
        // single() throws if the page gains another unlabelled clickable or loses this one.
        return WindowRoots.nodes().single {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.TestTag) == null &&
                it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
    }

    private fun texts(): List<String> {
        host.idle()
        // Returns the texts of every unmerged node, so assertions can look for one label such as
        // "Dein Ziel:".
        return WindowRoots.nodes(merged = false).flatMap { it.texts() }
    }

    // OCButton and the dialog buttons carry their texts as content descriptions ("Speichern").
    private fun described(label: String): List<SemanticsNode> {
        host.idle()
        return WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(label) } == true }
    }

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // The timeout message holds the UI state, the callbacks and the sent requests.
            check(System.currentTimeMillis() < deadline) { "timed out " + model.uiStateFlow.value + " " + calls + " " + sent }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Requests a layout each round, so the next advanced frame lays the page out again.
            host.root()?.view?.requestLayout()
            Thread.sleep(10)
        }
        // A final idle settles any work triggered by the state that ended the wait.
        host.idle()
    }
}
