/*
 * Loads the data for the consent overview screen and exposes it as a read-only state flow. On
 * creation it logs a screen-view analytics event and starts a fetch. Each fetch marks the state
 * LOADING, waits for the repository and reads the plugin's JSON config through Gson for the title
 * and description. It then merges the consents, title and description into the state and marks it
 * COMPLETED. trackSettingAction logs button or link taps under the same screen name.
 */
package de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.analytics.AnalyticsEventData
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

/**
 * This class controls all the business logic and state of the screen
 *
 * @property consentRepository The class which makes the api request to get the consents
 */
@HiltViewModel
class ConsentSettingsViewModel @Inject internal constructor(
    private val consentRepository: ConsentRepository,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * The only writable copy of the state; the screen sees it only through uiState.
     */
    private val mutableUiState: MutableStateFlow<ConsentSettingsUiState> =
        MutableStateFlow(ConsentSettingsUiState())
    val uiState: StateFlow<ConsentSettingsUiState> = mutableUiState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Consent_OverView",
                plugin = "de.quadetia.pro.consentmanagement",
            ),
        )
        // Runs the first fetch as soon as the view model exists, so the screen needs no separate
        // load call.
        fetchConsentOverview()
    }

    /**
     * This function fetches the consent data from the network
     */
    fun fetchConsentOverview() {
        viewModelScope.launch {
            // Resetting to LOADING on every call lets a repeated fetch show its loading state
            // again.
            mutableUiState.value = uiState.value.copy(networkResponse = NetworkStatus.LOADING)
            // A null result from the repository becomes an empty list, so the screen shows no
            // consents instead of failing.
            val consents =
                consentRepository.fetchConsentOverview() ?: ConsentSettings(listOf())
            val gson = Gson()
            // The config is read and parsed again on every fetch.
            val config = gson.fromJson(
                PluginConfigManager.instance.getConfig(ConsentPlugin.instance.pluginId),
                ConsentPluginConfig::class.java,
            )
            viewModelScope.launch {
                // update applies the copy to whatever the state holds at that moment, so
                // networkResponse and profileDeletionDescription keep their current values.
                mutableUiState.update { currentState ->
                    currentState.copy(
                        title = config.consentOverview.title.localize(),
                        description = config.consentOverview.description.localize(),
                        listOfConsents = consents.consents,
                    )
                }
            }
            mutableUiState.value =
                uiState.value.copy(networkResponse = NetworkStatus.COMPLETED)
        }
    }

    /**
     * Tracks a tap on the settings screen; the value names the consent that was tapped.
     */
    fun trackSettingAction(action: String, contentTypeValue: String) {
        // The action and the tapped consent's value come from the caller; the screen name, content
        // type and display type are fixed here.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Consent_OverView",
                    action = action,
                    contentType = "de.quadetia.pro.consentmanagement",
                    contentTypeValue = contentTypeValue,
                    displayType = "Button/Link"
                )
            )
        )
    }
}
