/*
 * Walks the onboarding rules of the base repository using a map-backed configuration manager and a
 * new master data manager. JUnit builds a new test instance per method, so each test starts empty
 * without a teardown. A helper sets whether the keyguard shadow reports the device as secured,
 * then builds a new repository. Repositories made in one test share the same map and master data,
 * so state written through one is seen by the next. Tests set map keys one at a time and check
 * which screen or answer each step yields.
 */
package de.ey.commons.data.repository

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.hashSha256
import de.ey.commons.utils.setUserProfile
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuadetiaProBaseRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Backs the fake configuration manager; tests write and read keys here directly instead of
     * going through the repository.
     */
    private val store = mutableMapOf<String, Any>()
    private val masterData = OCMasterDataManagerImpl()

    private val configurationManager = object : OCConfigurationManager {
        override suspend fun fetchDataFromCMS(contentId: String, useCache: Boolean, maxRetries: Int): OCResult<String> =
            OCResult.Success("")
        // Returns the previous value under the key, as Map.put does.
        override suspend fun saveConfigToStore(value: Any, key: String): Any? = store.put(key, value)
        override suspend fun deleteConfigFromStore(key: String) { store.remove(key) }
        override suspend fun getConfigFromStore(key: String): Any? = store[key]
        // A missing or non-Boolean entry reads as false.
        override suspend fun getConfigValueAsBoolean(key: String) = store[key] as? Boolean ?: false
    }

    private fun repository(deviceSecure: Boolean): QuadetiaProBaseRepositoryImpl {
        // Set before construction so the repository's device protection check sees this value.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(deviceSecure)
        return QuadetiaProBaseRepositoryImpl(
            configurationManager,
            OCBioMetricManager(context, BiometricManager.from(context)),
            context,
            masterData
        )
    }

    @Test
    fun beforeLoginIntroThenAokSelectionThenDeviceProtectionThenLogin() = runBlocking {
        // With nothing stored, the intro comes first.
        assertEquals(OnboardingNavigationScreen.IntroPageScreen, repository(false).onBoardingCheckBeforeLogin())
        store["onboardingIntroduction"] = true
        assertEquals(OnboardingNavigationScreen.AokSelection, repository(false).onBoardingCheckBeforeLogin())
        // The saved AOK goes into masterData, which the next repository shares.
        repository(false).saveSelectedAokIdentifier("aok_plus")
        // Every earlier step is done, but an unsecured device blocks login; the same state on a
        // secured device gives Login.
        assertEquals(OnboardingNavigationScreen.NoDeviceProtectionScreen, repository(false).onBoardingCheckBeforeLogin())
        assertEquals(OnboardingNavigationScreen.Login, repository(true).onBoardingCheckBeforeLogin())
    }

    @Test
    fun onboardingIsCompletedOnceIntroBiometricAnswerAndPushStepAreDone() = runBlocking {
        val repository = repository(true)
        store["onboardingIntroduction"] = true
        store["pushActivationOnboardingDone"] = true
        // Intro and push steps are done, but no biometric answer is stored yet.
        assertEquals(false, repository.isOnboardingCompleted())
        // Declining biometrics (false) answers the step, as the biometric screen and migration store it.
        store["biometricInitialization"] = false
        assertEquals(true, repository.isOnboardingCompleted())
        // Completing the check also stores OnBoardingFlowCompleted as true.
        assertEquals(true, store["OnBoardingFlowCompleted"])
    }

    @Test
    fun ogsLoginCounterAsksForBiometricsAgainOnceTheLimitIsPassed() = runBlocking {
        val repository = repository(true)
        store["biometricInitialization"] = false
        store["ogsLoginCounter"] = 2
        // A count of 2 is below the limit of 3, so it rises to 3 and the biometric answer stays.
        repository.checkAndUpdateOGSLoginCount(3)
        assertEquals(3, store["ogsLoginCounter"])
        assertEquals(false, repository.isBiometricInitializationDone())
        // A count of 3 at the limit of 3 resets the counter to 0 and removes the stored biometric
        // answer. The check then returns null, so biometrics will be asked again.
        repository.checkAndUpdateOGSLoginCount(3)
        assertEquals(0, store["ogsLoginCounter"])
        assertEquals(null, repository.isBiometricInitializationDone())
    }

    @Test
    fun afterLoginUserChecksComeBeforeTheBiometricAndPushSteps() = runBlocking {
        val repository = repository(true)
        masterData.putString("""[{"aokId":"aok_plus","isEnabled":true}]""", "AOK_CONFIGURATIONS")
        repository.saveSelectedAokIdentifier("aok_plus")
        // The vault gives "" for a missing entry, so the first login binds this device to the user.
        store["userId"] = ""
        masterData.setUserProfile(UserProfile(age = 17, insuranceNumber = "A1"))
        // Age 17 is blocked. This first check with insurance number A1 also binds the device to
        // A1, which the B2 check below depends on.
        assertEquals(OnboardingNavigationScreen.BlockYoungUserScreen, repository.onBoardingCheckAfterLogin())
        masterData.setUserProfile(UserProfile(age = 18, insuranceNumber = "B2"))
        // Age 18 is the first age not counted as young.
        assertEquals(false, repository.isYoungUser())
        // B2 differs from the bound A1, so it is treated as a second user.
        assertEquals(OnboardingNavigationScreen.BlockSecondUserScreen, repository.onBoardingCheckAfterLogin())
        masterData.setUserProfile(UserProfile(age = 30, insuranceNumber = "A1"))
        // The bound user A1 returns at age 30; with no biometric answer stored, that step comes
        // next.
        assertEquals(OnboardingNavigationScreen.InitializationBioMetricsScreen, repository.onBoardingCheckAfterLogin())
        store["biometricInitialization"] = false
        assertEquals(OnboardingNavigationScreen.ActivationPushNotificationsScreen, repository.onBoardingCheckAfterLogin())
        store["pushActivationOnboardingDone"] = true
        assertEquals(OnboardingNavigationScreen.ScalableNavigation, repository.onBoardingCheckAfterLogin())
        // An unsecured device shows the protection screen even after every other step is done.
        assertEquals(OnboardingNavigationScreen.NoDeviceProtectionScreen, repository(false).onBoardingCheckAfterLogin())
        // A disabled AOK never shows the push activation step.
        store.remove("pushActivationOnboardingDone")
        masterData.putString("""[{"aokId":"aok_plus","isEnabled":false}]""", "AOK_CONFIGURATIONS")
        // With isEnabled false and no push step stored, the flow goes straight to navigation.
        assertEquals(OnboardingNavigationScreen.ScalableNavigation, repository(true).onBoardingCheckAfterLogin())
    }

    @Test
    fun aClassicAppUserIdMatchingTheInsuranceNumberIsNoSecondUser() = runBlocking {
        val repository = repository(true)
        store["userId"] = ""
        // The stored classic-app id is the SHA-256 hash of an insurance number, so only a user
        // whose number hashes to it counts as the same user.
        store["CLASSIC_LAST_USER_ID"] = "A1".hashSha256()
        masterData.setUserProfile(UserProfile(age = 30, insuranceNumber = "B2"))
        // B2 hashes differently from A1, so this user is a second user.
        assertEquals(true, repository.checkForSecondUser())
        masterData.setUserProfile(UserProfile(age = 30, insuranceNumber = "A1"))
        assertEquals(false, repository.checkForSecondUser())
    }
}
