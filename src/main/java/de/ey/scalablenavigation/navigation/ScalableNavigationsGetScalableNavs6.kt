/*
 * Registers the deletion progress destination, whose status path segment is parsed into an
 * AccountResetStatus, and shows DataDeleteProgressRoute through
 * ScalableNavigationsGetScalableNavs6. The page's callbacks lead four ways. Back pops one entry,
 * and home reopens the root route while clearing the stack. The login path resets a flag on the
 * shared master data manager before opening the login web screen, and help opens the help settings
 * route.
 */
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
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

class ScalableNavigationsGetScalableNavs6(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        DataDeleteProgressRoute(onBackPressed = { controller.popBackStack() },
            onNavigateToHome = {
                controller.navigateToRoute(
                    "scalablenavigation",
                    navOptions {
                        // The options ask to pop up to and including the graph's start
                        // destination, read at the moment home is requested. As a result, none of
                        // the earlier entries, the delete pages included, stay beneath the new
                        // home entry.
                        popUpTo(controller.graph.startDestinationId) { inclusive = true }
                    }
                )
            },
            onNavigateToOGS = {
                // Reset the redirect flag before returning to the login flow
                OCMasterDataManagerImpl.instance.setLoginRedirected(false)
                controller.navigateToLoginWebScreen()
            },
            onNavigateToHelpAndSupport = {
                controller.navigateToRoute("scalablenavigation/settings/help", null)
            }
        )
    }
}

/**
 * Registers the deletion progress page. status is the name of an AccountResetStatus, as the data
 * delete page writes it into the route.
 */
fun NavGraphBuilder.dataDeleteProgressScreen(navHostController: NavHostController) {
    composable(
        "scalablenavigation/settings/data_delete_progress/{status}",
        arguments = listOf(navArgument("status") { ScalableNavigationsGetScalableNavs5(this) })
    ) {
        ScalableNavigationsGetScalableNavs6(navHostController).invoke(this, it)
    }
}
