/*
 * Robolectric test of BlockSecondUserViewModel that checks what each storage layer holds after a
 * reset or a cancel. setUp seeds a logged-in user in three places: the vault's SharedPreferences,
 * the shared master data and a fresh DataStore-backed configuration. It then builds the model and
 * starts a collector that copies its navigation events into a list. Each test calls resetApp or
 * cancelSecondUser, pumps the main looper until an event arrives, and asserts both the event and
 * the stores. Reset is expected to wipe everything and lead to onboarding. Cancel is expected to
 * log out but keep SELECTED_AOK and lead to the login.
 */
package de.ey.onboarding.blockseconduser

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserNavigationEvents
import de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockSecondUserViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val masterData = OCMasterDataManagerImpl.instance
    private val vault = OCSecureVault(app)
    /**
     * Thread-safe list, so appends from the collector and reads from the test never conflict,
     * whichever thread the collector runs on.
     */
    private val events = CopyOnWriteArrayList<BlockSecondUserNavigationEvents>()
    /**
     * Kept as a field so stored() and the onboarding-completion test read the same store the model
     * writes.
     */
    private lateinit var configuration: OCConfigurationManagerImpl
    private lateinit var model: BlockSecondUserViewModel

    @Before
    fun setUp() {
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create { File.createTempFile("block", ".preferences_pb").also { it.delete() } }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val pushService = OCPushServiceImpl()
        val userCommon = UserCommonRepositoryImpl(network, analytics, configuration, app, masterData, MainScope(), Dispatchers.IO, pushService)
        // Only title and resetButtonTitle are filled; the title is the only text asserted here.
        val config = Gson().fromJson(
            """{"blockSecondUser":{"title":"Schon belegt","description":"","resetButtonTitle":"Zurücksetzen","cancelButtonTitle":"",
               "dialogTitle":"","dialogDescription":"","resetDialogButtonTitle":"","cancelDialogButtonTitle":""}}""",
            OnboardingPluginConfig::class.java
        )
        // commit() writes synchronously, so the session is on disk before the model is built; the
        // tests later expect it to be gone.
        vault.preferences = app.getSharedPreferences("vault-test", Context.MODE_PRIVATE).also {
            it.edit().putString("auth_session", """{"accessToken":"t"}""").commit()
        }
        // These calls pass the value first and the key second. For example, "ACCESS_TOKEN" is the
        // key and "token" the value, which is why the reset test reads getString("ACCESS_TOKEN").
        masterData.putBoolean("IS_LOGGED_IN", true)
        masterData.putString("token", "ACCESS_TOKEN")
        masterData.put(OCAuthenticationSession(accessToken = "t"), "auth_session")
        // saveConfigToStore suspends, and all three keys must be stored before the model is
        // constructed, so the calls are run to completion here.
        runBlocking {
            configuration.saveConfigToStore("aok1", "SELECTED_AOK")
            configuration.saveConfigToStore("user-1", "userId")
            configuration.saveConfigToStore(true, "onboardingIntroduction")
        }
        model = BlockSecondUserViewModel(
            vault, configuration, analytics, pushService, config, masterData,
            LogoutDelegateImpl(vault, masterData, userCommon, configuration)
        )
        // Collects for the whole lifetime of the model's scope and appends each navigation event
        // as it is emitted.
        model.viewModelScope.launch { model.navigationEvents.collect { events += it } }
    }

    /**
     * The model's coroutines run on the main looper under Robolectric, so the looper is idled with
     * 10 ms sleeps for up to 30 s. Timing out is not a failure here; the assertions that follow
     * fail instead.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Blocking read of one DataStore key. After clearing, the tests expect strings to read "" and
     * booleans to read false.
     */
    private fun stored(key: String) = runBlocking { configuration.getConfigFromStore(key) }

    @Test
    fun resettingTheAppWipesTheFormerUsersDataAndStartsOnboardingAgain() {
        assertEquals("Schon belegt", model.uiState.value.title)
        // Captured before the reset because the reset sets vault.preferences to null, yet the test
        // still has to check that the underlying file lost auth_session.
        val preferences = vault.preferences!!

        model.resetApp()
        pumpUntil { events.isNotEmpty() }

        assertEquals(listOf<BlockSecondUserNavigationEvents>(BlockSecondUserNavigationEvents.NavigateToOnboarding), events.toList())
        // Insurer, user id and introduction flag are all cleared, unlike in the cancel test, where
        // SELECTED_AOK survives.
        assertEquals("", stored("SELECTED_AOK"))
        assertEquals("", stored("userId"))
        assertEquals(false, stored("onboardingIntroduction"))
        assertNull(preferences.getString("auth_session", null))
        assertNull(vault.preferences)
        assertEquals(false, masterData.getBoolean("IS_LOGGED_IN"))
        assertEquals("", masterData.getString("ACCESS_TOKEN"))
    }

    @Test
    fun afterAResetTheOnboardingNoLongerCountsAsCompleted() {
        // Shares the same configuration store, so it sees exactly what resetApp wrote.
        val baseRepository = QuadetiaProBaseRepositoryImpl(configuration, OCBioMetricManager(app, BiometricManager.from(app)), app, masterData)
        // First proves the flag reads as completed, so the later false can only come from the
        // reset.
        runBlocking { configuration.saveConfigToStore(true, "OnBoardingFlowCompleted") }
        assertEquals(true, runBlocking { baseRepository.isOnboardingCompleted() })

        model.resetApp()
        pumpUntil { events.isNotEmpty() }

        assertEquals(false, runBlocking { baseRepository.isOnboardingCompleted() })
    }

    @Test
    fun cancellingLogsOutButKeepsTheStoredInsurerAndGoesToTheLogin() {
        val preferences = vault.preferences!!
        // Value "challenge" under the key INTERNAL_NAV_TARGET_PATH; after a cancel it must still
        // be there.
        masterData.putString("challenge", "INTERNAL_NAV_TARGET_PATH")

        model.cancelSecondUser()
        pumpUntil { events.isNotEmpty() }
        // A logout without login redirection keeps the screen to return to.
        val returnScreen = masterData.getString("INTERNAL_NAV_TARGET_PATH")
        // Cleared right after reading because master data is a shared instance, so a leftover
        // value could reach other tests.
        masterData.putString("", "INTERNAL_NAV_TARGET_PATH")
        assertEquals("challenge", returnScreen)

        assertEquals(listOf<BlockSecondUserNavigationEvents>(BlockSecondUserNavigationEvents.NavigateToOGSLogin), events.toList())
        // Cancel keeps the selected insurer but marks the login data as unavailable.
        assertEquals("aok1", stored("SELECTED_AOK"))
        assertEquals(false, stored("loginDataIsAvailable"))
        assertNull(preferences.getString("auth_session", null))
        assertNull(vault.preferences)
        // The stored session is replaced by a default OCAuthenticationSession, not removed.
        assertEquals(OCAuthenticationSession(), masterData.get<OCAuthenticationSession>("auth_session"))
        // getBoolean returns a nullable value; the !! also asserts that the flag still exists.
        assertFalse(masterData.getBoolean("IS_LOGGED_IN")!!)
    }
}
