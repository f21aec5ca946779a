/*
 * Builds a nested navigation graph under the route "base" that starts at the splash screen and
 * also holds a demo screen and the CMS-not-available graph. The splash screen reports its outcomes
 * through callbacks, and each callback turns one outcome into a call on the shared
 * NavHostController: onboarding, consent listing, a login variant, maintenance, an error screen or
 * closing the activity. All destinations use that one controller, so it must be the controller of
 * the host this graph is added to.
 */
package de.ey.navidabase.navigation

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.ey.commons.ui.screens.generalerror.navigation.navigateToQuadetiaGeneralError
import de.ey.commons.ui.screens.maintenancescreens.navigation.navigateToMaintenanceScreen
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.navigation.navigateToOnboardingScreen
import de.ey.navidabase.demo.view.DemoScreen
import de.ey.navidabase.splash.view.SplashScreen

fun NavGraphBuilder.getDemoScreenNavs(navController: NavHostController) {
    // Navigating to "base" opens the start destination, so entering the graph always lands on the
    // splash screen first.
    navigation(
        startDestination = "base/splashscreen//{splash_for_biometric_auth}",
        route = "base"
    ) {
        composable(
            "base/splashscreen//{splash_for_biometric_auth}",
            arguments = listOf(navArgument("splash_for_biometric_auth") {
                // A Boolean path argument that reads as false when the route gives no value.
                type = NavType.BoolType
                defaultValue = false
            }),
            exitTransition = { ExitTransition.None }
        ) {
            // navigateToLogin picks the login type from its flag: true gives SecurityReLogin and
            // false gives ReLogin. navigateToMaintenance pops the splash screen before it opens
            // maintenance, and it uses a default MaintenancePageUIState when it receives null.
            SplashScreen(
                noProtectionScreen = {
                    navController.navigate("onboarding/noDeviceProtection")
                },
                showInitialConsents = {
                    navigateToConsentListing(navController, "de.quadetia.pro.onboarding")
                },
                navigateToLogin = { finger ->
                    if (finger)
                        navController.navigateToRoute("login?login_type=SecurityReLogin", null)
                    else
                        navController.navigateToRoute("login?login_type=ReLogin", null)

                },
                navigateToOnBoarding = {
                    navController.navigateToOnboardingScreen(it)
                },
                navigateBack = { navController.popBackStack() },
                closeApp = { activity ->
                    // Finish the activity when the graph cannot be popped or there is nowhere to navigate up to
                    if (!navController.popBackStack(
                            "base",
                            true
                        ) || !navController.navigateUp()
                    )
                        activity.finish()
                },
                navigateToMaintenance = {
                    navController.popBackStack()
                    navController.navigateToMaintenanceScreen(
                        "LoginMaintenance",
                        it ?: MaintenancePageUIState()
                    )
                },
                navigateToCmsNotAvailableScreen = {
                    navController.navigateToCmsNotAvailableScreen()
                },
                navigateToGeneralErrorScreen = {
                    navController.navigateToQuadetiaGeneralError()
                }
            )
        }


        composable(route = "base/demoscreen/") {
            DemoScreen {
                // DemoScreen supplies the full route string, and it is navigated to as given.
                navController.navigateToRoute(it, null)
            }

        }

        // Adds the CMS-not-available destinations as part of this graph, using the same
        // controller.
        cmsNotAvailableNavGraph(navController)

    }

}
