/*
 * Registers the profile destination and supplies its three callbacks. Back pops the stack, login
 * goes through navigateToLoginWithClearBackstack, and the web view callback builds a route into
 * the profile web view. profileScreen creates the wrapper on each render and invokes it with the
 * current entry.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.profile.view.ProfileScreenRoute
import java.net.URLEncoder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Composable content of the profile screen route.
 */
class GetScalableNavsLambda8(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileScreenRoute(
            { navController.popBackStack() },
            onNavigateToLogin = { navController.navigateToLoginWithClearBackstack() },
            onNavigateToWebView = { url ->
                navController.navigate("scalablenavigation/settings/profile/webview/{url}"
                    .replace("{url}", URLEncoder.encode(url, Charsets.UTF_8.name())))
            }
        )
    }
}

fun NavGraphBuilder.profileScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/profile") {
        GetScalableNavsLambda8(navHostController).invoke(this, it)
    }
}
