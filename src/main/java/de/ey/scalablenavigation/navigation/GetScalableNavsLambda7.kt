/*
 * Registers the data export destination under a fixed route with no arguments. On each render,
 * dataExportScreen wraps the shared controller in GetScalableNavsLambda7 and invokes it with the
 * animation scope and the back stack entry. The screen's only callback pops the back stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.dataexport.view.DataExportScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Composable content of the data export screen route.
 */
class GetScalableNavsLambda7(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        DataExportScreenRoute({ navController.popBackStack() })
    }
}

/**
 * A new wrapper is created every time this destination's content runs. It holds only the
 * controller, so no state carries over between renders.
 */
fun NavGraphBuilder.dataExportScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/data_export") {
        GetScalableNavsLambda7(navHostController).invoke(this, it)
    }
}
