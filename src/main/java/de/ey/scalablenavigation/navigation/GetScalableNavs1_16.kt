/*
 * Registers the symptom-check more-info destination on a navigation graph and renders its screen.
 * The screen's only callback, the back action, pops the back stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.view.MoreInfoScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class GetScalableNavs1_16(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MoreInfoScreenRoute(
            onBackPressed = { navController.popBackStack() },
        )
    }

}

fun NavGraphBuilder.symptomCheckMoreInfoScreen(navHostController: NavHostController) {
    // The route is a fixed path with no arguments, under the same meineanliegen segment as the
    // result routes.
    composable("scalablenavigation/meineanliegen/symptom_check_more_info") {
        // The composable scope and back-stack entry are handed to the wrapper for each
        // composition.
        GetScalableNavs1_16(navHostController).invoke(this, it)
    }
}
