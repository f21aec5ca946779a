/*
 * Four independent Robolectric tests cover shared screens: the web view route reached through
 * navigation, the retry view's back handling, icon loading on an info screen and the biometric
 * prompt backdrop. The web view test pauses the choreographer and moves the main looper clock with
 * idle, so frames and navigation run only as that clock advances. The retry and icon tests poll
 * with real sleeps instead, because what they wait for runs on the real clock or off the main
 * thread. The icon test swaps Coil's global image loader and resets it in a finally block.
 */
package de.ey.commons.ui.screens

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.Dimension
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import de.ey.commons.ui.screens.retry.view.QuadetiaRetryView
import de.ey.commons.ui.screens.retry.viewmodel.QuadetiaRetryViewModel
import de.ey.commons.ui.screens.webviewscreen.navigation.quadetiaWebViewScreen
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import java.lang.reflect.Proxy
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedScreensJobsTest {

    /**
     * The web view route takes its view model from hiltViewModel(), which asks the activity for Hilt's
     * entry point. This one knows no Hilt view models, so the nav entry's own factory builds the view
     * model from the entry's SavedStateHandle.
     */
    class EntryPointActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Answers Hilt's request for the activity component with a dynamic proxy that implements
         * the entry point interface. getViewModelKeys returns an empty map, and every other method
         * returns null.
         */
        override fun generatedComponent(): Any {
            // The interface is looked up by its binary name, where $ marks a nested type;
            // Class.forName throws if it is not on the test classpath.
            val entryPoint = Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint")
            return Proxy.newProxyInstance(entryPoint.classLoader, arrayOf(entryPoint, GeneratedComponent::class.java)) { _, method, _ ->
                if (method.name == "getViewModelKeys") emptyMap<Class<*>, Boolean>() else null
            }
        }
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Fifteen steps of 100 ms move the main looper clock 1.5 s and run each task that falls due.
     * With a 16 ms frame delay, that leaves room for about 93 frames.
     */
    private fun idle() = repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theWebViewRouteLoadsItsUrlArgumentAndTheCloseIconLeavesIt() {
        // The page's loading spinner animates for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // setup() takes the activity through create, start and resume, so setContent composes at
        // once.
        val activity = Robolectric.buildActivity(EntryPointActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            OCTheme {
                // nav is assigned during the first composition, so it can only be used after
                // setContent and the idle that follows.
                nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("Start") }
                    quadetiaWebViewScreen(nav)
                }
            }
        }
        idle()

        // Encoded as the consent screen opens it.
        nav.navigate("web_view/" + URLEncoder.encode("https://127.0.0.1/einwilligung?lang=de&v=2", "UTF-8"))
        idle()
        // The route argument arrives decoded. URLEncoder turned each ':', '/', '?', '=' and '&'
        // into %3A, %2F, %3F, %3D and %26, and the WebView must load the original URL with its
        // query intact.
        assertEquals("https://127.0.0.1/einwilligung?lang=de&v=2", shadowOf(find(activity.window.decorView)!!).lastLoadedUrl)

        // The close icon is found by a content description containing "go back"; tapping it must
        // return to the start destination.
        WindowRoots.click(WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("go back") == true })
        idle()
        assertEquals("start", nav.currentDestination?.route)
    }

    @Test
    fun theRetryViewRetriesAndOnlyASecondBackPressWithinThreeSecondsLeavesTheApp() {
        val host = ComposeHost()
        var retries = 0
        host.setContent { QuadetiaRetryView(retry = { retries++ }, model = QuadetiaRetryViewModel()) }
        // The retry button is found by its test tag, and one tap must call the retry lambda
        // exactly once.
        host.tap(host.byTag("retry_screen_button"))
        assertEquals(1, retries)

        val warning = "Zum Beenden erneut auf Zurück tippen"
        // Back goes through the activity's dispatcher, as a system back would, and is followed by
        // idle so the warning can compose.
        val back = { host.activity.onBackPressedDispatcher.onBackPressed(); host.idle() }
        back()
        assertEquals(1, host.byText(warning).size)
        // A first press only warns; the task stays in front.
        assertFalse(shadowOf(host.activity).isTaskMovedToBack)

        // After the 3 s window the warning goes, and the next press only warns again. The window is a
        // coroutine delay, which runs on the real clock (the UI dispatcher has no delay of its own).
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s. idle runs due UI work, and sleep lets the real clock reach the end
        // of the window. The assertion below fails if the deadline passes first.
        while (host.byText(warning).isNotEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }
        assertTrue(host.byText(warning).isEmpty())
        back()
        assertEquals(1, host.byText(warning).size)
        assertFalse(shadowOf(host.activity).isTaskMovedToBack)

        // A second press inside the window moves the task to the back.
        back()
        assertTrue(shadowOf(host.activity).isTaskMovedToBack)
    }

    @Test
    fun anInfoScreenLoadsItsOwnIconUrlAfterAnotherOne() {
        // Icons come from a local fetcher that records each URL it is asked for.
        val fetched = CopyOnWriteArrayList<String>()
        val host = ComposeHost()
        // Replaces Coil's global loader for this test only; the finally block resets it for later
        // tests.
        Coil.setImageLoader(ImageLoader.Builder(host.activity).components {
            add(object : Fetcher.Factory<Uri> {
                override fun create(data: Uri, options: Options, imageLoader: ImageLoader) = object : Fetcher {
                    override suspend fun fetch(): FetchResult {
                        // The URL is recorded before the bitmap is made, so waitFor sees the
                        // request as soon as the fetch starts.
                        fetched += data.toString()
                        // Drawn at the size asked for, so a cached copy fits any later request.
                        val px = { d: Dimension -> (d as? Dimension.Pixels)?.px ?: 8 }
                        val bitmap = Bitmap.createBitmap(px(options.size.width), px(options.size.height), Bitmap.Config.ARGB_8888)
                        return DrawableResult(BitmapDrawable(options.context.resources, bitmap), false, DataSource.NETWORK)
                    }
                }
            })
        }.build())
        try {
            // This is Compose state, so assigning a new URL below recomposes the screen with it.
            var iconUrl by mutableStateOf("test://icons/first")
            host.setContent {
                InfoScreen(
                    heading = "Info", buttonText = null, textDescription = "Text", onBackClick = {},
                    imageUrl = iconUrl, useUrl = true, formatExternalLink = { it }
                )
            }
            // Polls up to 30 s for the URL to be fetched. It never fails by itself; the assertions
            // that follow do.
            val waitFor = { url: String ->
                val end = System.currentTimeMillis() + 30_000
                while (url !in fetched && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }
            }
            waitFor("test://icons/first")
            assertTrue(fetched.toString(), "test://icons/first" in fetched)
            // Until the first icon sits in the memory cache.
            val memoryCache = Coil.imageLoader(host.activity).memoryCache!!
            val end = System.currentTimeMillis() + 30_000
            // Waits until the memory cache holds a key, so the second URL is requested while a
            // cached first icon exists.
            while (memoryCache.keys.isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }

            // A second info page with its own icon must load that icon, not reuse the first one's.
            iconUrl = "test://icons/second"
            waitFor("test://icons/second")
            assertTrue(fetched.toString(), "test://icons/second" in fetched)
        } finally {
            Coil.reset()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theBiometricPromptBackdropCoversTheScreenAndIsHiddenFromScreenReaders() {
        val host = ComposeHost()
        host.setContent { QuadetiaBiometricPromptBackground() }

        // single() fails unless exactly one node is hidden from accessibility services.
        val backdrop = host.nodes().single { SemanticsProperties.InvisibleToUser in it.config }
        // Comparing the node's pixel size with the root view's shows that the backdrop fills the
        // whole screen.
        assertEquals(host.root()!!.view.width, backdrop.size.width)
        assertEquals(host.root()!!.view.height, backdrop.size.height)
    }
}
