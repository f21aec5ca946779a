package de.ey.scalablenavigation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** Extracted lambda from [navigateToHomeScreen] options block. */
class NavigateToHomeScreenLambda(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        // Inclusive removes the start destination as well as everything above it.
        p1.popUpTo(navController.graph.startDestinationId) {
            inclusive = true
        }
    }
}
