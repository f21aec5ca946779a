/*
 * Builds a navigation graph on a bare controller with this module's graph builder and checks the
 * nested graph's start route. It also checks that the nested graph holds exactly the list, details
 * and info routes. The details route takes event_id as an optional query argument.
 */
package de.quadetia.pro.eventcalendarnw

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.eventcalendarnw.navigation.addEventCalendarNWGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarNWNavigationTest {

    @Test
    fun graphRegistersListDetailsAndInfo() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // Composable destinations require a registered Compose navigator; without it, building
            // the graph throws.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "event_calender_nw_base") {
            addEventCalendarNWGraph(navController)
        }

        // The builder is expected to nest its destinations in a graph under the base route, so
        // that node is cast to NavGraph.
        val graph = root.findNode("event_calender_nw_base") as NavGraph
        assertEquals("eventcalendarnw", graph.startDestinationRoute)
        // A set comparison ignores order but fails on any missing or extra route.
        assertEquals(
            setOf("eventcalendarnw", "eventcalendarnw/details?event_id={event_id}", "eventcalendarnw/info"),
            graph.map { it.route }.toSet()
        )
    }
}
