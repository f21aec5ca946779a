/*
 * Registers the symptom-check result destination, whose route takes a string history_id argument,
 * and renders its result screen through a Hilt view model. When the view model reports no history
 * text, an effect sends the user to the scalable navigation start and records a PathNotFound
 * deeplink error instead of showing the screen. The screen's callbacks pop the back stack,
 * navigate to a route with no extra options, or pop with a deleted id.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.commons.utils.setDeeplinkError
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.view.ConcernsCheckResultScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.viewmodel.ConcernsResultViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

class GetScalableNavs1_15(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<ConcernsResultViewModel>()
        val hasHistoryText = viewModel.hasHistoryText()
        // The effect is keyed on the history-text flag, so the redirect check runs again whenever
        // that flag changes between compositions.
        LaunchedEffect(hasHistoryText, block = {
            if (!viewModel.hasHistoryText()){
                navController.navigateToScalableNavigation()
                viewModel.masterData.setDeeplinkError("PathNotFound")
            }
        })

        // The screen is composed only while history text exists, so nothing renders while the
        // redirect is under way.
        if (viewModel.hasHistoryText())
            ConcernsCheckResultScreenRoute(
                onBackPressed = { navController.popBackStack() },
                model = viewModel,
                navigateToRoute = { route ->
                    navController.navigateToRoute(route, null)
                },
                onDeleteBackInit = { route ->
                    navController.popWithDeletedId(route)
                }
            )
    }

}

fun NavGraphBuilder.symptomCheckScreen(navHostController: NavHostController) {
    // The type=symptomcheck query part is fixed text, and only history_id is a placeholder.
    composable(
        "scalablenavigation/meineanliegen?history_id={history_id}&type=symptomcheck",
        arguments = listOf(navArgument("history_id", GetScalableNavs1_14))
    ) {
        GetScalableNavs1_15(navHostController).invoke(this, it)
    }
}
