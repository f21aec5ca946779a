/*
 * Registers the help and support settings route. Each composition builds a GetScalableNavs12
 * around the host controller, which draws HelpAndSupportScreenRoute without reading scope or
 * entry.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.scalablenavigation.ui.setting.screens.help.view.HelpAndSupportScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class GetScalableNavs12(val navController: NavController) {
    /**
     * Composes content for Settings-Help/Support screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back callback pops one entry; if the stack cannot be popped, the call returns false
        // and nothing changes.
        HelpAndSupportScreenRoute(onBackPressed = { navController.popBackStack() })
    }
}

fun NavGraphBuilder.helpScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/help") {
        GetScalableNavs12(navHostController).invoke(this, it)
    }
}
