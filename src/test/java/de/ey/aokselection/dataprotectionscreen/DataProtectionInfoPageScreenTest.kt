/*
 * Renders DataProtectionInfoScreen in a ComposeHost with a real DataProtectionInfoViewModel. It
 * checks that the next button follows the view model's nextScreen value to the matching callback
 * and that the cancel button pops back. The view model gets a temporary preferences store, a
 * feature-flag stub with only phone registration on, and a selected insurer with a registration
 * phone number, so Registration leads to the options callback. Each callback records a label, and
 * the test pumps the host until the label count grows.
 */
package de.ey.aokselection.dataprotectionscreen

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.aokselection.dataprotectionscreen.view.DataProtectionInfoScreen
import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.models.AokListModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataProtectionInfoPageScreenTest {

    private val masterData = OCMasterDataManagerImpl.instance
    private val host by lazy { ComposeHost() }

    /**
     * Polls for up to 30 seconds, letting the host settle between short sleeps; it returns without
     * failing on timeout, so the final assertion reports the problem.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun eachButtonAndNextTargetReachesItsOwnNavigationCallback() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // A temp file name is created and the file deleted, so the DataStore starts empty at a
        // fresh path.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("dataprot", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == FeatureFlag.PhoneNumberRegistrationEnabled
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The phone number on the selected insurer, together with the flag above, is what routes
        // Registration to the options callback.
        masterData.put(AokListModel.AokListModelItem(aokId = "aok1", aokRegistrationPhoneNumber = "0800"), "SELECTED_AOK")
        val model = DataProtectionInfoViewModel(
            AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            configuration, masterData, flags
        )
        // Texts set directly on the state so the title lookup below has a known value.
        model._uiState.value = model.uiStateFlow.value.copy(title = "Datenschutz", primaryButtonTitle = "Weiter", secondaryButtonTitle = "Zurück")
        val calls = mutableListOf<String>()
        host.setContent {
            DataProtectionInfoScreen(
                viewModel = model,
                onNavigateToRegistration = { calls += "registration:$it" },
                onNavigateToLogin = { calls += "login" },
                onNavigateAsAGuestUser = { calls += "guest" },
                popBackStack = { calls += "back" },
                onNavigateToRegistrationOptions = { calls += "options" },
            )
        }
        assertTrue(host.byTag("AOKSelectionDataProtectionScreenTitle").config.toString().contains("Datenschutz"))

        // The same button is tapped for three targets, and each round waits for exactly one more
        // callback.
        for (next in listOf("Login", "Skip", "Registration")) {
            model.nextScreen = next
            host.tap(host.byTag("AOKSelectionDataProtectionScreenNextButton"))
            // For Skip, indexOf gives 1, so the wait is for 2 recorded calls.
            pumpUntil { calls.size == listOf("Login", "Skip", "Registration").indexOf(next) + 1 }
        }
        host.tap(host.byTag("AOKSelectionDataProtectionScreenCancelButton"))
        pumpUntil { calls.size == 4 }

        // Registration maps to options rather than to registration because of the phone number and
        // flag.
        assertEquals(listOf("login", "guest", "options", "back"), calls)
    }
}
