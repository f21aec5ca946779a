package de.ey.onlineconsultation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.onlineconsultation.navigation.getOnlineConsultationNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineConsultationNavigationTest {

    @Test
    fun graphRegistersHomeAndTheWebViewBesideIt() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "online_consultation_base") {
            getOnlineConsultationNavigation(navController)
        }

        val graph = root.findNode("online_consultation_base") as NavGraph
        assertEquals("onlineConsultation", graph.startDestinationRoute)
        assertEquals(setOf("onlineConsultation"), graph.map { it.route }.toSet())
        // The web view is registered on the outer graph.
        assertNotNull(root.findNode("onlineConsultation/webview/{url}"))
    }
}
