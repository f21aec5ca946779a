/*
 * Reacts to a completed consent flow on the challenge detail screen. It may run a sports consent
 * check, then either opens a consent dialog or triggers a reload through the view model.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel

internal suspend fun handleChallengeDetailConsent(
    sharedViewModel: OverviewSharedViewModel,
    activeDbId: String,
    goalListingType: GoalListingTypes,
    navController: NavController,
    consentCompleted: Boolean?,
    viewModel: ChallengeDetailViewModel
) {
    // The sports check runs only for an active challenge whose listing type is not Mental, and it
    // runs before the event below.
    if (sharedViewModel.challengeRepository.isActiveChallenge(activeDbId) && goalListingType != GoalListingTypes.Mental)  {
        checkSportsConsent(sharedViewModel, navController)
    }

    // A null or false consentCompleted, or any non-Mental type, goes to HotReload.
    if (consentCompleted == true && goalListingType == GoalListingTypes.Mental) {
        viewModel.sendEvent(ChallengeDetailEvent.Success)
        // A null or empty mindShineRegistrationId picks the unregistered dialog.
        viewModel.showDialog(true, if (viewModel.uiState.value.mindShineRegistrationId.isNullOrEmpty()) ChallengeDialogTypes.MindShineUnregisteredNavigationConsent else ChallengeDialogTypes.MindShineRegisteredNavigationConsent)
        // This clears the flag on the previous entry so the dialog does not open again.
        navController.previousBackStackEntry?.savedStateHandle?.set("consent_completed", false)
    } else {
        viewModel.sendEvent(ChallengeDetailEvent.HotReload)
    }
}
