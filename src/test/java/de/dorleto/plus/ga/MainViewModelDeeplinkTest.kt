/*
 * Builds a MainViewModel by hand on a real network manager pointed at a local HttpServer, then
 * checks what the model writes to the master data and what it emits on navigationEvents. The
 * triggers are deep links, resume checks, exceptions passed to the exception handler and the
 * location permission check. Each test gets a fresh model from createModel, but the master data is
 * a process-wide singleton, so setUp blanks the deep-link keys first. The server records each
 * request and answers with the current status, so tests set status before the call they want to
 * affect. Event tests collect on an IO coroutine while the test thread pumps the main looper until
 * an event arrives or a deadline passes.
 */
package de.dorleto.plus.ga

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.isLoggedInStored
import de.ey.commons.utils.setLoggedIn
import de.ey.commons.utils.setUserProfile
import de.ey.commons.utils.navigation.DeeplinkUri
import de.ey.commons.ui.screens.error.QuadetiaErrorType
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

/** Deep-link intake of the app shell: app links, links carrying a schema, short links and the campaign id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelDeeplinkTest {

    /**
     * Bound to port 0 in setUp so the system picks a free port; createModel reads the chosen port
     * back from server.address.
     */
    private lateinit var server: HttpServer
    /**
     * One entry per request as method, path and body joined by spaces. It is a concurrent list
     * because the server's handler threads add to it while the test thread reads it.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Read at each request, so changing it mid-test affects only later calls; for example, setting
     * 404 makes the next short-link lookup fail.
     */
    private var status = 200
    /**
     * A singleton shared by every test in the class, so values written by one test stay visible to
     * the next unless reset.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Assigned in createModel so tests can seed stored config, such as the onboarding flag and
     * background time, into the same store the model reads.
     */
    private lateinit var configuration: OCConfigurationManagerImpl
    /**
     * Assigned in createModel; tests call display on it to feed exceptions to the model under
     * test.
     */
    private lateinit var exceptionHandler: OCExceptionHandlerImpl

    @Before
    fun setUp() {
        // Blanks the deep-link result keys an earlier test may have left, so the assertions only
        // see what this test wrote.
        listOf("EXTERNAL_DEEPLINK_URL", "DEEPLINK_ERROR").forEach { masterData.putString("", it) }
        // Written with the generic put, the same accessor the tests read it back with through
        // get<String>.
        masterData.put("", "DEEPLINK_CID_PARAM")
        // Loopback only; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A single context on the root path catches every path, so every call the model makes is
        // recorded and gets the same reply.
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // The body is read first and the entry is added before any response is sent, so once a
            // caller has its answer the request is already in the list.
            requests += "${ex.requestMethod} ${ex.requestURI.path} $body"
            // The same short-link answer for every request; the short-link test expects its
            // deepLink to be stored as the route challenge/detail.
            val reply = """{"deepLink":"navidapro://challenge/detail"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The stubbed status is sent with the JSON body even for 401, 404 or 503; the length
            // is the byte count of the reply.
            ex.sendResponseHeaders(status, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once; the next test's setUp binds a new one.
        server.stop(0)
    }

    /**
     * Wires MainViewModel from real implementations throughout, except for the feature flags. The
     * flag argument names the only feature reported enabled, and null leaves all flags off.
     */
    private fun createModel(flag: FeatureFlag? = null): MainViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        exceptionHandler = OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        // The network manager gets the same exceptionHandler the tests call display on, so request
        // failures and shown exceptions reach the model by the same path.
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), exceptionHandler)
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // A fresh preference store per model: createTempFile yields a unique name and the file is
        // deleted at once, so the store starts with no data under that name.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("mainvm", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val bioMetricManager = OCBioMetricManager(context, BiometricManager.from(context))
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        // isEnabled is true only for the passed flag;
        // createModel(FeatureFlag.BackendMaintenanceEnabled) turns on that one alone. The suspend
        // members do nothing.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == flag
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        return MainViewModel(
            exceptionHandler,
            QuadetiaProBaseRepositoryImpl(configuration, bioMetricManager, context, masterData),
            ScalableNavigationRepositoryImpl(manager, configuration),
            bioMetricManager,
            configuration,
            PluginConfigManager.instance,
            userCommon,
            flags,
            masterData,
            AOKConfigRepositoryImpl(masterData),
            analytics,
            LogoutDelegateImpl(OCSecureVault(context), masterData, userCommon, configuration)
        )
    }

    @Test
    fun appLinksAndSchemaLinksAreStoredAsRoutesWithTheCampaignIdApart() = runBlocking {
        val model = createModel()

        // The cid parameter is removed from the query and stored under its own key; the scheme is
        // dropped, and the rest stays on the route as challenge/detail?tab=2.
        model.setDeeplinkData(DeeplinkUri.parse("navidapro://challenge/detail?cid=spring&tab=2"))
        assertEquals("challenge/detail?tab=2", masterData.getString("EXTERNAL_DEEPLINK_URL"))
        assertEquals("spring", masterData.get<String>("DEEPLINK_CID_PARAM"))

        // An https link with a schema parameter takes its route from that parameter, so no
        // short-link request is made, as the empty requests list confirms.
        model.setDeeplinkData(DeeplinkUri.parse("https://example.org/app?schema=navidapro://motivation/overview"))
        assertEquals("motivation/overview", masterData.getString("EXTERNAL_DEEPLINK_URL"))
        assertTrue(requests.isEmpty())
    }

    @Test
    fun aQueryParameterWithoutValueAndATrailingAmpersandKeepTheCampaignIdApart() = runBlocking {
        val model = createModel()

        // The flag parameter has no value and the link ends in an ampersand; cid still comes out
        // as 7, and the remainder is stored as flag= under DEEPLINK_QUERY_STRING.
        model.setDeeplinkData(DeeplinkUri.parse("navidapro://healthmagazin?flag&cid=7&"))
        assertEquals("7", masterData.get<String>("DEEPLINK_CID_PARAM"))
        assertEquals("flag=", masterData.get<String>("DEEPLINK_QUERY_STRING"))
        // Reset here because setUp does not clear this key and the master data outlives the test.
        masterData.put("", "DEEPLINK_QUERY_STRING")
    }

    @Test
    fun otherLinksAreResolvedByTheShortLinkServiceAndAFailureIsRecorded() = runBlocking {
        val model = createModel()

        // A link with neither the app's scheme nor a schema parameter is sent to the server, and
        // the stub's deepLink answer becomes the stored route.
        model.setDeeplinkData(DeeplinkUri.parse("https://example.org/s/abc"))
        assertEquals("challenge/detail", masterData.getString("EXTERNAL_DEEPLINK_URL"))
        // A limit of 3 keeps any spaces inside the JSON body in the third part.
        val (method, path, body) = requests.single().split(" ", limit = 3)
        assertEquals("POST /contentservice/api/v1/get-deep-link", "$method $path")
        assertEquals("https://example.org/s/abc", JSONObject(body).getString("shortLink"))

        // Clears the first result so the failed lookup below can be shown to store no route; the
        // server then answers 404.
        masterData.putString("", "EXTERNAL_DEEPLINK_URL")
        status = 404
        model.setDeeplinkData(DeeplinkUri.parse("https://example.org/s/gone"))
        // The 404 ends up as PathNotFound in DEEPLINK_ERROR.
        assertEquals("PathNotFound", masterData.getString("DEEPLINK_ERROR"))
        assertEquals("", masterData.getString("EXTERNAL_DEEPLINK_URL"))
    }

    @Test
    fun resumingOnTheSplashScreenDoesNotLogTheUserOut() {
        masterData.setLoggedIn(true)
        masterData.setUserProfile(UserProfile())
        // The model is expected to clear this flag when it handles the resume, and the first loop
        // below waits for that.
        masterData.putBoolean("isAppResumed", true)
        val model = createModel()
        // Seeds the onboarding flag and background time into the store the model reads before the
        // check runs.
        runBlocking {
            configuration.saveConfigToStore(true, "OnBoardingFlowCompleted")
            configuration.saveConfigToStore("-100000000", "app_backgroundTime")
        }

        // The session has timed out, but the splash screen (the route MainActivity reads on resume)
        // runs its own biometric or login step.
        model.checkForAuthentication("base/splashscreen//{splash_for_biometric_auth}")
        // Pumps the main looper for up to 30 s; the loop ends either way and the assertions
        // decide.
        val deadline = System.currentTimeMillis() + 30_000
        while (masterData.getBoolean("isAppResumed") != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Then 250 more rounds of about 20 ms each, roughly five seconds, so a logout that might
        // follow the resume handling has time to happen before isLoggedInStored is checked.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(false, masterData.getBoolean("isAppResumed"))
        assertTrue(masterData.isLoggedInStored())
    }

    @Test
    fun resumingElsewherePastTheLoginLimitLogsOutAndOpensTheLogin() {
        masterData.setLoggedIn(true)
        masterData.setUserProfile(UserProfile())
        val model = createModel()
        runBlocking {
            configuration.saveConfigToStore(true, "OnBoardingFlowCompleted")
            configuration.saveConfigToStore("-100000000", "app_backgroundTime")
        }
        val events = CopyOnWriteArrayList<MainNavigationEvent>()
        // Collection runs on IO so it does not depend on the main looper, which the test drives by
        // hand. It starts before the check so the collector is running when the event is emitted.
        val collector = CoroutineScope(Dispatchers.IO).launch { model.navigationEvents.collect { events += it } }

        model.checkForAuthentication("scalablenavigation")
        val deadline = System.currentTimeMillis() + 30_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Stops the collector before the assertions so the list can no longer change.
        collector.cancel()

        // Exactly one NavigateToLogin, and the stored login flag is cleared.
        assertEquals(listOf(NavigateToLogin), events)
        assertFalse(masterData.isLoggedInStored())
    }

    @Test
    fun aNetworkFailureAnywhereOpensTheNetworkErrorDialog() {
        val model = createModel()
        val events = CopyOnWriteArrayList<MainNavigationEvent>()
        val collector = CoroutineScope(Dispatchers.IO).launch { model.navigationEvents.collect { events += it } }

        // An exception with code "1" is expected to map to the network error dialog; no request
        // reaches the server.
        exceptionHandler.display(OCAppException("1", Exception("offline")))
        val deadline = System.currentTimeMillis() + 30_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()

        assertEquals(listOf(NavigateToException(QuadetiaErrorType.QuadetiaNetworkError)), events)
    }

    @Test
    fun aRejectedSessionOpensTheLoginOnceEvenWhenTheRefreshIsRejectedToo() {
        val model = createModel()
        val events = CopyOnWriteArrayList<MainNavigationEvent>()
        val collector = CoroutineScope(Dispatchers.IO).launch { model.navigationEvents.collect { events += it } }
        // Every reply from here on is 401, including the session refresh the model attempts.
        status = 401

        exceptionHandler.display(OCAppException("401", Exception("expired")))
        val deadline = System.currentTimeMillis() + 30_000
        // Waits for both the login event and at least one request, the refresh attempt.
        while ((events.isEmpty() || requests.isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Then a while longer, so a second login event or refresh would be seen.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()

        assertEquals(listOf(NavigateToLogin), events)
        // A single request means the refresh was tried once and not repeated after its own 401.
        assertEquals(1, requests.size)
    }

    @Test
    fun aLocationPermissionGrantedAtTheLastCheckAndNowLostIsReported() {
        val model = createModel()

        // MainActivity restarts itself when this gives true and the permission is now missing.
        assertFalse(model.checkForLocationPermissionDegradation(true))
        // The same false argument gives true once and then false, so the model keeps state between
        // calls and reports a lost permission only once.
        assertTrue(model.checkForLocationPermissionDegradation(false))
        assertFalse(model.checkForLocationPermissionDegradation(false))
    }

    /**
     * Shows the exception and returns the events emitted. With expectsEvent false it skips waiting
     * for a first event and runs only the fixed 100 rounds of about 2 s, which is how a caller
     * checks that nothing is emitted.
     */
    private fun eventsAfterShowing(model: MainViewModel, exception: OCAppException, expectsEvent: Boolean = true): List<MainNavigationEvent> {
        val events = CopyOnWriteArrayList<MainNavigationEvent>()
        val collector = CoroutineScope(Dispatchers.IO).launch { model.navigationEvents.collect { events += it } }
        exceptionHandler.display(exception)
        val deadline = System.currentTimeMillis() + 30_000
        while (expectsEvent && events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()
        return events
    }

    @Test
    fun anUnavailableBackendOpensItsMaintenancePageOnlyWithTheFlagAndAnUnknownErrorTheGenericError() {
        // A 503 whose message is JSON with a maintenance object; its type and title become the
        // page state.
        val message = """{"maintenance":{"type":"app","title":"Wartung"}}"""
        // Without the flag, the same 503 yields no event at all.
        assertEquals(emptyList<MainNavigationEvent>(), eventsAfterShowing(createModel(), OCAppException("503", Exception(message)), expectsEvent = false))
        assertEquals(
            listOf(NavigateToMaintenanceScreen(MaintenancePageUIState(type = "app", title = "Wartung"))),
            eventsAfterShowing(createModel(FeatureFlag.BackendMaintenanceEnabled), OCAppException("503", Exception(message)))
        )
        // A code the model does not recognise, E12, falls through to the generic error.
        assertEquals(
            listOf(NavigateToException(QuadetiaErrorType.QuadetiaGenericError)),
            eventsAfterShowing(createModel(), OCAppException("E12", Exception("odd")))
        )
    }

    @Test
    fun anUnavailableBackendWithAPlainTextMessageOpensTheBackendMaintenancePage() {
        // A message that is not JSON gives a page state built from the type backend alone.
        assertEquals(
            listOf(NavigateToMaintenanceScreen(MaintenancePageUIState("backend"))),
            eventsAfterShowing(createModel(FeatureFlag.BackendMaintenanceEnabled), OCAppException("503", Exception("Service Unavailable")))
        )
    }
}
