package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.ui.setting.screens.datadelete.view.DataDeleteProgressRoute

class ScalableNavigationsGetScalableNavs6(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // There are three exits. Success restarts the module at its root, failure returns to
        // login, and help opens the settings help route.
        DataDeleteProgressRoute(popBackStack = { controller.popBackStack() },
            onNavigateToStartScreen = {
                controller.navigateToRoute(
                    "scalablenavigation",
                    navOptions {
                        // Popping up to the graph's start destination, inclusive, clears the whole
                        // back stack, so back from the start screen cannot return to the delete
                        // progress.
                        popUpTo(controller.graph.startDestinationId) { inclusive = true }
                    }
                )
            },
            onNavigateToStartScreenAfterFailure = {
                // Reset the redirect flag before returning to the login flow
                OCMasterDataManagerImpl.getInstance().setLoginRedirected(false)
                navigateToLoginWebScreen(controller)
            },
            onNavigateToHelpSuppport = {
                controller.navigateToRoute("scalablenavigation/settings/help", null)
            }
        )
    }
}
