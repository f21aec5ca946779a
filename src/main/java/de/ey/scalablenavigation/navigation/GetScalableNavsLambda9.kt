/*
 * Registers the imprint destination under a fixed route with no arguments. On each render,
 * imprintScreen builds a GetScalableNavsLambda9 around the controller and invokes it. The screen
 * gets one callback, which pops the back stack, and the animation scope and entry are passed in
 * but never read.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.imprint.view.ImprintScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Composable content of the imprint screen route.
 */
class GetScalableNavsLambda9(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ImprintScreenRoute({ navController.popBackStack() })
    }
}

fun NavGraphBuilder.imprintScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/imprint") {
        GetScalableNavsLambda9(navHostController).invoke(this, it)
    }
}
