/*
 * Registers the web-view destination in a navigation graph, with the page URL carried as a route
 * argument.
 */
package de.ey.commons.ui.screens.webviewscreen.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import de.ey.commons.ui.screens.webviewscreen.view.QuadetiaWebViewScreenRoute

fun NavGraphBuilder.quadetiaWebViewScreen(navController: NavHostController) {
    // The {web_url} placeholder must match the navArgument name; a value with unencoded slashes
    // won't fit the single path segment.
    composable(
        "web_view/{web_url}",
        arguments = listOf(
            navArgument("web_url") { type = NavType.StringType }
        ),
    ) {
        // Back requests call navigateUp, which pops this destination.
        QuadetiaWebViewScreenRoute(onBackPressed = { navController.navigateUp() })
    }
}
