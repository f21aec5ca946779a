/*
 * Drives SplashViewModel through its start-up branches against a local HTTP server whose response
 * status each test sets. Most dependencies are real implementations built over a fresh preference
 * store; only the auth manager, feature flags and push migration are faked. createModel keeps the
 * configuration manager in a field so tests can seed stored flags such as onboarding completion.
 * awaitOnMain runs a suspending wait off the main thread while idling Robolectric's main looper,
 * so the model's main-thread work can progress. Shared singletons are put back by
 * keepingMasterData or by finally blocks.
 */
package de.ey.navidabase

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.ConfigFetchDelegateImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.MaintenanceRepositoryImpl
import de.ey.commons.data.repository.PushNotificationMigrationHandler
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.navidabase.repository.AppUpdateRepositoryImpl
import de.ey.navidabase.repository.SplashRepositoryImpl
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.navidabase.splash.viewmodel.NavigateToCmsNotAvailableScreen
import de.ey.navidabase.splash.viewmodel.NavigateToGeneralErrorScreen
import de.ey.navidabase.splash.viewmodel.NavigateToMaintenanceScreen
import de.ey.navidabase.splash.viewmodel.NavigateToNoDeviceProtection
import de.ey.navidabase.splash.viewmodel.NavigateToOnBoarding
import de.ey.navidabase.splash.model.AppUpdateUIConfig
import de.ey.navidabase.splash.viewmodel.CloseApplication
import de.ey.navidabase.splash.viewmodel.NavigateBack
import de.ey.navidabase.splash.viewmodel.NavigateToReLogin
import de.ey.navidabase.splash.viewmodel.SplashNavigationEvents
import de.ey.navidabase.splash.viewmodel.SplashViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCAuthSessionStorageStatus
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometricStatus
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    /**
     * Port 0 lets the system pick a free port; createModel reads it back from server.address to
     * set the base URL.
     */
    private lateinit var server: HttpServer
    private lateinit var configuration: OCConfigurationManagerImpl
    /**
     * Every request, whatever its path, gets this status. JUnit creates a fresh test instance per
     * test, so a test that sets nothing gets 500. The first test expects an event with no call
     * after building the model, so status must be set before createModel.
     */
    private var status = 500

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The body is the same small JSON for every status, so only the status code tells the
        // scenarios apart.
        server.createContext("/") { ex ->
            val bytes = """{"appVersionDetails":{}}""".toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * state supplies the navigation arguments such as splash_for_biometric_auth, and flag is the
     * only feature flag reported as enabled. unrootedDevice wraps the base repository so it
     * reports an unrooted device. restore answers restoreSession and throws by default, so a test
     * that reaches a session restore without supplying one fails.
     */
    private fun createModel(
        state: SavedStateHandle = SavedStateHandle(),
        flag: FeatureFlag = FeatureFlag.CmsErrorHandlingEnabled,
        unrootedDevice: Boolean = false,
        restore: () -> OCResult<OCAuthenticationSession> = { error("not reached") },
    ): SplashViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Points every network call made through this manager, the config fetch included, at the
        // local server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("splash", ".preferences_pb").also { it.delete() }
        }
        // Assigned to the field so tests can write stored values after building the model; each
        // createModel call replaces it.
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val bioMetricManager = OCBioMetricManager(context, BiometricManager.from(context))
        val userCommon = UserCommonRepositoryImpl(
            manager, OCAnalyticsManager(OCAdobeAnalyticsService(), configuration), configuration,
            context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        // The config failure path never reaches the session calls.
        val authManager = object : OCAuthManager {
            override suspend fun storeSession(
                authenticationSession: OCAuthenticationSession,
                fa: FragmentActivity?
            ): OCAuthSessionStorageStatus = OCSessionStorageSuccess(authenticationSession)
            override suspend fun loadSessionStatus(fa: FragmentActivity): OCAuthSessionStorageStatus =
                error("not reached")
            // A biometric launch past the maintenance check ends at the re-enabler.
            override suspend fun checkBiometricStatus(fa: FragmentActivity): OCBiometricStatus = OCBiometryCancelled
            override suspend fun restoreSession(): OCResult<OCAuthenticationSession> = restore()
        }
        // isEnabled is true for exactly one flag, so each test switches on only the branch it
        // passes in. Default values always report false, and writes are ignored.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == flag
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        val baseRepository = QuadetiaProBaseRepositoryImpl(configuration, bioMetricManager, context, masterData)
        return SplashViewModel(
            // RootBeer finds the host's su binary, so under Robolectric the device counts as rooted.
            if (unrootedDevice) object : QuadetiaProBaseRepository by baseRepository {
                override fun isDeviceRooted() = false
            } else baseRepository,
            userCommon,
            AppUpdateRepositoryImpl(context, configuration),
            authManager,
            state,
            bioMetricManager,
            flags,
            SplashRepositoryImpl(
                context,
                object : PushNotificationMigrationHandler { override suspend fun migrate() {} },
                configuration, masterData, manager
            ),
            MaintenanceRepositoryImpl(manager, PluginConfigManager.instance),
            ConfigFetchDelegateImpl(
                configuration, PluginConfigManager.instance, OCLocalizationManager.instance, masterData
            ),
            LogoutDelegateImpl(OCSecureVault(context), masterData, userCommon, configuration)
        )
    }

    /**
     * The block runs on Dispatchers.IO while this thread idles the main looper every 20 ms,
     * running whatever the model posted to the main thread. A plain await here would leave that
     * queued main-thread work unrun.
     */
    private fun <T> awaitOnMain(block: suspend () -> T): T = runBlocking {
        val result = async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Past the deadline the wait fails instead of hanging.
        if (!result.isCompleted) result.cancel()
        // After cancel, await throws a CancellationException, so a wait that passes 30 s fails the
        // test.
        result.await()
    }

    @Test
    fun failedConfigLoadAtStartOpensTheCmsNotAvailableScreen() {
        // With 500 the model is expected to go straight to the CMS-not-available screen with no
        // retry offered.
        status = 500
        val model = createModel()

        val event: SplashNavigationEvents = awaitOnMain { model.navigationEvents.first() }

        assertEquals(NavigateToCmsNotAvailableScreen, event)
        assertFalse(model.uiStateFlow.value.showRetryScreen)
    }

    @Test
    fun configTimeoutOffersRetryInsteadOfLeaving() {
        // With 408 the first failure is expected to set configApiFailed and offer a retry rather
        // than emit an event.
        status = 408
        val model = createModel()

        awaitOnMain {
            // Suspending, so the wait's deadline can cancel it.
            while (!model.uiStateFlow.value.configApiFailed) kotlinx.coroutines.delay(20)
        }

        assertTrue(model.uiStateFlow.value.showRetryScreen)
        // A second timeout after the retry gives up.
        model.handleRetry()
        assertEquals(NavigateToCmsNotAvailableScreen, awaitOnMain { model.navigationEvents.first() })
    }

    @Test
    fun anUnavailableConfigServiceNeitherOffersRetryNorLeaves() {
        // With 503 the model is expected to mark the config call failed but neither emit an event
        // nor offer a retry.
        status = 503
        val model = createModel()

        // withTimeoutOrNull turns a missing event into null instead of a failed wait; its 5 s
        // stays below awaitOnMain's 30 s deadline.
        val event = awaitOnMain { withTimeoutOrNull(5_000) { model.navigationEvents.first() } }
        awaitOnMain { while (!model.uiStateFlow.value.configApiFailed) kotlinx.coroutines.delay(20) }

        assertEquals(null, event)
        assertTrue(model.uiStateFlow.value.configApiFailed)
        assertFalse(model.uiStateFlow.value.showRetryScreen)
    }

    @Test
    fun loadedConfigsAndFinishedSplashLeadANewUserToTheOnboardingIntro() {
        // The configs load, and the fresh store has no onboarding flag, so the user counts as new.
        status = 200
        val model = createModel()
        // The splash animation has finished; the checks then wait for the configs.
        model.uiState.value = model.uiStateFlow.value.copy(isSplashCompleted = true)
        model.splashNavigationChecks()

        val event: SplashNavigationEvents = awaitOnMain { model.navigationEvents.first() }

        assertEquals(NavigateToOnBoarding(OnboardingNavigationScreen.IntroPageScreen), event)
    }

    @Test
    fun aTimedOutSessionRefreshOffersRetryAndTheRetryRefreshesAgain() {
        // A var, so the restore lambda reads the updated value when the retry asks again.
        var refresh: OCResult<OCAuthenticationSession> = OCResult.Failure(Exception("timeout"), OCStatusCode.RequestTimeout)
        // A biometric re-auth launch fetches no configs, so only the refresh path runs.
        val model = createModel(
            SavedStateHandle(mapOf("splash_for_biometric_auth" to true)),
            FeatureFlag.IsTokenRefreshErrorHandlingEnabled
        ) { refresh }

        // The argument here is false; the test with the general error pairs the same timeout with
        // true and expects no retry there.
        awaitOnMain { model.refreshSession(false) }
        assertTrue(model.uiStateFlow.value.showRetryScreen)

        // The retry asks for the session again; once it comes, the re-auth returns to its caller.
        refresh = OCResult.Success(OCAuthenticationSession(accessToken = "a2"))
        model.handleRetry()
        val event: SplashNavigationEvents = awaitOnMain { model.navigationEvents.first() }

        assertEquals(NavigateBack, event)
    }

    // A logout writes a blank profile into the shared master data, which the next test's start
    // would take for loaded master data: the entries are put back after.
    private fun keepingMasterData(block: () -> Unit) {
        // dataMap is the manager's non-public map, read by reflection so it can be copied and
        // restored wholesale.
        @Suppress("UNCHECKED_CAST")
        val masterData = OCMasterDataManagerImpl::class.java.getDeclaredField("dataMap")
            .apply { isAccessible = true }.get(OCMasterDataManagerImpl.instance) as MutableMap<String, Any>
        val savedMasterData = HashMap(masterData)
        // The analytics tracking switch is saved and put back as well.
        val trackingEnabled = OCAdobeAnalyticsService.trackingEnabled
        try {
            block()
        } finally {
            masterData.clear()
            masterData.putAll(savedMasterData)
            OCAdobeAnalyticsService.trackingEnabled = trackingEnabled
        }
    }

    @Test
    fun aSessionRefreshFailingForAnotherReasonOrTimingOutWithDeviceProtectionShowsTheGeneralError() = keepingMasterData {
        // Two cases: a 503 refresh failure without protection, and a timeout with protection. Both
        // are expected to end at the general error screen with no retry offered.
        for ((code, withProtection) in listOf(OCStatusCode.ServiceUnavailable to false, OCStatusCode.RequestTimeout to true)) {
            val model = createModel(
                SavedStateHandle(mapOf("splash_for_biometric_auth" to true)),
                FeatureFlag.IsTokenRefreshErrorHandlingEnabled
            ) { OCResult.Failure(Exception("failed"), code) }

            // Launched in the model's own scope, so the wait below only collects the first
            // navigation event.
            model.viewModelScope.launch { model.refreshSession(withProtection) }
            val event: SplashNavigationEvents = awaitOnMain { model.navigationEvents.first() }

            assertEquals(NavigateToGeneralErrorScreen, event)
            assertFalse(model.uiStateFlow.value.showRetryScreen)
        }
    }

    @Test
    fun closingTheDialogOfAMandatoryUpdateClosesTheAppAndOfAnOptionalOneGoesOn() {
        // status stays at its default 500 here.
        val model = createModel(SavedStateHandle(mapOf("splash_for_biometric_auth" to true)))
        // uiState is the writable state behind uiStateFlow, so the test sets the dialog config
        // directly instead of publishing version details.
        model.uiState.value = model.uiStateFlow.value.copy(appUpdateUIConfig = AppUpdateUIConfig(isMandatory = true))

        model.closeAppUpdateDialog()

        assertEquals(CloseApplication, awaitOnMain { model.navigationEvents.first() })

        // An optional update's dialog closes and the start goes on.
        model.uiState.value = model.uiStateFlow.value.copy(showAppUpdate = true, appUpdateUIConfig = AppUpdateUIConfig(isMandatory = false))
        model.closeAppUpdateDialog()
        assertFalse(model.uiStateFlow.value.showAppUpdate)
        // The start that goes on ends at the onboarding intro, since the fresh store holds no
        // onboarding flag.
        assertEquals(NavigateToOnBoarding(OnboardingNavigationScreen.IntroPageScreen), awaitOnMain { model.navigationEvents.first() })
    }

    @Test
    fun aReturningLoggedInUserOnAProtectedDeviceIsSentToReLogin() {
        status = 200
        val model = createModel()
        runBlocking {
            // The stored flags are written after building the model but before
            // splashNavigationChecks runs.
            configuration.saveConfigToStore(true, "OnBoardingFlowCompleted")
            configuration.saveConfigToStore(true, "loginDataIsAvailable")
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Marks the device as secured by a screen lock.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        model.uiState.value = model.uiStateFlow.value.copy(isSplashCompleted = true)
        model.splashNavigationChecks()

        val event: SplashNavigationEvents = awaitOnMain { model.navigationEvents.first() }

        assertEquals(NavigateToReLogin, event)
    }

    @Test
    fun aReturningLoggedInUserOnAnUnprotectedDeviceIsSentToTheNoDeviceProtectionScreen() {
        status = 200
        // Same stored state as the re-login test, but with the root check overridden and, below,
        // an unsecured keyguard.
        val model = createModel(unrootedDevice = true)
        runBlocking {
            configuration.saveConfigToStore(true, "OnBoardingFlowCompleted")
            configuration.saveConfigToStore(true, "loginDataIsAvailable")
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(false)
        model.uiState.value = model.uiStateFlow.value.copy(isSplashCompleted = true)
        model.splashNavigationChecks()

        val event: SplashNavigationEvents = awaitOnMain { model.navigationEvents.first() }

        assertEquals(NavigateToNoDeviceProtection, event)
    }

    @Test
    fun aBiometricReAuthLaunchOnAProtectedDeviceAsksForTheBiometricPrompt() {
        // No status is set, so the server answers 500.
        val model = createModel(SavedStateHandle(mapOf("splash_for_biometric_auth" to true)), unrootedDevice = true)
        runBlocking { configuration.saveConfigToStore(true, "OnBoardingFlowCompleted") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        model.uiState.value = model.uiStateFlow.value.copy(isSplashCompleted = true)
        model.splashNavigationChecks()

        // Waits on the UI state rather than on a navigation event, since the prompt is requested
        // through the isShowBiometricsPrompt flag.
        val prompted = awaitOnMain { withTimeoutOrNull(30_000) { model.uiStateFlow.first { it.isShowBiometricsPrompt } } }

        assertTrue(prompted != null)
    }

    @Test
    fun aBackendThatIsNotReadySendsTheLoginToTheMaintenanceScreenOfTheConfiguredTypeOnlyWithTheFlag() = keepingMasterData {
        // The readiness link points at the same local server, whose catch-all handler answers it
        // with this 503.
        status = 503
        PluginConfigManager.instance.configs["de.quadetia.pro.login"] =
            """{"readinessLink":"http://127.0.0.1:${server.address.port}/ready","maintenance":{"type":"login"}}"""
        try {
            // A set-up FragmentActivity is built because handleBiometricFlow takes one.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The same scenario runs once with the login maintenance flag and once with another
            // flag, collecting the first event of each.
            val events = listOf(FeatureFlag.LoginMaintenanceEnabled, FeatureFlag.CmsErrorHandlingEnabled).map { flag ->
                val model = createModel(SavedStateHandle(mapOf("splash_for_biometric_auth" to true)), flag)
                // handleBiometricFlow runs as a child coroutine while the parent waits for the
                // first event; coroutineScope returns only after the launched flow has finished as
                // well.
                val event = awaitOnMain { coroutineScope { launch { model.handleBiometricFlow(activity) }; model.navigationEvents.first() } }
                if (event == NavigateToMaintenanceScreen) {
                    assertEquals("login", model.uiStateFlow.value.maintenancePageUIState.type)
                    // The biometric flow stops there.
                    assertEquals(null, awaitOnMain { withTimeoutOrNull(3_000) { model.navigationEvents.first() } })
                }
                event
            }

            assertEquals(NavigateToMaintenanceScreen, events[0])
            // Only inequality is asserted, so any other event satisfies the case without the
            // maintenance flag.
            assertNotEquals(NavigateToMaintenanceScreen, events[1])
        } finally {
            PluginConfigManager.instance.configs.remove("de.quadetia.pro.login")
        }
    }
}
