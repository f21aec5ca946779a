/*
 * Builds a nested navigation graph of three screens: an event overview, event details and an info
 * screen. The overview opens details with the chosen id, details opens info through the extension
 * below, and every screen's back action pops the back stack.
 */
package de.quadetia.pro.eventcalendaraokplus.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.quadetia.pro.eventcalendaraokplus.ui.details.view.DetailsRoute
import de.quadetia.pro.eventcalendaraokplus.ui.info.view.EventCalendarDetailsInfoScreenRoute
import de.quadetia.pro.eventcalendaraokplus.ui.overview.view.EventCalendarOverViewRoute

fun NavGraphBuilder.getEventCalendarAokPlusNav(
    navController: NavHostController
)
{
    navigation(
        route = "event_calender_aok_plus_base",
        startDestination = "eventcalendaraokplus")
    {
        composable(route = "eventcalendaraokplus")
        {
            EventCalendarOverViewRoute(
                onBackPressed = { navController.popBackStack() },
                onEventPressed = { id ->
                    navController.navigate(
                        "eventcalendaraokplus/details?event_id=${id}")
                    {
                        // With launchSingleTop, a repeated tap does not push a second copy of the
                        // details screen if it is already on top.
                        launchSingleTop = true
                    }
                }
            )
        }
        // The id arrives as the event_id query value and is read as text, so the value is not
        // checked to be a number.
        composable(route = "eventcalendaraokplus/details?event_id={event_id}",
            arguments = listOf(
                navArgument("event_id") {
                    type = NavType.StringType
                }
            )
        )
        {
            DetailsRoute(
                onBackPressed = { navController.popBackStack() },
                onInfoButtonClicked = { navController.navigateToEventDetailInfoScreen() }
            )
        }
        composable(route = "eventcalendaraokplus/info")
        {
            EventCalendarDetailsInfoScreenRoute(onBackPressed = { navController.popBackStack() })
        }
    }
}

fun NavController.navigateToEventDetailInfoScreen()
{
    // This is the same route that the info composable registers.
    navigate(route = "eventcalendaraokplus/info")
    {
        launchSingleTop = true
    }
}
