/*
 * Supplies the overview info destination, which renders the info screen with a Hilt-provided view
 * model and uses a back-stack pop as its close action.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.ey.challenge.infoscreen.view.OverviewInfoScreenRoute
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoViewModel

class ChallengeOverviewInfoComposable(
    private val navController: NavHostController,
) {
    /**
     * The entry argument is not used here. The screen gets only the pop callback and a view model
     * that hiltViewModel scopes to the current entry.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        OverviewInfoScreenRoute(popUp = { navController.popBackStack() }, hiltViewModel<OverviewInfoViewModel>())
    }
}
