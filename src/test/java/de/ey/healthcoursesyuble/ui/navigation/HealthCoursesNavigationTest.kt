/*
 * Checks the routes that getHealthCoursesNav adds inside a nested graph named health_courses_base,
 * built on a NavHostController. The test expects the overview route as the start destination and
 * exactly three routes. The details route takes course_id and the info route takes info_type as
 * query arguments.
 */
package de.ey.healthcoursesyuble.ui.navigation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthCoursesNavigationTest {

    @Test
    fun graphRegistersOverviewDetailsAndInfo() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // Without a ComposeNavigator the composable destinations could not be created, because
            // the provider has no navigator for them.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "health_courses_base") {
            getHealthCoursesNav(navController)
        }

        // findNode returns the nested graph, and iterating it below yields its child destinations.
        val graph = root.findNode("health_courses_base") as NavGraph
        assertEquals("healthcoursesyuble", graph.startDestinationRoute)
        assertEquals(
            setOf(
                "healthcoursesyuble",
                "healthcoursesyuble/details?course_id={course_id}",
                "healthcoursesyuble/info?info_type={info_type}"
            ),
            graph.map { it.route }.toSet()
        )
    }
}
