/*
 * Tests DataProtectionInfoViewModel directly: the event proceedToNextScreen emits for each
 * nextScreen value, when the registration dialog appears instead, what confirming that dialog
 * stores and emits, and how the cancel action is tracked. The viewModel helper builds a fresh
 * instance on a temporary preferences store, with a flag stub whose phone-registration answer is
 * the argument. It also starts a collector that appends every navigation event to the shared
 * events list. Tests seed the shared master-data singleton before acting and pump the main looper
 * until the expected events or state appear.
 */
package de.ey.aokselection.dataprotectionscreen

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoNavigationEvents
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
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataProtectionInfoViewModelTest {

    private val masterData = OCMasterDataManagerImpl.instance
    private val events = CopyOnWriteArrayList<DataProtectionInfoNavigationEvents>()
    /**
     * Kept as a field so the dialog test can read back what the view model stored in the
     * configuration store.
     */
    private lateinit var configuration: OCConfigurationManagerImpl

    private fun viewModel(phoneRegistration: Boolean): DataProtectionInfoViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Create-then-delete yields an unused path, so each view model starts with an empty store.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("dataprot", ".preferences_pb").also { it.delete() } }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), network)
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = phoneRegistration && featureFlag == FeatureFlag.PhoneNumberRegistrationEnabled
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The collector is attached before the instance is returned, so events from the test's
        // actions are recorded.
        return DataProtectionInfoViewModel(
            AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            configuration, masterData, flags
        ).also { model -> model.viewModelScope.launch { model.navigationEvents.collect { events += it } } }
    }

    /**
     * Polls for up to 30 seconds, idling the main looper between short sleeps; it returns without
     * failing on timeout.
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun nextGoesToLoginGuestOrRegistrationOptionsAndWithoutPhoneRegistrationShowsTheDialog() {
        // Insurer with a registration phone number; with the flag on, Registration is expected to
        // open the options screen.
        masterData.put(AokListModel.AokListModelItem(aokId = "aok1", aokRegistrationPhoneNumber = "0800"), "SELECTED_AOK")
        val model = viewModel(phoneRegistration = true)

        // The three calls run without pumping in between; the expected list shows the events
        // arrive in call order.
        model.nextScreen = "Login"
        model.proceedToNextScreen()
        model.nextScreen = "Skip"
        model.proceedToNextScreen()
        model.nextScreen = "Registration"
        model.proceedToNextScreen()
        pumpUntil { events.size == 3 }
        assertEquals(
            listOf(
                DataProtectionInfoNavigationEvents.NavigateToLogin,
                DataProtectionInfoNavigationEvents.NavigateToScalableNavigation,
                DataProtectionInfoNavigationEvents.NavigateToRegistrationOptionsScreen
            ),
            events.toList()
        )

        // An insurer without a registration phone number gets the dialog instead.
        masterData.put(AokListModel.AokListModelItem(aokId = "aok1"), "SELECTED_AOK")
        // nextScreen is still Registration, so this repeats the last case with the phone number
        // removed.
        model.proceedToNextScreen()
        pumpUntil { model.uiStateFlow.value.showDialog }
        assertTrue(model.uiStateFlow.value.showDialog)
        assertEquals(3, events.size)

        // Closing the dialog only hides it.
        model.handleDialogCloseAction()
        // Checked without pumping, so the flag is already cleared when the call returns.
        assertFalse(model.uiStateFlow.value.showDialog)
        assertEquals(3, events.size)
    }

    @Test
    fun confirmingTheDialogSelectsTheInsurerAndOpensItsRegistrationPage() {
        // aok1's entry carries the registration link that the dialog confirmation should lead to.
        masterData.putString(
            """[{"aokId":"aok1","aokName":"AOK Eins","aokRegistrationLink":"https://reg.example/aok1"}]""",
            "AOK_CONFIGURATIONS"
        )
        val model = viewModel(phoneRegistration = false)
        // Identifier and link are set directly on the view model instead of through a selection
        // flow.
        model.selectedAokIdentifier = "aok1"
        model._uiState.value = model.uiStateFlow.value.copy(aokRegistrationLink = "https://reg.example/aok1")

        model.handlePrimaryDialogButtonAction()
        // Waits for both the event and the master-data write, since confirming also stores the
        // selection.
        pumpUntil { events.isNotEmpty() && masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok1" }

        // The selection is expected in three places: the SELECTED_AOK item and the identifier in
        // master data, and the SELECTED_AOK key in the configuration store.
        assertEquals(listOf(DataProtectionInfoNavigationEvents.NavigateToRegistration("https://reg.example/aok1")), events.toList())
        assertEquals("aok1", masterData.get<AokListModel.AokListModelItem>("SELECTED_AOK")?.aokId)
        assertEquals("aok1", runBlocking { configuration.getConfigFromStore("SELECTED_AOK") })
    }

    @Test
    fun theCancelTapGoesBackAndIsTrackedUnderTheDataProtectionPageItself() {
        val model = viewModel(phoneRegistration = false)
        val logged = CopyOnWriteArrayList<String>()
        // Captures every Timber message so the analytics event text can be inspected.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // Both switches make OCAdobeAnalyticsService write tracked events to the log; they are
        // static state, so finally switches them off again.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            model.handleSecondaryButtonAction()
            pumpUntil { events.isNotEmpty() }
            assertEquals(listOf(DataProtectionInfoNavigationEvents.NavigateBackToPreviousScreen), events.toList())
            // The page tracks itself as Data_ProtectionPage; its taps were filed under AOK_Selection.
            val event = logged.single { "Data_ProtectionPage_Cancel_Button_Action" in it }
            // The event must name Data_ProtectionPage both as page title and as aok page name; the
            // trailing commas stop a longer name from matching.
            assertTrue(event, "pageTitle=Data_ProtectionPage," in event && "aokPageName=Data_ProtectionPage," in event)
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            // Removing the tree stops later tests from logging into this list.
            Timber.uproot(tree)
        }
    }
}
