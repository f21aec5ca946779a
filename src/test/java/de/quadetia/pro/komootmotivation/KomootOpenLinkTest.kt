/*
 * Drives the motivation detail screen in Robolectric against a loopback HTTP server that serves
 * canned motivation JSON, so the real network manager, repositories and view model run end to end.
 * setUp wires those objects to the server's port and loads the plugin texts and the redirect URL
 * template. It also preloads the login-prompt view model, composes the screen and blocks until the
 * detail response has been parsed. The test then taps "Zu Komoot" and confirms the dialog twice:
 * first with Robolectric refusing intents that no activity resolves, then accepting them. All
 * waiting goes through awaitMain, which moves the paused main looper's clock on in 16 ms steps.
 */
package de.quadetia.pro.komootmotivation

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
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
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepositoryImpl
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel
import de.quadetia.pro.komootmotivation.ui.details.view.KomootMotivationActivityDetailScreen
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.KomootMotivationDetailViewModel
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Success
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** "Open Komoot" on the detail page: the confirmed redirect leaves for the Komoot link with ACTION_VIEW. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootOpenLinkTest {

    /**
     * Created anew in each setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    private lateinit var host: ComposeHost
    private lateinit var model: KomootMotivationDetailViewModel

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back below through
        // server.address.port. A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler serves every path. The v2 detail path gets motivation 4 with one Hike
        // activity (minValue 30, maxValue 120), the v1 motivationDetail path answers {"id":7}, and
        // any other path gets an empty JSON array with status 200.
        server.createContext("/") { ex ->
            val bytes = when (ex.requestURI.path) {
                "/motivation/api/v2/getMotivationDetail" ->
                    """{"motivationItem":{"motivationId":4,"title":"Wandern","activities":[{"stepCalorie":5,"minValue":30,"maxValue":120,"unitValue":1,"sport":"Hike"}]}}"""
                "/motivation/api/v1/motivationDetail" -> """{"id":7}"""
                else -> "[]"
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The exact byte count is sent as the content length before the body, and closing the
            // body stream in use ends the exchange.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // The base URL carries the ephemeral port, so every request from the repositories lands on
        // the server above.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // Deleting the fresh temp file leaves a unique path that does not exist yet,
                    // so each DataStore starts empty and no two runs share a file.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        // The config is a JSON object keyed by plugin package. Its labels are the ones the test
        // later looks up, and its redirect URL holds three ##[ARG]## placeholders.
        val config = PluginConfigManager().apply {
            loadConfigs(
                JSONObject().put(
                    "de.quadetia.pro.komootmotivation",
                    """{"detailScreen":{"komootRedirectButtonText":"Zu Komoot","komoot":{
                    "redirectUrl":"komoot://discover/##[ARG]##?min=##[ARG]##&max=##[ARG]##",
                    "redirectDialogPrimaryButtonText":"Weiter","redirectErrorDialogTitle":"Keine App","redirectErrorDialogPrimaryButtonText":"OK"}}}"""
                ).toString()
            )
        }
        val common = KomootMotivationCommonRepositoryImpl(manager, config, OCMasterDataManagerImpl().apply { setLoggedIn(true) })
        // The saved-state entry motivation_id "4" matches the motivationId the server returns.
        model = KomootMotivationDetailViewModel(
            SavedStateHandle(mapOf("motivation_id" to "4")),
            common,
            KomootMotivationDetailRepositoryImpl(manager, config),
            analytics
        )
        // The progress overlay and the floating counter animate for ever.
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, frames fire only as the looper clock moves, one per 16
        // ms. awaitMain advances the clock by exactly that step, so the endless animations cannot
        // keep the looper from going idle.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The login prompt inside the page finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The provider's get builds the view model through the factory, which supplies the
        // repository argument, and keeps it in the store under the class's default key. The
        // returned instance itself is not needed here.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { GuestLoginPromptDialogViewModel(common) } })[
            GuestLoginPromptDialogViewModel::class.java
        ]
        host = ComposeHost()
        host.setContent {
            // Providing the owner makes view-model lookups inside the screen resolve against the
            // store prepared above.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                KomootMotivationActivityDetailScreen(model, onBackPressed = {}, navigateToLogin = {}, navigateToDashboard = {})
            }
        }
        // The test body starts only after the view model holds a Success detail state.
        awaitMain { model.responseState.value is Success }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // ShadowChoreographer's pause and frame delay are static settings; setting them back to
        // unpaused and zero delay restores the defaults for whatever runs next.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /** Taps "Zu Komoot", confirms the redirect dialog and waits for the in-progress save. */
    private fun openKomoot() {
        // Each step polls because the button, and later the dialog, appear only after
        // recomposition. single() fails if the label matches more than one node.
        awaitMain { described("Zu Komoot").isNotEmpty() }
        WindowRoots.click(described("Zu Komoot").single())
        awaitMain { described("Weiter").isNotEmpty() }
        WindowRoots.click(described("Weiter").single())
        // Returns once isLoadingOnSuccess is false again, that is, once the loading that
        // confirming starts has ended.
        awaitMain { !model.contentState.value.isLoadingOnSuccess }
    }

    @Test
    fun confirmedRedirectOpensTheKomootLinkOrTellsThatNoAppCanOpenIt() {
        // First no app resolves the link: the error dialog is shown instead.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        openKomoot()
        awaitMain { described("Keine App").isNotEmpty() }
        // Nothing was recorded as started, and the error title must appear exactly once.
        assertNull(shadowOf(host.activity).nextStartedActivity)
        assertEquals(1, described("Keine App").size)
        // Dismissing with OK leaves the page without a dialog, so the second openKomoot starts
        // from the same state as the first.
        WindowRoots.click(described("OK").single())

        // With checks off, startActivity records the intent whether or not anything resolves it.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(false)
        openKomoot()
        // 30 minutes are 1800 seconds; the upper bound is half an hour more.
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected string fills the template's three placeholders in order: "Hike" in lower
        // case, then the lower bound, then the upper bound.
        assertEquals("komoot://discover/hike?min=1800&max=3600", started.dataString)
        // After a successful start, the error dialog must not appear.
        assertTrue(described("Keine App").isEmpty())
    }

    // OCButton and the dialog title carry their texts as content descriptions ("Keine App, title").
    private fun described(label: String): List<SemanticsNode> {
        // Idling first lets pending recomposition finish, so the semantics match the latest state.
        // The search runs over WindowRoots.nodes(), which the test also relies on to find the
        // dialog texts.
        host.idle()
        return WindowRoots.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(label) } == true }
    }

    private fun awaitMain(done: () -> Boolean) {
        // The 30 s limit is wall-clock time, not looper time. The condition is checked before the
        // first step, so a state already reached returns at once.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the main-thread tasks due within the next 16 ms of looper time, including one
            // paused-choreographer frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The real-time sleep gives the server thread and the background network work time to
            // answer.
            Thread.sleep(10)
        }
        // A final idle settles any work triggered by the state that ended the wait.
        host.idle()
    }
}
