/*
 * Robolectric test for OCHtmlContentViewer. It renders the viewer with a link and an image, lets
 * the delayed load run, finds the WebView in the window and reads the HTML it was given through
 * the Robolectric shadow. A click is imitated by calling onImageClicked on the JavaScript object
 * registered as "android". The test checks how the HTML is rewritten and whether the callback
 * fires, both with and without suppressImageClick.
 */
package de.ey.opencontract.uicomponents.htmlcontentviewer

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCHtmlContentViewerTest {

    /**
     * Depth-first search of the view tree, returning the first WebView found or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Shows the viewer, lets its delayed load run and returns the loaded page and a click on an image. */
    private fun show(suppressImageClick: Boolean, clicked: MutableList<String>): Pair<String, (String) -> Unit> {
        val host = ComposeHost()
        host.setContent {
            OCHtmlContentViewer(
                htmlData = """<p>Read <a href="https://127.0.0.1/more">more</a></p><img src="https://127.0.0.1/a.png">""",
                suppressImageClick = suppressImageClick,
                onImageClick = { clicked += it },
            )
        }
        host.idle()
        val view = webView(host.activity.window.decorView)!!
        // The shadow keeps the data last passed to loadDataWithBaseURL, which is the rewritten
        // page.
        val page = shadowOf(view).lastLoadDataWithBaseURL.data
        val bridge = shadowOf(view).getJavascriptInterface("android")
        // Reflection calls the bridge method the way the page's script would, passing the given
        // image URL.
        return page to { url: String -> bridge.javaClass.getMethod("onImageClicked", String::class.java).invoke(bridge, url) }
    }

    @Test
    fun imageClicksReachTheCallerOnlyWhenNotSuppressedAndThenLinksAreNotFollowed() {
        val clicked = mutableListOf<String>()
        val (open, clickOpen) = show(suppressImageClick = false, clicked)
        // Not suppressed: links get an onClick that cancels navigation, and images call the bridge
        // with their source.
        assertTrue(open.contains("""<a onClick="event.preventDefault();" href="https://127.0.0.1/more">"""))
        assertTrue(open.contains("""<img onClick="window.android.onImageClicked(this.src)" src="https://127.0.0.1/a.png">"""))
        clickOpen("https://127.0.0.1/a.png")
        assertEquals(listOf("https://127.0.0.1/a.png"), clicked)

        // The same clicked list is reused, so the final check proves that the suppressed viewer
        // added nothing.
        val (suppressed, clickSuppressed) = show(suppressImageClick = true, clicked)
        // Suppressed: the link is left as given.
        assertTrue(suppressed.contains("""<a href="https://127.0.0.1/more">"""))
        clickSuppressed("https://127.0.0.1/b.png")
        assertEquals(listOf("https://127.0.0.1/a.png"), clicked)
    }
}
