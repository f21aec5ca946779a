/*
 * Registers a destination that shows the young-user block screen and, when the user chooses to
 * continue as a guest, moves on through the scalable navigation on the given controller.
 */
package de.ey.onboarding.blockyounguser.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.onboarding.blockyounguser.view.BlockYoungUserScreen

fun NavGraphBuilder.addBlockYoungUserScreen(
    navController: NavHostController,
) {
    // Callers must navigate with this exact route string to reach the screen.
    composable("onboarding/blockYoungUser") {
        BlockYoungUserScreen(
            onNavigateAsAGuestUser = {
                navController.navigateToScalableNavigation()
            },
        )
    }
}
