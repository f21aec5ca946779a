/*
 * Registers the engine room's three destinations on a navigation graph, keyed by route strings.
 * These strings must match the routes the engine room view model sends. Each submenu gets its view
 * model through Hilt, scoped to its own back stack entry.
 */
package de.ey.engineroom.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.engineroom.featureflag.view.FeatureFlagSubmenuRoute
import de.ey.engineroom.featureflag.viewmodel.FeatureFlagSubmenuViewModel
import de.ey.engineroom.main.view.EngineRoomRoute
import de.ey.engineroom.sentry.view.SentryScreen
import de.ey.engineroom.sentry.viewmodel.SentryViewModel

/**
 * Call this inside a NavHost builder whose controller is the one passed in.
 */
internal fun NavGraphBuilder.engineRoomScreens(navController: NavHostController) {

    composable("engine_room") { EngineRoomRoute(navController) }
    composable("feature_flag_submenu") {
        val model: FeatureFlagSubmenuViewModel = hiltViewModel()
        FeatureFlagSubmenuRoute(navController = navController, featureFlagSubmenuViewModel = model)
    }
    composable("sentry_submenu") {
        val viewModel = hiltViewModel<SentryViewModel>()
        SentryScreen(viewModel = viewModel)
    }
}
