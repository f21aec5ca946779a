/*
 * Checks that getVideoConsultationNavs, run inside a graph built on a real NavHostController under
 * Robolectric, adds a nested graph under the base route. That nested graph must start at the plain
 * videoconsultation route and hold exactly three destinations: that route, the detail route and
 * the web view route.
 */
package de.ey.videoconsultation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.videoconsultation.navigation.getVideoConsultationNavs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoConsultationNavigationTest {

    @Test
    fun graphRegistersOnboardingDetailAndTheAlmedaWebView() {
        // A ComposeNavigator has to be registered before the graph is built, because the
        // composable destinations added by the nav builder need it.
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The outer graph starts at the base route, so the builder must add a nested graph under
        // that route; the lookup below depends on it.
        val root = navController.createGraph(startDestination = "video_consultation_base") {
            getVideoConsultationNavs(navController)
        }

        // The cast throws ClassCastException if the base route is a plain destination rather than
        // a nested graph.
        val graph = root.findNode("video_consultation_base") as NavGraph
        assertEquals("videoconsultation", graph.startDestinationRoute)
        // Iterating a NavGraph yields only its direct children, so this set must match the three
        // routes exactly, argument placeholders included; an extra or renamed route fails the
        // test.
        assertEquals(
            setOf(
                "videoconsultation",
                "videoconsultation/detail?vc_id={vc_id}",
                "videoconsultation/webview/{url}/{vc_screen_name}"
            ),
            graph.map { it.route }.toSet()
        )
    }
}
