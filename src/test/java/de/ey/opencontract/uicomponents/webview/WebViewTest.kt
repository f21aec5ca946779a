/*
 * Tests the WebView composable with its state, navigator and clients. The state's URL is loaded
 * when the view is created. The client callbacks, called here by hand, write loading state,
 * current URL, errors and title into the state. The navigator picks up history from
 * doUpdateVisitedHistory, and system back is routed to the page. The last test checks OCWebView's
 * settings and its full-screen top bar.
 */
package de.ey.opencontract.uicomponents.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewTest {

    @Test
    fun webViewLoadsTheStatesUrlAndClientsReportThePageLifecycleIntoTheState() {
        val host = ComposeHost()
        // These holders are filled during composition so the test can reach the remembered objects
        // after setContent.
        var state: WebViewState? = null
        var navigator: WebViewNavigator? = null
        var webView: android.webkit.WebView? = null
        val client = AccompanistWebViewClient()
        val chromeClient = AccompanistWebChromeClient()
        host.setContent {
            state = rememberWebViewState(url = "https://127.0.0.1/page")
            navigator = rememberWebViewNavigator()
            WebView(
                state = state!!,
                navigator = navigator!!,
                onCreated = { webView = it },
                client = client,
                chromeClient = chromeClient,
            )
        }
        val view = webView!!
        // The Robolectric shadow records the last URL passed to the view for loading.
        assertEquals("https://127.0.0.1/page", shadowOf(view).lastLoadedUrl)
        // Before any client callback the state stays Initializing.
        assertEquals(LoadingState.Initializing, state!!.loadingState.value)

        client.onPageStarted(view, "https://127.0.0.1/page", null)
        chromeClient.onProgressChanged(view, 50)
        // A progress of 50 percent shows as Loading(0.5f), which is 50 / 100; Loading is compared
        // by value.
        assertEquals(LoadingState.Loading(0.5f), state!!.loadingState.value)
        assertEquals("https://127.0.0.1/page", state!!.currentUrl.value)

        // The error and request are built by hand; isForMainFrame false marks a failed
        // subresource, not the page itself.
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        }
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://127.0.0.1/missing.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        client.onReceivedError(view, request, error)
        client.onPageFinished(view, "https://127.0.0.1/page")
        // Progress that comes after the page finished does not put it back to loading.
        chromeClient.onProgressChanged(view, 80)
        assertEquals(LoadingState.Finished, state!!.loadingState.value)
        // The subresource error stays recorded after the page finished, as one entry.
        assertEquals(1, state!!.errors.size)

        // A new page starts clean.
        chromeClient.onReceivedTitle(view, "Title")
        // A new page start resets progress to 0, clears the recorded errors and drops the title
        // received just before.
        client.onPageStarted(view, "https://127.0.0.1/next", null)
        assertEquals(LoadingState.Loading(0f), state!!.loadingState.value)
        assertTrue(state!!.errors.isEmpty())
        assertNull(state!!.pageTitle.value)
    }

    @Test
    fun navigatorFollowsTheHistoryAndSystemBackGoesBackInThePage() {
        val host = ComposeHost()
        var navigator: WebViewNavigator? = null
        var webView: android.webkit.WebView? = null
        host.setContent {
            navigator = rememberWebViewNavigator()
            WebView(
                state = rememberWebViewState(url = "https://127.0.0.1/a"),
                navigator = navigator!!,
                onCreated = { webView = it },
            )
        }
        val view = webView!!
        // The shadow is told history exists, since no real navigation happens in the test.
        shadowOf(view).setCanGoBack(true)
        // The composable installs an AccompanistWebViewClient itself here, reached through the
        // shadow.
        val client = shadowOf(view).webViewClient as AccompanistWebViewClient
        // Reporting a visited URL makes the navigator reread canGoBack from the view.
        client.doUpdateVisitedHistory(view, "https://127.0.0.1/b", false)
        assertTrue(navigator!!.canGoBack)
        // Idling lets recomposition follow the new canGoBack value before back is pressed.
        host.idle()

        // System back steps back through the page history while there is one.
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle()

        // Exactly one goBack call on the view shows the press went to the page history.
        assertEquals(1, shadowOf(view).goBackInvocations)
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null if there is
     * none.
     */
    private fun findWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Counts nodes with this test tag; zero when none has it.
     */
    private fun ComposeHost.tagCount(tag: String) =
        nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun ocWebViewAppliesItsSettingsAndLeavesOutTheHistoryBarWhenFullScreen() {
        val host = ComposeHost()
        host.setContent {
            OCWebView(url = "https://127.0.0.1/terms", title = "Terms", fullScreen = true, isJavaScriptEnabled = true, onBack = {})
        }
        val view = findWebView(host.activity.window.decorView)!!
        assertTrue(view.settings.javaScriptEnabled)
        // DOM storage stays off even though JavaScript is on.
        assertFalse(view.settings.domStorageEnabled)
        // In full screen the top bar keeps its back control, and the reload control is left out.
        assertEquals(1, host.tagCount("WebViewTopBarBack"))
        assertEquals(0, host.tagCount("WebViewReload"))
    }
}
