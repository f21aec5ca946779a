package de.dorleto.plus.ga

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import de.ey.challenge.ChallengePlugin
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.utils.getAokConfigurations
import de.ey.login.viewmodel.LoginWebViewViewModel
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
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
 * A signed-in user, launched from MainActivity with the backend stand-in: the challenge
 * overview, the tabs and the settings screens show what the stand-in serves. One launch per
 * class (the app's singletons outlive it), so one test walks the screens.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowHealthConnectClient::class])
class HomeShellBackendTest {

    private val backend = Backend()
    private lateinit var activity: MainActivity
    private lateinit var navController: NavHostController

    @Before
    fun signIn() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "home-shell-test")
        // Any free port (other runs may hold base_url's), with the app's network manager pointed at it.
        backend.start(0)
        ApplicationProvider.getApplicationContext<QuadetiaProApplication>().ocNetworkManager.setBaseURL(backend.baseUrl)
        // The master data outlives a test: the configuration and session of an earlier one name
        // its server, so they are cleared and awaited afresh.
        val masterData = OCMasterDataManagerImpl.instance
        masterData.putString("", "AOK_CONFIGURATIONS")
        val earlierSession = masterData.get<OCAuthenticationSession>("auth_session")
        // Frames come with the clock, as on a phone (an endless animation otherwise draws forever).
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the splash loads the configuration") { masterData.getAokConfigurations().isNotEmpty() }
        navController = MainActivity::class.java.getDeclaredField("navController")
            .apply { isAccessible = true }.get(activity) as NavHostController
        // The AOK selection's choice, then the login web view's part: the broker's redirect with
        // its code goes to the view model as the web view hands it on.
        masterData.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        val login = ViewModelProvider(activity)[LoginWebViewViewModel::class.java]
        val broker = URL(login.oAuthUrl.url).openConnection() as HttpURLConnection
        broker.instanceFollowRedirects = false
        login.onShouldOverrideUrlLoading(broker.getHeaderField("Location"))
        waitUntil("the session is stored") {
            masterData.get<OCAuthenticationSession>("auth_session").let { it != null && it != earlierSession }
        }
        // The splash fetches the plugin configs after the AOK configurations; a screen opened before they
        // are in finds no config.
        waitUntil("the plugin configs are loaded") { PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId).isNotEmpty() }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun screensShowTheBackendsData() {
        // A first visit opens the challenge onboarding, whose button leads on to the overview.
        shows("challenge", "Setze Dir Ziele und bleib dran.")
        tap("Los geht's")
        shows(null, "Fit in den Frühling", "Ruhe finden")
        shows("scalablenavigation?selected_tab=Feature", "Entdecken", "Gesund werden", "Arztsuche")
        // A motivation the user bookmarked before, as the motivation plugin sends it.
        val session = OCMasterDataManagerImpl.instance.get<OCAuthenticationSession>("auth_session")!!
        (URL("${backend.baseUrl}/motivation/api/v1/motivationBookmark").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer ${session.accessToken}")
            outputStream.use { it.write("""{"motivationId":1,"isBookmarked":true}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        shows("scalablenavigation?selected_tab=YourDomain", "Mein Bereich", "Aktuell", "Treppe statt Aufzug")
        shows("scalablenavigation?selected_tab=Settings", "Einstellungen", "Profil", "Mitteilungen")
        shows("scalablenavigation/settings/profile", "Erika Muster", "01067 Dresden")
        // The switch rows' own labels clear their semantics, so only the page's texts can be read.
        shows("scalablenavigation/settings/push_notification", "Mitteilungen", "Wähle, woran wir Dich erinnern.", "Themen")
        shows("scalablenavigation/settings/data_overview", "Meine Daten", "Lade Deine Daten herunter", "Daten exportieren")
        assertEquals(emptyList<String>(), missing)
    }

    private val missing = mutableListOf<String>()

    /**
     * Opens [route]; what of [texts] it doesn't newly show within the wait goes to [missing]
     * (screens below it on the back stack stay in the tree, so theirs don't count).
     */
    private fun shows(route: String?, vararg texts: String) {
        val before = texts(activity.window.decorView)
        route?.let { navController.navigate(it) }
        var shown = emptyList<String>()
        runCatching {
            waitUntil(route ?: "the screen") {
                val rest = before.toMutableList()
                shown = texts(activity.window.decorView).filterNot { rest.remove(it) }
                texts.all { t -> shown.any { t in it } }
            }
        }
        println("SHOWN $route: $shown")
        texts.filter { t -> shown.none { t in it } }.takeIf { it.isNotEmpty() }?.let { missing += "$route lacks $it, shows $shown" }
    }

    /** Clicks the first clickable element on screen that shows [label]. */
    private fun tap(label: String) {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        roots(activity.window.decorView).flatMap { all(it) }
            .firstOrNull { SemanticsActions.OnClick in it.config && collect(it).any { t -> label in t } }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
    }

    /** Lets the main looper and the app's network calls run until [done], for at most 20 s. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    private fun texts(view: View): List<String> = roots(view).flatMap { collect(it) }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.children.flatMap { collect(it) }
}
