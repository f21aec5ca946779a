/*
 * Tests the no-device-protection view model with real repositories built by createModel, each on a
 * fresh temp-file data store whose configuration manager is kept in a field so tests can write to
 * it. The device is marked secure through the KeyguardManager shadow. Navigation events are read
 * with first() from a coroutine on Dispatchers.IO while awaitOnMain idles the main looper. One
 * test hosts the screen in a NavHost to see how the back stack changes. The third test seeds
 * insurer configurations in the shared master-data singleton and resets the selection afterwards.
 */
package de.ey.onboarding.nodeviceprotection

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.biometric.BiometricManager
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.commons.ui.screens.SharedScreensJobsTest
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateAsAGuestUser
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateToFAQScreen
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateToLogin
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateToLoginWebView
import de.ey.onboarding.nodeviceprotection.navigation.noDeviceProtectionScreen
import de.ey.onboarding.nodeviceprotection.viewmodel.NoDeviceProtectionViewModel
import de.ey.opencontract.base.theme.OCTheme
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
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoDeviceProtectionViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Replaced on each createModel call; tests write through the one behind the most recent model.
     */
    private lateinit var configuration: OCConfigurationManagerImpl

    /**
     * Builds the view model with a fresh data store, analytics, user repository and a minimal
     * config whose page title the first test reads back.
     */
    private fun createModel(): NoDeviceProtectionViewModel {
        val masterData = OCMasterDataManagerImpl.instance
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("nodevice", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val userCommon = UserCommonRepositoryImpl(
            manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
        )
        val config = Gson().fromJson(
            """{"noDeviceProtectionPage":{"title":"Protect your device","description":"","faqButtonTitle":"FAQ",
               "settingsButtonTitle":"Settings","guestButtonTitle":"Guest"}}""",
            OnboardingPluginConfig::class.java
        )
        val bioMetricManager = OCBioMetricManager(context, BiometricManager.from(context))
        return NoDeviceProtectionViewModel(
            analytics, userCommon, QuadetiaProBaseRepositoryImpl(configuration, bioMetricManager, context, masterData),
            configuration, config, AOKConfigRepositoryImpl(masterData)
        )
    }

    /**
     * Runs block on Dispatchers.IO while the test thread idles the main looper every 20 ms, so
     * main-thread work the block waits on can run. After 30 s it stops idling, and await then
     * waits for the result, rethrowing whatever block threw.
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
    fun onceTheDeviceIsSecuredReturningUsersLogInAndNewUsersRegister() {
        // The device counts as secured for every check in this test.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val model = createModel()
        assertEquals("Protect your device", model.uiState.value.title)

        // With no userId stored, the event is NavigateToLoginWebView.
        model.checkIfNavigationRequired()
        assertEquals(NavigateToLoginWebView, awaitOnMain { model.navigationEvents.first() })

        // Once a userId is stored, the next check sends NavigateToLogin instead.
        awaitOnMain { configuration.saveConfigToStore("user-1", "userId") }
        model.checkIfNavigationRequired()
        assertEquals(NavigateToLogin, awaitOnMain { model.navigationEvents.first() })
    }

    @Test
    fun onceTheDeviceIsSecuredTheLoginWebScreenReplacesTheOneOpenedBefore() {
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // Route pattern with a Boolean argument; the back stack reports destination routes as this
        // pattern, not as the filled-in path.
        val login = "login/login_web_screen_route/{is_biometrics_required}"
        val activity = Robolectric.buildActivity(SharedScreensJobsTest.EntryPointActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            OCTheme {
                nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("Start") }
                    composable(login, listOf(navArgument("is_biometrics_required") { type = NavType.BoolType })) { Text("Login") }
                    composable("consent") { Text("Consent") }
                    noDeviceProtectionScreen(nav)
                }
            }
        }
        // Ten steps of 100 ms looper time, one second per call.
        val idle = { repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        idle()
        // As after a login: the web screen opens the initial consents, whose onboarding step is this screen.
        nav.navigate("login/login_web_screen_route/true")
        nav.navigate("consent")
        nav.navigate("onboarding/noDeviceProtection")
        // Creates the view model for the no-device-protection entry; if the composition has
        // already created one there under the same key, the provider returns that one instead of
        // calling the factory.
        ViewModelProvider(nav.currentBackStackEntry!!, viewModelFactory { initializer { createModel() } })[NoDeviceProtectionViewModel::class.java]
        val deadline = System.currentTimeMillis() + 30_000
        // Polls until the login pattern is the current destination.
        while (nav.currentDestination?.route != login && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        // The login web screen opened before is taken down with what lies above it.
        assertEquals(listOf("start", login), nav.currentBackStack.value.mapNotNull { it.destination.route })
        // Finishing the activity ends its composition and the lifecycles it owns.
        activity.finish()
    }

    @Test
    fun theSettingsButtonOpensTheInsurersFaqAndTheGuestButtonGoesOnAsGuest() {
        val masterData = OCMasterDataManagerImpl.instance
        // One insurer configuration whose aokFAQLink the FAQ event is expected to carry.
        masterData.putString(
            """[{"aokId":"aok1","aokName":"A","aokDescription":"","aokTermsLink":"","aokDataPrivacyLink":"",
               "aokRegistrationLink":"","aokFAQLink":"https://aok.example/faq"}]""",
            "AOK_CONFIGURATIONS"
        )
        // Selects aok1, so its configuration is the one looked up.
        masterData.putString("aok1", "SELECTED_AOK_IDENTIFIER")
        try {
            val model = createModel()

            // The event carries the selected configuration's FAQ link.
            model.onNavigateToFaqScreen()
            assertEquals(NavigateToFAQScreen("https://aok.example/faq"), awaitOnMain { model.navigationEvents.first() })
            // The guest event carries no data.
            model.onNavigateAsAGuestUser()
            assertEquals(NavigateAsAGuestUser, awaitOnMain { model.navigationEvents.first() })
        } finally {
            // Runs even when an assertion fails, so the selection set here does not stay on the
            // shared singleton.
            masterData.putString("", "SELECTED_AOK_IDENTIFIER")
        }
    }
}
