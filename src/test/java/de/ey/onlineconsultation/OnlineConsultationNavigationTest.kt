/*
 * Tests the online consultation navigation graph and the dialogs around it under Robolectric. One
 * test builds the graph on a bare controller and checks which routes land in the nested graph and
 * which in the outer graph. One taps the skip button of the web-view dialog. Two more drive a real
 * NavHost inside an activity: they navigate, place hand-built view models in each back stack
 * entry, simulate a web HTTP error or a consent result, then poll the home view model's state
 * until it reacts. views() walks a view tree and idle() advances the main looper; global config
 * and master data are set inside each test and cleared at its end.
 */
package de.ey.onlineconsultation

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.UserTransactions
import de.ey.commons.ui.screens.SharedScreensJobsTest
import de.ey.commons.utils.setLoggedIn
import de.ey.onlineconsultation.docdirect.viewmodel.OnlineConsultationWebViewModel
import de.ey.onlineconsultation.navigation.getOnlineConsultationNavigation
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.onlineconsultation.viewmodel.OnlineConsultationHomeViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.onlineconsultation.ui.OnlineConsultationDialogBasic
import de.ey.onlineconsultation.ui.OnlineConsultationWebViewDialog
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineConsultationNavigationTest {

    @Test
    fun graphRegistersHomeAndTheWebViewBesideIt() {
        // A controller with no NavHost has no Compose navigator, and createGraph cannot build
        // composable destinations until one is added.
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        // The outer start destination is the nested graph's own route, so the root graph is valid
        // only if the function under test registers that nested graph.
        val root = navController.createGraph(startDestination = "online_consultation_base") {
            getOnlineConsultationNavigation(navController)
        }

        // The cast fails if the base route is registered as a plain destination rather than a
        // nested graph.
        val graph = root.findNode("online_consultation_base") as NavGraph
        assertEquals("onlineConsultation", graph.startDestinationRoute)
        // Comparing the whole route set proves the home screen is the nested graph's only member.
        assertEquals(setOf("onlineConsultation"), graph.map { it.route }.toSet())
        // The web view is registered on the outer graph.
        assertNotNull(root.findNode("onlineConsultation/webview/{url}"))
    }

    /**
     * Depth-first, parent before children, built lazily, so filterIsInstance and single() stop as
     * soon as the result is decided.
     */
    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        if (root is ViewGroup) (0 until root.childCount).asSequence().flatMap { views(root.getChildAt(it)) } else emptySequence()

    /**
     * Gives the main looper one second of clock in ten steps of 100 ms, so posted work, delayed
     * messages and paused-choreographer frames all get to run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun aSkipTapClosesTheDialogOnce() {
        // The home screen's close callback hides the dialog and tracks the skip.
        var closed = 0
        val host = ComposeHost()
        host.setContent {
            OnlineConsultationWebViewDialog(
                OnlineConsultationDialogBasic(okButton = "Weiter", cancelButton = "Abbrechen", title = "DocDirect", subTitle = "Text"),
                onDialogClose = { closed++ }
            )
        }
        // single() also fails if the skip button is missing or shown more than once.
        WindowRoots.click(WindowRoots.withTag("OCRedirectButtonSkip").single())
        host.idle()
        // Exactly 1 shows that one tap calls the close callback once, not once per recomposition.
        assertEquals(1, closed)
    }

    @Test
    fun anHttpErrorInTheWebViewShowsTheHomesErrorDialogOnReturn() {
        // The web view's spinner turns until the page finishes: frames run only as the clock advances.
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, each frame needs 16 ms of advanced clock, which idle()
        // supplies.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Supplies the dialog's button text under the plugin id; the config is global, so the test
        // clears it at the end.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.onlineconsultation", """{"homeScreen":{"webViewDialogBoxButtonTitle":"Zurück"}}""").toString()
        )
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // createTempFile reserves a unique name and delete() removes the file, so each run starts
        // from an empty store at a fresh path.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("docdirect-nav", ".preferences_pb").also { it.delete() }
        }
        // Both view models below share this analytics manager and the network manager, which has
        // no base URL set here.
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        // setup() takes the activity through create, start and resume, so setContent composes into
        // a visible window.
        val activity = Robolectric.buildActivity(SharedScreensJobsTest.EntryPointActivity::class.java).setup().get()
        // Assigned during composition, so it may be read only after idle() has let the first
        // composition run.
        lateinit var nav: NavHostController
        activity.setContent {
            OCTheme {
                nav = rememberNavController()
                // The outer start is a plain screen, so the online consultation graph is entered
                // only by the explicit navigate below.
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("Start") }
                    getOnlineConsultationNavigation(nav)
                }
            }
        }
        idle()

        // Hilt would build each entry's view model; here each is put in its entry's store, where
        // the route's hiltViewModel() finds it.
        nav.navigate("online_consultation_base")
        // The provider is asked right after navigate and before idle(), so this instance is stored
        // before the route's composition asks the entry for one.
        val home = ViewModelProvider(nav.currentBackStackEntry!!, viewModelFactory {
            initializer { OnlineConsultationHomeViewModel(OnlineConsultRepoImpl(manager), analytics) }
        })[OnlineConsultationHomeViewModel::class.java]
        idle()
        // As the home opens the DocDirect session.
        val link = "https://docdirect.example/session/42"
        // Encoding turns the slashes and colon of the link into escapes, so the whole link fills
        // the single {url} segment.
        nav.navigate("onlineConsultation/webview/" + URLEncoder.encode(link, "UTF-8"))
        // The result is not kept; storing it in the entry is enough. createSavedStateHandle gives
        // the model the entry's arguments, including url.
        ViewModelProvider(nav.currentBackStackEntry!!, viewModelFactory {
            initializer { OnlineConsultationWebViewModel(OnlineConsultRepoImpl(manager), createSavedStateHandle(), analytics) }
        })[OnlineConsultationWebViewModel::class.java]
        idle()

        // single() fails unless exactly one WebView is in the activity's tree.
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().single()
        // Only a main-frame request is built, since the error path is reached only for the page
        // itself.
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calling the client directly plays a 503 for the page without any network access.
        shadowOf(webView).webViewClient.onReceivedHttpError(
            webView, request, WebResourceResponse("text/html", "UTF-8", 503, "Status", emptyMap(), null)
        )
        idle()
        // The OK button on the error dialog leaves the web view, which the next assertion checks
        // by the current route.
        WindowRoots.click(WindowRoots.withTag("OCRedirectButtonOk").single())
        idle()
        assertEquals("onlineConsultation", nav.currentDestination?.route)

        // The home hears of the error shortly after it is shown again.
        val deadline = System.currentTimeMillis() + 30_000
        while (!home.uiState.value.isShowErrorDialog && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(home.uiState.value.isShowErrorDialog)
        // Runs only if the assertions pass, so a failure leaves this config in place for later
        // tests.
        PluginConfigManager.instance.configs.clear()
    }

    @Test
    fun agreedConsentsOpenTheRedirectDialogOnReturn() {
        // Consent for the current version is required; the stored transactions are not yet renewed.
        PluginConfigManager.instance.loadConfigs(
            JSONObject()
                .put("de.quadetia.pro.onlineconsultation", """{"homeScreen":{"dialogBoxTitle":"Weiter zu DocDirect"}}""")
                .put("pluginConsentDetails", """[{"pluginId":"de.quadetia.pro.onlineconsultation","consentVersion":"3","contentVersion":"1"}]""")
                .toString()
        )
        val masterData = OCMasterDataManagerImpl.instance
        // Logged in so that the consent state, not the login, decides what happens after the
        // consent screen.
        masterData.setLoggedIn(true)
        // Default transactions hold no consents for the plugin, while the config requires version
        // "3".
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("docdirect-consent", ".preferences_pb").also { it.delete() }
        }
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        val activity = Robolectric.buildActivity(SharedScreensJobsTest.EntryPointActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            OCTheme {
                nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("Start") }
                    // Registered so that navigating to the consent route resolves; it only shows
                    // text.
                    composable("consentmanagement/listing/{plugin_id}/{consentModel}") { Text("Consents") }
                    getOnlineConsultationNavigation(nav)
                }
            }
        }
        idle()
        nav.navigate("online_consultation_base")
        val home = ViewModelProvider(nav.currentBackStackEntry!!, viewModelFactory {
            initializer { OnlineConsultationHomeViewModel(OnlineConsultRepoImpl(manager), analytics) }
        })[OnlineConsultationHomeViewModel::class.java]
        idle()

        // The consent listing hands back "agreed" and closes, as ConsentNavigation does.
        nav.navigate("consentmanagement/listing/de.quadetia.pro.onlineconsultation/null")
        idle()
        // The previous entry is the home screen; writing the key before popping is how the result
        // reaches it once it is current again.
        nav.previousBackStackEntry!!.savedStateHandle["consent_completed"] = true
        nav.popBackStack()
        val deadline = System.currentTimeMillis() + 30_000
        // The loop also stops if the app leaves home, so the route assertion below reports a wrong
        // navigation instead of waiting 30 s.
        while (!home.uiState.value.isShowRedirectToWebViewDialog && nav.currentDestination?.route == "onlineConsultation" &&
            System.currentTimeMillis() < deadline
        ) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("onlineConsultation", nav.currentDestination?.route)
        assertTrue(home.uiState.value.isShowRedirectToWebViewDialog)
        // No frame may stay pending for the next test of this class.
        activity.setContent {}
        idle()
        // Master data and config are process-wide singletons, so they are reset by hand.
        masterData.setLoggedIn(false)
        PluginConfigManager.instance.configs.clear()
    }
}
