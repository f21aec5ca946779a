/*
 * Backs the login home screen by resolving the login type from the saved state, exposing UI state
 * as a read-only StateFlow and sending one-off navigation events through a channel. Construction
 * records a Login_Home screen view. The guest button records a click, logs the user out and then
 * emits NavigateAsGuest. The login_type argument is matched case-insensitively, and any
 * unrecognised value becomes ReLogin.
 */
package de.ey.login.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.login.viewmodel.model.LoginNavigationEvent
import de.ey.login.viewmodel.model.LoginUIState
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.utilities.PluginConfigManager

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: OCAnalyticsManager,
    internal val pluginConfigManager: PluginConfigManager,
    logoutDelegateImpl: LogoutDelegateImpl,
) : ViewModel() {
    private val logoutDelegate: LogoutDelegate = logoutDelegateImpl

    // Falls back to SecurityReLogin when no login type was passed
    val loginType: LoginType =
        when ((savedStateHandle.get<String>("login_type") ?: "SecurityReLogin").lowercase()) {
            "SecurityReLogin".lowercase() -> LoginType.SecurityReLogin
            "ReLogin".lowercase() -> LoginType.ReLogin
            "ForcedPostLogoutReLogin".lowercase() -> LoginType.ForcedPostLogoutReLogin
            else -> LoginType.ReLogin
        }

    // This is internal so that other code in the module can push new LoginUIState values, while
    // outside callers only read uiState.
    internal val mutableUiState = MutableStateFlow(LoginUIState())
    val uiState = mutableUiState.asStateFlow()
    // With the default capacity, send suspends until a collector takes the event. Events are not
    // replayed, and with several collectors each event reaches only one of them.
    private val navigationChannel = Channel<LoginNavigationEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    init {
        // Runs once per ViewModel instance, at construction.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Login_Home",
                plugin = "de.quadetia.pro.login",
            ),
        )
    }
    private suspend fun navigateAsGuestUser() {
        // The event below is sent only after this call returns, so navigation follows the logout.
        logoutDelegate.logoutUser(false)
        navigationChannel.send(LoginNavigationEvent.NavigateAsGuest)
    }

    fun onGuestUserButtonClick() {
        trackButtonClick(
            action = "Login_Button_GuestUser_Action",
            contentTypeValue = uiState.value.loginGuestuser,
        )
        // Because this runs in viewModelScope, a send still waiting for a collector is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            navigateAsGuestUser()
        }
    }

    // Sends a Login_Home click event with the login plugin as content type and "Button/Link" as
    // display type.
    fun trackButtonClick(action: String, contentTypeValue: String) {
        val trackEvent =
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Login_Home",
                    action = action,
                    contentType = "de.quadetia.pro.login",
                    contentTypeValue = contentTypeValue,
                    displayType = "Button/Link",
                ),
            )
        analyticsManager.trackEvent(trackEvent)
    }
}
