/*
 * Builds the challenge detail screen as a composable with a Hilt view model. It reads a
 * "consent_completed" flag from the current back stack entry. A single launched effect then either
 * sends Success and opens a consent dialog or sends HotReload. Each screen callback is wired to a
 * NavController navigation call.
 */
package de.ey.challenge.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.view.ChallengeDetailRoute
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.commons.utils.navigation.navigateToConsentListing

internal class ChallengeDetailDestination(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Read during composition, this is null when there is no current entry or the key is
        // unset, and both cases count as not completed.
        val consentState = navController
            .currentBackStackEntry
            ?.savedStateHandle
            ?.get<Boolean>("consent_completed")

        val viewModel = hiltViewModel<ChallengeDetailViewModel>()

        // The Unit key makes the effect run once while the destination stays in composition, using
        // the flag value from the first composition.
        LaunchedEffect(Unit) {
            if (consentState == true) {
                viewModel.emitEvent(ChallengeDetailEvent.Success)
                // A null or empty uuid picks the unregistered dialog variant, otherwise the
                // registered one.
                viewModel.showChallengeDialog(true, if (viewModel.uiState.value.uuid.isNullOrEmpty()) ChallengeDialogTypes.MindShineUnregisteredNavigationConsent else ChallengeDialogTypes.MindShineRegisteredNavigationConsent)
                // The flag is cleared on the current entry, the same entry the read above uses.
                navController.currentBackStackEntry?.savedStateHandle?.set("consent_completed", false)
            } else {
                viewModel.emitEvent(ChallengeDetailEvent.HotReload)
            }
        }

        // Both back and reset navigation pop the back stack.
        ChallengeDetailRoute(
            viewModel = viewModel,
            onBackClick = { navController.popBackStack() },
            onChallengeResetNavigation = { navController.popBackStack() },
            onExerciseClick = navController::navigateToExerciseDetail,
            onInfoPressed = { type -> navController.navigateToChallengeInfo(type) },
            onFitnessOverviewClick = navController::navigateToFitnessTracker,
            onNavigateToConsents = { pluginId -> navigateToConsentListing(navController, pluginId) },
            navigateToIafFeedback = { url -> navController.navigateToInAppFeedback(Uri.encode(url)) }
        )
    }
}
