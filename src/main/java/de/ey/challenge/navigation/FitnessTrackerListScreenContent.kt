package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.tracking.view.TrackingListRoute

/**
 * Adapts TrackingListRoute to the (scope, entry) content signature; only onBack is forwarded.
 */
class FitnessTrackerListScreenContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        TrackingListRoute(onBack)
    }
}
