/*
 * Adapts TrackingOverViewRoute to the (scope, entry) content signature, forwarding only the back
 * and next callbacks.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.tracking.view.TrackingOverViewRoute

class FitnessTrackerOverViewScreenContent(
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // onNext runs when the route reports a list-screen press.
        TrackingOverViewRoute(
            onBackPressed = onBack,
            onListScreenPressed = onNext,
        )
    }
}
