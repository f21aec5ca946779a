/*
 * Builds a navigation graph on a bare controller with this module's graph builder and checks the
 * nested graph's start route. It also checks that the nested graph's routes are exactly the list,
 * details and info routes. The details route carries event_id as an optional query argument in its
 * pattern.
 */
package de.quadetia.pro.eventcalendaraokplus

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.eventcalendaraokplus.navigation.getEventCalendarAokPlusNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarAokPlusNavigationTest {

    @Test
    fun graphRegistersListDetailsAndInfo() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // Composable destinations can only be added once a Compose navigator is registered
            // with the provider; without it, building the graph throws.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "event_calender_aok_plus_base") {
            getEventCalendarAokPlusNav(navController)
        }

        // The builder is expected to add a nested graph under the base route, so the node found
        // there is cast to NavGraph.
        val graph = root.findNode("event_calender_aok_plus_base") as NavGraph
        assertEquals("eventcalendaraokplus", graph.startDestinationRoute)
        // Comparing sets ignores order but fails on any extra or missing destination.
        assertEquals(
            setOf("eventcalendaraokplus", "eventcalendaraokplus/details?event_id={event_id}", "eventcalendaraokplus/info"),
            graph.map { it.route }.toSet()
        )
    }
}
