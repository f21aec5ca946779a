/*
 * Registers a web view route whose single path argument url is a string. The screen reads that
 * argument from the back stack entry and shows it in CommonWebview with an empty title and a back
 * action that pops the stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.commons.ui.webview.CommonWebview
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

class ConcernDetailsScreen6(val navController: NavController) {
    /**
     * Composes content for CommonWebView screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackstackEntry: NavBackStackEntry) {
        // If the url argument is missing nothing is drawn. A url containing slashes must be
        // encoded so that it fits into its one path segment.
        navBackstackEntry.arguments?.getString("url")?.let {
            CommonWebview(url = it, title = "", onNavigateToBack = { navController.popBackStack() })
        }
    }
}

fun NavGraphBuilder.webViewScreen(navHostController: NavHostController) {
    composable(
        route = "scalablenavigation/settings/profile/webview/{url}",
        arguments = listOf(navArgument("url", ConcernDetailsScreenArg5))
    ) {
        ConcernDetailsScreen6(navHostController).invoke(this, it)
    }
}
