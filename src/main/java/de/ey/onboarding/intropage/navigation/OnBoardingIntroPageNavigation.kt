/*
 * Registers the intro route on a navigation graph. The screen ignores system back presses and
 * leaves only through the AOK selection page, which it reaches with the given controller.
 */
package de.ey.onboarding.intropage.navigation

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.commons.utils.navigation.navigateToAOKSelection
import de.ey.onboarding.intropage.view.OnboardingIntroPageView

fun NavGraphBuilder.onBoardingIntroScreen(navController: NavHostController) {
    composable("onboarding/introScreen") {
        BackHandler {
            // Back presses are swallowed on the intro screen
        }
        OnboardingIntroPageView(onNextAOKSelectionPage = {
            navController.navigateToAOKSelection()
        })
    }
}
