/*
 * Drives the registration options screen by reading its texts from the plugin config once at
 * construction and exposing them as a StateFlow, while the screen feeds user actions into
 * onUiEvent. Each action either toggles the dialog flag in that state or sends a navigation event
 * through a rendezvous channel that the screen collects. Online registration takes two steps: the
 * button only opens the dialog, and confirming it sends the selected AOK's registration link.
 */
package de.ey.aokselection.registrationoptionsscreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.aokselection.common.AokSelectionRegisterDialogUiState
import de.ey.aokselection.common.config.AokSelectionPluginConfig
import de.ey.aokselection.data.repository.AokSelectionRepository
import de.ey.commons.models.AokListModel
import de.ey.commons.utils.getSelectedAok
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RegistrationOptionsViewModel @Inject constructor(
    aokSelectionRepository: AokSelectionRepository,
    masterData: OCMasterDataManagerImpl
) : ViewModel() {

    /**
     * Falls back to a default-constructed config when the repository returns null, so the text
     * lookups below have a config to read from.
     */
    private val config: AokSelectionPluginConfig =
        aokSelectionRepository.getPluginConfig() ?: AokSelectionPluginConfig()

    /**
     * Read once at construction, so a later change of the selected AOK is not picked up; with
     * nothing selected, an empty item is used and the phone number and link come from its
     * defaults.
     */
    val selectedItem: AokListModel.AokListModelItem =
        masterData.getSelectedAok() ?: AokListModel.AokListModelItem()

    /**
     * Default capacity is rendezvous: send suspends until a collector takes the event, so nothing
     * is buffered while nobody collects.
     */
    private val navigationChannel = Channel<RegistrationOptionsNavigationEvent>()

    /**
     * receiveAsFlow hands each event to only one collector, and a collector that starts later gets
     * only events not yet received.
     */
    val navigationEvents: Flow<RegistrationOptionsNavigationEvent> = navigationChannel.receiveAsFlow()

    /**
     * Built once from the config, so localize runs here and the texts keep the values it returned
     * at creation.
     */
    private val mutableUiState = MutableStateFlow(
        RegistrationOptionsUiState(
            title = config.aokSelectionRegistrationOptionsUiConfig.title.localize(),
            description = config.aokSelectionRegistrationOptionsUiConfig.description.localize(),
            hint = config.aokSelectionRegistrationOptionsUiConfig.hint.localize(),
            primaryButtonTitle = config.aokSelectionRegistrationOptionsUiConfig.primaryButtonTitle.localize(),
            secondaryButtonTitle = config.aokSelectionRegistrationOptionsUiConfig.secondaryButtonTitle.localize(),
            aokSelectionRegisterDialogUiState = AokSelectionRegisterDialogUiState(
                dialogTitle = config.aokSelectionDialogTitle.localize(),
                dialogText = config.aokSelectionDialogText.localize(),
                registrationButtonTitle = config.aokSelectionNext.localize(),
                cancelButtonTitle = config.aokSelectionCancel.localize()
            )
        )
    )
    
    val uiState: StateFlow<RegistrationOptionsUiState> = mutableUiState.asStateFlow()

    /**
     * Single entry point for screen actions; it returns at once and handles the event in a
     * coroutine because channel sends may suspend.
     */
    fun onUiEvent(uiEvent: RegistrationOptionsUiEvent) {
        // Coroutines launched here are cancelled when the view model is cleared, including a send
        // still waiting for a collector.
        viewModelScope.launch {
            when (uiEvent) {

                is RegistrationOptionsUiEvent.BackButtonClicked -> {
                    navigationChannel.send(RegistrationOptionsNavigationEvent.NavigateBack)
                }

                is RegistrationOptionsUiEvent.OnlineRegistrationButtonClicked -> {
                    // update swaps in the copied state atomically, so every other field of the
                    // current state is kept.
                    mutableUiState.update {
                        it.copy(showAokSelectionRegisterDialog = true)
                    }
                }

                is RegistrationOptionsUiEvent.TelephonyRegistrationButtonClicked -> {
                    // A null phone number becomes an empty string, so the screen then receives an
                    // empty number to dial.
                    navigationChannel.send(
                        RegistrationOptionsNavigationEvent.CallRegistration(
                            number = selectedItem.aokRegistrationPhoneNumber.orEmpty()
                        )
                    )
                }

                is RegistrationOptionsUiEvent.DialogEvent.Closed -> {
                    mutableUiState.update {
                        it.copy(showAokSelectionRegisterDialog = false)
                    }
                }

                is RegistrationOptionsUiEvent.DialogEvent.Confirmed -> {
                    // Sends first and hides afterwards: because send waits for the collector, the
                    // dialog stays visible until the navigation event has been taken.
                    navigationChannel.send(
                        RegistrationOptionsNavigationEvent.NavigateToOnlineRegistration(
                            url = selectedItem.aokRegistrationLink
                        )
                    )
                    mutableUiState.update {
                        it.copy(showAokSelectionRegisterDialog = false)
                    }
                }
            }
        }
    }
}
