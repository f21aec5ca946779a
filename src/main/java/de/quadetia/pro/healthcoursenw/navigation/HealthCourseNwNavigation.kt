/*
 * Registers a nested navigation graph under the route "health_course_nw_base", holding the course
 * overview, course details and details-info screens, with the overview as the start destination.
 * Each screen gets callbacks that act on the same NavHostController. Back presses pop the stack,
 * choosing an event opens the details route with the event id as a query argument, and the info
 * button opens the info screen. The usual path is overview, then details, then info, with each
 * step pushed onto the back stack.
 */
package de.quadetia.pro.healthcoursenw.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.quadetia.pro.healthcoursenw.ui.details.view.HealthCourseNwDetailsRoute
import de.quadetia.pro.healthcoursenw.ui.info.view.HealthCourseDetailsInfoScreenRoute
import de.quadetia.pro.healthcoursenw.ui.overview.view.HealthCourseOverViewRoute

fun NavGraphBuilder.getHealthCourseNwNav(
    navController: NavHostController
) {
    navigation(
        startDestination = "healthcoursenw",
        route = "health_course_nw_base"
    ) {
        composable(route = "healthcoursenw") {
            HealthCourseOverViewRoute(
                onBackPressed = { navController.popBackStack() },
                onEventPressed = { eventId ->
                    navController.navigate(
                        "healthcoursenw/details?event_id=" + eventId
                    ) {
                        // This keeps a quick double tap on the same event from pushing a second
                        // copy of the details screen on top of itself.
                        launchSingleTop = true
                    }
                }
            )
        }
        // The "{event_id}" placeholder must match the navArgument name, so the value appended by
        // the overview callback is parsed as a string argument.
        composable(
            route = "healthcoursenw/details?event_id={event_id}",
            arguments = listOf(
                navArgument("event_id") {
                    type = NavType.StringType
                }
            )
        ) {
            HealthCourseNwDetailsRoute(
                onBackPressed = { navController.popBackStack() },
                onInfoButtonClicked = {
                    navController.navigate("healthcoursenw/info") {
                        launchSingleTop = true
                    }
                }
            )
        }
        composable(
            route = "healthcoursenw/info"
        ) {
            HealthCourseDetailsInfoScreenRoute(
                onBackPressed = {
                    navController.popBackStack()
                }
            )
        }
    }
}
