package de.dorleto.plus.ga

import android.app.KeyguardManager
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
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.doctorsearch.network.repo.SearchQueryModal
import de.ey.login.viewmodel.LoginWebViewViewModel
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.AfterClass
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
 * The health features reached from the app's start through QuadetiaNavHost, with the app's server
 * the stand-in backend.Backend: each one's screen shows what the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowHealthConnectClient::class])
class HealthFeaturesBackendTest {

    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "health-features-test")
        // Any free port: the test forks run side by side, and on base_url's own port the stand-in
        // would answer the apps of other tests too.
        val server = backend ?: Backend().start(0).also { backend = it }
        ApplicationProvider.getApplicationContext<QuadetiaProApplication>().ocNetworkManager.setBaseURL(server.baseUrl)
        // Frames come with the clock, as on a phone (an endless animation otherwise draws forever).
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    companion object {
        // One server for all tests: a session that an earlier test's app keeps stays valid.
        private var backend: Backend? = null

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }
    }

    @Test
    fun doctorSearchListsTheDoctorsFound() {
        open("doctor_search_base")
        assertShows("Arztsuche")
        // The mask's search hands its query to the result list as JSON.
        val query = Json.encodeToString(SearchQueryModal.serializer(), SearchQueryModal("Dresden", "Allgemeinmedizin", "speciality", "0"))
        open("doctorsearch/doctor-search-result-list?searchQuery=" + URLEncoder.encode(query, "UTF-8"))
        assertShows("Prager Straße 10, Dresden , 01069")
    }

    @Test
    fun symptomCheckShowsItsIntroduction() {
        open("symptom_check_base")
        assertShows("Schätze Deine Beschwerden ein.")
    }

    @Test
    fun clarimedisShowsTheSignedInUsersInsuranceNumber() {
        signIn()
        open("clarimedis_base")
        assertShows("Zweitmeinung")
        assertShows("A123456789")
    }

    @Test
    fun videoConsultationShowsItsIntroduction() {
        open("video_consultation_base")
        assertShows("Ärztlicher Rat per Video.")
    }

    @Test
    fun onlineConsultationShowsItsIntroduction() {
        open("online_consultation_base")
        assertShows("Ärztlicher Rat im Chat.")
    }

    @Test
    fun consentManagementListsTheConsentGivenAtSignIn() {
        signIn()
        // A new user lands on the initial consents.
        assertShows("Nutzung der App")
        tap("Zustimmen")
        open("consent_management_base")
        assertShows("Einwilligungen")
        assertShows("Nutzung der App")
    }

    private fun navController() = MainActivity::class.java.getDeclaredField("navController")
        .apply { isAccessible = true }.get(activity) as NavHostController

    private fun open(route: String) {
        navController().navigate(route)
        settle()
    }

    /**
     * Signs in as the login web view does: its client hands the broker's redirect (with the code)
     * to the view model, which exchanges the code and loads the user's data.
     */
    private fun signIn() {
        OCMasterDataManagerImpl.instance.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        open("login/login_web_screen_route/false")
        val login = ViewModelProvider(navController().currentBackStackEntry!!)[LoginWebViewViewModel::class.java]
        val broker = URL(login.oAuthUrl.url).openConnection() as HttpURLConnection
        broker.instanceFollowRedirects = false
        login.onShouldOverrideUrlLoading(broker.getHeaderField("Location"))
        settle()
        assertTrue(OCMasterDataManagerImpl.instance.getBoolean("IS_LOGGED_IN") == true)
    }

    /** Lets the app's calls to the stand-in come back and the screen settle. */
    private fun settle() = repeat(200) {
        if (it % 10 == 0) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
    }

    private fun assertShows(text: String) = assertTrue("\"$text\" not in ${texts()} at ${navController().currentDestination?.route}", text in texts())

    private fun tap(text: String) {
        var node = nodes(activity.window.decorView).firstOrNull { text in it.texts() }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun texts() = nodes(activity.window.decorView).flatMap { it.texts() }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
