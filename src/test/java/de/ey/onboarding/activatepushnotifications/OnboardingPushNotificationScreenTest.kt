/*
 * Drives the push-notification onboarding screen through its Compose semantics under Robolectric
 * and checks what a tap does when notifications are off. setUp starts a local HTTP server that
 * records each request's method and path and echoes the body back with status 200. createModel
 * wires the real view model, repositories and network manager to that server, and show sets the
 * system notification state before composing the screen with a callback that records redirects. A
 * test taps a button by its label, lets the host settle, and then checks the requested permission,
 * the recorded requests and the redirects.
 */
package de.ey.onboarding.activatepushnotifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.onboarding.activatepushnotifications.view.OnboardingPushNotificationView
import de.ey.onboarding.activatepushnotifications.viewmodel.OnboardingPushNotificationViewModel
import de.ey.onboarding.data.OnboardingRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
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
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPushNotificationScreenTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server and its own port.
     */
    private lateinit var server: HttpServer
    /**
     * Thread-safe lists, because the server's handler thread and the redirect callback add entries
     * while the test thread reads them.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val redirects = CopyOnWriteArrayList<String?>()
    /**
     * Created on first use, which is the setContent call in show.
     */
    private val host by lazy { ComposeHost() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; createModel reads the real one back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            calls += "${ex.requestMethod} ${ex.requestURI.path}"
            val bytes = ex.requestBody.readBytes()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the byte count of the echoed body, so the response body matches
            // the request body exactly.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun createModel(): OnboardingPushNotificationViewModel {
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Points every request at the local server, so anything the screen sends ends up in calls.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "device-9"))
        // Each model gets a unique temp file name; the file is deleted at once so the DataStore
        // starts with no stored preferences.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("push", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val configs = PluginConfigManager()
        // The onboarding config is stored as a JSON string under its module key; "Push" is the
        // title, "On" and "Later" are the labels the tests tap, and the category is what a consent
        // request would carry.
        configs.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.onboarding",
                """{"activatePushNotificationPage":{"title":"Push","description":"","activatePushPraivayPolicyButton":"",
                   "activatePushNotificationButton":"On","skipPushNotificationButton":"Later",
                   "pushNotificationPageCategories":[{"categoryID":"de.quadetia.pro.challenge","categoryName":"Challenges"}]}}"""
            ).toString()
        )
        val pushService = OCPushServiceImpl()
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, pushService)
        val repository = OnboardingRepositoryImpl(AOKConfigRepositoryImpl(masterData), configuration, masterData, manager, configs)
        return OnboardingPushNotificationViewModel(configuration, repository, pushService, analytics, userCommon)
    }

    private fun show(notificationsEnabled: Boolean) {
        // Set before the model is created, so anything the model or view reads about the
        // notification state already sees this value.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(notificationsEnabled)
        val model = createModel()
        host.setContent { OnboardingPushNotificationView(model = model, redirectTome = { redirects += it }, navigateToTermsPrivacyScreen = {}) }
    }

    private fun click(label: String) {
        // Takes the first node that has a click action and whose text or content description
        // equals the label exactly; first throws if none matches, and the !! fails if the action
        // has no lambda.
        host.nodes().first { node: SemanticsNode ->
            SemanticsActions.OnClick in node.config &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label })
        }.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun withNotificationsOffActivatingFirstAsksForThePermissionAndSavesNothing() {
        show(notificationsEnabled = false)

        click("On")
        // Lets the composition and pending main-thread work settle before anything is checked.
        host.idle()

        // lastRequestedPermission is null when no permission request was made, which makes the
        // assert below fail.
        val request = shadowOf(host.activity).lastRequestedPermission
        assertTrue(request != null && request.requestedPermissions.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS))
        // No request reached the server and no redirect happened, so with notifications off the
        // tap on "On" only asks for the permission.
        assertEquals(emptyList<String>(), calls.toList())
        assertEquals(emptyList<String?>(), redirects.toList())
    }
}
