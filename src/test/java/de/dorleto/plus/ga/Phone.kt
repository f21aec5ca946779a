package de.dorleto.plus.ga

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import keystore.AndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app in a user's hand, for the tests that walk it from the start: the backend stand-in on a
 * free port with the app pointed at it, MainActivity launched as the launcher does (the test class
 * gives the phone's screen, `@Config(qualifiers = "w411dp-h891dp")`), frames at the clock's pace,
 * and taps as touches where a finger would hit, after swiping the element into view. One launch a
 * test class: the app's singletons outlive a test.
 */
class Phone {

    val backend = Backend()
    lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the stand-in, then MainActivity, opened from [link] when given. */
    fun start(link: String? = null): Phone {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "phone-device")
        val app = ApplicationProvider.getApplicationContext<QuadetiaProApplication>()
        // The phone has a screen lock.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // and a key store, where the app keeps the session for biometric sign-in.
        AndroidKeyStore.install()
        // On a free port, so that another run's server on base_url's port doesn't stand in the way.
        app.ocNetworkManager.setBaseURL(backend.start(0).baseUrl)
        // Frames come with the clock, as on a phone (an endless animation otherwise draws forever).
        ShadowChoreographer.setPaused(true)
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) } ?: Intent(Intent.ACTION_MAIN)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        return this
    }

    fun stop() = backend.stop()

    fun route(): String? = (MainActivity::class.java.getDeclaredField("navController")
        .apply { isAccessible = true }.get(activity) as NavHostController?)?.currentDestination?.route

    class Node(val root: ViewRootForTest, val node: SemanticsNode) {
        val tag = node.config.getOrNull(SemanticsProperties.TestTag)
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** What every window shows: the activity's and its dialogs'. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(): List<Node> {
        fun find(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.flatMap { find(it) }.flatMap { root ->
            // Laid out as the next drawn frame would (the test's frames don't draw).
            root.measureAndLayoutForTest()
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { Node(root, it) }
        }
    }

    fun texts(): List<String> = nodes().flatMap { it.texts }

    fun shows(text: String): Boolean = texts().any { text in it }

    /** Frames at the clock's pace, with time for the server's answers, until [done]. */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            frames(1)
            if (done()) {
                // The screen's enter transition and the last one's exit run to their end.
                frames(60)
                return
            }
            Thread.sleep(5)
        }
        throw AssertionError("not reached; at ${route()}, on screen: ${texts()}")
    }

    fun frames(count: Int) = repeat(count) {
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        // A link the app opens in its own scheme comes back to it, as the phone hands it on: to
        // the running MainActivity (singleTask) as a new intent.
        if (shadowOf(activity).peekNextStartedActivity()?.data?.scheme == "navidapro") {
            controller.newIntent(shadowOf(activity).nextStartedActivity)
        }
    }

    /** Taps the first element showing [text]. */
    fun tap(text: String) = tap { node -> node.texts.any { text in it } }

    /**
     * Swipes the first element that [which] picks into view, then touches its middle: whatever
     * is drawn there at that moment takes the touch, as under a finger.
     */
    fun tap(which: (Node) -> Boolean) {
        repeat(20) {
            val picked = nodes().firstOrNull(which) ?: throw AssertionError("nothing to tap on ${texts()}")
            val view = picked.root.view
            val center = picked.node.boundsInRoot.center
            val scrollers = generateSequence(picked.node) { it.parent }.filter { SemanticsActions.ScrollBy in it.config }.toList()
            // Bounds are clipped to the window: an element outside its visible part has none.
            val placed = picked.node.layoutInfo.isPlaced && !picked.node.boundsInRoot.isEmpty
            val outside = scrollers.firstOrNull { !it.boundsInRoot.contains(center) }
            if (placed && outside == null && center.x < view.width && center.y < view.height) {
                touch(view, center)
                return
            }
            // A swipe of the list towards the element; one not laid out yet lies further on, or back
            // above when it lies there.
            val scroller = outside ?: scrollers.firstOrNull() ?: throw AssertionError("${picked.texts} is off screen and nothing scrolls")
            val by = if (placed) center - (outside?.boundsInRoot?.center ?: Offset(view.width / 2f, view.height / 2f))
            else Offset(scroller.boundsInRoot.width / 2, scroller.boundsInRoot.height / 2) *
                (if (picked.node.positionInRoot.y < scroller.boundsInRoot.top) -1f else 1f)
            scroller.config[SemanticsActions.ScrollBy].action!!.invoke(by.x, by.y)
            frames(30)
        }
        throw AssertionError("could not bring it into view")
    }

    private fun touch(view: View, at: Offset) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        frames(2)
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        frames(2)
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        frames(30)
    }

    /** A new user's way to the AOK selection: the intro skipped, [aok] chosen. */
    fun chooseAok(aok: String) {
        settle { route() == "onboarding/introScreen" && shows("Willkommen") }
        tap { it.tag == "OnboardingIntroTextSkipButton" }
        settle { route()?.startsWith("aokSelection/") == true && shows(aok) }
        tap(aok)
    }

    /**
     * A new user's sign-in as a member of [aok]: through the login web view (the broker's
     * redirect handed to its client, as a browser engine would), the consent given, biometrics
     * and push skipped, to the home shell.
     */
    fun signIn(aok: String) {
        chooseAok(aok)
        settle { nodes().any { it.tag == "AOKSelectionLoginButton" } }
        tap { it.tag == "AOKSelectionLoginButton" }
        settle { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = webView()!!
        val broker = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        broker.instanceFollowRedirects = false
        val redirect = Uri.parse(broker.getHeaderField("Location"))
        webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        settle { route()?.startsWith("consentmanagement/listing") == true && shows("Nutzung der App") }
        tap { it.tag == "ConsentPrimaryButton" }
        settle { route() == "onboarding/biometricInitialisation" && shows("Überspringen") }
        tap("Überspringen")
        settle { route() == "onboarding/pushNotification" && shows("Überspringen") }
        tap("Überspringen")
        // Home, or the screen of a link kept through the sign-in, where the shell goes on at once.
        settle { route()?.startsWith("onboarding/") == false }
    }

    /** The web view on the activity's screen, if one is. */
    fun webView(): WebView? {
        fun find(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }
}
