/*
 * Builds a navigation graph by hand from a start destination plus the settings and "Meine
 * Anliegen" screen registrations. It then navigates to each route string the app uses and checks
 * that the controller lands on a destination with exactly that route. The last case checks that a
 * concrete policy path matches the parameterised policy route and hands back the policy name as
 * its argument.
 */
package de.ey.scalablenavigation.navigation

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

/**
 * The home graph's settings and "Meine Anliegen" pages are registered by their wrappers, so the
 * routes the app navigates to reach them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScalableNavGraphTest {

    @Test
    fun wrappersRegisterTheRoutesTheAppNavigatesTo() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        // Without a navigator for composable destinations, building and setting this graph fails
        // with an error.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = "start") {
            composable("start") {}
            settingsPolicyScreen(navHostController = navController)
            dataOverviewScreen(navHostController = navController)
            helpScreen(navHostController = navController)
            accessibilityScreen(navHostController = navController)
            imprintScreen(navHostController = navController)
            symptomCheckMoreInfoScreen(navHostController = navController)
            dataDeleteScreen(navHostController = navController)
        }

        // All routes are pushed onto the same back stack in turn, so a failing assertion points at
        // the wrapper whose registered route differs from the string used here.
        for (route in listOf(
            "scalablenavigation/settings/data_overview",
            "scalablenavigation/settings/help",
            "scalablenavigation/settings/accessibility",
            "scalablenavigation/settings/imprint",
            "scalablenavigation/meineanliegen/symptom_check_more_info",
            "scalablenavigation/settings/data_delete",
        )) {
            navController.navigate(route)
            assertEquals(route, navController.currentDestination?.route)
        }

        // The settings list opens the privacy and terms pages by their lowercased policy name.
        navController.navigate("scalablenavigation/settings/termsofuse")
        // currentDestination keeps the route pattern, not the concrete path; the concrete segment
        // comes back only through the back stack entry's arguments.
        assertEquals("scalablenavigation/settings/{policy_type}", navController.currentDestination?.route)
        assertEquals("termsofuse", navController.currentBackStackEntry?.arguments?.getString("policy_type"))
    }
}
