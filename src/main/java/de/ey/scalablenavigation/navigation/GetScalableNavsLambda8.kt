package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.profile.view.ProfileScreenRoute
import java.net.URLEncoder

/**
 * Composable content of the profile screen route.
 */
class GetScalableNavsLambda8(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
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
