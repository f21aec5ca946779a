/*
 * Launches PermissionsRationaleActivity with the Health Connect rationale intent and steps the
 * main looper one 16 ms frame at a time until a WebView in its window has loaded a URL. It then
 * checks that URL, taps the top bar's back icon and expects the activity to finish. Frames are
 * paused with a fixed delay so that they advance only as the looper's clock does, and tearDown
 * puts both settings back.
 */
package de.dorleto.plus.ga

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import de.ey.opencontract.uicomponents.WindowRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.junit.After

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsRationaleActivityTest {

    /**
     * Depth-first over the view tree, children in index order; returns the first WebView found, or
     * null when there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @After
    fun tearDown() {
        // These are set through static calls, so without this reset they would carry over to later
        // tests in the same runner.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    @Test
    fun healthConnectsRationaleShowsThePrivacyPolicyAndItsTopBarIconClosesIt() {
        // The page's loading indicator animates for ever.
        ShadowChoreographer.setPaused(true)
        // With frames paused, each 16 ms idle below yields one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(
            PermissionsRationaleActivity::class.java,
            Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE")
        ).setup().get()
        // A wall-clock limit of 30 s, separate from the looper clock that idleFor advances.
        val deadline = System.currentTimeMillis() + 30_000
        // The tree is searched again on each pass because the WebView may be added only after some
        // frames.
        while (webView(activity.window.decorView).let { it == null || shadowOf(it).lastLoadedUrl == null }) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }

        val web = webView(activity.window.decorView)!!
        assertEquals("https://portal.example/sites/privacy-policy?ecid=ECID_PLACEHOLDER", shadowOf(web).lastLoadedUrl)

        // single() throws when there is no node with this tag or more than one.
        WindowRoots.click(WindowRoots.withTag("WebViewTopBarBack").single())
        assertTrue(activity.isFinishing)
    }
}
