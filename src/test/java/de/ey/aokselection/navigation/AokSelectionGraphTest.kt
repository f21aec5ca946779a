/*
 * Builds a NavHostController with a Compose navigator, adds addAokSelectionGraph beside a trivial
 * start destination, and navigates to each route it registers. It checks route patterns and
 * argument decoding. Navigating to a route the graph does not hold throws, so reaching each
 * destination is itself part of the check.
 */
package de.ey.aokselection.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AokSelectionGraphTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aokSelectionGraphRegistersSelectionRegistrationPrivacyAndInfoScreens() {
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            addAokSelectionGraph(nav)
        }

        // The literal text null fills the snack_bar_type segment; only the matched pattern is
        // asserted.
        nav.navigate("aokSelection/null")
        assertEquals("aokSelection/{snack_bar_type}", nav.currentDestination?.route)
        // Web links travel URL-encoded in one path segment and arrive decoded.
        nav.navigate("aokSelection/register/https%3A%2F%2Faok.example%2Freg%3Fa%3D1")
        assertEquals("https://aok.example/reg?a=1", nav.currentBackStackEntry?.arguments?.getString("url"))
        nav.navigate("aokSelection/privacy/p")
        assertEquals("aokSelection/privacy/{url}", nav.currentDestination?.route)
        // These two routes have no assertion beyond the navigate call not throwing.
        nav.navigate("aokSelection/data_protection_info")
        nav.navigate("aokSelection/registration_options")
        assertEquals("aokSelection/registration_options", nav.currentDestination?.route)
    }
}
