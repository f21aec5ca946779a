/*
 * Drives the screen shown when a second user is blocked, where the user can either cancel or reset
 * the app. Construction records a screen-view analytics event and fills the UI state once from the
 * plugin config's texts. Navigation is kept out of the state and pushed as single events through a
 * channel that the UI collects. Cancelling logs the user out and then requests the login screen.
 * Resetting clears stored user settings, the session, master data and push registration before it
 * requests onboarding.
 */
package de.ey.onboarding.blockseconduser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.setAccessToken
import de.ey.commons.utils.setLoggedIn
import de.ey.commons.utils.setUserProfile
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BlockSecondUserViewModel @Inject constructor(
    private val ocSecureVault: OCSecureVault,
    configurationManager: OCConfigurationManagerImpl,
    internal val analyticsManager: OCAnalyticsManager,
    pushService: OCPushServiceImpl,
    config: OnboardingPluginConfig,
    private val ocMasterData: OCMasterDataManagerImpl,
    logoutDelegate: LogoutDelegateImpl
) : ViewModel() {

    /**
     * The implementations are injected but held as their interface types, so the rest of the class
     * only calls interface members.
     */
    private val configurationManager: OCConfigurationManager = configurationManager
    private val pushService: OCPushService = pushService
    private val logoutDelegate: LogoutDelegate = logoutDelegate

    /**
     * Writable backing state; uiState exposes the same flow read-only.
     */
    internal val mutableState = MutableStateFlow(BlockSecondUserUIState())
    val uiState: StateFlow<BlockSecondUserUIState> = mutableState.asStateFlow()

    /**
     * A default channel has no buffer, so send suspends until the UI collects the event, and each
     * event reaches only one collector.
     */
    private val navigationChannel = Channel<BlockSecondUserNavigationEvents>()
    val navigationEvents: Flow<BlockSecondUserNavigationEvents> = navigationChannel.receiveAsFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Onboarding_BlockSecondUser",
                plugin = "de.quadetia.pro.onboarding"
            )
        )
        val blockSecondUserConfig = config.blockSecondUser

        // Replaces the default state in one assignment; isDialogShown is not passed, so it stays
        // false.
        mutableState.value = BlockSecondUserUIState(
            title = blockSecondUserConfig.title.localize(),
            description = blockSecondUserConfig.description.localize(),
            resetButtonTitle = blockSecondUserConfig.resetButtonTitle.localize(),
            cancelButtonTitle = blockSecondUserConfig.cancelButtonTitle.localize(),
            dialogTitle = blockSecondUserConfig.dialogTitle.localize(),
            dialogDescription = blockSecondUserConfig.dialogDescription.localize(),
            resetDialogButtonTitle = blockSecondUserConfig.resetDialogButtonTitle.localize(),
            cancelDialogButtonTitle = blockSecondUserConfig.cancelDialogButtonTitle.localize(),
            appExitWarningMessage = blockSecondUserConfig.appExitWarningMessage
                ?.let { it.resolveLocalizedString(null, null) } ?: ""
        )
    }

    /**
     * Every step runs in sequence within the calling coroutine, so by the time this returns all
     * stores have been written.
     */
    private suspend fun clearAllDefaults() {
        // Cleaning up user data variables
        configurationManager.deleteConfigFromStore("biometricInitialization")
        configurationManager.deleteConfigFromStore("pushActivation")
        configurationManager.saveConfigToStore("", "userId")
        configurationManager.saveConfigToStore("", "CLASSIC_LAST_USER_ID")
        configurationManager.saveConfigToStore("", "CLASSIC_TOKEN_SUB_USER_ID")
        configurationManager.deleteConfigFromStore("SELECTED_AOK")
        configurationManager.deleteConfigFromStore("ogsLoginCounter")
        configurationManager.deleteConfigFromStore("userSkippedBiometric")
        configurationManager.deleteConfigFromStore("pushActivationOnboardingDone")
        configurationManager.deleteConfigFromStore("shouldShowPushNotificationReminder")
        configurationManager.deleteConfigFromStore("OnBoardingFlowCompleted")

        // Resets the master-data session to a logged-out user with an empty token and a blank
        // profile.
        ocMasterData.setLoggedIn(false)
        ocMasterData.setAccessToken("")
        ocMasterData.setUserProfile(UserProfile())
        configurationManager.saveConfigToStore(false, "biometricInitializeOnboardingDone")
        configurationManager.saveConfigToStore(false, "onboardingIntroduction")

        // A failure while removing the stored session is only logged, so the remaining cleanup
        // still runs.
        try {
            ocSecureVault.preferences?.edit()?.remove("auth_session")?.apply()
        } catch (e: Exception) {
            Timber.e(e)
        }

        // This must follow the removal above, because after it the safe calls on preferences would
        // skip the edit.
        ocSecureVault.preferences = null

        // Push registration is reset first and then subscribed again.
        pushService.reset()
        pushService.subscribe()
    }

    fun cancelSecondUser() {
        // Navigation is sent only after logoutUser returns, and it uses no login redirection so
        // that this event alone decides the destination.
        viewModelScope.launch {
            logoutDelegate.logoutUser(logoutWithLoginRedirection = false)
            navigationChannel.send(BlockSecondUserNavigationEvents.NavigateToOGSLogin)
        }
    }

    fun resetApp() {
        viewModelScope.launch {
            // Onboarding is requested only after clearAllDefaults has finished, so the next screen
            // sees the cleared stores.
            clearAllDefaults()
            navigationChannel.send(BlockSecondUserNavigationEvents.NavigateToOnboarding)
        }
    }
}
