/*
 * Captures the arguments for ScalableNavigationScreen so the call can be held as a value and made
 * later without parameters, passing them in their declared order.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class ScalableNavigationScreen6(
    val route: String,
    val navController: NavController,
    val title: String,
    val subtitle: String,
    val testTag: String,
    val showBackButton: Boolean,
) {
    /**
     * Recomposes ScalableNavigationScreen with the captured arguments.
     */
    @Composable
    operator fun invoke() {
        ScalableNavigationScreen(route, navController, title, subtitle, testTag, showBackButton)
    }
}
