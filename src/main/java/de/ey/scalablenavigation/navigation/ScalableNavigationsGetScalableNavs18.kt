package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.yourdomain.screens.history.view.YourDomainMotivationHistoryPageRoute

class ScalableNavigationsGetScalableNavs18(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Back pops one entry from this controller. A selected history item opens its details,
        // passing both the id and the filter type along.
        YourDomainMotivationHistoryPageRoute(popBackStack = { controller.popBackStack() },
            selectedDetailsScreen = { motivationDetailsId, filterType ->
                navigateToMotivationDetailsScreen(
                    controller,
                    motivationDetailsId,
                    filterType
                )
            })
    }
}
