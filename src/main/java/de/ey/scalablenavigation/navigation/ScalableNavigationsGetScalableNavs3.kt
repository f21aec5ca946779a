package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.view.DataOverviewScreenRoute

class ScalableNavigationsGetScalableNavs3(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Back pops one entry. Any route chosen on the data overview goes to navigateToModule with
        // no nav options from this side.
        DataOverviewScreenRoute(popBackStack = { controller.popBackStack() },
            onNavigate = { route ->
                controller.navigateToRoute(route, null)
            }
        )
    }
}
