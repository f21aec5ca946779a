/*
 * Drives the no-device-protection onboarding screen. On creation it records a screen-view
 * analytics event and builds a single UI state from the plugin's page config, localizing each text
 * and formatting the FAQ link taken from the AOK config. The screen observes uiState and collects
 * navigationEvents. Each button handler records a click event carrying that button's localized
 * title, then sends a navigation event through the channel. checkIfNavigationRequired sends a
 * login event only when biometrics are supported, choosing plain login when a user id is stored
 * and the web view otherwise.
 */
package de.ey.onboarding.nodeviceprotection.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the No Device Protection screen in the onboarding module.
 * Manages UI state and handles analytics tracking for user interactions.
 */
@HiltViewModel
class NoDeviceProtectionViewModel @Inject constructor(
    val analyticsManager: OCAnalyticsManager,
    val userCommonRepository: UserCommonRepository,
    val baseRepository: QuadetiaProBaseRepository,
    configurationManagerImpl: OCConfigurationManagerImpl,
    config: OnboardingPluginConfig,
    private val aokConfigRepository: AOKConfigRepository,
) : ViewModel() {

    /**
     * Exposes the injected implementation through the OCConfigurationManager interface; only
     * getConfigFromStore is used from it here.
     */
    private val configurationManager: OCConfigurationManager = configurationManagerImpl
    /**
     * Private writable state; the screen only sees the read-only uiState view of it.
     */
    private val mutableUiState = MutableStateFlow(NoDeviceProtectionUIState())
    val uiState: StateFlow<NoDeviceProtectionUIState> = mutableUiState.asStateFlow()

    /**
     * A default Channel() is rendezvous, so each send suspends until the screen collects the
     * event; receiveAsFlow gives each event to a single collector and never replays it.
     */
    private val navigationChannel = Channel<NoDeviceProtectionNavigationEvents>()
    val navigationEvents: Flow<NoDeviceProtectionNavigationEvents> =
        navigationChannel.receiveAsFlow()

    /**
     * Runs once per view model instance, so the screen-view event is tracked once however many
     * times the screen collects state.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Onboarding_NoDeviceProtection",
                plugin = "de.quadetia.pro.onboarding",
            ),
        )
        // Falls back to an empty string when there is no AOK config or it carries no FAQ link.
        val rawLink = aokConfigRepository.getAOKConfig()?.aokFaqLink ?: ""
        // The whole state is replaced in one assignment, so collectors never see partly filled
        // texts. The exit warning is optional and becomes an empty string when the page has none.
        config.noDeviceProtectionPage.let { page ->
            mutableUiState.value = NoDeviceProtectionUIState(
                title = page.title.localize(),
                description = page.description.localize(),
                faqButtonTitle = page.faqButtonTitle.localize(),
                settingsButtonTitle = page.settingsButtonTitle.localize(),
                guestButtonTitle = page.guestButtonTitle.localize(),
                faqURL = userCommonRepository.formatLink(rawLink),
                appExitWarningMessage = page.appExitWarningMessage?.resolveLocalizedString(null, null)
                    ?: "",
            )
        }
    }

    // A stored user id means the user has logged in before.
    suspend fun checkForExistingUser(): Boolean = !(
        configurationManager.getConfigFromStore("userId") as? String
        ).isNullOrEmpty()

    /**
     * Sends nothing when biometrics are unsupported, leaving the user on this screen. Otherwise a
     * stored non-empty String user id leads to login, while a missing, empty or non-String value
     * leads to the web view.
     */
    fun checkIfNavigationRequired() {
        viewModelScope.launch {
            if (baseRepository.isBiometricSupported()) {
                if (checkForExistingUser()) {
                    navigationChannel.send(NavigateToLogin)
                } else {
                    navigationChannel.send(NavigateToLoginWebView)
                }
            }
        }
    }

    fun onNavigateAsAGuestUser() {
        trackButtonClick("NoDeviceProtection_OpenGuestUser_Action", uiState.value.guestButtonTitle)
        // The click is tracked before this launch; the send runs in viewModelScope and is
        // cancelled if the view model is cleared before the screen collects it.
        viewModelScope.launch {
            navigationChannel.send(NavigateAsAGuestUser)
        }
    }

    /**
     * Handles navigation to the FAQ screen and tracks the button click event.
     */
    fun onNavigateToFaqScreen() {
        trackButtonClick(
            "NoDeviceProtection_OpenFAQ_Action",
            uiState.value.faqButtonTitle,
        )
        viewModelScope.launch {
            // The URL is read when the coroutine runs; in the shown code uiState is set only in
            // init, so this is the formatted FAQ link.
            navigationChannel.send(NavigateToFAQScreen(uiState.value.faqURL))
        }
    }

    /**
     * Screen name, content type and display type are fixed. contentTypeValue carries the localized
     * button title, so the recorded value differs by app language.
     */
    private fun trackButtonClick(action: String, contentTypeValue: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Onboarding_NoDeviceProtection",
                    action = action,
                    contentType = "de.quadetia.pro.onboarding",
                    contentTypeValue = contentTypeValue,
                    displayType = "Button/Link",
                ),
            ),
        )
    }
}
