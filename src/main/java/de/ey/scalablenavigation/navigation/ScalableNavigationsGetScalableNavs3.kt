/*
 * Registers the data overview settings destination and shows DataOverviewScreenRoute through
 * ScalableNavigationsGetScalableNavs3. It wires back to a single pop and plugin navigation to
 * whatever route the screen supplies.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.view.DataOverviewScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class ScalableNavigationsGetScalableNavs3(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Back pops only this entry. The screen decides the plugin route, which is passed through
        // unchanged with no navigation options given.
        DataOverviewScreenRoute(onBackPressed = { controller.popBackStack() },
            navigateToPlugin = { route ->
                controller.navigateToRoute(route, null)
            }
        )
    }
}

fun NavGraphBuilder.dataOverviewScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/data_overview") {
        ScalableNavigationsGetScalableNavs3(navHostController).invoke(this, it)
    }
}
