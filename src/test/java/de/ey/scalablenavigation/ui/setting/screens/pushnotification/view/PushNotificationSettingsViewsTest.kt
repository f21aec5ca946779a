/*
 * Runs the push notification settings route against a JDK HttpServer on a free loopback port, with
 * real repositories, a device header interceptor and notifications enabled in the shadow
 * NotificationManager. The server records each request's body and request line and answers every
 * path with the current status and reply, which the tests set before building the view model.
 * Tests read the switches through ToggleableState semantics in page order and tap them through
 * their OnClick actions. They then wait with awaitMain until both the request count and the shown
 * states reach the expected values, and sent() decodes the last body into moduleId and status
 * pairs.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.view

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.PushNotificationViewmodel
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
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

/**
 * The push notification settings page's list and error view, on the page as the route wires it to
 * its view model, against a local server. System notifications are on throughout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationSettingsViewsTest {

    private lateinit var server: HttpServer
    /**
     * Thread-safe lists, because the server's handler threads append to them while the test thread
     * reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the server thread reads these; a test sets them before triggering the
     * request they should answer.
     */
    @Volatile private var status = 200
    /**
     * Defaults to an empty JSON object for every path.
     */
    @Volatile private var reply: ByteArray = "{}".toByteArray()
    private lateinit var manager: OCNetworkManager
    private val hosts = mutableListOf<ComposeHost>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Port 0 lets the OS choose a free port, which is read back from server.address for the
        // base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            bodies += ex.requestBody.readBytes().decodeToString()
            // Recorded last: tests wait on the request count, then read its body.
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is the reply's byte count, so non-ASCII text in a reply gets the right
            // Content-Length.
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        // Each test gets a new network manager pointed at this server's port.
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Every request carries the device header with the given id.
        manager.addInterceptor(HeaderInterceptor(context, "device-1"))
        // Set in setUp, before any page is composed.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Configures two categories, general and vk; together with the "all" row, that gives the
        // three switches the tests wait for.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"settings":{"pushNotification":{"pushNotificationPageAllCaption":"Alle Mitteilungen",
                    "pushNotificationPageErrorTitle":"Laden fehlgeschlagen","pushNotificationPageErrorText":"Bitte später erneut",
                    "pushNotificationPageDialogTurnOffButton":"Ausschalten",
                    "pushNotificationPageCategories":[
                    {"caption":"Allgemeines","categoryID":"general","categoryName":"General"},
                    {"caption":"Vorsorge","categoryID":"vk","categoryName":"Vorsorgekompass"}]}}}"""
                )
            ).toString()
        )
    }

    @After
    fun tearDown() {
        // Emptying each host stops its effects before the server goes away.
        hosts.forEach { it.setContent {} }
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun aFailedLoadShowsTheConfiguredErrorInsteadOfTheSwitches() {
        // Every request, including the first load, gets a 400.
        status = 400
        val viewModel = viewModel(OCPushServiceImpl())
        val host = page(viewModel)
        // The error text's tag appearing marks the point where loading has ended in the error
        // state.
        awaitMain { host.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "PushNotificationErrorText" } }

        assertTrue(host.showing("Laden fehlgeschlagen") && host.showing("Bitte später erneut"))
        // No node carries a ToggleableState, so no switch is rendered beside the error.
        assertTrue(switches(host).isEmpty())
    }

    @Test
    fun aCategorySwitchSavesItsChangeAndTheAllSwitchFollowsTheCategories() {
        val pushService = OCPushServiceImpl()
        // The reply's entry uses this service's own device id, and the same service instance goes
        // into the view model.
        val device = pushService.getDeviceId()
        // Only general is on in the loaded state.
        reply = """{"notifications":[{"deviceId":"$device","moduleId":"general","moduleName":"General","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()
        val viewModel = viewModel(pushService)
        val host = page(viewModel)
        // Three switches: all, general and vk.
        awaitMain { switches(host).size == 3 }
        // In page order all, general, vk: only general is on, so "all" shows off.
        assertEquals(listOf(false, true, false), shown(host))

        // Switching Vorsorge on sends only that category on; with both on, "all" shows on too.
        val before = requests.size
        toggle(host, VORSORGE)
        // Waits for both conditions, because the request can arrive before the page has
        // recomposed.
        awaitMain { requests.size == before + 1 && shown(host) == listOf(true, true, true) }
        // The request line is method plus path, without host or query.
        assertEquals("POST /consent/consmgmt/ops/service/push-notification", requests.last())
        // The body holds just the toggled category, not general, which was already on.
        assertEquals(listOf("vk" to true), sent())

        // Switching it off again sends it off and takes "all" off with it.
        toggle(host, VORSORGE)
        // Counted from the same starting point, so exactly two requests in total for the two taps.
        awaitMain { requests.size == before + 2 && shown(host) == listOf(false, true, false) }
        assertEquals(listOf("vk" to false), sent())
    }

    @Test
    fun tappingACategoryRowBesideItsSwitchSavesItToo() {
        val pushService = OCPushServiceImpl()
        reply = """{"notifications":[{"deviceId":"${pushService.getDeviceId()}","moduleId":"general","moduleName":"General","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()
        val host = page(viewModel(pushService))
        awaitMain { switches(host).size == 3 }

        // Request count before the tap; the save is detected as exactly one more.
        val before = requests.size
        // The row's own click is the second one above the switch: the list item's comes first.
        generateSequence(switches(host)[VORSORGE].parent) { it.parent }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.elementAt(1)
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Same outcome as tapping the switch itself: one request, and all three switches on.
        awaitMain { requests.size == before + 1 && shown(host) == listOf(true, true, true) }
        assertEquals(listOf("vk" to true), sent())
    }

    @Test
    fun theAllSwitchSavesEveryCategoryOnAndSwitchingItOffOnlyAsksFirst() {
        val pushService = OCPushServiceImpl()
        reply = """{"notifications":[{"deviceId":"${pushService.getDeviceId()}","moduleId":"general","moduleName":"General","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()
        val viewModel = viewModel(pushService)
        val host = page(viewModel)
        awaitMain { switches(host).size == 3 }

        val before = requests.size
        // The "all" row is index 0.
        toggle(host, ALL)
        awaitMain { requests.size == before + 1 && shown(host) == listOf(true, true, true) }
        // Turning "all" on sends every configured category, in config order, including general,
        // which was already on.
        assertEquals(listOf("general" to true, "vk" to true), sent())

        // Off asks in the prompt; nothing is sent and the switches stay as they are.
        toggle(host, ALL)
        // Waits on the view model's isLastCategoryActive flag, then idles once more so any request
        // the tap would start has had a chance to go out.
        awaitMain { viewModel.isLastCategoryActive.value }
        host.idle()
        // Still only the one request made by the earlier "on" tap.
        assertEquals(before + 1, requests.size)
        assertEquals(listOf(true, true, true), shown(host))
    }

    /**
     * Indexes into switches(): 0 is the "all" row and 2 is the second configured category (vk); 1
     * would be general.
     */
    private companion object {
        const val ALL = 0
        const val VORSORGE = 2
    }

    /**
     * Each view model gets a fresh configuration store, while the network manager and master data
     * singleton are shared.
     */
    private fun viewModel(pushService: OCPushServiceImpl): PushNotificationViewmodel {
        val configuration = configurationManager()
        return PushNotificationViewmodel(
            ScalableNavigationRepositoryImpl(manager, configuration, OCMasterDataManagerImpl.instance),
            pushService,
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            configuration,
            QuadetiaProBaseRepositoryImpl(
                configuration, OCBioMetricManager(context, BiometricManager.from(context)), context, OCMasterDataManagerImpl.instance
            ),
            PushNotificationRepositoryImpl(manager, pushService, PluginConfigManager.instance)
        )
    }

    /**
     * Registered in hosts so tearDown empties it and awaitMain relayouts it.
     */
    private fun page(viewModel: PushNotificationViewmodel) = ComposeHost().also { host ->
        hosts += host
        host.setContent { PushNotificationScreenRoute(onBackPressed = {}, viewmodel = viewModel) }
    }

    /** The switch rows in page order: "all" first, then one per category. */
    private fun switches(host: ComposeHost): List<SemanticsNode> =
        host.nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    /**
     * True only where the state is On; Off and Indeterminate both map to false.
     */
    private fun shown(host: ComposeHost): List<Boolean> =
        switches(host).map { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On }

    /** Taps a switch row; the rows clear their texts from semantics, so they are told apart by position. */
    private fun toggle(host: ComposeHost, row: Int) {
        // Runs the click action without touch input; action!! throws if the row has no click
        // action.
        switches(host)[row].config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
    }

    /**
     * Decodes only the last recorded body. It throws if that body is not a JSON object with a
     * notifications array, for example when the last request was a GET with an empty body.
     */
    private fun sent(): List<Pair<String, Boolean>> = JSONObject(bodies.last()).getJSONArray("notifications").let { sent ->
        (0 until sent.length()).map { sent.getJSONObject(it).let { n -> n.getString("moduleId") to n.getBoolean("status") } }
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true

    private fun ComposeHost.showing(text: String) = nodes().any { it.says(text) }

    /**
     * A new temp directory per call, because DataStore allows only one active instance per file.
     */
    private fun configurationManager(): OCConfigurationManagerImpl {
        val dir = Files.createTempDirectory("pushviews").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    /** The view model and page run on the main looper: let it run until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Gives up with "timed out" after 30 s.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // Requesting a layout on each host makes Compose schedule a frame, so state changes
            // reach the semantics tree.
            hosts.forEach { it.root()?.view?.requestLayout() }
            Thread.sleep(10)
        }
    }
}
