package de.ey.challenge.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers the sports onboarding screen under the route the overview navigates to. The chosen
 * goal type is not passed on: onNext opens the overview again.
 */
fun NavGraphBuilder.sportsOnBoardingScreen(
    onBackPressed: () -> Unit,
    onNext: () -> Unit,
) {
    composable(route = "challenge/sports_onboarding") { backStackEntry ->
        SportsOnBoardingScreenContent(
            onBack = onBackPressed,
            onGoalSelected = { onNext() },
        )(this, backStackEntry)
    }
}
