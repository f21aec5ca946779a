/*
 * Drives the plan-creation screen under Robolectric through ComposeHost and semantics queries from
 * WindowRoots. The main test wires CreatePlanViewModel to a real repository and a local HTTP
 * server. The server serves two cards on GET and records each POST body. The test marks the first
 * card done with last year, skips the second through its confirmation dialog, saves, and checks
 * the posted statuses and the navigation callback. The other tests render CreatePlanScreen or its
 * action row with fixed state. They check which drawables are read through wrapped Resources, or
 * which tagged nodes the help sheet shows. waitUntil and click advance the main looper so that
 * timers and recompositions run.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.util.TypedValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepository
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
import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.common.view.OptionsData
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreateExaminationState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearState
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.time.Duration
import java.time.Year
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Creating the plan: each card is answered through the screen, then the plan is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class CreatePlanScreenTest {

    /**
     * Every test must assign this, even one that makes no request. tearDown stops it in every
     * case, and an unset lateinit would throw.
     */
    private lateinit var server: HttpServer
    /**
     * POST bodies are added on the server's thread and read on the test thread.
     */
    private val posts = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        server.stop(0)
        // Clears the configs loaded in the first test, so later tests do not see them.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun theFirstCardDoneWithAYearAndTheSecondSkippedAreSavedAndTheOverviewOpens() {
        // Registers an empty JSON object under the module's package key before the view model is
        // built.
        PluginConfigManager.instance.loadConfigs("""{"de.quadetia.pro.vorsorgekompass":"{}"}""")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request body is read. GET answers with two cards, c1 and c2, and any other method
        // gets a success reply.
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // Only POST bodies are recorded, and the flow is expected to send exactly one.
            if (ex.requestMethod == "POST") posts += body
            val bytes = (if (ex.requestMethod == "GET") {
                """{"examinationCardDetailsList":[{"cardId":"c1","cardTitle":"Check-up"},{"cardId":"c2","cardTitle":"Darm"}]}"""
            } else {
                """{"success":true,"message":"ok"}"""
            }).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // As the application joins it: the header interceptor sets the JSON content type.
        manager.addInterceptor(HeaderInterceptor(context, "device"))
        // The base URL points every repository call at the local server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // One configuration manager with a fresh DataStore file is shared by the repository and
        // the analytics manager.
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                File.createTempFile("vk-plan-screen", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        // The gender value is the URL-encoded JSON string "\"female\"", in the form a navigation
        // argument carries it. The repository is a proxy that answers every call with null.
        val model = CreatePlanViewModel(
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            SavedStateHandle(mapOf("gender" to URLEncoder.encode("\"female\"", "UTF-8"))),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            Proxy.newProxyInstance(UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)) { _, _, _ -> null } as UserCommonRepository
        )
        // Only onNavigateToCreatePlanScreen sets this, which the test waits for after saving.
        var navigated = false
        ComposeHost().setContent {
            CreatePlanScreenRoute(model = model, onBackPressed = {}, onNavigateToInfoScreen = {}, onNavigateToCreatePlanScreen = { navigated = true })
        }
        // Waits until the two cards from the GET reply are laid out as swipe cards.
        waitUntil { WindowRoots.withTag("SwipeCardContent").size == 2 }

        // Done: the top card swipes away, then a year is picked in the modal.
        click(WindowRoots.withTag("DoneIcon").single())
        // This is one less than the current year, and the year chooser is expected to show it as a
        // node with that exact content description.
        val year = (Year.now().value - 1).toString()
        // Waits for three things at once: the first card swiped away leaving one, the year modal
        // flagged visible in the view model, and the year node present.
        waitUntil {
            WindowRoots.withTag("SwipeCardContent").size == 1 && model.yearState.value.yearModalVisible &&
                WindowRoots.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(year) }
        }
        // click walks up from the year node to its nearest clickable ancestor.
        click(WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(year) })
        // Index 1 means the second card is now current, and the modal must have closed after the
        // choice.
        waitUntil { model.uiState.value.currentItemIndex == 1 && !model.yearState.value.yearModalVisible }

        // Skip: confirmed in the dialog.
        click(WindowRoots.withTag("PlanSkipButton").single())
        // The skip button opens a confirmation dialog. Its ignore button appears only after
        // recomposition.
        waitUntil { WindowRoots.withTag("ScreeningcompassDetailedScreenIgnoreButton1").isNotEmpty() }
        click(WindowRoots.withTag("ScreeningcompassDetailedScreenIgnoreButton1").single())
        // Once both cards are answered, the view model reports no cards and a single save button
        // appears.
        waitUntil { model.isCardsEmpty.value && WindowRoots.withTag("CreatePlanSaveButton").size == 1 }

        click(WindowRoots.withTag("CreatePlanSaveButton").single())
        // Navigation happens only once the save has been handled, so posts is filled by the time
        // this returns.
        waitUntil { navigated }
        // single() proves that the save was the only POST. Each saved card holds a status object
        // with statusInfo and year.
        val cards = JSONObject(posts.single()).getJSONArray("examinationCardDetailsList")
        val saved = (0 until cards.length()).map { cards.getJSONObject(it) }
            .map { it.getString("cardId") + " " + it.getJSONObject("status").getString("statusInfo") + " " + it.getJSONObject("status").optString("year") }
        // optString gives "" for a missing key, so the skipped card must carry no year, or an
        // empty one. That is why "c2 SKIPPED " ends with a space.
        assertEquals(listOf("c1 DONE $year", "c2 SKIPPED "), saved)
    }

    @Test
    fun theCloseButtonShowsTheCloseIcon() {
        // Started only so that tearDown has a server to stop.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { it.start() }
        // The drawables the screen loads, read through its context's resources.
        val loaded = mutableSetOf<String>()
        ComposeHost().setContent {
            val base = LocalContext.current
            // remember keeps one wrapper across recompositions, so every read is recorded in the
            // same set.
            val context = remember {
                // The subclass shares the base's assets, metrics and configuration, so each lookup
                // still resolves. It only records the entry name of each id read through getValue.
                val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
                    override fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) {
                        loaded += getResourceEntryName(id)
                        super.getValue(id, outValue, resolveRefs)
                    }
                }
                // The wrapper changes nothing but getResources, so every other context call
                // reaches the real context.
                object : ContextWrapper(base) { override fun getResources() = res }
            }
            // Composables that read resources through LocalContext now get the recording wrapper.
            CompositionLocalProvider(LocalContext provides context) {
                // Fixed state with the Error event, an empty year list and no-op callbacks. The
                // screen still has to load the close icon and the info icon.
                CreatePlanScreen(
                    onBackPressed = {}, uiState = CreatePlanUiState(), eventState = CreateExaminationState.Error,
                    yearState = YearState(), yearList = emptyList(), fetchExaminationList = {},
                    saveExaminationCardStatus = { _, _, _ -> }, updateYearModalVisibility = {}, updateSelected = {},
                    onNavigateToInfoScreen = {}, onNavigateToCreatePlanScreen = {},
                    action = remember { mutableStateOf(SwipeButtonActionType.Remove) },
                    showInfoBottomSheet = remember { mutableStateOf(false) },
                    showCloseDialog = remember { mutableStateOf(false) },
                    showSkipSkip = remember { mutableStateOf(false) },
                    isCardsEmpty = remember { mutableStateOf(false) },
                    savePensionPlan = {}, showVorsorgeIcon = remember { mutableStateOf(true) },
                    trackAction = { _, _, _ -> }
                )
            }
        }
        // Runs the pending composition and layout before the set is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The recorded names form the failure message, so a failing test shows what was actually
        // loaded.
        assertTrue(loaded.toString(), "ic_close" in loaded && "ic_info" in loaded)
    }

    @Test
    fun theCardsNotDoneAndDoneButtonsShowACloseAndACheckIcon() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { it.start() }
        // The drawables the action row loads, read through its context's resources.
        val loaded = mutableSetOf<String>()
        ComposeHost().setContent {
            val base = LocalContext.current
            val context = remember {
                val res = object : Resources(base.resources.assets, base.resources.displayMetrics, base.resources.configuration) {
                    override fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) {
                        loaded += getResourceEntryName(id)
                        super.getValue(id, outValue, resolveRefs)
                    }
                }
                object : ContextWrapper(base) { override fun getResources() = res }
            }
            CompositionLocalProvider(LocalContext provides context) {
                // Only the action row is rendered, with cards present. It must load the close and
                // check icons and never the info icon.
                RenderPlanScreenIfCardsNotEmpty(
                    isCardsEmpty = false, trackAction = { _, _, _ -> }, uiState = CreatePlanUiState(),
                    showSkipSkip = remember { mutableStateOf(false) },
                    action = remember { mutableStateOf(SwipeButtonActionType.Remove) },
                    updateYearModalVisibility = {}
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The info icon must be absent, which shows it belongs to the screen around the row and
        // not to the row.
        assertTrue(loaded.toString(), "ic_close" in loaded && "ic_check" in loaded && "ic_info" !in loaded)
    }

    @Test
    fun theHelpSheetListsThePlanOptionsUnderItsCaption() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { it.start() }
        ComposeHost().setContent {
            // showInfoBottomSheet starts as true, so the help sheet opens at once with one caption
            // and one option.
            CreatePlanScreen(
                onBackPressed = {},
                uiState = CreatePlanUiState(
                    createPlanHelpCaption = "So geht's",
                    options = listOf(OptionsData(title = "Hausarzt", description = "Frag deine Praxis")),
                ),
                eventState = CreateExaminationState.Error,
                yearState = YearState(), yearList = emptyList(), fetchExaminationList = {},
                saveExaminationCardStatus = { _, _, _ -> }, updateYearModalVisibility = {}, updateSelected = {},
                onNavigateToInfoScreen = {}, onNavigateToCreatePlanScreen = {},
                action = remember { mutableStateOf(SwipeButtonActionType.Remove) },
                showInfoBottomSheet = remember { mutableStateOf(true) },
                showCloseDialog = remember { mutableStateOf(false) },
                showSkipSkip = remember { mutableStateOf(false) },
                isCardsEmpty = remember { mutableStateOf(false) },
                savePensionPlan = {}, showVorsorgeIcon = remember { mutableStateOf(true) },
                trackAction = { _, _, _ -> }
            )
        }
        // The sheet opens in its own window; unmerged, as its clickable column may merge its content.
        fun tagged(tag: String) = WindowRoots.nodes(merged = false).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Waits until the sheet's window has composed its caption.
        waitUntil { tagged("CreateExaminationHelpCaption").isNotEmpty() }
        // One option is given, so exactly one node with this tag is expected.
        assertEquals(1, tagged("StartScreeningNoTitle").size)
    }

    /** The swipe timers run on their own threads, so the clock is moved on while waiting. */
    private fun waitUntil(condition: () -> Boolean) {
        // The limit is 30 seconds of wall-clock time. check throws IllegalStateException with
        // "timed out" once it passes.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round moves the main looper's clock on by 50 ms, and the sleep gives the server
            // and timer threads real time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Clicks the node, or the nearest clickable node holding it. */
    private fun click(node: SemanticsNode) {
        // first throws if no ancestor, or the node itself, has a click action. The `!!` fails if
        // the action holds no lambda.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // After the click, the looper's clock moves on by 100 ms so that the click's effects and
        // recomposition run before the caller checks state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
