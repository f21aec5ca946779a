/*
 * Runs the settings view models, and some of their Compose routes, against an in-process HTTP
 * server on a random loopback port. The server's handler records each request's query, headers,
 * body and finally its method and path into thread-safe lists. It answers with the status, content
 * type and body held in volatile fields, which tests change between steps. View models work on
 * Robolectric's main looper, so awaitMain idles it until a condition holds, and mainAsync and
 * nextEvent subscribe to event flows before the action that emits. dialogNodes finds dialog
 * windows through the platform's window list.
 */
package de.ey.scalablenavigation.ui.setting

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.UserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCAuthSessionStorageStatus
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.authentication.core.OCSecureVault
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
import de.ey.scalablenavigation.data.repository.dataexport.DataExportRepositoryImpl
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.BiometricViewmodel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.view.DataDeleteProgressRoute
import de.ey.scalablenavigation.ui.setting.screens.datadelete.view.DataDeleteScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteViewModel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.AccountResetStatus
import de.ey.commons.utils.isLoggedIn
import de.ey.commons.utils.setLoggedIn
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeleteProgressViewModel
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionConfirmed
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgress
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgressError
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.DataDeletionProgressSuccess
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportEvent
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportViewModel
import de.ey.scalablenavigation.ui.setting.screens.dataexport.view.DataExportScreen
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig
import androidx.compose.material3.SnackbarHostState
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.view.PushNotificationScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.PushNotificationViewmodel
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.view.PrivacyTermsScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel.PrivacyTermsViewModel
import de.ey.scalablenavigation.ui.setting.screens.help.view.HelpAndSupportScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.HelpSupportUIState
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.HelpSupportViewModel
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.ProfileViewEvents
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.ProfileViewModel
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.UserProfileResponseState
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.UserProfileModel
import de.ey.scalablenavigation.ui.setting.screens.settingshome.view.SettingScreenRoute
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingViewModel
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingsNavigationEvents
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The settings jobs of the scalable navigation through their view models, against a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsJobsTest {

    /**
     * Created and started in setUp, and stopped in tearDown, once per test.
     */
    private lateinit var server: HttpServer
    /**
     * Holds the method and path of each request, such as "POST /path". The server's thread writes
     * these lists while the test thread reads them, hence copy-on-write lists.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * bodies, queries and headers each grow by one entry in the same handler call, so last() of
     * each belongs to the latest request.
     */
    private val bodies = CopyOnWriteArrayList<String>()
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * Only the first value of each header name is kept.
     */
    private val headers = CopyOnWriteArrayList<Map<String, String?>>()
    /**
     * Tests write these fields while the server thread reads them for each answer, so a change
     * affects only requests that arrive afterwards.
     */
    @Volatile private var status = 200
    @Volatile private var contentType = "application/json"
    /**
     * An empty JSON object unless a test sets its own reply.
     */
    @Volatile private var reply: ByteArray = "{}".toByteArray()
    private lateinit var manager: OCNetworkManager
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, and the second 0 leaves the connection backlog at
        // the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every path, so any endpoint the network layer calls lands here.
        server.createContext("/") { ex ->
            queries += ex.requestURI.query.orEmpty()
            headers += ex.requestHeaders.mapValues { it.value.firstOrNull() }
            // The body is read in full before answering; an empty body records an empty string.
            bodies += ex.requestBody.readBytes().decodeToString()
            // Recorded last: tests wait on the request count, then read its body.
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            ex.responseHeaders.add("Content-Type", contentType)
            // The reply size is sent as a fixed length; for this JDK server, a length of 0 would
            // instead mean a chunked body.
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Every request built from this base URL goes to the local server, whose port is known
        // only once it is created.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "device-1"))
    }

    @After
    fun tearDown() {
        // A page left up keeps its effects running; one that resumes after the test's looper is
        // cleared leaves Compose's shared main dispatcher waiting, and later tests get no frames.
        hosts.forEach { it.setContent {} }
        // Stops at once, with no delay for open exchanges.
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        // The policy page test runs frames at a fixed pace; later pages get them at once again.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    @Test
    fun pushSettingsLoadTheServersCategoriesAndSaveAToggle() {
        // Two categories, in the order pushNotificationPageCategories is destructured below.
        settingsConfig(
            """"pushNotification":{"pushNotificationPageCategories":[
            {"caption":"Allgemeines","categoryID":"general","categoryName":"General"},
            {"caption":"Vorsorge","categoryID":"vk","categoryName":"Vorsorgekompass"}]}"""
        )
        val pushService = OCPushServiceImpl()
        // The device id the view model sends; server entries for other ids must not count.
        val device = pushService.getDeviceId()
        // vk is on only for another device, so for this device it stays off.
        reply = """{"notifications":[
            {"deviceId":"$device","moduleId":"general","moduleName":"General","status":true,"createdAt":"2026-12-01"},
            {"deviceId":"$device","moduleId":"vk","moduleName":"Vorsorgekompass","status":false,"createdAt":"2026-12-01"},
            {"deviceId":"other","moduleId":"vk","moduleName":"Vorsorgekompass","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()

        // Fetching starts when the view model is built; nothing else is called before the wait.
        val viewModel = pushViewModel(pushService)
        awaitMain { viewModel.fetchState.value !is PushNotificationViewmodel.FetchResponseState.Loading }

        // Exactly one request so far: the initial fetch.
        assertEquals("GET /consent/consmgmt/ops/service/push-notification", requests.single())
        val (general, vk) = viewModel.pushNotificationConfig.pushNotificationPageCategories
        // Trace: this device has general true and vk false, and the third entry, vk true for
        // "other", changes nothing.
        assertEquals(mapOf(general to true, vk to false), viewModel.categoryStates.toMap())
        // False while vk is off.
        assertFalse(viewModel.allCategoriesEnabled.value)

        // With system notifications on, switching a category on saves it at once.
        viewModel.isMasterEnabled.value = true
        // With the master flag set, this call posts at once, and the wait is for the second
        // recorded request.
        viewModel.handleSwitchStates(true, vk)
        awaitMain { requests.size == 2 }

        assertEquals("POST /consent/consmgmt/ops/service/push-notification", requests.last())
        // The body's notifications array holds one entry: this device, vk and status true.
        val sent = JSONObject(bodies.last()).getJSONArray("notifications").getJSONObject(0)
        assertEquals(listOf(device, "vk", true), listOf(sent.getString("deviceId"), sent.getString("moduleId"), sent.getBoolean("status")))
        // Now both categories are on.
        assertTrue(viewModel.allCategoriesEnabled.value)

        // Switching off the last category left on only asks first.
        viewModel.handleSwitchStates(false, general)
        // general went off normally; vk is then the last one on, so instead of switching it the
        // view model raises isLastCategoryActive and vk stays true.
        viewModel.handleSwitchStates(false, vk)
        awaitMain { viewModel.isLastCategoryActive.value }
        assertEquals(mapOf(general to false, vk to true), viewModel.categoryStates.toMap())
    }

    @Test
    fun pushSettingsShowTheEmptyStateAndASaveError() {
        // A single category that has only its id.
        settingsConfig(""""pushNotification":{"pushNotificationPageCategories":[{"categoryID":"general"}]}""")
        // Every answer is now 400, the initial fetch included.
        status = 400
        val viewModel = pushViewModel(OCPushServiceImpl())
        // A failed fetch ends in EmptyState.
        awaitMain { viewModel.fetchState.value == PushNotificationViewmodel.FetchResponseState.EmptyState }

        // With system notifications off, switching on routes to the system settings and nothing
        // is sent.
        val category = viewModel.pushNotificationConfig.pushNotificationPageCategories.single()
        // Subscribed before the switch, so the navigation event is caught while the master flag is
        // still false.
        val event = mainAsync { viewModel.navigationEvents.first() }
        viewModel.handleSwitchStates(true, category)
        // The navigation event arrives and isInitialized turns true, while the only request is
        // still the fetch.
        awaitMain { event.isCompleted && viewModel.isInitialized.value }
        assertEquals(1, requests.size)

        viewModel.isMasterEnabled.value = true
        // Sends the pending notifications with the master flag on, and the 400 answer raises
        // showSaveError.
        viewModel.updateSettings(viewModel.pendingNotifications.value, isSubscribed = false)
        awaitMain { viewModel.showSaveError.value }
        // The save was attempted: a second request reached the server.
        assertEquals(2, requests.size)
    }

    @Test
    fun switchingAllOnWithSystemNotificationsOffGoesToTheSettingsAndSavesEveryCategoryOnAfterwards() {
        settingsConfig(
            """"pushNotification":{"pushNotificationPageCategories":[
            {"caption":"Allgemeines","categoryID":"general","categoryName":"General"},
            {"caption":"Vorsorge","categoryID":"vk","categoryName":"Vorsorgekompass"}]}"""
        )
        val pushService = OCPushServiceImpl()
        // Only general is on at first.
        reply = """{"notifications":[{"deviceId":"${pushService.getDeviceId()}","moduleId":"general","moduleName":"General","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()
        val viewModel = pushViewModel(pushService)
        awaitMain { viewModel.fetchState.value is PushNotificationViewmodel.FetchResponseState.Success }

        // System notifications are off: the master switch first opens the system settings.
        val event = mainAsync { viewModel.navigationEvents.first() }
        // With the master flag false, the master switch emits a navigation event and sends
        // nothing.
        viewModel.handleMasterDataSwitchStates()
        awaitMain { event.isCompleted && viewModel.isInitialized.value }
        assertEquals(1, requests.size)

        // Back with them on, every category is sent and shown on.
        viewModel.isMasterEnabled.value = true
        // The resume after the trip, now with the master flag on, sends every category as on.
        viewModel.handleNotificationEventOnResume()
        awaitMain { requests.size == 2 }
        val sent = JSONObject(bodies.last()).getJSONArray("notifications")
        // Trace: the body lists general and then vk, both with status true and in config order,
        // although only general was on before.
        assertEquals(
            listOf("general" to true, "vk" to true),
            (0 until sent.length()).map { sent.getJSONObject(it).let { n -> n.getString("moduleId") to n.getBoolean("status") } }
        )
        // The switches show both categories on, and allCategoriesEnabled follows.
        assertEquals(listOf(true, true), viewModel.pushNotificationConfig.pushNotificationPageCategories.map { viewModel.categoryStates[it] })
        assertTrue(viewModel.allCategoriesEnabled.value)
    }

    @Test
    fun backFromTheSettingsOpenedByTheDisabledPageSavesAllOnAndShowsTheServersAnswerOnce() {
        settingsConfig(
            """"pushNotification":{"pushNotificationPageCategories":[
            {"caption":"Allgemeines","categoryID":"general","categoryName":"General"},
            {"caption":"Vorsorge","categoryID":"vk","categoryName":"Vorsorgekompass"}]}"""
        )
        val pushService = OCPushServiceImpl()
        val device = pushService.getDeviceId()
        // Kept so the stored pushActivation flag can be read after the save.
        val configuration = configurationManager()
        // An empty list, so nothing is on before the trip.
        reply = """{"notifications":[]}""".toByteArray()
        val viewModel = pushViewModel(pushService, configuration)
        awaitMain { viewModel.fetchState.value is PushNotificationViewmodel.FetchResponseState.Success }

        // The disabled page's button marks the trip to the system settings; the user switches them on there.
        viewModel.isInitialized.value = true
        viewModel.isMasterEnabled.value = true
        // The save's answer differs from the request: general off, vk on.
        reply = """{"notifications":[{"deviceId":"$device","moduleId":"general","moduleName":"General","status":false,"createdAt":"2026-12-01"},
            {"deviceId":"$device","moduleId":"vk","moduleName":"Vorsorgekompass","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()
        // isInitialized marks the trip and the master flag is on, so this resume sends every
        // category as on.
        viewModel.handleNotificationEventOnResume()
        // Waits for the post and for a Success state carrying the answer's two notifications.
        awaitMain { requests.size == 2 && viewModel.fetchState.value.let { it is PushNotificationViewmodel.FetchResponseState.Success && it.settings.notifications.size == 2 } }

        val sent = JSONObject(bodies.last()).getJSONArray("notifications")
        assertEquals(listOf(true, true), (0 until sent.length()).map { sent.getJSONObject(it).getBoolean("status") })
        // The switches follow the server's answer, not the request.
        val (general, vk) = viewModel.pushNotificationConfig.pushNotificationPageCategories
        // Trace: the request sent true for both, the answer said general false and vk true, and
        // the switches show the answer.
        assertEquals(mapOf(general to false, vk to true), viewModel.categoryStates.toMap())
        // The save also stores pushActivation as true in the configuration handed to the view
        // model.
        awaitMain { runBlocking { configuration.getConfigFromStore("pushActivation") } == true }

        // A later resume without a new trip to the settings sends nothing.
        viewModel.handleNotificationEventOnResume()
        // Runs the main looper and then gives the server thread 200 ms; the count must still be 2
        // after that.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        assertEquals(2, requests.size)
    }

    @Test
    fun theLastCategoryPromptResendsTheSwitchesOnCancelAndSwitchesEveryCategoryOffOnTurnOff() {
        // The dialog's two button labels, which prompt() looks up by text.
        settingsConfig(
            """"pushNotification":{"pushNotificationPageDialogTurnOffButton":"Ausschalten","pushNotificationPageDialogCancelButton":"Abbrechen",
            "pushNotificationPageCategories":[
            {"caption":"Allgemeines","categoryID":"general","categoryName":"General"},
            {"caption":"Vorsorge","categoryID":"vk","categoryName":"Vorsorgekompass"}]}"""
        )
        val pushService = OCPushServiceImpl()
        val device = pushService.getDeviceId()
        // Only general is on, so switching it off leaves no category on.
        reply = """{"notifications":[{"deviceId":"$device","moduleId":"general","moduleName":"General","status":true,"createdAt":"2026-12-01"}]}""".toByteArray()
        val viewModel = pushViewModel(pushService)
        awaitMain { viewModel.fetchState.value is PushNotificationViewmodel.FetchResponseState.Success }
        // Kept in hosts so that tearDown blanks the page.
        val host = host()
        host.setContent { PushNotificationScreenRoute(onBackPressed = {}, viewmodel = viewModel) }
        val (general, vk) = viewModel.pushNotificationConfig.pushNotificationPageCategories
        // Returns the (moduleId, status) pairs of the latest request body.
        fun sentStates(): List<Pair<String, Boolean>> = JSONObject(bodies.last()).getJSONArray("notifications").let { sent ->
            (0 until sent.length()).map { sent.getJSONObject(it).let { n -> n.getString("moduleId") to n.getBoolean("status") } }
        }
        // Switches general off, waits for the prompt, taps the given button, then waits for the
        // request that answer sends; each call adds two requests.
        fun prompt(button: String) {
            // The switch itself sends its change before the prompt shows.
            val before = requests.size
            viewModel.handleSwitchStates(false, general)
            // Both must hold: the switch's own request has arrived and the prompt flag is up.
            awaitMain { viewModel.isLastCategoryActive.value && requests.size == before + 1 }
            host.idle()
            // The dialog window may still be coming up: look again until its button can be tapped.
            var tap: (() -> Boolean)? = null
            awaitMain {
                // Walks up from each node that says the label to the first one carrying a click
                // action, since the label text itself may not be clickable.
                tap = dialogNodes(host).filter { it.says(button) }.firstNotNullOfOrNull { node ->
                    generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                }
                // tap stays null, and the loop idles again, until the dialog window exists and
                // holds the button.
                tap != null
            }
            tap!!.invoke()
            awaitMain { requests.size == before + 2 }
        }

        // Cancel sends the switches as they are again: the one left on stays on.
        prompt("Abbrechen")
        // Trace after Abbrechen: general is sent on again and vk off, matching the switches.
        assertEquals(listOf("general" to true, "vk" to false), sentStates())
        assertEquals(mapOf(general to true, vk to false), viewModel.categoryStates.toMap())

        // Turning off sends every category off and shows them so.
        prompt("Ausschalten")
        // After Ausschalten both are sent off and shown off; general was on again after the
        // cancel, so the second prompt came up the same way.
        assertEquals(listOf("general" to false, "vk" to false), sentStates())
        assertEquals(mapOf(general to false, vk to false), viewModel.categoryStates.toMap())
        assertFalse(viewModel.allCategoriesEnabled.value)
    }

    @Test
    fun logoutIsConfirmedFirstAndThenLeadsToTheLogin() {
        val viewModel = SettingViewModel(
            ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance),
            analytics(),
            userCommonRepository(),
            FeatureFlagRepositoryImpl(context, configurationManager())
        )
        // Marks the user as logged in through the view model's mutable state, without a real
        // login.
        viewModel._uiState.value = viewModel.uiState.value.copy(isUserLoggedIn = true)

        // The first click only opens the confirmation dialog.
        viewModel.onLogoutButtonClicked()
        assertTrue(viewModel.uiState.value.showLogoutDialog)
        // Declining closes the dialog, keeps the user logged in and sends nothing.
        viewModel.onLogoutDialogClicked(false)
        awaitMain { !viewModel.uiState.value.showLogoutDialog }
        assertTrue(viewModel.uiState.value.isUserLoggedIn)
        assertTrue(requests.isEmpty())

        // Subscribed before confirming, so the navigation event cannot pass unseen.
        val event = mainAsync { viewModel.navigationEvents.first() }
        viewModel.onLogoutButtonClicked()
        viewModel.onLogoutDialogClicked(true)
        awaitMain { event.isCompleted }

        // Confirming emits NavigateToLogin and marks the user as logged out, with the dialog
        // closed.
        assertEquals(SettingsNavigationEvents.NavigateToLogin, event.getCompleted())
        assertFalse(viewModel.uiState.value.isUserLoggedIn)
        assertFalse(viewModel.uiState.value.showLogoutDialog)
        // Exactly one request, and it must be a GET; the failure message is that request's method
        // and path.
        assertTrue(requests.single(), requests.single().startsWith("GET "))
    }

    @Test
    fun settingsPageSendsGuestsOfALoginOnlyItemToTheLoginAndConfirmsALogoutFirst() {
        // A single item that needs a login and deep-links to profile, plus the texts of the login
        // and logout dialogs.
        settingsConfig(
            """"settingsPage":{"loginButtonTitle":"Anmelden","logoutButtonTitle":"Abmelden",
               "logInDialogTitle":"Nur mit Konto","logInDialogPrimaryButtonText":"Zum Login","logInDialogSecondaryButtonText":"Später",
               "settingItems":[{"title":"Profil","itemType":"list_item","deeplink":"profile","isLoginRequired":true}]},
               "logoutConfirmationDialog":{"title":"Wirklich abmelden?","positiveButton":"Ja, abmelden","negativeButton":"Nein"}"""
        )
        // The shared master data instance; its login flag is set per step and reset in finally, so
        // later tests start as guests.
        val masterData = OCMasterDataManagerImpl.instance
        // Collects each navigation callback, for example "login web profile" for the web login
        // with deeplink profile.
        val opened = mutableListOf<String>()
        // Builds a fresh view model and route per call, after the login flag has been set for that
        // step.
        fun page(): ComposeHost {
            val viewModel = SettingViewModel(
                ScalableNavigationRepositoryImpl(manager, configurationManager(), masterData),
                analytics(), userCommonRepository(), FeatureFlagRepositoryImpl(context, configurationManager())
            )
            return host().apply {
                setContent {
                    SettingScreenRoute(
                        viewModel, navigateToPlugin = { opened += "plugin $it" }, navigateToLogin = { opened += "login" },
                        navigateToLoginWebScreen = { opened += "login web $it" }, navigateToOGSlogin = {}, navigateToEngineRoom = {}
                    )
                }
            }
        }
        // Waits for a dialog with the given title, invokes the click action of the button text or
        // its nearest clickable ancestor, then lets Compose settle.
        fun ComposeHost.answer(title: String, button: String) {
            awaitMain { dialogNodes(this).any { it.says(title) } }
            val dialog = dialogNodes(this)
            generateSequence(dialog.first { it.says(button) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        try {
            // A guest tapping a login-only item is asked to log in, and the login leads back to the item.
            masterData.setLoggedIn(false)
            val guest = page()
            // The first node whose text or description contains Profil is the login-only item.
            guest.tap(guest.nodes().first { it.says("Profil") })
            guest.answer("Nur mit Konto", "Zum Login")
            // The guest's answer leads to the web login with the item's deeplink, and the dialog
            // is gone afterwards.
            assertEquals(listOf("login web profile"), opened)
            assertTrue(dialogNodes(guest).none { it.says("Nur mit Konto") })

            // The logout button asks first; confirming leads to the login.
            masterData.setLoggedIn(true)
            val user = page()
            // For a logged-in user the button reads Abmelden, and tapping it opens the dialog.
            user.tap(user.nodes().first { it.says("Abmelden") })
            user.answer("Wirklich abmelden?", "Ja, abmelden")
            // The login callback may come after the dialog closes, so the test waits for the
            // second entry.
            awaitMain { opened.size == 2 }
            assertEquals(listOf("login web profile", "login"), opened)
        } finally {
            masterData.setLoggedIn(false)
        }
    }

    @Test
    fun exportingTheSelectedDataAsksOnlyForItAndAFailureGivesAnError() = runBlocking {
        // Work goes to Dispatchers.IO, and the test waits on the view model's event flow, not the
        // looper.
        val viewModel = DataExportViewModel(
            ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance),
            DataExportRepositoryImpl(manager),
            analytics(),
            Dispatchers.IO
        )
        // The export answer has a PDF content type and a four-byte body.
        contentType = "application/pdf"
        reply = byteArrayOf(0x25, 0x50, 0x44, 0x46)

        viewModel.selectExportDoctorData(true)
        // nextEvent subscribes first and then triggers the export; the cast fails if a different
        // event comes.
        val ready = nextEvent(viewModel) { viewModel.exportSelectedData() } as DataExportEvent.FileContentIsReady

        // The file name must start with meine_aertzte_, and the assertion message prints the
        // actual name.
        assertTrue(ready.fileName, ready.fileName.startsWith("meine_aertzte_"))
        // Only the doctor data is selected, so the request carries exportDoctors=true and
        // exportHealthHistory=false, in the query or as headers.
        assertEquals("exportDoctors=true", sent("exportDoctors"))
        assertEquals("exportHealthHistory=false", sent("exportHealthHistory"))

        viewModel.selectExportDoctorData(false)
        viewModel.selectExportHealthHistory(true)
        // The next answer is 400, so the export ends in DataExportEvent.Error, while the request
        // still shows the new selection.
        status = 400
        assertEquals(DataExportEvent.Error, nextEvent(viewModel) { viewModel.exportSelectedData() })
        assertEquals("exportHealthHistory=true", sent("exportHealthHistory"))
    }

    @Test
    fun deletionProgressPageFollowsTheStatusItWasOpenedWith() {
        settingsConfig(""""dataDelete":{"dataDeleteProgressTitle":"Wird gelöscht","dataDeleteErrorTitle":"Fehler","successTitle":"Gelöscht","toastText":"Bitte warten"}""")
        // Builds the progress view model with the given status in its saved state (or with no
        // status), drains the main looper and returns the resulting state.
        fun page(status: AccountResetStatus?) = DataDeleteProgressViewModel(
            ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance),
            SavedStateHandle(if (status == null) emptyMap() else mapOf("status" to status)),
            analytics(),
            LogoutDelegateImpl(OCSecureVault(context), OCMasterDataManagerImpl.instance, userCommonRepository(), configurationManager())
        ).also { shadowOf(Looper.getMainLooper()).idle() }.state.value

        // Trace: FAILED and no status both give DataDeletionProgress, and SUCCESS gives
        // DataDeletionConfirmed with the progress title. UPDATE gives DataDeletionProgressSuccess
        // with the success title, and ERROR gives DataDeletionProgressError with the error title.
        val progress = page(AccountResetStatus.FAILED) as DataDeletionProgress
        // The progress state carries the configured toast text.
        assertEquals("Bitte warten", progress.dataDeletionProgressModel.toastMessage)
        assertTrue(page(null) is DataDeletionProgress)
        assertEquals("Wird gelöscht", (page(AccountResetStatus.SUCCESS) as DataDeletionConfirmed).dataDeletionProgressModel.title)
        assertEquals("Gelöscht", (page(AccountResetStatus.UPDATE) as DataDeletionProgressSuccess).dataDeletionProgressModel.title)
        assertEquals("Fehler", (page(AccountResetStatus.ERROR) as DataDeletionProgressError).dataDeletionProgressModel.title)
    }

    @Test
    fun deletingTheDataWaitsForTheConfirmationTickAndOpensThePageOfTheBackendsStatus() {
        settingsConfig(""""dataDelete":{"dataDeletePermanentButton":"Endgültig löschen","dataDeleteConfirmationText":"Ja, löschen"}""")
        val viewModel = DataDeleteViewModel(ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance), analytics())
        val navigated = mutableListOf<AccountResetStatus>()
        val host = host()
        host.setContent { DataDeleteScreenRoute(onBackPressed = {}, model = viewModel, onNavigate = { navigated += it }) }

        // Unticked, the delete button does nothing.
        host.tap(host.byTag("DataDeletePermanentButton"))
        assertTrue(requests.isEmpty())

        // The first toggleable node is the confirmation box, ticked by invoking its click action
        // directly.
        host.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        // The backend's answer has status UPDATE, which becomes the navigation target.
        reply = """{"userId":"u1","executionDeadlineTp":"2027-01-01","status":"UPDATE"}""".toByteArray()
        host.tap(host.byTag("DataDeletePermanentButton"))
        // Waits both for the navigation and for the loading flag to drop.
        awaitMain { navigated.isNotEmpty() && !viewModel.uiState.value.loading }
        host.idle()
        // One post to the account deletion endpoint, and navigation with UPDATE.
        assertEquals(listOf("POST /useraccountdelete/api/v1/user-account-deletion"), requests.toList())
        assertEquals(listOf(AccountResetStatus.UPDATE), navigated)

        // A failed request leaves the user on the page.
        status = 404
        // With a 404 answer, the second request arrives but navigated keeps its single entry.
        host.tap(host.byTag("DataDeletePermanentButton"))
        awaitMain { requests.size == 2 && !viewModel.uiState.value.loading }
        host.idle()
        assertEquals(listOf(AccountResetStatus.UPDATE), navigated)
    }

    @Test
    fun deletionOutcomePagesLeadToHelpOrHomeAndTheSuccessPageLogsOutBeforeGoingHome() {
        // Button texts for both outcome pages, and the support address for the error page's mail.
        settingsConfig(
            """"dataDelete":{"helpButton":"Hilfe","goBackToHomeButton":"Startseite","dataDeleteErrorEmail":"hilfe@example.org",
               "useAppWithLogoutButton":"Ohne Konto weiter","continueRegisterationButton":"Neu registrieren"}"""
        )
        val masterData = OCMasterDataManagerImpl.instance
        val opened = mutableListOf<String>()
        // Builds the outcome route for a status; the home callback records whether the user was
        // still logged in at that moment.
        fun page(status: AccountResetStatus): ComposeHost {
            val viewModel = DataDeleteProgressViewModel(
                ScalableNavigationRepositoryImpl(manager, configurationManager(), masterData),
                SavedStateHandle(mapOf("status" to status)),
                analytics(),
                LogoutDelegateImpl(OCSecureVault(context), masterData, userCommonRepository(), configurationManager())
            )
            return host().apply {
                setContent {
                    DataDeleteProgressRoute(
                        onBackPressed = {}, model = viewModel,
                        onNavigateToHome = { opened += "home, logged in: ${masterData.isLoggedIn()}" },
                        onNavigateToOGS = { opened += "registration" },
                        onNavigateToHelpAndSupport = { opened += "help" }
                    )
                }
            }
        }
        // Clicks a tagged node through its action, then lets Compose settle.
        fun ComposeHost.click(tag: String) {
            byTag(tag).config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        // The user starts logged in, so the later logout shows in the second home entry.
        masterData.setLoggedIn(true)
        try {
            // The error page offers help, home and a mail to the support address.
            val error = page(AccountResetStatus.ERROR)
            error.click("DataDeleteHelpButton")
            error.click("DataDeleteGoBackToHomeButton")
            error.click("DataDeleteErrorEmail")
            // The mail control starts an intent with the support address as mailto data, instead
            // of calling a callback.
            assertEquals("mailto:hilfe@example.org", shadowOf(error.activity).nextStartedActivity.dataString)

            // The success page registers anew, or logs out first and then goes home.
            val success = page(AccountResetStatus.UPDATE)
            success.click("DataDeleteContinueRegistrationButton")
            success.click("DataDeleteUseAppWithLogoutButton")
            // The logout runs before going home, so the test waits for the fourth entry.
            awaitMain { opened.size == 4 }

            // Trace: help, then home while still logged in (error page), then registration, then
            // home logged out (success page).
            assertEquals(listOf("help", "home, logged in: true", "registration", "home, logged in: false"), opened)
        } finally {
            masterData.setLoggedIn(false)
            // The analytics tracking flag is static, so it is reset for later tests.
            OCAdobeAnalyticsService.trackingEnabled = false
        }
    }

    @Test
    fun biometricsAreSwitchedOnWhenTheSessionIsStoredAndOffWhenStoringFails() = runBlocking {
        // A session with access token t is placed in the shared master data under auth_session,
        // and storeSession is expected to receive it.
        OCMasterDataManagerImpl.instance.put(OCAuthenticationSession(accessToken = "t"), "auth_session")
        // What the fake storeSession returns; the test swaps it to a failure for the second round.
        var result: OCAuthSessionStorageStatus = OCSessionStorageSuccess(OCAuthenticationSession(accessToken = "t"))
        val stored = CopyOnWriteArrayList<OCAuthenticationSession>()
        // Records every session handed to storeSession and returns result; the other three methods
        // throw when called.
        val authManager = object : OCAuthManager {
            override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?) =
                result.also { stored += authenticationSession }
            override suspend fun loadSessionStatus(fa: FragmentActivity) = error("not used")
            override suspend fun checkBiometricStatus(fa: FragmentActivity) = error("not used")
            override suspend fun restoreSession() = error("not used")
        }
        val configuration = configurationManager()
        val viewModel = BiometricViewmodel(
            ScalableNavigationRepositoryImpl(manager, configuration, OCMasterDataManagerImpl.instance),
            OCBioMetricManager(context, BiometricManager.from(context)),
            authManager,
            configuration,
            analytics()
        )
        // A real FragmentActivity, created, started and resumed by Robolectric, for the calls that
        // need one.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        viewModel.loadAuthDetails(activity)
        // Waits until both the flag and the stored choice read true.
        awaitMain { viewModel.biometricEnabled.value && runBlocking { configuration.getConfigFromStore("biometricInitialization") } == true }
        // Exactly one storeSession call so far, with token t.
        assertEquals("t", stored.single().accessToken)
        assertEquals(true, configuration.getConfigFromStore("biometricInitialization"))
        // A successful store also sets loginDataIsAvailable to true.
        assertEquals(true, configuration.getConfigFromStore("loginDataIsAvailable"))

        // The next storeSession call fails with a biometry failure.
        result = OCSessionStorageFailure(OCBiometryFailure)
        viewModel.loadAuthDetails(activity)
        // A failed store turns the switch off and stores false.
        awaitMain { !viewModel.biometricEnabled.value && runBlocking { configuration.getConfigFromStore("biometricInitialization") } == false }
        assertEquals(false, configuration.getConfigFromStore("biometricInitialization"))
    }

    @Test
    fun profileShowsTheStoredUserAndAConfirmedLogoutRefreshesFirst() {
        settingsConfig(""""profile":{"genderDetails":{"male":"männlich","female":"weiblich"}}""")
        val masterData = OCMasterDataManagerImpl.instance
        // The stored profile, kept so it can be put back afterwards.
        val before = masterData.get<UserProfile>("USER_PROFILE")
        // Given gender F, the expected model shows weiblich, the config's female entry.
        masterData.put(
            UserProfile(firstName = "Eva", lastName = "Roth", age = 34, gender = "F", street = "Markt", houseNumber = "1", postalCode = "04109", city = "Leipzig"),
            "USER_PROFILE"
        )
        try {
            val viewModel = ProfileViewModel(userCommonRepository(), analytics(), ScalableNavigationRepositoryImpl(manager, configurationManager(), masterData))
            // Trace: the name is the first and last name, and the address is the street and house
            // number followed by the postal code and city: Markt 1, 04109 Leipzig.
            assertEquals(
                UserProfileResponseState.Success(UserProfileModel("Eva Roth", 34, "weiblich", "Markt 1, 04109 Leipzig")),
                viewModel.uiState.value.userProfileState
            )

            // Declining sends nothing.
            viewModel.onLogoutDialogResult(false)
            assertTrue(requests.isEmpty())
            val event = mainAsync { viewModel.events.first() }
            // Confirming sends one GET to the root path and then emits InitiateLogout.
            viewModel.onLogoutDialogResult(true)
            awaitMain { event.isCompleted }
            assertEquals(ProfileViewEvents.InitiateLogout, event.getCompleted())
            assertEquals(listOf("GET /"), requests.toList())
        } finally {
            // Puts back the earlier profile, or an empty one when there was none.
            masterData.put(before ?: UserProfile(), "USER_PROFILE")
        }
    }

    @Test
    fun helpPageShowsTheConfiguredContactsAndTagsTrackedLinks() {
        settingsConfig(
            """"helpAndSupport":{"shouldShowPhoneNumberListItem":false,"feedbackButtonLink":"https://feedback.example/form",
               "websiteButtonLink":"https://other.example"}"""
        )
        // Adds the feedback host to the analytics' pending events; the expected feedback link gets
        // the ecid parameter while the other link does not.
        val analytics = analytics().apply { pendingEvents += "https://feedback.example" }
        val users = UserCommonRepositoryImpl(
            manager, analytics, configurationManager(), context, OCMasterDataManagerImpl.instance,
            CoroutineScope(Dispatchers.IO), Dispatchers.IO, OCPushServiceImpl()
        )
        // Static tracking settings, reset in finally for later tests.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.experienceCloudId = "ecid-9"
        try {
            val state = HelpSupportViewModel(users, analytics, ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance))
                .uiState.value

            assertEquals(HelpSupportUIState(false, true, true, "https://feedback.example/form?ecid=ecid-9", "https://other.example"), state)
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.experienceCloudId = null
        }
    }

    @Test
    fun helpPageDialsMailsAndOpensTheFormattedLinksOfItsContacts() {
        settingsConfig(
            """"helpAndSupport":{"phoneNumberButtonTitle":"0800 123","emailButtonTitle":"hilfe@example.org",
               "websiteButtonTitle":"FAQ","websiteButtonLink":"https://faq.example/fragen",
               "feedbackButtonTitle":"Feedback","feedbackButtonLink":"https://feedback.example/form"}"""
        )
        val analytics = analytics().apply { pendingEvents += "https://feedback.example" }
        val users = UserCommonRepositoryImpl(
            manager, analytics, configurationManager(), context, OCMasterDataManagerImpl.instance,
            CoroutineScope(Dispatchers.IO), Dispatchers.IO, OCPushServiceImpl()
        )
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.experienceCloudId = "ecid-9"
        try {
            val viewModel = HelpSupportViewModel(users, analytics, ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance))
            val host = host()
            host.setContent { HelpAndSupportScreenRoute(onBackPressed = {}, model = viewModel) }
            // Invokes a tagged control, lets Compose settle and returns the intent it started.
            fun open(tag: String): android.content.Intent {
                host.byTag(tag).config[SemanticsActions.OnClick].action!!.invoke()
                host.idle()
                return shadowOf(host.activity).nextStartedActivity
            }

            val call = open("HelpPagePhone2")
            // The dial intent keeps the number as configured, space included: tel:0800 123.
            assertEquals(listOf(android.content.Intent.ACTION_DIAL, "tel:0800 123"), listOf(call.action, call.dataString))
            assertEquals(listOf("hilfe@example.org"), open("HelpPageEmail2").getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)!!.toList())
            assertEquals("https://faq.example/fragen", open("HelpPageWebsite2").dataString)
            // The feedback link carries the ecid while the website link does not.
            assertEquals("https://feedback.example/form?ecid=ecid-9", open("HelpPageFeedBack2").dataString)
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.experienceCloudId = null
        }
    }

    @Test
    fun policyPageLoadsThePrivacyOrTheTermsUrlItWasOpenedFor() {
        // Both URLs point at the loopback address; the test only reads the URL the WebView was
        // asked to load.
        settingsConfig(""""privacyAndTermsOfUse":{"privacyPolicyURL":"https://127.0.0.1/privacy","termsOfUseURL":"https://127.0.0.1/terms"}""")
        // Searches the view tree depth-first for the first WebView.
        fun find(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Builds the page with the given navigation arguments and returns the last URL its WebView
        // loaded; the !! fails if no WebView is among the activity's views.
        fun loaded(arguments: Map<String, String>): String? {
            val viewModel = PrivacyTermsViewModel(
                SavedStateHandle(arguments),
                ScalableNavigationRepositoryImpl(manager, configurationManager(), OCMasterDataManagerImpl.instance),
                userCommonRepository()
            )
            // Frames are paused and paced at 16 ms before the host is built, so this page gets
            // them at that pace from its first frame.
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            val host = host()
            host.setContent { PrivacyTermsScreenRoute(onBackPressed = {}, viewModel = viewModel) }
            return shadowOf(find(host.activity.window.decorView)!!).lastLoadedUrl
        }

        // Without policy_type the page loads the privacy URL, and with termsOfUse it loads the
        // terms URL.
        assertEquals("https://127.0.0.1/privacy", loaded(emptyMap()))
        assertEquals("https://127.0.0.1/terms", loaded(mapOf("policy_type" to "termsOfUse")))
    }

    @Test
    fun dataExportTopBarBackButtonLeavesThePage() {
        var left = 0
        val host = host()
        host.setContent {
            // The first lambda is the back action; the other callbacks do nothing.
            DataExportScreen({ left++ }, DataExportPluginConfig(), DataExportUiState(), SnackbarHostState(), {}, {}, {}, {}, {})
        }
        host.tap(host.byTag("OCScaffoldBackButton"))
        // One tap gives one call.
        assertEquals(1, left)
    }

    /**
     * Every host built through host(), so tearDown can blank each one and stop its effects.
     */
    private val hosts = mutableListOf<ComposeHost>()

    private fun host() = ComposeHost().also { hosts += it }

    /**
     * The repository, view model and base repository share one configuration, so a test that
     * passes its own can read what the view model stored.
     */
    private fun pushViewModel(
        pushService: OCPushServiceImpl,
        configuration: OCConfigurationManagerImpl = configurationManager()
    ): PushNotificationViewmodel {
        return PushNotificationViewmodel(
            ScalableNavigationRepositoryImpl(manager, configuration, OCMasterDataManagerImpl.instance),
            pushService,
            analytics(),
            configuration,
            QuadetiaProBaseRepositoryImpl(
                configuration, OCBioMetricManager(context, BiometricManager.from(context)), context, OCMasterDataManagerImpl.instance
            ),
            PushNotificationRepositoryImpl(manager, pushService, PluginConfigManager.instance)
        )
    }

    /**
     * A case-sensitive substring match on text or content description; false for nodes with
     * neither.
     */
    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(host: ComposeHost): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reflection on the hidden WindowManagerGlobal gives every root view added in this
        // process, dialog windows among them.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Leaving out the activity's own window keeps only added windows, and merged semantics put
        // child texts on their clickable parents.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /**
     * New analytics and configuration managers per call.
     */
    private fun userCommonRepository() = UserCommonRepositoryImpl(
        manager, analytics(), configurationManager(), context, OCMasterDataManagerImpl.instance,
        CoroutineScope(Dispatchers.IO), Dispatchers.IO, OCPushServiceImpl()
    )

    /**
     * Wraps key-value pairs into the settings object of the plugin entry; for example,
     * "dataDelete":{...} becomes {"settings":{"dataDelete":{...}}}.
     */
    private fun settingsConfig(settings: String) {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.scalablenavigation", JSONObject("""{"settings":{$settings}}""")).toString()
        )
    }

    /**
     * UNDISPATCHED runs the block at once on the calling thread up to its first suspension, so a
     * flow collector is already waiting when the next line emits. Resumption goes through the main
     * dispatcher, which awaitMain drives.
     */
    private fun <T> mainAsync(block: suspend () -> T) =
        CoroutineScope(Dispatchers.Main.immediate).async(start = CoroutineStart.UNDISPATCHED) { block() }

    /** A request value as "name=value", from the query or the headers, wherever the network layer put it. */
    private fun sent(name: String): String? =
        queries.last().split("&").firstOrNull { it.substringBefore("=") == name }
            ?: headers.last().entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.let { "$name=${it.value}" }

    /**
     * Unconfined and UNDISPATCHED make the collector subscribe before action runs; the wait ends
     * with a TimeoutCancellationException after 30 seconds.
     */
    private suspend fun nextEvent(viewModel: DataExportViewModel, action: () -> Unit): DataExportEvent =
        kotlinx.coroutines.coroutineScope {
            val event = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
            action()
            withTimeout(30_000) { event.await() }
        }

    /**
     * DataStore permits one active instance per file, so every call makes a new temporary
     * directory and an empty store.
     */
    private fun configurationManager(): OCConfigurationManagerImpl {
        val dir = Files.createTempDirectory("settings").toFile()
        val store = PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }
        return OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
    }

    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configurationManager())

    /** View models run on the main looper: let it run until [done] holds (the server answers on its own thread). */
    private fun awaitMain(done: () -> Boolean) {
        // Throws IllegalStateException with "timed out" after 30 seconds; the 10 ms sleep leaves
        // time for the server and IO threads.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
