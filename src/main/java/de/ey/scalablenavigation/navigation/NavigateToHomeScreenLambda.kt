/*
 * Supplies navigation options that pop every entry up to and including the graph's start
 * destination. The screen being navigated to then sits at the bottom of the back stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** Extracted lambda from [navigateToHomeScreen] options block. */
class NavigateToHomeScreenLambda(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(navController.graph.startDestinationId) {
            inclusive = true
        }
    }
}
