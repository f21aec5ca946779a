/*
 * Holds an injected configuration manager and challenge repository and decides whether onboarding
 * counts as done. fetchOnBoardingStatus blocks the calling thread while it reads a stored flag and
 * asks the repository whether a challenge is available, then returns true if either holds.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
internal class OverviewSharedViewModel
@Inject
constructor(configurationManager: OCConfigurationManagerImpl, val challengeRepository: ChallengeRepository) : ViewModel() {
    // The field is typed as the interface, although the constructor receives the concrete
    // implementation.
    val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Checks the status of onboarding by verifying if the sports onboarding screen has been shown and if a challenge is available.
     */
    internal fun fetchOnBoardingStatus(): Boolean {
        var sportsOnboardingRef = false
        var challengeAvailable = false
        runBlocking {
            // A missing or non-Boolean stored value falls back to false through the safe cast and
            // the elvis operator.
            sportsOnboardingRef = configurationManager.getConfigFromStore(SPORTS_ONBOARDING_ID) as? Boolean ?: false
            challengeAvailable = challengeRepository.isAvailable()
        }
        // For example, a false flag with a challenge available gives true; only both false gives
        // false.
        return sportsOnboardingRef || challengeAvailable
    }

    companion object {
        const val SPORTS_ONBOARDING_ID = "sports_onboarding"
    }
}
