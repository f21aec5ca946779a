/*
 * Builds a root graph that calls getSymptomCheckNavs, then checks the nested graph
 * "symptom_check_base". That graph must start at "symptomcheck" and hold exactly the home route
 * and the Docyet web view route with its url argument.
 */
package de.ey.symptomcheck

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import de.ey.symptomcheck.navigation.getSymptomCheckNavs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SymptomCheckNavigationTest {

    @Test
    fun graphRegistersHomeAndWebView() {
        val navController = NavHostController(androidx.test.core.app.ApplicationProvider.getApplicationContext()).apply {
            // The Compose navigator must be registered before composable destinations can be added
            // to the graph.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "symptom_check_base") {
            getSymptomCheckNavs(navController)
        }

        val graph = root.findNode("symptom_check_base") as NavGraph
        assertEquals("symptomcheck", graph.startDestinationRoute)
        // Iterating a NavGraph yields only its direct child destinations.
        assertEquals(setOf("symptomcheck", "symptomcheck/docyet/{url}"), graph.map { it.route }.toSet())
    }
}
