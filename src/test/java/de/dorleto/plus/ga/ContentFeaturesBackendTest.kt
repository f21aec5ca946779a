package de.dorleto.plus.ga

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.utils.hasMasterData
import de.ey.commons.utils.isLoggedIn
import de.ey.login.viewmodel.LoginWebViewViewModel
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The content features, reached from MainActivity through QuadetiaNavHost by the routes the app
 * uses, load their data from the backend stand-in and show its texts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowHealthConnectClient::class])
class ContentFeaturesBackendTest {

    private val backend = Backend()
    private lateinit var activity: MainActivity
    private lateinit var navController: NavHostController

    @Before
    fun startApp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "content-features-test")
        // On a free port (other runs may hold base_url's), with the app's network manager pointed at it.
        backend.start(0)
        ApplicationProvider.getApplicationContext<QuadetiaProApplication>().ocNetworkManager.setBaseURL(backend.baseUrl)
        // Frames come with the clock, as on a phone (an endless animation otherwise draws forever).
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val field = MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }
        until { field.get(activity) != null }
        navController = field.get(activity) as NavHostController
        // The splash loads the configuration and goes on to the first screen.
        until { navController.currentDestination?.parent?.route != "base" }
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * One launch walks all features, the Vorsorgekompass signed in: Robolectric keeps the app's
     * static managers between tests of a class, and a second launch in the same run stops at its
     * first screen change.
     */
    @Test
    fun eachFeatureShowsTheServersData() {
        val shown = linkedMapOf(
            "health_courses_base" to "Pilates für Einsteiger",
            "health_course_nw_base" to "Nordic Walking",
            "event_calender_base" to "Rückenfit",
            "event_calender_aok_plus_base" to "Yoga am Abend",
            "event_calender_nw_base" to "Yoga am Abend",
            "health_magazine_base" to "Gut schlafen",
            "motivation/0" to "Treppe statt Aufzug",
            "komootmotivation/0" to "Wandern mit Komoot",
        ).mapValues { (route, text) -> shows(route, text) }.toMutableMap()
        signIn()
        // The examinations for a signed-in user, where the Vorsorgekompass start screen leads.
        shown["vorsorgekompass"] = shows("vorsorgekompass/vorsorge-create-examination/%22female%22", "Check-up")
        assertEquals(shown.mapValues { "shown" }, shown)
    }

    /**
     * Signs in as the login web view does: the stand-in's broker answers the view model's PKCE URL
     * with a redirect carrying a code, which goes to the view model as the web view would hand it on.
     */
    private fun signIn() {
        // The tenant, as the AOK selection stores it.
        OCMasterDataManagerImpl.instance.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        val entry = navController.currentBackStackEntry!!
        val login = ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[LoginWebViewViewModel::class.java]
        val broker = URL(login.oAuthUrl.url).openConnection() as HttpURLConnection
        broker.instanceFollowRedirects = false
        login.onShouldOverrideUrlLoading(broker.getHeaderField("Location"))
        // Signed in once the token and the user's master data are stored.
        assertEquals(true, until { OCMasterDataManagerImpl.instance.run { isLoggedIn() && hasMasterData() } })
    }

    /** "shown" once [text] is on screen after navigating to [route], else what is. */
    private fun shows(route: String, text: String): String {
        navController.navigate(route)
        return if (until { texts().any { text in it } }) "shown"
        else "at ${navController.currentDestination?.route}: ${texts()}"
    }

    /** Lets frames and the server's answers come, up to ten seconds, until [done]. */
    private fun until(done: () -> Boolean): Boolean {
        repeat(100) {
            repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** The texts of every window (screens, dialogs, sheets). */
    @Suppress("UNCHECKED_CAST")
    private fun texts(): List<String> = (Class.forName("android.view.WindowManagerGlobal").let { c ->
        c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null))
    } as List<View>).flatMap { texts(it) }

    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
}
