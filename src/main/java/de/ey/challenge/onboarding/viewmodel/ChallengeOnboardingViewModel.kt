/*
 * Drives the challenge onboarding screen. It logs a screen view when created and exposes the
 * onboarding configuration from the repository. It logs page actions, and on finish it stores a
 * completion flag and then emits a one-shot navigation event. Events travel through a channel that
 * is read as a flow, so each event reaches only one collector.
 */
package de.ey.challenge.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.data.repository.ChallengeOnboardingRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class ChallengeOnboardingViewModel @Inject constructor(
    private val repository: ChallengeOnboardingRepository,
    private val configurationManager: OCConfigurationManagerImpl,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * The channel has no buffer, so send suspends until the UI collects navigationEvents.
     */
    private val eventChannel = Channel<SportsOnBoardingNavigationEvent>()
    val navigationEvents: Flow<SportsOnBoardingNavigationEvent> = eventChannel.receiveAsFlow()

    /**
     * Runs once per view model instance, so the screen view is logged at construction and not
     * again when the UI recomposes.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                SCREEN_NAME_SPORTS_ONBOARDING,
                plugin = "de.example.app.challenge"
            )
        )
    }

    /**
     * The repository is read on first access only, and later reads reuse that result.
     */
    val challengeOnboardingPluginConfig by lazy { repository.getOnboarding() }

    fun saveOnBoardingStatus() {
        viewModelScope.launch {
            // The flag is stored before the event is sent, so navigation starts only after the
            // store call has returned.
            configurationManager.saveConfigToStore(true, "sports_onboarding")
            eventChannel.send(OnOnBoardingFinish)
        }
    }

    fun trackOnboardingPageActions(action: String, displayType: String, contentTypeValue: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = SCREEN_NAME_SPORTS_ONBOARDING,
                    action = action,
                    contentType = SCREEN_NAME_SPORTS_ONBOARDING,
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                )
            )
        )
    }

    companion object {
        private const val SCREEN_NAME_SPORTS_ONBOARDING = "Challenge_Onboarding"
    }
}
