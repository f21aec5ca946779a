package de.ey.login.navigation

import androidx.compose.animation.EnterTransition
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import androidx.navigation.navigation
import de.ey.commons.ui.screens.generalerror.navigation.navigateToQuadetiaGeneralError
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.login.view.LoginScreenRoute
import de.ey.login.viewmodel.LoginType

internal const val LOGIN_BASE_ROUTE = "login_base"

/**
 * This route represents the main login screen.
 */
internal const val LOGIN_ROUTE = "login"

/**
 * This route represents the main login screen with a login type.
 */
internal const val LOGIN_WITH_TYPE_ROUTE = "login?login_type={login_type}"

/**
 * Extension function for [NavGraphBuilder] which adds all the login screen related composable
 * to the graph.
 *
 * @param navController navController of the back stack
 */
fun NavGraphBuilder.getLoginScreenNavs(
    navController: NavHostController,
) {
    // Navigating to LOGIN_BASE_ROUTE opens LOGIN_ROUTE, the login screen without a login type.
    navigation(
        startDestination = LOGIN_ROUTE,
        route = LOGIN_BASE_ROUTE,
    ) {
        composable(LOGIN_ROUTE) {
            LoginScreenRoute(
                onLoginClick = {
                    navController.navigateToLoginWebScreen()
                },
                onNavigateAsAGuestUser = {
                    navController.navigateToScalableNavigation()
                },
                onNavigateToGeneralErrorScreen = {
                    navController.navigateToQuadetiaGeneralError()
                },
            )
        }
        composable(
            route = LOGIN_WITH_TYPE_ROUTE,
            arguments = listOf(
                navArgument("login_type") {
                    // Declared as a string to match the toString() text written by
                    // navigateToLoginScreen.
                    type = NavType.StringType
                },
            ),
            enterTransition = { EnterTransition.None },
        ) {
            LoginScreenRoute(
                onLoginClick = {
                    navController.navigateToLoginWebScreen()
                },
                onNavigateAsAGuestUser = {
                    navController.navigateToScalableNavigation()
                },
                onNavigateToGeneralErrorScreen = {
                    navController.navigateToQuadetiaGeneralError()
                },
            )
        }
        composable(
            route = "login/login_web_screen_route/{is_biometrics_required}",
            arguments = listOf(
                navArgument("is_biometrics_required") {
                    // The path segment must parse as a boolean, such as "true" or "false".
                    type = NavType.BoolType
                },
            ),
        ) {
            LoginWebScreenDestination(
                onBack = { navController.popBackStack() },
                controller = navController,
                onLoginSuccess = {
                    navigateToConsentListing(
                        navController,
                        "de.quadetia.pro.onboarding",
                    )
                },
            )(this, it)
        }
    }
}

/**
 * Navigates to login screen with a specified [LoginType].
 *
 * @param loginType type of login to be used.
 * @param builder nav options applied to the navigation.
 */
fun NavController.navigateToLoginScreen(loginType: LoginType, builder: NavOptions) {
    // Only the "{login_type}" placeholder is swapped for loginType.toString(), so the screen
    // receives that string rather than the LoginType itself.
    navigate(
        route = LOGIN_WITH_TYPE_ROUTE.replace(
            "{login_type}",
            loginType.toString(),
        ),
        navOptions = builder,
    )
}

/**
 * Navigates to the scalable navigation plugin, popping the back stack up to and including
 * the start destination of the graph.
 */
fun NavController.navigateToScalableNavigation() {
    navigate(
        "de.quadetia.pro.scalablenavigation".substringAfterLast(".").trim(),
        navOptions {
            // Removing everything up to and including the graph's start destination leaves the
            // scalable screen as the only back stack entry.
            popUpTo(graph.startDestinationId) {
                inclusive = true
            }
            // Keeps a second copy of the destination from being stacked when it is already on top.
            launchSingleTop = true
        },
    )
}
