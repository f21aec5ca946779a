/*
 * Checks the navigation graph that getKomootMotivationNavs adds under the "komootmotivation"
 * route, using a real NavHostController under Robolectric. controller() builds the host with a
 * Compose navigator and a placeholder start route, and both tests start from it. One test reads
 * the nested graph's start route and the routes of its members; the other navigates to the details
 * page and reads the arguments of the resulting back stack entry.
 */
package de.quadetia.pro.komootmotivation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.quadetia.pro.komootmotivation.navigation.getKomootMotivationNavs
import de.quadetia.pro.komootmotivation.navigation.navigateToDetailsPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KomootMotivationNavigationTest {

    private fun controller(): NavHostController {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            // composable destinations need a ComposeNavigator registered on the provider before
            // the graph is assigned; otherwise the graph cannot resolve them.
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The overview needs its tab argument, so the host starts on a plain route.
        navController.graph = navController.createGraph(startDestination = "start") {
            composable("start") {}
            getKomootMotivationNavs(navController)
        }
        return navController
    }

    @Test
    fun graphRegistersOverviewDetailsDashboardAndWeeklyGoal() {
        // The cast to NavGraph throws ClassCastException if "komootmotivation" is registered as a
        // plain destination instead of a nested graph.
        val graph = controller().graph.findNode("komootmotivation") as NavGraph

        assertEquals("komootmotivation/{selected_tab}", graph.startDestinationRoute)
        // Comparing as sets checks membership only, so the order in which destinations are added
        // does not matter, and duplicate routes would collapse into one entry.
        assertEquals(
            setOf(
                "komootmotivation/{selected_tab}",
                "komootmotivation/details?motivation_id={motivation_id}&id={id}&total_calorie={total_calorie}",
                "dashboard",
                "komootmotivation/weekly_goal"
            ),
            graph.map { it.route }.toSet()
        )
    }

    @Test
    fun detailsOpenWithTheMotivationIdAndEmptyOptionalArguments() {
        val navController = controller()

        navController.navigateToDetailsPage("42")
        // Only motivation_id is passed, so id and total_calorie must come back as empty strings
        // rather than null for the assertions below to hold.
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("42", args.getString("motivation_id"))
        assertEquals("", args.getString("id"))
        assertEquals("", args.getString("total_calorie"))
    }
}
