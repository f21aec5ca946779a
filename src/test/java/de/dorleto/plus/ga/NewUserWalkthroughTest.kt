package de.dorleto.plus.ga

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * A new user's walk from MainActivity, with the app's server stand-in (backend.Backend) as its
 * base URL: splash, onboarding intro (skip), AOK selection, the login web view (the
 * broker's redirect handed to the web view's client, as a browser engine would), the code
 * exchange, then the steps after login, to the home shell showing the stand-in's texts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowHealthConnectClient::class])
class NewUserWalkthroughTest {

    private val backend = Backend()
    private lateinit var root: View
    private var route: () -> String? = { null }

    @Before
    fun startBackend() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "walkthrough-device")
        val app = ApplicationProvider.getApplicationContext<QuadetiaProApplication>()
        // The phone has a screen lock.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // On a free port, so that another run's server on base_url's port doesn't stand in the way.
        app.ocNetworkManager.setBaseURL(backend.start(0).baseUrl)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aNewUserSignsInAndLandsOnHome() {
        ShadowChoreographer.setPaused(true)
        // Opened from a link to the health magazine, which the app keeps until the user is signed in.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("navidapro://healthmagazin"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        root = activity.window.decorView
        val navController = MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }
        route = { (navController.get(activity) as NavHostController?)?.currentDestination?.route }

        settle { route() == "onboarding/introScreen" && "Willkommen" in texts() }
        tap { it.tag == "OnboardingIntroTextSkipButton" }

        settle { route()?.startsWith("aokSelection/") == true && "AOK PLUS" in texts() }
        tap { "AOK PLUS" in it.texts }
        settle { nodes().any { it.tag == "AOKSelectionLoginButton" } }
        tap { it.tag == "AOKSelectionLoginButton" }

        settle { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = webView()!!
        // The broker answers with a redirect to the app's redirect URI, carrying the code.
        val broker = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        broker.instanceFollowRedirects = false
        assertEquals(302, broker.responseCode)
        val redirect = Uri.parse(broker.getHeaderField("Location"))
        webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // The app exchanges the code at the token endpoint, and a new user gives the app's consent.
        settle { route()?.startsWith("consentmanagement/listing") == true && "Nutzung der App" in texts() }
        tap { it.tag == "ConsentPrimaryButton" }
        settle { route() == "onboarding/biometricInitialisation" && "Überspringen" in texts() }
        tap { "Überspringen" in it.texts }
        settle { route() == "onboarding/pushNotification" && "Überspringen" in texts() }
        tap { "Überspringen" in it.texts }

        // The home shell continues to the link's screen; back from it is home, with the chosen
        // AOK's greeting and the cards for a signed-in user.
        settle { route() == "healthmagazin" && "Gesundheitsmagazin" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { route()?.startsWith("scalablenavigation?") == true && "Hallo bei der AOK PLUS" in texts() }
        assertTrue(texts().toString(), texts().any { "Deine Ziele" in it })
    }

    private class Node(val node: SemanticsNode) {
        val tag = node.config.getOrNull(SemanticsProperties.TestTag)
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** The compose roots of every window: the activity's and its dialogs'. */
    private fun composeRoots(): List<ViewRootForTest> {
        fun find(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.flatMap { find(it) }
    }

    private fun nodes(): List<Node> =
        composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.map { Node(it) }

    private fun texts(): List<String> = nodes().flatMap { it.texts }

    /** Clicks the first node that [which] picks, or the nearest of its parents that is clickable. */
    private fun tap(which: (Node) -> Boolean) {
        var node: SemanticsNode? = nodes().firstOrNull(which)?.node
            ?: throw AssertionError("nothing to tap on ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun webView(): WebView? {
        fun find(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(root)
    }

    /** Frames at the clock's pace, with time for the server's answers, until [done]. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            if (done()) {
                // The screen's enter transition and the last one's exit run to their end.
                repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }
                return
            }
            Thread.sleep(5)
        }
        throw AssertionError("not reached; at ${route()}, on screen: ${texts()}")
    }
}
