/*
 * Drives RegistrationOptionsViewModel through onUiEvent with a selected insurer in master data and
 * a collector that records navigation events. The online button at first only shows the register
 * dialog. Confirming the dialog emits the online registration event with the insurer's link and
 * hides it, the phone button emits a call event with the insurer's number, and closing the dialog
 * hides it without any event. The main looper is idled after actions so queued emissions reach the
 * collector before the assertions.
 */
package de.ey.aokselection.registrationoptionsscreen

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsNavigationEvent
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsUiEvent
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsViewModel
import de.ey.commons.models.AokListModel
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationOptionsViewModelTest {

    @Test
    fun onlineRegistrationWaitsForTheDialogAndPhoneRegistrationCallsTheSelectedInsurer() {
        val masterData = OCMasterDataManagerImpl.instance
        masterData.put(
            AokListModel.AokListModelItem(aokId = "aok1", aokRegistrationLink = "https://reg", aokRegistrationPhoneNumber = "0800 1"),
            "SELECTED_AOK"
        )
        val model = RegistrationOptionsViewModel(AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance), masterData)
        val events = CopyOnWriteArrayList<RegistrationOptionsNavigationEvent>()
        model.viewModelScope.launch { model.navigationEvents.collect { events += it } }
        // Runs every task queued on the main looper, where viewModelScope's work and the collector
        // run.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }

        model.onUiEvent(RegistrationOptionsUiEvent.OnlineRegistrationButtonClicked)
        idle()
        assertEquals(true, model.uiState.value.showAokSelectionRegisterDialog)
        assertEquals(emptyList<RegistrationOptionsNavigationEvent>(), events.toList())

        // Confirm and the phone tap are sent back to back; after one idle, both events appear in
        // that order.
        model.onUiEvent(RegistrationOptionsUiEvent.DialogEvent.Confirmed)
        model.onUiEvent(RegistrationOptionsUiEvent.TelephonyRegistrationButtonClicked)
        idle()
        assertEquals(false, model.uiState.value.showAokSelectionRegisterDialog)
        assertEquals(
            listOf(
                RegistrationOptionsNavigationEvent.NavigateToOnlineRegistration("https://reg"),
                RegistrationOptionsNavigationEvent.CallRegistration("0800 1")
            ),
            events.toList()
        )
    }

    @Test
    fun closingTheRegisterDialogHidesItWithoutNavigating() {
        val masterData = OCMasterDataManagerImpl.instance
        // No SELECTED_AOK is put here; the checks below cover only the dialog flag and the absence
        // of events.
        val model = RegistrationOptionsViewModel(AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance), masterData)
        val events = CopyOnWriteArrayList<RegistrationOptionsNavigationEvent>()
        model.viewModelScope.launch { model.navigationEvents.collect { events += it } }

        model.onUiEvent(RegistrationOptionsUiEvent.OnlineRegistrationButtonClicked)
        // Idled between the two events so the dialog is showing before Closed arrives.
        shadowOf(Looper.getMainLooper()).idle()
        model.onUiEvent(RegistrationOptionsUiEvent.DialogEvent.Closed)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, model.uiState.value.showAokSelectionRegisterDialog)
        assertEquals(emptyList<RegistrationOptionsNavigationEvent>(), events.toList())
    }
}
