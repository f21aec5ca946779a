/*
 * Renders the no-device-protection screens in a ComposeHost under Robolectric. The first test
 * navigates to the FAQ route with a link, finds the WebView in the window and checks the URL it
 * loaded and its script and DOM storage settings. It also checks that the top bar back button
 * returns to the start route. The second test draws the screen together with DoubleBackToExit
 * under native graphics, triggers one back press, and compares the pixel at the warning text's
 * top-left corner with the theme's success snackbar background.
 */
package de.ey.onboarding.nodeviceprotection

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import de.ey.commons.ui.view.DoubleBackToExit
import de.ey.onboarding.nodeviceprotection.navigation.noDeviceProtectionScreen
import de.ey.onboarding.nodeviceprotection.view.NoDeviceProtectionScreen
import de.ey.onboarding.nodeviceprotection.viewmodel.NoDeviceProtectionUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoDeviceProtectionFAQTest {

    /**
     * Depth-first search for the first WebView under a view.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theFaqRouteLoadsTheLinkItIsGivenWithScriptsOnAndItsBackButtonLeaves() {
        // The page's loading spinner animates for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, each frame is released only after 16 ms of clock time.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        lateinit var nav: NavHostController
        val host = ComposeHost()
        host.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("Start") }
                noDeviceProtectionScreen(nav)
            }
        }

        // Appended as the no-device-protection screen appends its FAQ link (with the ecid it may carry).
        nav.navigate("onboarding/noDeviceProtection/noDeviceProtectionFAQ?faq_no_device=" + "https://127.0.0.1/faq?ecid=42")
        // Several idle rounds give navigation, composition and the WebView's creation time to
        // settle.
        repeat(3) { host.idle() }
        val webView = find(host.activity.window.decorView)!!
        // The link passed as the argument, ecid included, must arrive unchanged.
        assertEquals("https://127.0.0.1/faq?ecid=42", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)

        // The back button is found by its test tag.
        host.tap(host.byTag("WebViewTopBarBack"))
        repeat(3) { host.idle() }
        assertEquals("start", nav.currentDestination?.route)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theExitWarningIsDrawnAsTheAppsSuccessSnackbar() {
        // The text is matched only by equality against semantics Text.
        val warning = "Zum Beenden erneut auf Zurück tippen"
        var successBackground = 0
        val host = ComposeHost()
        host.setContent {
            // Captured during composition as the ARGB int form that getPixel returns.
            successBackground = OCTheme.colors.successSnackBarBackground.toArgb()
            // As NoDeviceProtectionScreenRoute puts them together.
            val snackbarHostState = remember { SnackbarHostState() }
            DoubleBackToExit(snackbarHostState, warning)
            NoDeviceProtectionScreen({}, {}, snackbarHostState, NoDeviceProtectionUIState(title = "Gerät schützen"))
        }
        // One back press, which DoubleBackToExit is expected to answer by showing the warning.
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle()

        val root = host.root()!!
        // The root view is drawn into an ARGB_8888 bitmap of its own size; NATIVE graphics mode
        // gives that drawing real pixels.
        val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888)
        root.view.draw(Canvas(bitmap))
        // Unmerged nodes, so the Text node is found with its own bounds; single fails if the
        // warning is shown zero or several times.
        val text = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == warning } == true }
        // The fill behind the warning's top-left corner.
        assertEquals(successBackground, bitmap.getPixel(text.boundsInRoot.left.toInt(), text.boundsInRoot.top.toInt()))
    }
}
