/*
 * Adds the "onboarding/blockSecondUser" destination to a navigation graph, rendering
 * BlockSecondUserScreenRoute with two callbacks that navigate through the supplied controller only
 * when the screen invokes them.
 */
package de.ey.onboarding.blockseconduser.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToOnBoardingIntroScreen
import de.ey.onboarding.blockseconduser.view.BlockSecondUserScreenRoute

fun NavGraphBuilder.blockSecondUserScreen(
    navController: NavHostController,
) {

    // Navigating here from elsewhere must use this exact route string.
    composable("onboarding/blockSecondUser") {
        BlockSecondUserScreenRoute(
            navigateToOnboarding = {
                navController.navigateToOnBoardingIntroScreen()
            },
            navigateToOGSLogin = {
                navController.navigateToLoginWebScreen()
            })

    }
}
