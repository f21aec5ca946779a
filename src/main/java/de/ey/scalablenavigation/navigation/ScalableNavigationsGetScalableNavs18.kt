/*
 * Builds the motivation history destination: motivationHistoryScreen registers the route
 * "YourDomainMotivationHistoryPage". Each time that destination composes, it wraps the host
 * controller in a new ScalableNavigationsGetScalableNavs18 and invokes it. That object shows the
 * history page and routes the page's back and item callbacks to the controller.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainMotivationHistoryPage
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class ScalableNavigationsGetScalableNavs18(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Back pops one entry from this controller. A selected history week opens its details,
        // passing its start and end date along.
        YourDomainMotivationHistoryPage(onBack = { controller.popBackStack() },
            onItemClick = { startDate, endDate ->
                controller.navigateToMotivationDetails(startDate, endDate)
            })
    }
}

fun NavGraphBuilder.motivationHistoryScreen(navHostController: NavHostController) {
    composable("YourDomainMotivationHistoryPage") {
        // The composable lambda's receiver is the AnimatedContentScope and it is the back stack
        // entry; both are passed on unchanged.
        ScalableNavigationsGetScalableNavs18(navHostController).invoke(this, it)
    }
}
