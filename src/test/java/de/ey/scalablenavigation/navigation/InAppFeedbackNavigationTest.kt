/*
 * Checks that a feedback URL with its own query parameters reaches the WebView unchanged through
 * the in-app feedback route. A ComposeHost shows a NavHost with an empty start destination plus
 * the feedback screen. After navigateToInAppFeedback, the test idles until a WebView appears in
 * the window's view tree, then compares the last URL it loaded.
 */
package de.ey.scalablenavigation.navigation

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.idleUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The app's own way into the feedback form, in a class of its own for the same endless spinner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppFeedbackNavigationTest {

    @Test
    fun aFeedbackUrlWithItsOwnParametersReachesTheFormWhole() {
        // The "?" and "&" in the URL must survive route encoding for the final equality to hold.
        val url = "https://feedback.example/form?form=2&lang=de"
        // The paused choreographer with a 16 ms frame delay makes frame callbacks run only as the
        // looper clock moves on, in 16 ms steps.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        lateinit var nav: NavHostController
        val host = ComposeHost()
        host.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") { composable("start") {}; inAppFeedbackScreen(nav) }
        }
        nav.navigateToInAppFeedback(url)
        // A depth-first search over the view tree that returns the first WebView found, or null.
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The WebView is created only after navigation and composition settle, so the test idles
        // until the search finds it.
        host.idleUntil { find(host.activity.window.decorView) != null }

        assertEquals(url, shadowOf(find(host.activity.window.decorView)!!).lastLoadedUrl)
    }
}
