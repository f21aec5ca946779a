/*
 * Registers a nested navigation graph under the route "event_calender_base" with three screens: an
 * event overview, an event detail screen and a course booking screen. Choosing an event opens its
 * details with the id as the "event_id" query argument, and the details screen opens booking for
 * an id. When booking completes, the booking screen stores the result in the details entry's saved
 * state under "is_Booked" and pops back, so the details screen gets the flag when it is shown
 * again.
 */
package de.quadetia.pro.eventcalenderbawu.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.ey.commons.utils.navigation.navigateToRoute
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.view.CourseBookingScreenRoute
import de.quadetia.pro.eventcalenderbawu.ui.details.view.EventDetailScreenRoot
import de.quadetia.pro.eventcalenderbawu.ui.overview.view.EventCalenderOverViewRoute

fun NavGraphBuilder.getEventCalenderBawuNav(
    navController: NavHostController) {
        // The first argument is the start destination, so entering this graph shows the overview
        // first.
        navigation("eventcalenderbawu", "event_calender_base") {
            composable(route = "eventcalenderbawu"
            ) {
                EventCalenderOverViewRoute(
                    onBackPressed = {
                        navController.popBackStack()
                    },
                    onEventPressed = { id ->
                        navController.navigate("eventcalenderbawu/details?event_id=$id") {
                            // Single-top stops repeated taps from pushing a second copy of a
                            // destination that is already on top.
                            launchSingleTop = true
                        }
                    }
                )
            }
            composable(
                route = "eventcalenderbawu/details?event_id={event_id}",
                arguments = listOf(
                    navArgument("event_id") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val isBooked =
                    backStackEntry.savedStateHandle.get<Boolean>("is_Booked") ?: false
                // "is_Booked" is absent until booking returns, so tracking starts disabled; the
                // key must match the one the booking callback writes.
                EventDetailScreenRoot(
                    onBackPressed = {
                        navController.popBackStack()
                    },
                    onCourseBookingPressed = { id ->
                        navController.navigate("eventcalenderbawu/details/coursebooking?event_id=$id") {
                            launchSingleTop = true
                        }
                    },
                    isTrackingEnabled = isBooked)
            }
            composable(
                route = "eventcalenderbawu/details/coursebooking?event_id={event_id}",
                arguments = listOf(
                    navArgument("event_id") { type = NavType.StringType }
                )
            ) {
                // The result is written before popping, while the details entry is still the
                // previous entry; after the pop, the previous entry would be a different one.
                CourseBookingScreenRoute(
                    onBackPressed = {
                        navController.popBackStack()
                    },
                    onBookedBackInit = { isBooked ->
                        // hand the booking result back to the details screen
                        navController.previousBackStackEntry?.savedStateHandle?.set("is_Booked", isBooked)
                        navController.popBackStack()
                    },
                    navigateToRoute = {
                        navController.navigateToRoute(it, null)
                    }
                )
            }
        }
}
