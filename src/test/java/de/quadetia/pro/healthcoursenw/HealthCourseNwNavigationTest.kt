/*
 * Builds the health-course navigation graph in a bare NavHostController and checks the nested
 * graph's start route and its three destination routes, without rendering anything.
 */
package de.quadetia.pro.healthcoursenw

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.healthcoursenw.navigation.getHealthCourseNwNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthCourseNwNavigationTest {

    @Test
    fun graphRegistersListDetailsAndInfo() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // Compose destinations can only be created when the provider has a ComposeNavigator;
            // without it, building the graph throws.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The nested graph sits under health_course_nw_base, which is also the root's start
        // destination, so the root graph is valid.
        val root = navController.createGraph(startDestination = "health_course_nw_base") {
            getHealthCourseNwNav(navController)
        }

        val graph = root.findNode("health_course_nw_base") as NavGraph
        assertEquals("healthcoursenw", graph.startDestinationRoute)
        // Routes are compared as a set, so order doesn't matter, but each must match exactly,
        // including the event_id argument template.
        assertEquals(
            setOf("healthcoursenw", "healthcoursenw/details?event_id={event_id}", "healthcoursenw/info"),
            graph.map { it.route }.toSet()
        )
    }
}
