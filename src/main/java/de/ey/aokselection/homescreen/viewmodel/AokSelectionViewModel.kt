package de.ey.aokselection.homescreen.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.aokselection.data.repository.AokSelectionRepository
import de.ey.aokselection.dataprotectionscreen.viewmodel.NavigationType
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.AokListModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getSelectedAok
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * A [ViewModel] that manages the state and logic for the AOK selection screen.
 * It handles the user's AOK selection, loads localization and plugin configuration
 * for the selected AOK and emits navigation events.
 *
 * @param configManager The configuration manager for handling application settings.
 * @param analyticsManager The manager for tracking analytics events.
 * @param userCommonRepository The repository for managing user-related data.
 * @param ocLocalizationManager The manager for handling localization.
 * @param ocPluginConfigManager The manager for plugin configurations.
 * @param masterData The manager for handling master data like the selected AOK.
 * @param aokSelectionRepository The repository for AOK-related settings.
 * @param savedStateHandle The saved state handle for retrieving navigation arguments.
 * @param featureFlagRepository The repository for checking feature flags.
 */
@HiltViewModel
class AokSelectionViewModel @Inject constructor(
    private val configManager: OCConfigurationManagerImpl,
    private val analyticsManager: OCAnalyticsManager,
    internal val userCommonRepository: UserCommonRepository,
    private val ocLocalizationManager: OCLocalizationManager,
    internal val ocPluginConfigManager: PluginConfigManager,
    internal val masterData: OCMasterDataManagerImpl,
    private val aokSelectionRepository: AokSelectionRepository,
    savedStateHandle: SavedStateHandle,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    internal val _uiStateFlow = MutableStateFlow(
        AokSelectionUIState()
    )
    val uiState: StateFlow<AokSelectionUIState> = _uiStateFlow.asStateFlow()

    val showDialog = mutableStateOf(false)

    /**
     * Channel() is a rendezvous channel, so each send suspends until the screen collects it.
     * receiveAsFlow hands each event to one collector only once, so navigation is not replayed
     * after recomposition.
     */
    private val _navigationChannel = Channel<AokSelectionNavigationEvents>()
    val navigationEvents = _navigationChannel.receiveAsFlow()

    private val localizationLink =
        "api/v1/get-aok-localization-config-files?aokid=aokplus&filetype=localization"
    private val pluginConfigLink =
        "api/v1/get-plugin-config-files?aokid=aokplus"

    init {
        // Only the presence of this argument matters. Any non-null value shows the consent error
        // snack bar, and the value itself is never read.
        val snackBarVisibility: String? = savedStateHandle["snack_bar_type"]

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "AOK_Selection",
                plugin = "de.quadetia.pro.aokselection"
            )
        )

        if (snackBarVisibility != null) {
            viewModelScope.launch {
                // This suspends until the UI starts collecting navigationEvents, so the snack bar
                // is not lost if it is sent before the screen subscribes.
                _navigationChannel.send(
                    AokSelectionNavigationEvents.ShowSnackBar(
                        ConsentErrorSnackBarConfig(
                            message = "consent_beforelogin_error_message".resolveLocalizedString(null, null),
                            okButton = "consent_beforelogin_error_cta".resolveLocalizedString(null, null)
                        )
                    )
                )
            }
        }
    }

    /**
     * Fetches localization data from the CMS for the given [language].
     *
     * @param language The identifier of the AOK to fetch data for.
     */
    private suspend fun fetchLocalizationData(language: String) {
        // replace swaps every "aokplus" in the link for the AOK id. For example, "aokbw" gives
        // "...?aokid=aokbw&filetype=localization".
        when (val result = configManager.fetchDataFromCMS(
            localizationLink.replace("aokplus", language),
            useCache = true,
            maxRetries = 3
        )) {
            is OCResult.Success -> {
                val data = result.result
                ocLocalizationManager.rawData = data
                ocLocalizationManager.loadLocalization(data)
            }

            else -> Unit
        }
    }

    /**
     * Fetches plugin configuration data from the CMS for the given [language].
     *
     * @param language The identifier of the AOK to fetch data for.
     */
    private suspend fun fetchPluginConfig(language: String) {
        when (val result = configManager.fetchDataFromCMS(
            pluginConfigLink.replace("aokplus", language),
            useCache = true,
            maxRetries = 3
        )) {
            is OCResult.Success -> {
                val data = result.result
                val jsonObject = try {
                    // Parsing and re-serialising checks that the payload is valid JSON before it
                    // is stored.
                    JSONObject(data).toString()
                } catch (e: JSONException) {
                    // If parsing fails, the fetch is marked incomplete and an empty string is
                    // stored under PLUGIN_CONFIGURATION.
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        isDataFetchComplete = false
                    )
                    ""
                }
                masterData.putString(jsonObject, "PLUGIN_CONFIGURATION")
                // This receives the raw response text, not the re-serialised string stored above.
                ocPluginConfigManager.loadConfigs(data)
            }

            else -> {
                _uiStateFlow.value = _uiStateFlow.value.copy(
                    isDataFetchComplete = false
                )
            }
        }
    }

    /**
     * Updates localization and plugin configuration data for the currently selected AOK.
     * This function is called when the user proceeds to the next screen.
     */
    private suspend fun updateLocalisationAndPluginConfig() {
        // isLoading is set before the fetches start and cleared only after both have finished.
        _uiStateFlow.value = _uiStateFlow.value.copy(
            showProgress = true
        )
        // selectedItemIndex must be a valid index into aokListModel, otherwise this throws
        // IndexOutOfBoundsException.
        val state = uiState.value
        val language =
            state.aokListModel[state.selectedItemIndex].aokId
        // Both fetches run concurrently, and this waits until both are done.
        awaitAll(
            viewModelScope.async { fetchLocalizationData(language) },
            viewModelScope.async { fetchPluginConfig(language) }
        )
        _uiStateFlow.value = _uiStateFlow.value.copy(
            showProgress = false
        )
    }

    /**
     * Handles the navigation action based on the provided [type] of the navigation type.
     * This function determines whether the user should be navigated to the data protection screen,
     * the login screen, or another feature, and performs the navigation accordingly.
     *
     * @param type The type of navigation to perform.
     */
    fun handleNavigationAction(type: NavigationType) {
        viewModelScope.launch {
            val isAokConfigurationEnabled = aokSelectionRepository.isAokConfigEnabled()
            if (isAokConfigurationEnabled) {
                updateLocalisationAndPluginConfig()
                // The AOK stored in master data takes priority. The list entry at
                // selectedItemIndex is used only when nothing is stored.
                val selectedAokId =
                    masterData.getSelectedAok()?.aokId ?: _uiStateFlow.value.aokListModel[_uiStateFlow.value.selectedItemIndex].aokId
                _navigationChannel.send(
                    AokSelectionNavigationEvents.NavigateToDataProtectionInfoScreen(
                        type,
                        selectedAokId
                    )
                )
            } else {
                when (type) {
                    NavigationType.Login -> {
                        // The config is loaded before the event is sent, so the next screen starts
                        // with localization and plugin config for the chosen AOK.
                        updateLocalisationAndPluginConfig()
                        _navigationChannel.send(
                            AokSelectionNavigationEvents.NavigateToLogin
                        )
                    }

                    NavigationType.Registration ->
                    {
                        val aokDetails = _uiStateFlow.value.aokListModel[_uiStateFlow.value.selectedItemIndex]
                        // Phone registration needs both the feature flag and a non-empty
                        // registration phone number for the selected AOK. Otherwise nothing is
                        // fetched.
                        if (featureFlagRepository.isEnabled(FeatureFlag.PhoneNumberRegistrationEnabled) && !aokDetails.aokRegistrationPhoneNumber.isNullOrEmpty()) {
                            updateLocalisationAndPluginConfig()
                            _navigationChannel.send(
                                AokSelectionNavigationEvents.NavigateToRegistrationOptionsScreen
                            )
                        } else {
                          // No navigation event is sent on this path. The screen reacts to
                          // showDialog instead.
                          showDialog.value= true
                        }
                    }

                    NavigationType.Skip -> {
                        updateLocalisationAndPluginConfig()
                        _navigationChannel.send(
                            AokSelectionNavigationEvents.NavigateToScalableNavigation
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles the selection of an AOK from the list.
     *
     * @param index The index of the selected AOK.
     * @param aokListItem The [AokListModel.AokListModelItem] that was selected.
     */
    fun onAokSelected(
        index: Int,
        aokListItem: AokListModel.AokListModelItem
    ) {
        // The index is written to state first because the next line reads the selected AOK back
        // from state, not from aokListItem.
        _uiStateFlow.value = _uiStateFlow.value.copy(
            selectedItemIndex = index,
            termsLink = aokListItem.aokTermsLink,
            dataPrivacyLink = aokListItem.aokDataPrivacyLink,
            aokRegistrationLink = aokListItem.aokRegistrationLink
        )
        // index must be within aokListModel, or this throws IndexOutOfBoundsException.
        val selectedAok = _uiStateFlow.value.aokListModel[_uiStateFlow.value.selectedItemIndex]
        // Persisting runs asynchronously after the state update. The same AOK id is saved in the
        // config store and master data, and the whole item is also saved in master data.
        viewModelScope.launch {
            configManager.saveConfigToStore(
                selectedAok.aokId,
                "SELECTED_AOK"
            )
            masterData.putString(
                selectedAok.aokId,
                "SELECTED_AOK_IDENTIFIER"
            )
            masterData.put(
                selectedAok,
                "SELECTED_AOK"
            )
        }
    }

    /**
     * Tracks analytics events for button or radio button clicks.
     *
     * @param action The action performed.
     * @param contentTypeValue The value of the content setup type.
     */
    fun trackButtonClick(action: String, contentTypeValue: String) {
        // Only the AOK selection action is reported as a radio button. Every other action is
        // reported as "Button/Link".
        val displayType =
            if (action == "AOKSelectionHomePage_AOKSelection_Action")
                "Radiobutton"
            else
                "Button/Link"

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "AOK_Selection",
                    action = action,
                    contentType = "de.quadetia.pro.aokselection",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType
                )
            )
        )
    }

    /**
     * Tracks analytics events for link clicks.
     *
     * @param action The action performed.
     * @param contentTypeValue The value of the content setup type.
     * @param contentTargetUrl The URL of the link target.
     */
    fun trackLinkClick(
        action: String,
        contentTypeValue: String,
        contentTargetUrl: String
    ) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "AOK_Selection",
                    action = action,
                    contentType = "de.quadetia.pro.aokselection",
                    contentTypeValue = contentTypeValue,
                    displayType = "Link",
                    contentTargetUrl = contentTargetUrl
                )
            )
        )
    }
}
