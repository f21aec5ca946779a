/*
 * Registers the biometry settings route. Each composition builds a GetScalableNavs11 around the
 * host controller, which draws BiometricScreenRoute and ignores the scope and entry it is given.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.scalablenavigation.ui.setting.screens.biometric.view.BiometricScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class GetScalableNavs11(val navController: NavController) {
    /**
     * Composes content for biometric screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back removes only the top entry, which reveals the entry below it on the stack.
        BiometricScreenRoute(onBackPressed = { navController.popBackStack() })
    }
}

fun NavGraphBuilder.biometryScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/biometry") {
        GetScalableNavs11(navHostController).invoke(this, it)
    }
}
