/*
 * Checks the motivation navigation graph under Robolectric with a real NavHostController and no
 * rendered UI. Each test builds a fresh controller through controller(), which nests the
 * motivation graph under a plain start destination. The first test reads the nested graph's
 * routes. The second calls the navigate helpers and reads the current destination and its
 * arguments. Only routes and argument bundles are compared; no screen content is composed.
 */
package de.quadetia.pro.motivation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.navigation.addMotivationNavGraph
import de.quadetia.pro.motivation.navigation.navigateToMotivationDashboard
import de.quadetia.pro.motivation.navigation.navigateToMotivationDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MotivationNavigationTest {

    /**
     * The ComposeNavigator is registered before the graph is built, because the composable builder
     * looks that navigator up in the provider when it creates each destination.
     */
    private fun controller(): NavHostController {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The overview needs its tab argument, so the host starts on a plain route.
        navController.graph = navController.createGraph(startDestination = "start") {
            composable("start") {}
            addMotivationNavGraph(navController)
        }
        return navController
    }

    @Test
    fun graphRegistersOverviewDetailsDashboardAndWeeklyGoal() {
        // The nested graph is found by its route "motivation". The cast throws if that node exists
        // but is a plain destination rather than a graph.
        val graph = controller().graph.findNode("motivation") as NavGraph

        assertEquals("motivation/{selected_tab}", graph.startDestinationRoute)
        // Comparing sets ignores order, but the graph must hold exactly these four routes, with no
        // extra destination.
        assertEquals(
            setOf(
                "motivation/{selected_tab}",
                "motivation/details?motivation_id={motivation_id}",
                "dashboard",
                "motivation/weekly_goal"
            ),
            graph.map { it.route }.toSet()
        )
    }

    @Test
    fun detailsGetTheMotivationIdAndTheDashboardTypesOpenTheirRoutes() {
        val navController = controller()

        // The id travels as a query argument. The destination keeps its placeholder route pattern
        // while the entry's argument bundle holds the string "42".
        navController.navigateToMotivationDetails("42")
        assertEquals("motivation/details?motivation_id={motivation_id}", navController.currentDestination?.route)
        assertEquals("42", navController.currentBackStackEntry!!.arguments!!.getString("motivation_id"))

        // Both dashboard types are pushed in turn onto the same back stack. Each assertion only
        // checks the top destination after the preceding call.
        navController.navigateToMotivationDashboard(MotivationDashboardScreenType.WeeklyGoal)
        assertEquals("motivation/weekly_goal", navController.currentDestination?.route)
        navController.navigateToMotivationDashboard(MotivationDashboardScreenType.DashBoard)
        assertEquals("dashboard", navController.currentDestination?.route)
    }
}
