/*
 * Registers the data delete settings destination. Its screen either pops back or, once it reports
 * an account reset status, moves on to the deletion progress destination with that status in the
 * path.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.datadelete.view.DataDeleteScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class ScalableNavigationsGetScalableNavs4(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // status enters the route by its string form, which the progress destination parses as an
        // AccountResetStatus constant name. A plain navigate keeps this page on the back stack
        // beneath the progress page.
        DataDeleteScreenRoute(onBackPressed = { controller.popBackStack() },
            onNavigate = {
                    status ->
                controller.navigate("scalablenavigation/settings/data_delete_progress/$status")
            }
        )
    }
}

fun NavGraphBuilder.dataDeleteScreen(navHostController: NavHostController) {
    composable("scalablenavigation/settings/data_delete") {
        ScalableNavigationsGetScalableNavs4(navHostController).invoke(this, it)
    }
}
