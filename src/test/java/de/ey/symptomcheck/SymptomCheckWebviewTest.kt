package de.ey.symptomcheck

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import de.ey.opencontract.base.theme.OCTheme
import de.ey.symptomcheck.navigation.getSymptomCheckNavs
import de.ey.symptomcheck.util.SymptomCheckWebview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SymptomCheckWebviewTest {

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thePagesMessagesAndCloseRequestReachTheApp() {
        val messages = mutableListOf<String>()
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OCTheme {
                SymptomCheckWebview(
                    urlToLoad = "about:blank",
                    title = "",
                    onCloseWebView = { closed = true },
                    onPostMessage = { messages += it }
                )
            }
        }
        ShadowLooper.idleMainLooper()

        val webView = findWebView(activity.window.decorView)!!
        val bridge = shadowOf(webView).getJavascriptInterface("quadetiaListener")!!
        bridge.javaClass.getMethod("onReceivedMessage", String::class.java).invoke(bridge, """{"result":1}""")
        bridge.javaClass.getMethod("onCloseWebView").invoke(bridge)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("""{"result":1}"""), messages)
        assertTrue(closed)
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun graphRegistersHomeAndWebView() {
        val navController = NavHostController(androidx.test.core.app.ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        val root = navController.createGraph(startDestination = "symptom_check_base") {
            getSymptomCheckNavs(navController)
        }

        val graph = root.findNode("symptom_check_base") as NavGraph
        assertEquals("symptomcheck", graph.startDestinationRoute)
        assertEquals(setOf("symptomcheck", "symptomcheck/docyet/{url}"), graph.map { it.route }.toSet())
    }
}
