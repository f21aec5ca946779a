/*
 * Checks that navigateToFitnessTracker chooses its route from the FitnessOverViewOrListing value,
 * on a NavHost whose two tracker routes show only a line of text above a plain start screen.
 */
package de.ey.challenge.navigation

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FitnessTrackerNavigationTest {

    @Test
    fun theTrackerListingOpensTheTrackerListAndTheOverviewTheOverview() {
        // Set by the composition that setContent runs.
        lateinit var nav: NavHostController
        val host = ComposeHost()
        host.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("Start") }
                composable("challenge/fitnessTracker") { Text("Overview") }
                composable("challenge/fitnessTrackerList") { Text("List") }
            }
        }

        // Checked straight after navigate, without idling: the controller's current destination
        // changes at once.
        nav.navigateToFitnessTracker(FitnessOverViewOrListing.FITNESS_TRACKER_LISTING)
        assertEquals("challenge/fitnessTrackerList", nav.currentDestination?.route)
        // From the list, the overview value opens the overview route.
        nav.navigateToFitnessTracker(FitnessOverViewOrListing.FITNESS_TRACKER_OVERVIEW)
        assertEquals("challenge/fitnessTracker", nav.currentDestination?.route)
    }
}
