/*
 * Opens the in-app feedback route of getChallengeNavs with an encoded URL, finds the WebView the
 * screen puts into the view tree, and checks that the page it loaded is the decoded URL. Its "go
 * back" control must then return to the start screen.
 */
package de.ey.challenge.navigation

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import de.ey.opencontract.uicomponents.ComposeHost
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppFeedbackScreenContentTest {

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theFeedbackFormLoadsTheRoutesUrlAndItsCloseButtonLeavesIt() {
        // The web page's loading spinner animates for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // Each 16 ms the clock moves on delivers one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        lateinit var nav: NavHostController
        val host = ComposeHost()
        host.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("Start") }
                getChallengeNavs(nav)
            }
        }

        // Encoded so the URL's slashes, ? and = stay inside one route argument; the WebView is
        // expected to receive it decoded.
        nav.navigateToInAppFeedback(URLEncoder.encode("https://127.0.0.1/feedback?form=1", "UTF-8"))
        repeat(3) { host.idle() }
        // !! fails the test when no WebView is in the tree.
        assertEquals("https://127.0.0.1/feedback?form=1", shadowOf(find(host.activity.window.decorView)!!).lastLoadedUrl)

        // single() also checks that the control is unique.
        host.tap(host.byDescription("go back").single())
        repeat(3) { host.idle() }
        assertEquals("start", nav.currentDestination?.route)
    }
}
