/*
 * Exposes the challenge detail screen to navigation through two pass-through composables. The
 * route hands every callback to ChallengeDetailScreen, which passes the view model and callbacks
 * to ChallengeDetailCommonScreenV2 under that composable's own parameter names. No state is held
 * here; rendering and event handling stay in the V2 screen and the view model.
 */
package de.ey.challenge.challengedetail.view

import androidx.compose.runtime.Composable
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.view.v2.ChallengeDetailCommonScreenV2
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.commons.utils.ChallengeInfoType

/**
 * Has the same parameters as ChallengeDetailScreen and forwards each one by name, so a new
 * callback must be added to both signatures.
 */
@Composable
internal fun ChallengeDetailRoute(
    viewModel: ChallengeDetailViewModel,
    onBackClick: () -> Unit,
    onChallengeResetNavigation: () -> Unit,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    onInfoPressed: (ChallengeInfoType) -> Unit,
    onFitnessOverviewClick: (FitnessOverViewOrListing) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navigateToIafFeedback: (String) -> Unit
) {
    ChallengeDetailScreen(
        viewModel = viewModel,
        onBackClick = onBackClick,
        onChallengeResetNavigation = onChallengeResetNavigation,
        onExerciseClick = onExerciseClick,
        onInfoPressed = onInfoPressed,
        onFitnessOverviewClick = onFitnessOverviewClick,
        onNavigateToConsents = onNavigateToConsents,
        navigateToIafFeedback = navigateToIafFeedback
    )
}

@Composable
internal fun ChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    onBackClick: () -> Unit,
    onChallengeResetNavigation: () -> Unit,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    onInfoPressed: (ChallengeInfoType) -> Unit,
    onFitnessOverviewClick: (FitnessOverViewOrListing) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navigateToIafFeedback: (String) -> Unit,
) {
    // The parameter names differ from the caller's: onFitnessOverviewClick arrives as
    // onInfoTypeSelected, onNavigateToConsents as onOverviewChange, and onChallengeResetNavigation
    // as onDismiss. Three slots get view-model method references instead of caller lambdas, so
    // those events go straight to tracking.
    ChallengeDetailCommonScreenV2(
        viewModel = viewModel,
        onNavigateBack = onBackClick,
        onExerciseClick = onExerciseClick,
        onInfoTypeClick = onInfoPressed,
        onInfoTypeSelected = onFitnessOverviewClick,
        onDetailsAction = viewModel::trackEvent,
        onOverviewChange = onNavigateToConsents,
        onDismiss = onChallengeResetNavigation,
        onFirstText = viewModel::trackChallengeDetailScreenActionsForKomoot,
        onSecondText = viewModel::trackDialogState,
        navigateToIafFeedback = navigateToIafFeedback
    )

}
