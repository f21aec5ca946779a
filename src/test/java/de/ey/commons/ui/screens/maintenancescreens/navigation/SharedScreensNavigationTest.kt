/*
 * Builds a NavHostController holding the maintenance and error destinations outside any
 * composition, and checks their routes, their arguments and how a repeated navigation is handled.
 * navController creates a new controller for each test, so no back stack carries over.
 */
package de.ey.commons.ui.screens.maintenancescreens.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import de.ey.commons.ui.screens.error.QuadetiaErrorType
import de.ey.commons.ui.screens.error.addQuadetiaErrorScreen
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedScreensNavigationTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun navController() = NavHostController(app).apply {
        // The ComposeNavigator must be registered before the graph is set, because composable
        // destinations need it.
        navigatorProvider.addNavigator(ComposeNavigator())
        // Inside createGraph, this refers to the graph builder, so the controller is kept under
        // its own name.
        val nav = this
        graph = createGraph(startDestination = "start") {
            composable("start") {}
            quadetiaMaintenanceScreen(nav)
            addQuadetiaErrorScreen(onDismiss = {})
        }
    }

    @Test
    fun maintenanceOpensOnceWithItsTypeAndTexts() {
        val nav = navController()
        val state = MaintenancePageUIState(type = "login", title = "Wartung", primaryButtonTitle = "Erneut anmelden")

        nav.navigateToMaintenanceScreen("LoginMaintenance", state)
        assertEquals("maintenance_screen/{maintenance_type}?{maintenance_ui_config}", nav.currentDestination?.route)
        val arguments = nav.currentBackStackEntry?.arguments
        assertEquals("LoginMaintenance", arguments?.getString("maintenance_type"))
        // The UI state travels as JSON, and Gson must turn it back into an equal object.
        assertEquals(state, Gson().fromJson(arguments?.getString("maintenance_ui_config"), MaintenancePageUIState::class.java))

        // Already shown: not stacked a second time.
        val depth = nav.currentBackStack.value.size
        // Asking for the same maintenance screen again must leave the back stack depth unchanged.
        nav.navigateToMaintenanceScreen("LoginMaintenance", state)
        assertEquals(depth, nav.currentBackStack.value.size)
    }

    @Test
    fun theErrorDialogRouteReadsItsErrorType() {
        val nav = navController()
        // The enum constant's name is the path segment, and the argument must read back as that
        // enum value.
        nav.navigate("error/QuadetiaNetworkError")
        // getSerializable with only a key is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        assertEquals(
            QuadetiaErrorType.QuadetiaNetworkError,
            nav.currentBackStackEntry?.arguments?.getSerializable("error_type_arg")
        )
    }
}
