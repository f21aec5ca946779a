/*
 * Robolectric test of OnboardingBiometricsViewModel's activation, failure, cancel and skip paths.
 * createModel builds a fresh configuration store and disables every feature flag. It also installs
 * a fake OCAuthManager whose storeSession returns whatever the test's lambda yields; its other
 * methods throw. The session token is put into master data before the model is returned. The view
 * model works on the main looper while the test reads flows and the DataStore. awaitOnMain
 * therefore runs the waiting code on IO while the test thread keeps idling the main looper, and
 * awaitUntil reuses it to poll a condition.
 */
package de.ey.onboarding.initializebiometrics

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.initializebiometrics.viewmodel.GoToBiometricsSettings
import de.ey.onboarding.initializebiometrics.viewmodel.OnBoardingBiometricsCancelled
import de.ey.onboarding.initializebiometrics.viewmodel.OnBoardingBiometricsLoginFailed
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingBiometricEvent
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingBiometricsViewModel
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState.Type
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCAuthSessionStorageStatus
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometricStatus
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCBiometryNotEnrolled
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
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
import de.ey.opencontract.module.notification.OCPushServiceImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingBiometricsViewModelTest {

    private lateinit var configuration: OCConfigurationManagerImpl
    /**
     * The FragmentActivity is built but not driven through its lifecycle; it is only handed to
     * startBiometricAuthentication, which passes it on to the fake manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()

    /**
     * The lambda decides the result of each storeSession call and can record the session it was
     * given.
     */
    private fun createModel(storeResult: (OCAuthenticationSession) -> OCAuthSessionStorageStatus): OnboardingBiometricsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("bio", ".preferences_pb").also { it.delete() }
        }
        // Reassigned on every call, so the tests read the store of the model they just created.
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        // The three other methods throw IllegalStateException, so any call to them fails the test.
        val authManager = object : OCAuthManager {
            override suspend fun storeSession(authenticationSession: OCAuthenticationSession, fa: FragmentActivity?) =
                storeResult(authenticationSession)
            override suspend fun loadSessionStatus(fa: FragmentActivity): OCAuthSessionStorageStatus = error("not reached")
            override suspend fun checkBiometricStatus(fa: FragmentActivity): OCBiometricStatus = error("not reached")
            override suspend fun restoreSession(): OCResult<OCAuthenticationSession> = error("not reached")
        }
        // Every feature flag is off and the write methods do nothing.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // Only the labels the tests assert are non-empty: the activate button, the failure dialog
        // title and the not-enrolled primary button.
        val config = Gson().fromJson(
            """{"initializeBiometricPage":{"title":"Fingerprint","description":"","activateBiometricsButton":"Activate",
               "skipBiometricsButton":"Skip","activateBiometricFailDailogTitle":"Failed","activateBiometricFailDailogText":"",
               "activateBiometricFailDailogButton":"OK","activateBiometricFailDialogNotEnrolledTitle":"Not set up",
               "activateBiometricFailDialogNotEnrolledText":"","activateBiometricFailDialogNotEnrolledPrimaryButton":"Settings",
               "activateBiometricFailDialogNotEnrolledSecondaryButton":"Cancel"}}""",
            OnboardingPluginConfig::class.java
        )
        // The activation test expects the session stored through the fake manager to carry this
        // "token".
        masterData.put(OCAuthenticationSession(accessToken = "token"), "auth_session")
        val bioMetricManager = OCBioMetricManager(context, BiometricManager.from(context))
        return OnboardingBiometricsViewModel(
            authManager, configuration, userCommon, config,
            QuadetiaProBaseRepositoryImpl(configuration, bioMetricManager, context, masterData), analytics, flags
        )
    }

    /**
     * The block runs on IO because it may wait for work posted to the main looper. Meanwhile this
     * thread idles that looper every 20 ms for up to 30 s, and await then returns the result or
     * rethrows its exception.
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

    /**
     * Up to 1500 polls of 20 ms each, about 30 s. It returns quietly on timeout, so the assertion
     * that follows reports the failure.
     */
    private fun awaitUntil(condition: () -> Boolean) = awaitOnMain {
        repeat(1500) { if (!condition()) Thread.sleep(20) }
    }

    @Test
    fun activationStoresTheSessionAndContinuesOnboarding() {
        val stored = mutableListOf<OCAuthenticationSession>()
        // Records each session it receives and reports success for it.
        val model = createModel { stored += it; OCSessionStorageSuccess(it) }
        assertEquals("Activate", model.uiState.value.activateBiometricsButton)

        model.startBiometricAuthentication(activity)
        // first() suspends until the model emits its first event.
        val event = awaitOnMain { model.events.first() }

        assertEquals("token", stored.single().accessToken)
        // Robolectric's device has no screen lock, so the base repository sends the user there next.
        assertEquals(OnboardingBiometricEvent.NavigateToOnBoarding(OnboardingNavigationScreen.NoDeviceProtectionScreen), event)
        // Activation must switch biometrics on and mark the login data as available.
        assertEquals(true, awaitOnMain { configuration.getConfigFromStore("biometricInitialization") })
        assertEquals(true, awaitOnMain { configuration.getConfigFromStore("loginDataIsAvailable") })
    }

    @Test
    fun missingFingerprintsOfferTheSettingsInstead() {
        // A not-enrolled failure is expected to show the NOT_ENROLLED dialog with the "Settings"
        // button and leave biometricInitialization false.
        val model = createModel { OCSessionStorageFailure(OCBiometryNotEnrolled) }

        model.startBiometricAuthentication(activity)
        awaitUntil { model.loginStatus.value == OnBoardingBiometricsLoginFailed }
        val dialog = model.uiState.value.activateBiometricsFailDialog!!
        assertEquals(Type.NOT_ENROLLED, dialog.type)
        assertEquals("Settings", dialog.primaryButton)
        assertEquals(false, awaitOnMain { configuration.getConfigFromStore("biometricInitialization") })

        // The primary button of this dialog must lead to the biometric settings and close the
        // dialog.
        model.onDialogPrimaryButtonClicked()
        awaitUntil { model.loginStatus.value == GoToBiometricsSettings }
        assertEquals(GoToBiometricsSettings, model.loginStatus.value)
        assertNull(model.uiState.value.activateBiometricsFailDialog)
    }

    @Test
    fun aCancelledPromptShowsNoDialogButAFailedOneShowsTheActivationError() {
        // A var, so the fake's lambda reads its current value and the second attempt can fail
        // differently without building a new model.
        var result: OCAuthSessionStorageStatus = OCSessionStorageFailure(OCBiometryCancelled)
        val model = createModel { result }

        model.startBiometricAuthentication(activity)
        awaitUntil { model.loginStatus.value == OnBoardingBiometricsCancelled }
        assertEquals(OnBoardingBiometricsCancelled, model.loginStatus.value)
        // A cancelled prompt sets the cancelled status but shows no dialog.
        assertNull(model.uiState.value.activateBiometricsFailDialog)

        // The same model tried again with a plain failure now shows the ACTIVATION_FAILED dialog
        // with its configured title.
        result = OCSessionStorageFailure(OCBiometryFailure)
        model.startBiometricAuthentication(activity)
        awaitUntil { model.loginStatus.value == OnBoardingBiometricsLoginFailed }
        val dialog = model.uiState.value.activateBiometricsFailDialog!!
        assertEquals(Type.ACTIVATION_FAILED, dialog.type)
        assertEquals("Failed", dialog.title)
    }

    @Test
    fun skippingLeavesBiometricsOffAndContinues() {
        // Skipping must never call storeSession; the lambda throws if it is reached.
        val model = createModel { error("not reached") }

        model.skipBiometricInitialisation()
        val event = awaitOnMain { model.events.first() }

        assertEquals(OnboardingBiometricEvent.NavigateToOnBoarding(OnboardingNavigationScreen.NoDeviceProtectionScreen), event)
        assertEquals(false, awaitOnMain { configuration.getConfigFromStore("biometricInitialization") })
        // "" means the key was never written by the skip.
        assertEquals("", awaitOnMain { configuration.getConfigFromStore("biometricInitializeOnboardingDone") })
    }

    @Test
    fun theFailedActivationDialogsButtonContinuesAndTickingSkipMovesOnWhileUntickingSavesNothing() {
        val model = createModel { OCSessionStorageFailure(OCBiometryFailure) }
        // Both the dialog button and ticking the checkbox are expected to emit this same
        // navigation.
        val next = OnboardingBiometricEvent.NavigateToOnBoarding(OnboardingNavigationScreen.NoDeviceProtectionScreen)

        model.startBiometricAuthentication(activity)
        awaitUntil { model.loginStatus.value == OnBoardingBiometricsLoginFailed }
        model.onDialogPrimaryButtonClicked()
        // withTimeout fails with a timeout exception after 30 s instead of waiting forever for an
        // event.
        assertEquals(next, awaitOnMain { withTimeout(30_000) { model.events.first() } })
        awaitUntil { model.uiState.value.activateBiometricsFailDialog == null }
        assertNull(model.uiState.value.activateBiometricsFailDialog)

        // Unticking must emit nothing within 1 s (withTimeoutOrNull then gives null) and must
        // leave userSkippedBiometric unwritten ("").
        model.setSkipBiometryCheckBox(false)
        assertNull(awaitOnMain { withTimeoutOrNull(1_000) { model.events.first() } })
        assertEquals("", awaitOnMain { configuration.getConfigFromStore("userSkippedBiometric") })
        // Ticking the box emits the next navigation and keeps the box ticked in the state.
        model.setSkipBiometryCheckBox(true)
        assertEquals(next, awaitOnMain { withTimeout(30_000) { model.events.first() } })
        assertTrue(model.uiState.value.skipBiometryCheckBox)
    }
}
