/*
 * Builds the doctor-search navigation graph into a controller, then checks the start route of the
 * nested graph and the set of its destination routes. Only routes are compared, so no screen
 * content is composed.
 */
package de.ey.doctorsearch.navigation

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
class DoctorSearchNavigationTest {

    @Test
    fun graphRegistersMaskResultListDetailsAndInfo() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The nested graph is expected under doctor_search_base, the route the outer graph uses as
        // its start.
        navController.graph = navController.createGraph(startDestination = "doctor_search_base") {
            getDoctorSearchNavs(navController)
        }
        val graph = navController.graph.findNode("doctor_search_base") as NavGraph

        assertEquals("doctorsearch", graph.startDestinationRoute)
        // Iterating the NavGraph yields its direct children. The set ignores order, but each
        // route, including its placeholder names such as {searchQuery}, {id} and {locale}, must
        // match exactly.
        assertEquals(
            setOf(
                "doctorsearch",
                "doctorsearch/doctor-search-result-list?searchQuery={searchQuery}",
                "doctorsearch/doctor-details?id={id}&locale={locale}",
                "doctorsearch/doctor-search-info"
            ),
            graph.map { it.route }.toSet()
        )
    }
}
