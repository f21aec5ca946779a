package de.ey.challenge.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers the fitness-tracker overview under the route navigateToFitnessTrackerOverview uses.
 */
fun NavGraphBuilder.fitnessTrackerOverViewScreen(
    onBackPress: () -> Unit,
    onNavigateToList: () -> Unit,
) {
    composable(route = "challenge/fitnessTracker") { backStackEntry ->
        FitnessTrackerOverViewScreenContent(onBackPress, onNavigateToList)(this, backStackEntry)
    }
}

/**
 * Registers the fitness-tracker list under the route navigateToFitnessTracker uses for it.
 */
fun NavGraphBuilder.fitnessTrackerListScreen(onBackPress: () -> Unit) {
    composable(route = "challenge/fitnessTrackerList") { backStackEntry ->
        FitnessTrackerListScreenContent(onBackPress)(this, backStackEntry)
    }
}
