/*
 * Adds the biometrics step of onboarding to a Compose navigation graph and hands the view's
 * navigation requests to the app's onboarding navigator.
 */
package de.ey.onboarding.initializebiometrics.navigation

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.commons.utils.navigation.navigateToOnboardingScreen
import de.ey.onboarding.initializebiometrics.view.OnboardingInitializeBiometricsView

fun NavGraphBuilder.biometricInitialisationScreen(navController: NavHostController) {
    // Code that navigates here must use this exact literal route, which takes no arguments.
    composable(route = "onboarding/biometricInitialisation") {
        BackHandler(enabled = false) {}
        // Whatever the view passes to navigateToOnBoarding goes unchanged to
        // navigateToOnboardingScreen on the host controller.
        OnboardingInitializeBiometricsView(
            navigateToOnBoarding = { navController.navigateToOnboardingScreen(it) },
        )
    }
}
