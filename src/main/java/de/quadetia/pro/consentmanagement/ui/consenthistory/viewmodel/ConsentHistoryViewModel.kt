/*
 * Loads a plugin's consent history once, when the view model is created, and exposes it with
 * localized screen texts as a read-only state flow. The init block logs a screen-view event. A
 * coroutine in viewModelScope then marks the state as loading and fetches the history for the
 * plugin id taken from the navigation arguments. It parses the plugin's JSON config for the screen
 * texts and copies both into the state before marking it completed. Only this class writes the
 * mutable flow, and observers read uiState.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.consentmanagement.ConsentPlugin
import de.quadetia.pro.consentmanagement.ConsentPluginConfig
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConsentHistoryViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    internal val analyticsManager: OCAnalyticsManager,
    private val consentRepository: ConsentRepository
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(ConsentHistoryUiState())
    val uiState: StateFlow<ConsentHistoryUiState> = mutableUiState.asStateFlow()
    /**
     * This is a navigation argument. An absent key gives an empty id, which is still passed to the
     * fetch below.
     */
    val pluginId: String = savedStateHandle.get<String>("plugin_id") ?: ""
    init {
        // This runs once per view model instance, so a configuration change that keeps the
        // instance does not log the screen again.
        analyticsManager.trackEvent(
            event = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Consent_History",
                plugin = "de.quadetia.pro.consentmanagement"
            )
        )
        viewModelScope.launch {
            mutableUiState.value = mutableUiState.value.copy(networkResponse = NetworkStatus.LOADING)
            // A null result becomes an empty history whose type is the plugin id, so the screen
            // shows an empty list.
            val consentHistory = consentRepository.fetchConsentHistory(pluginId)?: ConsentHistory(pluginId, emptyList())
            var gson = Gson()
            // The config is looked up by the plugin singleton's id, not by the navigation argument
            // above.
            val config = PluginConfigManager.instance.getConfig(ConsentPlugin.instance.pluginId)
            // Maps the JSON config string onto ConsentPluginConfig. Its consentHistoryScreen texts
            // are localized when they are copied into the state.
            val pluginConsentConfig = gson.fromJson(config, ConsentPluginConfig::class.java)
            viewModelScope.launch {
                mutableUiState.update {
                    it.copy(
                        title = pluginConsentConfig.consentHistoryScreen.title.localize(),
                        description =pluginConsentConfig.consentHistoryScreen.description.localize(),
                        listOfConsents = consentHistory.history,
                        isValidText = pluginConsentConfig.consentHistoryScreen.currentlyValidText.localize()
                    )
                }
            }
            // Replaces the loading status once the fetch and the config parsing have returned.
            mutableUiState.value = mutableUiState.value.copy(networkResponse = NetworkStatus.COMPLETED)
        }
    }
}
