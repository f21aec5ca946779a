package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainMotivationHistoryDetailPageRoute

class ScalableNavigationsGetScalableNavs21(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // The detail page gets only a back callback, so leaving it pops one entry from this
        // controller.
        YourDomainMotivationHistoryDetailPageRoute(popBackStack = { controller.popBackStack() })
    }
}
