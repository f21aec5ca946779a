/*
 * Builds a nested navigation graph of three screens: the overview starts it, pressing an event
 * opens details with that event's id as a query argument, and the details info button opens the
 * info screen; every back action pops the controller's back stack.
 */
package de.quadetia.pro.eventcalendarnw.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.quadetia.pro.eventcalendarnw.ui.details.view.EventCalendarNWDetailsRoute
import de.quadetia.pro.eventcalendarnw.ui.info.view.EventCalendarDetailsInfoScreenRoute
import de.quadetia.pro.eventcalendarnw.ui.overview.view.EventCalendarOverViewRoute

fun NavGraphBuilder.addEventCalendarNWGraph(
    navController: NavHostController,
) = navigation(
    startDestination = "eventcalendarnw",
    route = "event_calender_nw_base"
) {
    composable(route = "eventcalendarnw") {
        EventCalendarOverViewRoute(
            onBackPressed = { navController.popBackStack() },
            onEventPressed = {
                navController.navigate("eventcalendarnw/details?event_id=$it"){
                    // Keeps a repeated press from stacking a second details entry while that
                    // destination is already on top.
                    launchSingleTop = true
                }
            },
        )
    }
    composable(
        route = "eventcalendarnw/details?event_id={event_id}",
        arguments = listOf(navArgument("event_id") { type = NavType.StringType })
    ) {
        EventCalendarNWDetailsRoute(
            onBackPressed = { navController.popBackStack() },
            onInfoButtonClicked = {
                navController.navigate("eventcalendarnw/info") {
                    // Same single-top rule, so repeated clicks keep one info entry on top.
                    launchSingleTop = true
                }
            }
        )
    }
    composable(
        route = "eventcalendarnw/info"
    ){
        EventCalendarDetailsInfoScreenRoute(
            onBackPressed = { navController.popBackStack() }
        )
    }
}
