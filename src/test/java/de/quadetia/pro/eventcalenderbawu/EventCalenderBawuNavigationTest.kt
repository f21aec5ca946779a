/*
 * Builds a navigation graph with the module's nav builder under Robolectric, then checks the
 * nested graph's start route and that it holds exactly the list, detail and booking routes.
 */
package de.quadetia.pro.eventcalenderbawu

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.eventcalenderbawu.navigation.getEventCalenderBawuNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalenderBawuNavigationTest {

    @Test
    fun graphRegistersListDetailsAndBooking() {
        // Composable destinations can only be added once a ComposeNavigator is registered in the
        // provider.
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The outer start route must name the graph that getEventCalenderBawuNav adds, because
        // findNode below looks it up and casts it to NavGraph.
        val root = navController.createGraph(startDestination = "event_calender_base") {
            getEventCalenderBawuNav(navController)
        }

        val graph = root.findNode("event_calender_base") as NavGraph
        assertEquals("eventcalenderbawu", graph.startDestinationRoute)
        // Iterating a NavGraph yields only its direct children, and the route strings are compared
        // as templates with the event_id query argument.
        assertEquals(
            setOf(
                "eventcalenderbawu",
                "eventcalenderbawu/details?event_id={event_id}",
                "eventcalenderbawu/details/coursebooking?event_id={event_id}"
            ),
            graph.map { it.route }.toSet()
        )
    }
}
