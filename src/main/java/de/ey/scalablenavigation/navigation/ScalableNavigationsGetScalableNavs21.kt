/*
 * Registers the motivation history details destination that the history page navigates to, and
 * shows YourDomainMotivationHistoryDetailPageRoute with a back handler that pops one entry.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainMotivationHistoryDetailPageRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

class ScalableNavigationsGetScalableNavs21(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        YourDomainMotivationHistoryDetailPageRoute(onBackPressed = { controller.popBackStack() })
    }
}

fun NavGraphBuilder.motivationDetailsScreen(navHostController: NavHostController) {
    // start_date sits inside the path segment after startDate=, while end_date is a query
    // parameter; both are typed as strings. So motivation/details/startDate=a?endDate=b yields
    // start_date "a" and end_date "b".
    composable(
        "motivation/details/startDate={start_date}?endDate={end_date}",
        arguments = listOf(
            navArgument("start_date") { ScalableNavigationsGetScalableNavs19(this) },
            navArgument("end_date") { ScalableNavigationsGetScalableNavs20(this) }
        )
    ) {
        ScalableNavigationsGetScalableNavs21(navHostController).invoke(this, it)
    }
}
