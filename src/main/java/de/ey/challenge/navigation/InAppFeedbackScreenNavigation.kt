/*
 * Adds the in-app feedback destination to the nav graph under a route whose only argument, the
 * query iafurl, is a string that may be null. The content receives the navController and the back
 * stack entry.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Registers the in-app feedback web form under the route navigateToInAppFeedback builds.
 */
fun NavGraphBuilder.inAppFeedbackScreen(navController: NavController) {
    composable(
        route = "challenge/iaf?iafurl={iafurl}",
        arguments = listOf(navArgument(name = "iafurl") {
            type = NavType.StringType
            nullable = true
        }),
    ) { backStackEntry ->
        InAppFeedbackScreenContent(navController)(this, backStackEntry)
    }
}
