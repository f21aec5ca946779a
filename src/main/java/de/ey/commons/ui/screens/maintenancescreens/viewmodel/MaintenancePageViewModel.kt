/*
 * Reads a JSON page config from saved state, parses it into the UI state and publishes it as a
 * StateFlow, falling back to defaults when the config is empty or fails to parse. Screen actions
 * log an analytics event and then send one-off navigation events through a channel. The type field
 * drives both: "login" selects the Login screen name, and "backend" makes the primary button open
 * the external link.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
internal class MaintenancePageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Holds default content only until init replaces it with the parsed config.
     */
    private val mutableUiState =
        MutableStateFlow(MaintenancePageUIState())
    val uiState = mutableUiState.asStateFlow()
    /**
     * An unbuffered channel makes each send suspend until the screen collects it, and each event
     * reaches only one collector.
     */
    private val eventChannel = Channel<MaintenancePageEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        // A missing key yields an empty string, which takes the default branch below.
        val maintenanceConfig = savedStateHandle.get<String?>(
            "maintenance_ui_config"
        ).orEmpty()
        // Any of the three caught parse failures is logged and shows the default backend page
        // instead of crashing.
        val maintenanceUIState = try {
            val gson = GsonBuilder().create()
            if (maintenanceConfig.isNotEmpty()) {
                gson.fromJson(maintenanceConfig, MaintenancePageUIState::class.java)
            } else {
                MaintenancePageUIState()
            }
        } catch (jse: JsonSyntaxException) {
            Timber.e(jse)
            MaintenancePageUIState()
        } catch (jse: JsonParseException) {
            Timber.e(jse)
            MaintenancePageUIState()
        } catch (cce: ClassCastException) {
            Timber.e(cce)
            MaintenancePageUIState()
        }

        mutableUiState.value = MaintenancePageUIState(
            type = maintenanceUIState.type,
            animationName = maintenanceUIState.animationName,
            title = maintenanceUIState.title,
            description = maintenanceUIState.description,
            footerText = maintenanceUIState.footerText,
            externalLink = maintenanceUIState.externalLink,
            primaryButtonTitle = maintenanceUIState.primaryButtonTitle,
            secondaryButtonTitle = maintenanceUIState.secondaryButtonTitle,
        )
        // Any type other than "login" is reported as Backend_Maintenance, so "other" gives
        // Backend_Maintenance.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = if (uiState.value.type == "login") "Login_Maintenance"
                else "Backend_Maintenance",
                plugin = "",
            )
        )
    }

    /**
     * The close icon is always logged under the Login action name, whatever the type.
     */
    fun onNavigateBack() {
        trackEvent("Login_Maintenance_Close_Action", "", "Icon")
        viewModelScope.launch {
            eventChannel.send(MaintenancePageEvent.NavigateBack)
        }
    }

    fun onNavigateAsAGuestUser() {
        // Only the exact value "backend" opens the link; "login" or any other value, such as
        // "other", navigates as a guest.
        if(uiState.value.type == "backend") {
            trackEvent("Backend_Maintenance_GotoHealthMagazine_Action", uiState.value.primaryButtonTitle, "Button/Link")
            onExitLinkClicked(uiState.value.externalLink)
        } else {
            trackEvent("Login_Maintenance_UseAppWithoutLogin_Action", uiState.value.primaryButtonTitle, "Button/Link")
            viewModelScope.launch {
                eventChannel.send(MaintenancePageEvent.NavigateAsAGuestUser)
            }
        }
    }

    /**
     * Sends the link unchanged, even when it is empty.
     */
    fun onExitLinkClicked(exitLink: String) {
        viewModelScope.launch {
            eventChannel.send(MaintenancePageEvent.OpenExternalBrowser(exitLink))
        }
    }

    /**
     * Derives the screen name from the current type, so it must run after init has set the state.
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String) {
        val screenName = if (uiState.value.type == "login") "Login_Maintenance"
        else "Backend_Maintenance"
        val eventData = AnalyticsEventData(
            screenName = screenName,
            action = action,
            contentType = screenName,
            contentTypeValue = contentTypeValue,
            displayType = displayType,
        )
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                eventData = eventData
            )
        )
    }
}
