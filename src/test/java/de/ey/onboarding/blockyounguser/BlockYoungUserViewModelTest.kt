/*
 * Robolectric test that under-age users see the configured texts and that clearLoginStatus logs
 * them out fully. It pre-sets biometrics on, loads the plugin texts and seeds a logged-in
 * 14-year-old in master data. It then checks the initial UI state and calls clearLoginStatus.
 * After polling until the asynchronous work resets pushActivation, it asserts that every flag, the
 * token and the profile are back to defaults.
 */
package de.ey.onboarding.blockyounguser

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.UserProfile
import de.ey.onboarding.OnboardingPlugin
import de.ey.onboarding.blockyounguser.viewmodel.BlockYoungUserViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockYoungUserViewModelTest {

    @Test
    fun underAgeUsersSeeTheConfiguredTextsAndLeaveAsLoggedOutGuests() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create { File.createTempFile("young", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        // Set to true first, so the later false proves clearLoginStatus changed it.
        runBlocking { configuration.saveConfigToStore(true, "biometricInitialization") }
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                OnboardingPlugin.instance.pluginId,
                """{"blockYoungUser":{"title":"Zu jung","description":"Ab 16","guestButtonTitle":"Als Gast weiter"}}"""
            ).toString()
        )
        val masterData = OCMasterDataManagerImpl.instance
        // Value comes before key: "ACCESS_TOKEN" is the key that the final assertion reads back as
        // "".
        masterData.putBoolean("IS_LOGGED_IN", true)
        masterData.putString("token", "ACCESS_TOKEN")
        masterData.put(UserProfile(firstName = "Tim", age = 14), "USER_PROFILE")

        val model = BlockYoungUserViewModel(configuration, OCAnalyticsManager(OCAdobeAnalyticsService(), configuration))
        // The config has no exit warning text, so the state is expected to report "" for it.
        assertEquals(
            listOf("Zu jung", "Ab 16", "Als Gast weiter", ""),
            model.uiState.value.run { listOf(title, description, guestButtonTitle, appExitWarningMessage) }
        )

        model.clearLoginStatus()
        val end = System.currentTimeMillis() + 30_000
        // Waits until pushActivation reads exactly false, for up to 30 s; both an unset value ("")
        // and null keep the loop running. pushActivation is used as the signal that the clearing
        // work has run.
        while (runBlocking { configuration.getConfigFromStore("pushActivation") } != false && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(false, runBlocking { configuration.getConfigFromStore("biometricInitialization") })
        assertEquals(false, runBlocking { configuration.getConfigFromStore("pushActivation") })
        assertEquals(false, masterData.getBoolean("IS_LOGGED_IN"))
        assertEquals("", masterData.getString("ACCESS_TOKEN"))
        // The profile is replaced by a default UserProfile instead of being removed.
        assertEquals(UserProfile(), masterData.get<UserProfile>("USER_PROFILE"))
    }
}
