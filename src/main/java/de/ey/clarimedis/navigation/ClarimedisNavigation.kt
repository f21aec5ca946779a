/*
 * Registers a nested graph under route "clarimedis_base" whose start and only destination,
 * "clarimedis", shows ClariMedisScreen with back handling routed to the caller's controller.
 */
package de.ey.clarimedis.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import de.ey.clarimedis.view.ClariMedisScreen

fun NavGraphBuilder.addClarimedisNavGraph(navController: NavHostController) {
    navigation(startDestination = "clarimedis", route = "clarimedis_base") {
        // Going back pops this destination off the shared host controller, returning to whatever
        // screen opened the graph.
        composable("clarimedis") {
            /**
             * Pass onBack function as param
             */
            ClariMedisScreen(onBackPressed = {
                navController.popBackStack()
            })
        }
    }
}
