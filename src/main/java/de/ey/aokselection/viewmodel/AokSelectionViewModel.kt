/*
 * Backs the AOK selection screen: it holds the UI state in a StateFlow, sends one-off navigation
 * and snackbar events through a channel, and reports analytics. Choosing an entry through
 * setSelectedIndex updates the state at once and saves the chosen item in the background.
 * refreshConfiguration then uses the selected item's identifier to download localization and
 * plugin configuration in parallel, passes them to the shared managers, and emits the next
 * navigation event. setSelectedIndex should run before refreshConfiguration, because
 * refreshConfiguration reads the item at the stored selectedIndex.
 */
package de.ey.aokselection.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.AokListModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class AokSelectionViewModel @Inject constructor(
    val configurationManager: OCConfigurationManagerImpl,
    val analyticsManager: OCAnalyticsManager,
    val userCommonRepository: UserCommonRepository,
    val localizationManager: OCLocalizationManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Only whether this saved-state entry exists matters: any non-null value makes init queue the
     * consent error snackbar.
     */
    private val snackBarType: String? = savedStateHandle.get("snack_bar_type")
    private val _uiState = MutableStateFlow(AokSelectionUIState())
    val uiStateFlow = _uiState.asStateFlow()
    /**
     * A default rendezvous channel, so each send suspends until a collector of navigationEvents
     * takes the event, and receiveAsFlow hands each event to just one collector.
     */
    private val navigationChannel = Channel<AokSelectionNavigationEvents>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    // "aokplus" is replaced by the identifier of the selected AOK before the request
    private val localizationUrl =
        "api/v1/get-aok-localization-config-files?aokid=aokplus&filetype=localization"
    private val pluginConfigUrl = "api/v1/get-plugin-config-files?aokid=aokplus"
    val masterDataManager = OCMasterDataManagerImpl.instance

    init {
        // Recorded once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not log the screen again.
        analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackScreen(
                "AOK_Selection",
                "com.example.app.aokselection"
            )
        )
        if (snackBarType != null) {
            // Sent from a coroutine because the send suspends until the screen starts collecting
            // navigationEvents.
            viewModelScope.launch {
                navigationChannel.send(
                    AokSelectionNavigationEvents.ShowSnackBar(
                        ConsentErrorSnackBarConfig(
                            textBody = "consent_beforelogin_error_message".resolveLocalizedString(
                                null,
                                null
                            ),
                            actionText = "consent_beforelogin_error_cta".resolveLocalizedString(
                                null,
                                null
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * On a failed result nothing changes here, and clearing the loading flag is left to
     * refreshConfiguration.
     */
    private suspend fun fetchLocalizationData(code: String) {
        val response =
            configurationManager.getConfigFile(localizationUrl.replace("aokplus", code), true)
        if (response is OCResult.Success) {
            val locData = response.data
            val locJsonObject = locData
            localizationManager.localizationData = locData
            localizationManager.updateLocalization(locJsonObject)
        }
    }

    private suspend fun fetchPluginConfig(code: String) {
        val response =
            configurationManager.getConfigFile(pluginConfigUrl.replace("aokplus", code), true)
        if (response is OCResult.Success) {
            val pluginConfigData = response.data
            val pluginJsonObject =
                try {
                    // Parsing and re-serializing checks that the payload is a JSON object; on
                    // JSONException an empty string is stored instead and loading is cleared
                    // early.
                    JSONObject(pluginConfigData).toString()
                } catch (e: JSONException) {
                    _uiState.value = _uiState.value.copy(loading = false)
                    ""
                }

            masterDataManager.saveString(pluginJsonObject, "PLUGIN_CONFIGURATION")
            // The raw response text is passed on here whatever the parse above returned.
            PluginConfigManager.instance.updatePluginConfig(pluginConfigData)
        } else {
            // A failed download clears loading, but refreshConfiguration still sends its
            // navigation event afterwards.
            _uiState.value = _uiState.value.copy(loading = false)
        }
    }

    fun setSelectedIndex(selectedIndex: Int, aokListItem: AokListModel.AokListModelItem) {
        // The state changes synchronously so the selection shows at once, while the saving below
        // runs later in viewModelScope.
        _uiState.value = _uiState.value.copy(
            selectedIndex = selectedIndex,
            aokLogo = aokListItem.logo,
            aokHost = aokListItem.host,
            navIdentifier = aokListItem.navIdentifier
        )
        viewModelScope.launch {
            // The configuration store gets the identifier under SELECTED_AOK, while the master
            // data store gets it under SELECTED_AOK_IDENTIFIER and the whole item under
            // SELECTED_AOK.
            configurationManager.saveValue(aokListItem.identifier, "SELECTED_AOK")

            val code = aokListItem.identifier
            masterDataManager.saveString(code, "SELECTED_AOK_IDENTIFIER")
            masterDataManager.saveObject(aokListItem, "SELECTED_AOK")
        }
    }

    fun trackContentClick(contentId: String, contentTypeValue: String) {
        // Only the AOK selection action counts as a radio button, and every other content id is
        // reported as a button.
        val containerType = if (contentId == "AOKSelectionHomePage_AOKSelection_Action")
                "Radiobutton"
            else "Button"
        analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "AOK_Selection",
                    contentId = contentId,
                    appSection = "com.example.app.aokselection",
                    contentType = contentTypeValue,
                    containerType = containerType
                )
            )
        )
    }

    fun trackLinkClick(contentId: String, contentTypeValue: String, contentTargetUrl: String) {
        // Link clicks always use the container type Link and also carry the target URL.
        analyticsManager.track(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "AOK_Selection",
                    contentId = contentId,
                    appSection = "com.example.app.aokselection",
                    contentType = contentTypeValue,
                    containerType = "Link",
                    linkTargetUrl = contentTargetUrl
                )
            )
        )
    }

    fun refreshConfiguration(isLoggedIn: Boolean) {
        _uiState.value = _uiState.value.copy(loading = true)
        // Read before launching, so a later change of selection does not alter this run; it throws
        // if selectedIndex is not a valid position in aokList.
        val code = uiStateFlow.value.aokList[uiStateFlow.value.selectedIndex].identifier
        viewModelScope.launch {
            // Both downloads run at the same time and the coroutine waits for both, but neither
            // result decides whether navigation happens.
            awaitAll(
                async { fetchLocalizationData(code) },
                async { fetchPluginConfig(code) }
            )
            // Logged-in users go to login and others to the scalable navigation; because the send
            // suspends until collected, loading stays true until the screen takes the event.
            navigationChannel.send(
                if (isLoggedIn) AokSelectionNavigationEvents.NavigateToLogin else AokSelectionNavigationEvents.NavigateToScalableNavigation
            )
            _uiState.value = _uiState.value.copy(loading = false)
        }
    }
}
