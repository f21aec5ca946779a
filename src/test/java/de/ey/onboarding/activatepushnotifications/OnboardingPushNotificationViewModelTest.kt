/*
 * Exercises the push-notification onboarding view model directly, without UI, against a local HTTP
 * server. setUp starts a server whose handler records each request as method, path and body and
 * echoes that body back with the status held in the mutable status field. createModel builds the
 * real repositories, network manager and a temp-file preference store, and keeps the configuration
 * manager and push service in fields so tests can read stored flags and the device ID afterwards.
 * Each test calls one model action, waits for the first event through awaitOnMain, and then checks
 * the event, the recorded requests and the stored preferences.
 */
package de.ey.onboarding.activatepushnotifications

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.onboarding.activatepushnotifications.viewmodel.NavigateToHome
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
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPushNotificationViewModelTest {

    private lateinit var server: HttpServer
    private val calls = CopyOnWriteArrayList<String>()
    /**
     * Read by the handler on every request, so a test sets it before the model sends anything; 400
     * makes the consent request fail.
     */
    private var status = 200
    /**
     * The same instance goes into the model, so the test can compare the sent deviceId with
     * getDeviceId.
     */
    private val pushService = OCPushServiceImpl()
    /**
     * Assigned by createModel; the tests read stored flags back through it.
     */
    private lateinit var configuration: OCConfigurationManagerImpl

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // Recorded as one string such as "POST /path {...}", which the first test splits at
            // the first " {" to separate the body.
            calls += "${ex.requestMethod} ${ex.requestURI.path} $body"
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun createModel(): OnboardingPushNotificationViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Points every request at the local server, so each one lands in calls.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "device-9"))
        // A unique temp file name, deleted at once, so each model starts with an empty preference
        // store.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("push", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val configs = PluginConfigManager()
        // The title "Push" is checked by the first test, and the categoryID is what the consent
        // request must carry as moduleId.
        configs.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.onboarding",
                """{"activatePushNotificationPage":{"title":"Push","description":"","activatePushPraivayPolicyButton":"",
                   "activatePushNotificationButton":"On","skipPushNotificationButton":"Later",
                   "pushNotificationPageCategories":[{"categoryID":"de.quadetia.pro.challenge","categoryName":"Challenges"}]}}"""
            ).toString()
        )
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, pushService
        )
        val repository = OnboardingRepositoryImpl(AOKConfigRepositoryImpl(masterData), configuration, masterData, manager, configs)
        return OnboardingPushNotificationViewModel(configuration, repository, pushService, analytics, userCommon)
    }

    /**
     * Runs block on an IO thread while this thread, held by runBlocking, pumps the Robolectric
     * main looper every 20 ms, so work the model posts to the main thread still runs. After 30 s
     * of real time the pumping stops, and await returns the result or rethrows the block's
     * exception.
     */
    private fun <T> awaitOnMain(block: suspend () -> T): T = runBlocking {
        val result = async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        result.await()
    }

    @Test
    fun activatingSendsTheConfiguredCategoriesAndGoesHome() {
        val model = createModel()
        // The title comes from the plugin config loaded in createModel, so this shows the config
        // reached uiState when the model was built.
        assertEquals("Push", model.uiState.value.title)

        model.savePushNotificationSettings()
        // first suspends until the model emits its first event.
        val event = awaitOnMain { model.events.first() }

        // A successful consent request gives the status "true".
        assertEquals(NavigateToHome("true"), event)
        // single fails if no request or more than one was made.
        val call = calls.single()
        // Everything before the first " {" is the method and path.
        assertEquals("POST /consent/consmgmt/ops/service/push-notification", call.substringBefore(" {"))
        // Puts back the "{" that substringAfter cut off: "POST /x {\"a\":1}" yields "\"a\":1}",
        // and the prefix turns it into "{\"a\":1}" again.
        val sent = JSONObject(call.substringAfter(" {").let { "{$it" }).getJSONArray("notifications").getJSONObject(0)
        assertEquals("de.quadetia.pro.challenge", sent.getString("moduleId"))
        assertEquals(pushService.getDeviceId(), sent.getString("deviceId"))
        assertEquals(true, awaitOnMain { configuration.getConfigFromStore("pushActivation") })
        // Both the activation flag and the onboarding-done flag are stored as true.
        assertEquals(true, awaitOnMain { configuration.getConfigFromStore("pushActivationOnboardingDone") })
    }

    @Test
    fun aRefusedConsentStillGoesHomeButWithPushOff() {
        // Set before createModel, so the single consent request gets a 400 answer.
        status = 400
        val model = createModel()

        model.savePushNotificationSettings()
        val event = awaitOnMain { model.events.first() }

        // Even on failure the model navigates home, with the status "error", and stores
        // pushActivation as false.
        assertEquals(NavigateToHome("error"), event)
        assertEquals(false, awaitOnMain { configuration.getConfigFromStore("pushActivation") })
    }

    @Test
    fun skippingGoesHomeWithoutStatusAndRemembersTheSkip() {
        val model = createModel()

        model.skipPushNotification()
        val event = awaitOnMain { model.events.first() }

        // Skipping carries no status at all.
        assertEquals(NavigateToHome(null), event)
        assertEquals(true, awaitOnMain {
            // Polls while the flag is still missing, at most 1500 rounds of 20 ms, so the check
            // does not depend on whether the write finished before the event arrived.
            repeat(1500) {
                if (configuration.getConfigFromStore("userSkippedPushActivation") == null) Thread.sleep(20)
            }
            configuration.getConfigFromStore("userSkippedPushActivation")
        })
        // Skipping sends no request to the server.
        assertEquals(0, calls.size)
    }
}
