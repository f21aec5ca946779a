/*
 * Registers the onboarding/blockYoungUser destination, which shows BlockYoungUserScreen and
 * ignores the system back button, so pressing forward is the screen's only way out.
 */
package de.ey.onboarding.blockyounguser.navigation

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import de.ey.commons.utils.navigation.navigate
import de.ey.onboarding.blockyounguser.view.BlockYoungUserScreen

fun NavGraphBuilder.blockYoungUserScreen(
    navController: NavHostController) {
    composable("onboarding/blockYoungUser") {
        // Swallow back presses so the user cannot leave this screen
        BackHandler {}
        // Forward calls the imported navigate extension on navController with no arguments, so
        // that extension decides where the user goes next.
        BlockYoungUserScreen(
            onForwardClick = {
                navController.navigate()
            }
        )
    }
}
