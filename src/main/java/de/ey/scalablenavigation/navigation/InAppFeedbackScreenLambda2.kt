/*
 * Registers the in-app feedback web view. Its route carries the page address in the query
 * parameter "iafurl", which InAppFeedbackScreenLambda1 types. The content reads that value back
 * from the entry's arguments and passes it to CommonWebview together with a callback that pops the
 * stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.commons.ui.webview.CommonWebview
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Composable content of the in-app feedback web view route.
 */
class InAppFeedbackScreenLambda2(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // If the arguments bundle or the "iafurl" value is missing, orEmpty turns it into an empty
        // string, so CommonWebview always receives a non-null address.
        CommonWebview(entry.arguments?.getString("iafurl").orEmpty(), "", { navController.popBackStack() }, true)
    }
}

fun NavGraphBuilder.inAppFeedbackScreen(navHostController: NavHostController) {
    composable(
        route = "scalablenavigation/webview?iafurl={iafurl}",
        arguments = listOf(navArgument("iafurl", InAppFeedbackScreenLambda1))
    ) {
        InAppFeedbackScreenLambda2(navHostController).invoke(this, it)
    }
}
