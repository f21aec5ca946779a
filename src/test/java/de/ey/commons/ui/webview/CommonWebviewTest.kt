/*
 * Shows CommonWebview in a ComposeHost, finds its WebView and calls its WebViewClient directly to
 * check which links the client handles itself. The choreographer is paused so the page's endless
 * spinner cannot keep the looper busy.
 */
package de.ey.commons.ui.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import de.ey.opencontract.uicomponents.ComposeHost
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonWebviewTest {

    /**
     * Searches depth-first and returns the first WebView in child order, or null.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A minimal request stub: main frame, user gesture, GET and no headers, with only the URL
     * varying.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theEncodedRouteUrlIsLoadedAndMailLinksLeaveForTheMailApp() {
        // The page's loading spinner animates for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            // The url parameter is given URL-encoded, with ':', '/', '?' and '=' as %3A, %2F, %3F
            // and %3D, and the WebView must load it decoded.
            CommonWebview(url = URLEncoder.encode("https://127.0.0.1/agb?lang=de", "UTF-8"), onNavigateToBack = {})
        }
        val webView = find(host.activity.window.decorView)!!
        assertEquals("https://127.0.0.1/agb?lang=de", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // The client handles a mailto link itself: it returns true and starts an ACTION_SENDTO
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:hilfe@127.0.0.1")))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(host.activity).nextStartedActivity.action)
        // Other links are left to the WebView itself: the client does not load them a second time.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://127.0.0.1/datenschutz")))
        // The last loaded URL is still the first page.
        assertEquals("https://127.0.0.1/agb?lang=de", shadowOf(webView).lastLoadedUrl)
    }
}
