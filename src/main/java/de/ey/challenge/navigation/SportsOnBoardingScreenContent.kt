/*
 * Adapts ChallengeOnboardingScreenRoute to the (scope, entry) content signature and forwards only
 * the two callbacks.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.onboarding.view.ChallengeOnboardingScreenRoute

class SportsOnBoardingScreenContent(
    private val onBack: () -> Unit,
    private val onGoalSelected: (GoalListingTypes) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Finishing onboarding yields a GoalListingTypes value that goes to onGoalSelected, and
        // back presses go to onBack.
        ChallengeOnboardingScreenRoute(
            onBackPressed = onBack,
            onOnBoardingFinish = onGoalSelected,
        )
    }
}
