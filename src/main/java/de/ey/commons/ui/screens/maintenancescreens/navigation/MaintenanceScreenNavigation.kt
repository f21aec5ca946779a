/*
 * Registers the maintenance destination in a navigation graph and provides a helper that opens it.
 * The helper turns a MaintenancePageUIState into JSON with Gson, URL-encodes it and appends it to
 * the route, but the destination reads only the type argument. For "LoginMaintenance", back
 * presses pop the stack. The re-login action pops the stack for every type. Both fall back to the
 * re-login route when nothing can be popped.
 */
package de.ey.commons.ui.screens.maintenancescreens.navigation

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.GsonBuilder
import de.ey.commons.ui.screens.maintenancescreens.view.MaintenancePageRoute
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.navigation.navigateToScalableNavigation

fun NavGraphBuilder.quadetiaMaintenanceScreen(navController: NavHostController){

    // The route pattern here must match the string compared in navigateToMaintenanceScreen, or the
    // duplicate check stops working.
    composable(
        route = "maintenance_screen/{maintenance_type}?{maintenance_ui_config}",
        arguments = listOf(
            navArgument("maintenance_type") {type = NavType.StringType},
            navArgument("maintenance_ui_config") {
                type = NavType.StringType
                // The default lets the route match when no config is appended.
                defaultValue = ""
            }
        )
    ){ navBackStackEntry ->

        val maintenanceScreenType = navBackStackEntry.arguments?.getString("maintenance_type")

        BackHandler {
            when(maintenanceScreenType){
                "LoginMaintenance" -> {
                    // popBackStack returns false when nothing can be popped, so the screen would
                    // otherwise stay stuck.
                    if(!navController.popBackStack()){
                        navController.navigateToRoute("login?login_type=ReLogin", null)
                    }
                }
                else -> {}
            }
        }

        MaintenancePageRoute(
            onHomeClick = {
                navController.navigateToScalableNavigation("Home")
            },
            onReLoginClick = {
                navController.apply {
                    if(!popBackStack()) navigateToRoute("login?login_type=ReLogin", null)
                }
            }
        )
    }
}

fun NavController.navigateToMaintenanceScreen(maintenanceType: String, maintenancePageUIState: MaintenancePageUIState){

    // For example, type "LoginMaintenance" gives "maintenance_screen/LoginMaintenance?" followed
    // by the encoded JSON, so quotes and braces cannot break the route.
    val route = "maintenance_screen/$maintenanceType?" + Uri.encode(GsonBuilder().create().toJson(maintenancePageUIState))

    // Skip navigation when the maintenance screen is already shown
    if (currentBackStackEntry?.destination?.route != "maintenance_screen/{maintenance_type}?{maintenance_ui_config}") {
        // The check compares against the route pattern, so a visible maintenance screen of any
        // type blocks navigation.
        this.navigateTo(route, null)
    }
}
