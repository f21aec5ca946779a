/*
 * Adapts AssessmentResultScreenRoot to the (scope, entry) content signature, passing back, level
 * submission and cancel to the caller's callbacks.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import de.ey.challenge.assesment.result.view.AssessmentResultScreenRoot
import de.ey.challenge.configurations.GoalListingTypes

class SportsAssessmentResultScreenContent(
    private val onBack: () -> Unit,
    private val onNavigateToGoal: (String, String, String, GoalListingTypes, String, NavOptions) -> Unit,
    private val onContinue: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Cancelling runs onContinue. A submitted level passes its five goal arguments and its
        // NavOptions to onNavigateToGoal unchanged.
        AssessmentResultScreenRoot(
            onBackPressed = onBack,
            onAssessmentLevelSubmitted = onNavigateToGoal,
            onCancelled = onContinue,
        )
    }
}
