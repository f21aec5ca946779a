/*
 * Tests UnsecureWebview's loading spinner, close and back controls, and hidden toolbar. Frames are
 * paused before each test and restored after it, and the host is idled explicitly, because the
 * spinner keeps animating. The WebView is found by walking the activity's view tree, and page
 * events are fed in by calling the client's callbacks by hand.
 */
package de.ey.opencontract.uicomponents.webview

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnsecureWebviewTest {

    @Before
    fun pauseFrames() {
        // The loading spinner animates for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // A 16 ms delay spaces out the frames produced as the clock moves.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resumeFrames() {
        // Undoing both frame settings keeps the paused clock from leaking into later tests in the
        // same process.
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when the
     * tree holds none.
     */
    private fun findWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Matches nodes whose description list holds this exact string; nodes without a description
     * never match.
     */
    private fun ComposeHost.described(text: String) =
        nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }

    @Test
    fun spinnerShowsWhileThePageLoadsAndTheCloseIconClosesTheView() {
        var closes = 0
        val client = AccompanistWebViewClient()
        val host = ComposeHost()
        host.setContent {
            UnsecureWebview(urlToLoad = "https://127.0.0.1/page", title = "Terms", client = client, onCloseWebView = { closes++ })
        }
        // The spinner, described as Loading, is present before any page event.
        assertEquals(1, host.described("Loading").size)
        // onPageStarted is called by hand on the real WebView; the null is the favicon argument.
        client.onPageStarted(findWebView(host.activity.window.decorView)!!, "https://127.0.0.1/page", null)
        host.idle()
        assertEquals(1, host.described("Loading").size)

        // With showBackButton unset, the close icon is the node described "go back", and tapping
        // it runs onCloseWebView.
        host.tap(host.described("go back").single())
        assertEquals(1, closes)
    }

    @Test
    fun backButtonTakesTheCloseIconsPlaceAndAHiddenToolbarOffersNeither() {
        var closes = 0
        val host = ComposeHost()
        host.setContent {
            UnsecureWebview(urlToLoad = "https://127.0.0.1/page", title = "Terms", showBackButton = true, onCloseWebView = { closes++ })
        }
        // With showBackButton true the close icon is absent, and the BackButton-tagged node takes
        // its place and also closes.
        assertTrue(host.described("go back").isEmpty())
        host.tap(host.byTag("BackButton"))
        assertEquals(1, closes)

        val hidden = ComposeHost()
        hidden.setContent {
            UnsecureWebview(urlToLoad = "https://127.0.0.1/page", title = "Terms", toolbarVisible = false, onCloseWebView = { closes++ })
        }
        // With the toolbar hidden, the title, back button and close icon are all absent.
        assertTrue(hidden.byText("Terms").isEmpty())
        assertTrue(hidden.nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "BackButton" })
        assertTrue(hidden.described("go back").isEmpty())
    }
}
