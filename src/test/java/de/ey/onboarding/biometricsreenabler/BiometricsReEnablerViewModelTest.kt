/*
 * Tests the biometric re-enabler view model's branches directly: session restore, retry after
 * timeouts, expired login, guest logout, enrollment and the outcome of the biometric prompt.
 * createModel builds it from real repositories and a temp preference store, with an auth manager
 * stub whose restore result comes from the test's lambda and whose prompt answer is the mutable
 * promptStatus field, plus a flag stub with only token-refresh error handling on. Tests call a
 * model method, then collect the first navigation event or poll uiState through awaitOnMain, which
 * keeps the Robolectric main looper running while it waits. The shared master-data singleton holds
 * IS_LOGGED_IN, which the logout paths are checked to clear.
 */
package de.ey.onboarding.biometricsreenabler

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.core.app.ActivityOptionsCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.biometricsreenabler.viewmodel.BiometricsReEnablerViewModel
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateAsGuestUser
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateToGeneralErrorScreen
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateToLogin
import de.ey.onboarding.biometricsreenabler.viewmodel.OnBioMetricSuccess
import de.ey.onboarding.data.OnboardingRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCAuthSessionStorageStatus
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometricStatus
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricsReEnablerViewModelTest {

    /**
     * Assigned on each createModel call; tests read stored flags back through it.
     */
    private lateinit var configuration: OCConfigurationManagerImpl
    /**
     * Built but not moved through its lifecycle; it is only handed to model methods and, through
     * them, to the stubs.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
    /** What the biometric prompt answers. */
    private var promptStatus: OCBiometricStatus = OCBiometryFailure
    /**
     * A launcher that fails the test if launched, for paths where the enrollment must not start.
     */
    private val noEnrollment = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) = error("not reached")
        override fun unregister() {}
        override val contract = ActivityResultContracts.StartActivityForResult()
    }

    /**
     * restored supplies what restoreSession returns and runs on every restore call, so error("not
     * reached") makes any restore fail the test.
     */
    private fun createModel(restored: () -> OCResult<OCAuthenticationSession>): BiometricsReEnablerViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("reenabler", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        val authManager = object : OCAuthManager {
            // Storing always succeeds and hands back the session it was given.
            override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?) =
                OCSessionStorageSuccess(authenticationSession)
            override suspend fun loadSessionStatus(fa: FragmentActivity): OCAuthSessionStorageStatus = error("not reached")
            // Read at call time, so a test can change promptStatus between two enableBiometrics
            // calls.
            override suspend fun checkBiometricStatus(fa: FragmentActivity): OCBiometricStatus = promptStatus
            override suspend fun restoreSession() = restored()
        }
        val flags = object : FeatureFlagRepository {
            // Only IsTokenRefreshErrorHandlingEnabled is on; every other flag is off.
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == FeatureFlag.IsTokenRefreshErrorHandlingEnabled
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        val config = Gson().fromJson(
            """{"biometricReenablerPage":{"title":"Welcome back","description":"","passwordButtonTitle":"Password",
               "biometricButtonTitle":"Fingerprint","guestButtonTitle":"Guest"}}""",
            OnboardingPluginConfig::class.java
        )
        // A default session is stored under "auth_session" before the model is built.
        masterData.put(OCAuthenticationSession(), "auth_session")
        val repository = OnboardingRepositoryImpl(
            AOKConfigRepositoryImpl(masterData), configuration, masterData, manager, PluginConfigManager()
        )
        val vault = OCSecureVault(context)
        return BiometricsReEnablerViewModel(
            repository, userCommon, authManager, OCBioMetricManager(context, BiometricManager.from(context)), vault,
            analytics, flags, config, LogoutDelegateImpl(vault, masterData, userCommon, configuration)
        )
    }

    /**
     * Runs block on an IO thread while this thread, held by runBlocking, pumps the Robolectric
     * main looper every 20 ms, so main-thread work of the model still runs; after 30 s of real
     * time it only waits for the result or rethrows the block's exception.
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
    fun aRestoredSessionIsStoredAndTheReEnablerIsDone() {
        // The restore succeeds with a session carrying a new access token.
        val model = createModel { OCResult.Success(OCAuthenticationSession(accessToken = "fresh")) }

        model.handleRetry(activity)
        // first suspends until the model emits its first navigation event.
        val event = awaitOnMain { model.navigation.first() }

        assertEquals(OnBioMetricSuccess, event)
        // After the successful restore the BiometricsEnabler flag reads back as false.
        assertEquals(false, awaitOnMain { configuration.getConfigFromStore("BiometricsEnabler") })
    }

    @Test
    fun goingOnAsGuestLogsOutFirst() {
        // The guest path must not reach the restore.
        val model = createModel { error("not reached") }
        OCMasterDataManagerImpl.instance.putBoolean("IS_LOGGED_IN", true)

        model.navigateAsGuestUser()

        assertEquals(NavigateAsGuestUser, awaitOnMain { model.navigation.first() })
        // The logged-in flag set above is cleared by the guest path.
        assertEquals(false, OCMasterDataManagerImpl.instance.getBoolean("IS_LOGGED_IN"))
    }

    @Test
    fun aTimeoutOffersRetryAndASecondTimeoutEndsOnTheErrorScreen() {
        // Every restore fails with RequestTimeout.
        val model = createModel { OCResult.Failure(Exception("timeout"), OCStatusCode.RequestTimeout) }

        // The first refresh runs to its end; the timeout shows the retry screen rather than
        // navigating.
        awaitOnMain { model.refreshAndStoreAccessToken(activity, populateProfile = false, handleApiFailure = false) }
        assertTrue(model.uiState.value.showRetryScreen)

        // The retry meets the same timeout, which this time leads to the error screen and hides
        // the retry screen.
        model.handleRetry(activity)
        val event = awaitOnMain { model.navigation.first() }

        assertEquals(NavigateToGeneralErrorScreen, event)
        assertFalse(model.uiState.value.showRetryScreen)
    }

    @Test
    fun anExpiredLoginLogsOutAndGoesToTheLogin() {
        // Every restore fails with Unauthorized.
        val model = createModel { OCResult.Failure(Exception("unauthorized"), OCStatusCode.Unauthorized) }
        OCMasterDataManagerImpl.instance.putBoolean("IS_LOGGED_IN", true)

        // Launched without waiting, so collecting the navigation below runs while the refresh is
        // still in progress.
        model.viewModelScope.launch { model.refreshAndStoreAccessToken(activity, populateProfile = false, handleApiFailure = false) }

        assertEquals(NavigateToLogin, awaitOnMain { model.navigation.first() })
        // The expired login also cleared the logged-in flag.
        assertEquals(false, OCMasterDataManagerImpl.instance.getBoolean("IS_LOGGED_IN"))
    }

    @Test
    fun aDeviceWithoutBiometricsIsSentToEnrollment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val framework = context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        // The platform BiometricManager's shadow is set to report no usable biometrics before the
        // model is built.
        Shadow.extract<ShadowBiometricManager>(framework).setCanAuthenticate(false)
        val model = createModel { error("not reached") }
        val launched = mutableListOf<Intent>()
        // Records each launched intent instead of starting an activity.
        val launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched += input }
            override fun unregister() {}
            override val contract = ActivityResultContracts.StartActivityForResult()
        }
        // Polls up to 1500 rounds of 20 ms until the page title shows up in uiState, taken as the
        // sign the model's setup has run.
        awaitOnMain { repeat(1500) { if (model.uiState.value.biometricReenablerTitle.isEmpty()) Thread.sleep(20) } }
        assertFalse(model.uiState.value.isBiometricEnabledForDevice)

        model.enableBiometrics(activity, launcher)

        // single fails unless exactly one intent was launched.
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, launched.single().action)

        // Back from enrolling, the same button brings the biometric prompt, not the enrollment again.
        Shadow.extract<ShadowBiometricManager>(framework).setCanAuthenticate(true)
        model.enableBiometrics(activity, launcher)
        // promptStatus is still its initial OCBiometryFailure, so the prompt fails and the model
        // goes to the login; withTimeout ends the collection after 30 s instead of waiting without
        // end.
        assertEquals(NavigateToLogin, awaitOnMain { kotlinx.coroutines.withTimeout(30_000) { model.navigation.first() } })
        // The second call did not launch the enrollment again.
        assertEquals(1, launched.size)
    }

    @Test
    fun aCancelledBiometricPromptBringsTheChoiceBackAndAFailedOneGoesToTheLogin() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The device reports usable biometrics, so enableBiometrics goes to the prompt and
        // noEnrollment is never launched.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val model = createModel { error("not reached") }
        awaitOnMain { repeat(1500) { if (model.uiState.value.biometricReenablerTitle.isEmpty()) Thread.sleep(20) } }
        assertTrue(model.uiState.value.isBiometricEnabledForDevice)

        // A cancelled prompt should bring back the choice dialog.
        promptStatus = OCBiometryCancelled
        model.enableBiometrics(activity, noEnrollment)
        // Polls up to 1500 rounds of 20 ms until the dialog is shown again.
        awaitOnMain { repeat(1500) { if (!model.uiState.value.isDialogShown) Thread.sleep(20) } }
        assertTrue(model.uiState.value.isDialogShown)

        // A failed prompt should lead to the login.
        promptStatus = OCBiometryFailure
        model.enableBiometrics(activity, noEnrollment)
        assertEquals(NavigateToLogin, awaitOnMain { kotlinx.coroutines.withTimeout(30_000) { model.navigation.first() } })
    }
}
