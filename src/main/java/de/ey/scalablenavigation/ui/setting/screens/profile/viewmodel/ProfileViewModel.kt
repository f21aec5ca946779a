/*
 * Builds the profile screen's state and turns a logout dialog answer into a one-shot logout event.
 * Construction logs a screen-view analytics event, then maps the repository's profile using the
 * profile config's gender details and stores Success or EmptyCoursesState in the state flow. The
 * screen reads uiState and collects events. onLogoutDialogResult hides the dialog and, only on
 * confirmation, refreshes repository data before sending InitiateLogout.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ScalableNavigationPlugin
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject internal constructor(
    private val userCommonRepository: UserCommonRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val scalableNavRepository: ScalableNavigationRepository
) : ViewModel() {

    val profilePagePluginConfig by lazy { scalableNavRepository.getProfileConfig() }
    val logoutConfirmationDialogConfig by lazy { scalableNavRepository.getLogoutDialogConfig() }
    /**
     * Declared before init because property initializers and init run in source order, and init
     * writes to this flow.
     */
    private val mutableUiState = MutableStateFlow(ProfilePageUIState())
    val uiState: StateFlow<ProfilePageUIState> = mutableUiState.asStateFlow()
    /**
     * A rendezvous channel: send suspends until the screen collects, and each event reaches one
     * collector rather than being replayed like state.
     */
    private val logoutChannel = Channel<ProfileViewEvents>()
    val events = logoutChannel.receiveAsFlow()

    /**
     * init block to trigger screen tracking and load the user profile
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                SCREEN_NAME,
                plugin = ScalableNavigationPlugin.instance.pluginId
            )
        )
        // A null result means there is no profile to show, stored as EmptyCoursesState.
        val userProfile = scalableNavRepository.mapUserProfile(profilePagePluginConfig.genderDetails)
        if (userProfile != null) {
            mutableUiState.update {
                it.copy(userProfileState = UserProfileResponseState.Success(userProfile))
            }
        } else {
            mutableUiState.update {
                it.copy(userProfileState = UserProfileResponseState.EmptyCoursesState)
            }
        }
    }

    fun onLogoutDialogResult(isConfirmed: Boolean) {
        mutableUiState.update {
            // Hides the dialog for both answers; a cancel ends here.
            it.copy(showLogoutDialog = false)
        }
        if (isConfirmed)
            viewModelScope.launch {
                // Runs before the send, so the screen starts logout only after this call returns.
                scalableNavRepository.refreshData()
                logoutChannel.send(ProfileViewEvents.InitiateLogout)
            }
    }

    /**
     * Screen name passed to the analytics manager for tracking.
     */
    private companion object {
        const val SCREEN_NAME = "ScalableNavigation_Settings_Profile"
    }
}
