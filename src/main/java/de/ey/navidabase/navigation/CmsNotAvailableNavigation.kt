package de.ey.navidabase.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Route of the "CMS not available" screen inside the "base" graph.
 */
internal const val CMS_NOT_AVAILABLE_ROUTE = "base/cmsnotavailable/"

/**
 * Registers the "CMS not available" screen.
 */
fun NavGraphBuilder.cmsNotAvailableNavGraph(navController: NavController) {
    composable(route = CMS_NOT_AVAILABLE_ROUTE, content = cmsNotAvailableContent)
}

/**
 * Opens the "CMS not available" screen as the only entry of the back stack.
 */
fun NavController.navigateToCmsNotAvailableScreen() {
    navigate(CMS_NOT_AVAILABLE_ROUTE, CmsNotAvailableNavOptions(this))
}
