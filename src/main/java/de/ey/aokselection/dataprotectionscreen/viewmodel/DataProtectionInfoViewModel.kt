/*
 * Runs a data-protection info screen. UI state goes out as a StateFlow, and one-time navigation
 * events go out through a channel that is read as a flow. Each button handler logs an analytics
 * event, then either changes the state (showing or hiding a dialog) or sends a navigation event
 * from a viewModelScope coroutine. The screen must set nextScreen and selectedAokIdentifier before
 * the buttons are used: proceedToNextScreen branches on the first, and the dialog's primary action
 * looks up its item by the second. One screen-view event is logged when the ViewModel is created.
 */
package de.ey.aokselection.dataprotectionscreen.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.aokselection.data.repository.AokSelectionRepository
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.utils.getSelectedAok
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DataProtectionInfoViewModel @Inject constructor(
    val aokSelectionRepository: AokSelectionRepository,
    private val analyticsManager: OCAnalyticsManager,
    val configurationManager: OCConfigurationManagerImpl,
    private val masterDataManager: OCMasterDataManagerImpl,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads the read-only uiStateFlow view of the same
     * value. Each update replaces the value with a copy, so collectors see a new value.
     */
    internal val _uiState = MutableStateFlow(DataProtectionInfoUIState())
    val uiStateFlow: StateFlow<DataProtectionInfoUIState> = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until a collector takes the event.
     * receiveAsFlow gives each event to a single collector, so an event is not replayed when the
     * screen subscribes again.
     */
    private val _navigationChannel = Channel<DataProtectionInfoNavigationEvents>()
    val navigationEvents: Flow<DataProtectionInfoNavigationEvents> =
        _navigationChannel.receiveAsFlow()

    /**
     * proceedToNextScreen matches this against "Skip", "Login" and "Registration". Any other value
     * means the next button only logs its event.
     */
    var nextScreen = ""
    var selectedAokIdentifier = ""

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Data_ProtectionPage",
                plugin = "de.quadetia.pro.aokselection"
            )
        )
    }

    fun handlePrimaryDialogButtonAction() {
        // If no item matches the identifier, nothing is saved, but the navigation below is still
        // sent.
        val item = aokSelectionRepository.findAokListModelItem(selectedAokIdentifier)
        item?.let { aokModelItem ->
            viewModelScope.launch {
                configurationManager.saveConfigToStore(aokModelItem.aokId, "SELECTED_AOK")
                masterDataManager.putString(aokModelItem.aokId, "SELECTED_AOK_IDENTIFIER")
                masterDataManager.put(aokModelItem, "SELECTED_AOK")
            }
        }
        // The registration link is read from the state when this coroutine runs, not when the
        // button was pressed.
        viewModelScope.launch {
            _navigationChannel.send(
                element = DataProtectionInfoNavigationEvents.NavigateToRegistration(
                    registrationUrl = _uiState.value.aokRegistrationLink
                )
            )
        }
    }

    /**
     * The dialog was closed without an action: it is hidden and nothing else happens.
     */
    fun handleDialogCloseAction() {
        _uiState.value = uiStateFlow.value.copy(showDialog = false)
    }

    fun handleSecondaryButtonAction() {
        trackButtonAction(
            "Data_ProtectionPage_Cancel_Button_Action",
            _uiState.value.secondaryButtonTitle
        )
        viewModelScope.launch {
            _navigationChannel.send(
                DataProtectionInfoNavigationEvents.NavigateBackToPreviousScreen
            )
        }
    }

    fun proceedToNextScreen() {
        // Tracking happens before the coroutine starts, so the event is logged whichever branch
        // follows.
        trackButtonAction(
            "Data_ProtectionPage_Next_Button_Action",
            _uiState.value.primaryButtonTitle
        )
        viewModelScope.launch {
            when (nextScreen) {
                "Skip" -> {
                    _navigationChannel.send(
                        DataProtectionInfoNavigationEvents.NavigateToScalableNavigation
                    )
                }

                "Login" -> {
                    _navigationChannel.send(
                        DataProtectionInfoNavigationEvents.NavigateToLogin
                    )
                }

                "Registration" -> {
                    // Example: with the phone-number flag on, a selected item whose registration
                    // phone number is null or "" shows the dialog, and a non-empty number opens
                    // the registration options screen. A null selected item also shows the dialog,
                    // because the safe call yields null.
                    val selectedAok = masterDataManager.getSelectedAok()
                    if (featureFlagRepository.isEnabled(FeatureFlag.PhoneNumberRegistrationEnabled)) {
                        if (selectedAok?.aokRegistrationPhoneNumber.isNullOrEmpty()) {
                            _uiState.value = uiStateFlow.value.copy(
                                showDialog = true
                            )
                        } else {
                            _navigationChannel.send(
                                DataProtectionInfoNavigationEvents.NavigateToRegistrationOptionsScreen
                            )
                        }
                    } else {
                        // With the flag off, this branch always shows the dialog and never reads
                        // the phone number.
                        _uiState.value = uiStateFlow.value.copy(
                            showDialog = true
                        )
                    }
                }
            }
        }
    }

    /**
     * The button title goes into contentTypeValue; every button reports "Button/Link".
     */
    fun trackButtonAction(action: String, contentTypeValue: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Data_ProtectionPage",
                    action = action,
                    contentType = "de.quadetia.pro.aokselection",
                    contentTypeValue = contentTypeValue,
                    displayType = "Button/Link"
                )
            )
        )
    }
}
