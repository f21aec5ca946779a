/*
 * Backs the settings screen. It reads page and logout-dialog configs from the repository, exposes
 * Compose state plus a StateFlow of SettingsUIState, and sends one-off navigation events over a
 * channel. A logout tap first opens a confirmation dialog. Confirming refreshes repository data,
 * resets the challenge banner flag and marks the user logged out, then emits NavigateToLogin.
 * Quick repeated calls to onSettingsClicked count toward a five-tap gesture that opens the engine
 * room when its feature flag is on.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.ChallengeBannerDismiss
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingViewModel @Inject internal constructor(
    internal val scalableNavigationRepository: ScalableNavigationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    internal val userCommonRepository: UserCommonRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    /**
     * Lazy, so the repository is queried on first access rather than at construction.
     */
    val settingsPageConfig by lazy {
        scalableNavigationRepository.getSettingsConfig()
    }
    val logoutDialogPluginConfig by lazy {
        scalableNavigationRepository.getLogoutDialogConfig()
    }

    /**
     * Read once at construction, unlike the two lazy configs above.
     */
    val initialItemPath = scalableNavigationRepository.getDisplayName()
    val promptDialogVisible = mutableStateOf(false)
    val selectedAok = mutableStateOf("")
    /** The deeplink of the login-only item whose tap opened the login prompt. */
    val selectedItemType = mutableStateOf("")
    /**
     * Seeded from isDomainEnabled at construction; initiateLogout changes only
     * uiState.isUserLoggedIn, not this value.
     */
    val userLoggedIn = mutableStateOf(scalableNavigationRepository.isDomainEnabled())
    internal val _uiState = MutableStateFlow(SettingsUIState())
    val uiState: StateFlow<SettingsUIState> = _uiState.asStateFlow()

    // Navigation events channel
    private val _navigationEvents = Channel<SettingsNavigationEvents>()
    val navigationEvents = _navigationEvents.receiveAsFlow()

    /**
     * Item keys mapped to routes; the lowercase calls yield the segments "privacypolicy" and
     * "termsofuse".
     */
    val pageRoutes = mapOf(
        "pushNotification" to "scalablenavigation/settings/push_notification",
        "consent" to "de.quadetia.pro.consentmanagement",
        "biometry" to "scalablenavigation/settings/biometry",
        "helpAndSupport" to "scalablenavigation/settings/help",
        "privacyPolicy" to "scalablenavigation/settings/${"PrivacyPolicy".lowercase()}",
        "imprint" to "scalablenavigation/settings/imprint",
        "termsOfUse" to "scalablenavigation/settings/${"TermsOfUse".lowercase()}",
        "accessibility" to "scalablenavigation/settings/accessibility",
        "profile" to "scalablenavigation/settings/profile",
        "dataOverView" to "scalablenavigation/settings/data_overview",
    )

    /** The logout button asks first: it opens the logout confirmation dialog. */
    fun onLogoutButtonClicked() {
        _uiState.update { it.copy(showLogoutDialog = true) }
    }

    /**
     * Sends one analytics event for the logout tap, with the tapped button's title as
     * contentTypeValue.
     */
    fun trackSettingsLogoutAction(buttonTitle: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "ScalableNavigation_Settings",
                    action = "ScalableNavigation_Settings_Logout_Tap_Action",
                    contentType = "de.quadetia.pro.scalablenavigation",
                    contentTypeValue = buttonTitle,
                    displayType = "Button/Link"
                )
            )
        )
    }

    fun onLogoutDialogClicked(shouldLogout: Boolean) {
        viewModelScope.launch {
            // The dialog is hidden on both confirm and cancel.
            _uiState.update { it.copy(showLogoutDialog = false) }
            if (shouldLogout) {
                // Navigation is sent only after initiateLogout returns, so the login screen opens
                // once the logged-out state is set.
                viewModelScope.launch {
                    initiateLogout()
                    _navigationEvents.send(SettingsNavigationEvents.NavigateToLogin)
                }
            }
        }
    }

    suspend fun initiateLogout() {
        // Suspends until the refresh finishes, so the flags below are reset only afterwards.
        scalableNavigationRepository.refreshData()
        // The dismissed flag is shared state, reset here so the challenge banner is not treated as
        // dismissed after logout.
        ChallengeBannerDismiss.dismissed = false
        _uiState.update { it.copy(isUserLoggedIn = false) }
    }


    /**
     * Tap-gesture state; lastTapTime starting at 0 makes the first tap always reset the count to
     * 1.
     */
    var lastTapTime: Long = 0
    var tapCount: Int = 0
    val clock: () -> Long = { System.currentTimeMillis() }

    fun onSettingsClicked() {
        val currentTime = clock()
        // Taps at 1000, 1300, 1700, 2000 and 2400 ms each fall under 500 ms apart, so the count
        // reaches 5; a gap of 500 ms or more restarts at 1.
        if (currentTime - lastTapTime < 500L) { // 500ms window between taps
            tapCount++
        } else {
            tapCount = 1
        }
        lastTapTime = currentTime

        // With the flag off, the count runs past 5 and cannot fire again until a slow tap resets
        // it.
        if (tapCount == 5 && featureFlagRepository.isEnabled(FeatureFlag.EngineRoomEnabled)) {
            // Reset so a sixth quick tap does not reopen; another five quick taps are needed.
            tapCount = 0
            viewModelScope.launch {
                _navigationEvents.send(SettingsNavigationEvents.OpenEngineRoom)
            }
        }
    }
}
