/*
 * Registers the accessibility settings route. Each time the route is composed, a GetScalableNavs10
 * is built around the host controller and draws AccessibilityScreen with a back action.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.scalablenavigation.ui.setting.screens.accessibility.view.AccessibilityScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class GetScalableNavs10(val navController: NavController) {
    /**
     * Composes content for Settings-Accessibility screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // popBackStack returns false and leaves the stack unchanged when nothing can be popped;
        // that result is ignored here.
        AccessibilityScreen(onBackPressed = { navController.popBackStack() })
    }
}

fun NavGraphBuilder.accessibilityScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/accessibility") {
        GetScalableNavs10(navHostController).invoke(this, it)
    }
}
