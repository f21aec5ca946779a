/*
 * Exercises the home and Docyet view models, and the home page composable, against a loopback HTTP
 * server. The server answers the token and health history paths with fixed JSON, answers every
 * other path with "{}", and always uses status 200. setUp wires together the network manager, a
 * DataStore-backed configuration manager, analytics and the plugin text config. Each test then
 * builds its own master data manager, while the selected AOK lives in the shared instance. Events
 * are read through next(), which keeps idling the main looper until one arrives. UI tests poll
 * window roots so that dialogs shown in their own windows can be found.
 */
package de.ey.symptomcheck

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.PluginWithConsents
import de.ey.commons.models.UserProfile
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.setUserProfile
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import androidx.compose.ui.semantics.SemanticsNode
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.symptomcheck.data.repository.DocyetTokenRepositoryImpl
import de.ey.symptomcheck.ui.docyet.viewmodel.DocyetViewModel
import de.ey.symptomcheck.ui.docyet.viewmodel.SymptomCheckDocyetEvents
import de.ey.symptomcheck.ui.homepage.view.SymptomCheckHomePage
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckEvents
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckViewModel
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SymptomCheckViewModelsTest {

    private lateinit var server: HttpServer
    /**
     * The handler appends to calls and bodies together, once per request, so an index in one list
     * matches the same request in the other.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()
    private lateinit var context: Context
    private lateinit var manager: OCNetworkManager
    private lateinit var analytics: OCAnalyticsManager
    private lateinit var configuration: OCConfigurationManagerImpl

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            calls += "${ex.requestMethod} ${ex.requestURI.path}"
            bodies += ex.requestBody.readBytes().decodeToString()
            // The reply is chosen by path alone; the method is ignored.
            val reply = when (ex.requestURI.path) {
                "/plus/token" -> """{"token_type":"Bearer","trust_token":"trust-7"}"""
                "/common/api/v1/user-common/health-history" -> """{"id":5,"pluginId":"de.quadetia.pro.symptomcheck"}"""
                else -> "{}"
            }
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        context = ApplicationProvider.getApplicationContext()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "device-9"))
        // The temp file is deleted straight away, so only its unique path is used and the store
        // begins with no data.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("symptomcheck", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        // Every text key maps to its own name. docyetWebviewURL ends in "trust_token=", so the
        // expected web view URL is this prefix followed by the token "trust-7".
        val texts = listOf(
            "bottomViewTitle", "cancelSymptomCheckDialogCancelButtonTitle", "cancelSymptomCheckDialogMessage",
            "cancelSymptomCheckDialogTitle", "cancelSymptomCheckDialogcontinueButtonTitle", "docYetRedirectDialogCancelButtonTitle",
            "docYetRedirectDialogMessage", "docYetRedirectDialogNextButtonTitle", "docYetRedirectDialogTitle",
            "introductionText", "onboardingTitle", "symptomcheckButtonTitle"
        ).fold(JSONObject()) { config, key -> config.put(key, key) }
            .put("docyetWebviewURL", "https://docyet.example/start?trust_token=")
            .put("bottomViewTexts", org.json.JSONArray())
            .put("onboardingCards", org.json.JSONArray())
        // loadConfigs takes a JSON object keyed by plugin id, with each plugin's config given as a
        // string. pluginConsentDetails sets this plugin's current consent version to "2".
        PluginConfigManager.instance.loadConfigs(
            JSONObject()
                .put("de.quadetia.pro.symptomcheck", texts.toString())
                .put("pluginConsentDetails", """[{"pluginId":"de.quadetia.pro.symptomcheck","consentVersion":"2","contentVersion":"1"}]""")
                .toString()
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        // PluginConfigManager.instance is shared, so its configs are emptied to keep one test's
        // texts from reaching the next test.
        PluginConfigManager.instance.configs.clear()
    }

    /** Waits for the next event while the main looper runs the view model's coroutines. */
    private fun <T : Any> next(events: Flow<T>): T {
        // Another thread writes the event while this thread polls for it, hence the atomic
        // reference.
        val event = AtomicReference<T>()
        // Collection runs on Dispatchers.Default, which leaves this thread free to drive the main
        // looper.
        val job = CoroutineScope(Dispatchers.Default).launch { event.set(events.first()) }
        val deadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds in rounds of 20 ms. Each round idles the main looper, so tasks
        // posted there get to run.
        while (event.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        job.cancel()
        // If no event came before the deadline, the reference is still null and !! throws. The
        // cancel above has already stopped the waiting collector.
        return event.get()!!
    }

    /**
     * Each call creates a new repository and a new MainScope, bound to the given master data
     * manager.
     */
    private fun users(masterData: OCMasterDataManagerImpl) = UserCommonRepositoryImpl(
        manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
    )

    /** The selected AOK's token URL points at the local server. */
    private fun selectAokWithTokenUrl() {
        val base = "http://127.0.0.1:${server.address.port}"
        // DocyetTokenRepositoryImpl receives only the network manager, so the AOK selection and
        // the auth session are written to the shared instance rather than the per-test one.
        val shared = OCMasterDataManagerImpl.instance
        shared.putString(
            """[{"aokDataPrivacyLink":"","aokDescription":"","aokId":"aok_plus","aokName":"","aokTermsLink":"",
            "aokRegistrationLink":"","aokFAQLink":"","login":{"client_id":"client","format":"","redirect_uri":"",
            "response_type":"","scope":"","title_key":"","url":"","access_token_url":"","revoke_refresh_token_url":"",
            "revoke_access_token_url":"","symptom_check_token_url":"$base/plus/token"}}]""",
            "AOK_CONFIGURATIONS"
        )
        shared.putString("aok_plus", "SELECTED_AOK_IDENTIFIER")
        shared.put(OCAuthenticationSession(), "auth_session")
    }

    @Test
    fun homeAsksForTheCurrentConsentThenOpensDocyetWithTheTrustToken() {
        selectAokWithTokenUrl()
        val masterData = OCMasterDataManagerImpl()
        // Consent "1" is stored for this plugin, while the config's current version is "2".
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.symptomcheck", "1"))), "USER_TRANSACTIONS")
        val model = SymptomCheckViewModel(users(masterData), analytics, masterData, PluginConfigManager.instance, DocyetTokenRepositoryImpl(manager))

        // Consent given to an older version sends the user to the consent screen first.
        model.navigateBasedOnConsent()
        assertEquals(SymptomCheckEvents.NavigateToConsent(), next(model.events))

        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.symptomcheck", "2"))), "USER_TRANSACTIONS")
        model.navigateBasedOnConsent()
        // Once the stored consent reaches "2", the same call shows the redirect dialog instead of
        // asking for consent.
        assertEquals(SymptomCheckEvents.ShowDialog, next(model.events))

        model.getSymptomCheckToken()
        // The expected URL is the docyetWebviewURL prefix ending in "trust_token=" plus "trust-7",
        // taken from the server's /plus/token reply.
        assertEquals(
            SymptomCheckEvents.NavigateToDocyetWebView("https://docyet.example/start?trust_token=trust-7"),
            next(model.events)
        )
    }

    @Test
    fun theStartButtonAsksForAnOutdatedConsentFirst() {
        val masterData = OCMasterDataManagerImpl()
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.symptomcheck", "1"))), "USER_TRANSACTIONS")
        val model = SymptomCheckViewModel(users(masterData), analytics, masterData, PluginConfigManager.instance, DocyetTokenRepositoryImpl(manager))
        val consents = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent { SymptomCheckHomePage(model, {}, {}, { consents += it }) }
        // With consent "1" against a required "2", tapping the start button calls the fourth
        // callback with the plugin id.
        host.tap(host.byTag("SCButton"))
        assertEquals(listOf(SymptomCheckEvents.NavigateToConsent().pluginId), consents)
    }

    @Test
    fun theDialogsContinueButtonOpensDocyetAndItsCancelButtonDoesNot() {
        selectAokWithTokenUrl()
        val masterData = OCMasterDataManagerImpl()
        masterData.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents("de.quadetia.pro.symptomcheck", "2"))), "USER_TRANSACTIONS")
        val model = SymptomCheckViewModel(users(masterData), analytics, masterData, PluginConfigManager.instance, DocyetTokenRepositoryImpl(manager))
        val opened = CopyOnWriteArrayList<String>()
        val host = ComposeHost()
        host.setContent { SymptomCheckHomePage(model, {}, { opened += it }, {}) }
        // Polls all window roots for up to 30 seconds, because the dialog only appears after the
        // model has reacted to the tap.
        fun dialogButton(tag: String): List<SemanticsNode> {
            val end = System.currentTimeMillis() + 30_000
            while (WindowRoots.withTag(tag).isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
            return WindowRoots.withTag(tag)
        }

        host.tap(host.byTag("SCButton"))
        // Cancel closes the dialog, and the check below confirms that no continue button is left.
        WindowRoots.click(dialogButton("SCDialogButtonNegative").single())
        host.idle()
        assertTrue(WindowRoots.withTag("SCDialogButtonPositive").isEmpty())

        host.tap(host.byTag("SCButton"))
        WindowRoots.click(dialogButton("SCDialogButtonPositive").single())
        val end = System.currentTimeMillis() + 30_000
        // Waits for the token round trip and the web view callback that follows it.
        while (opened.isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
        assertEquals(listOf("https://docyet.example/start?trust_token=trust-7"), opened)
        // Exactly one token request was made, so the cancelled first attempt did not fetch a
        // token.
        assertTrue(calls.count { it == "GET /plus/token" } == 1)
    }

    @Test
    fun docyetSavesTheResultToTheHistoryAndItsLinksLeadToTheOtherServices() {
        val masterData = OCMasterDataManagerImpl()
        // The userId 3 checked in the posted body comes from this profile.
        masterData.setUserProfile(UserProfile(id = 3))
        val tokens = DocyetTokenRepositoryImpl(manager)
        val model = DocyetViewModel(users(masterData), analytics, masterData, PluginConfigManager.instance, tokens)

        model.postDocyetResponse("Kopfschmerz seit zwei Tagen")
        assertEquals(SymptomCheckDocyetEvents.NavigateToFeatureScreen(true), next(model.events))
        // The health history POST's body is found by that request's position in calls.
        val saved = JSONObject(bodies[calls.indexOf("POST /common/api/v1/user-common/health-history")])
        assertEquals("Kopfschmerz seit zwei Tagen", saved.getString("actualContentFromProvider"))
        assertEquals(3, saved.getInt("userId"))

        // A second model that has posted nothing, used only for the redirection keys.
        val linked = DocyetViewModel(users(masterData), analytics, masterData, PluginConfigManager.instance, tokens)
        // Each redirection key maps to its own event; the URL passed alongside it is not part of
        // the emitted event.
        linked.navigateBasedOnRedirectionUrl("arztsuche", "https://docyet.example/end?code=42")
        assertEquals(SymptomCheckDocyetEvents.NavigateToDoctorSearch, next(linked.events))
        linked.navigateBasedOnRedirectionUrl("videosprechstunde", "https://docyet.example/end")
        assertEquals(SymptomCheckDocyetEvents.NavigateToVideoConsultation, next(linked.events))
        linked.navigateBasedOnRedirectionUrl("clarimedis", "https://docyet.example/end")
        assertEquals(SymptomCheckDocyetEvents.NavigateToClarimedis, next(linked.events))
        // "home" leads back to the symptom check's own screen.
        linked.navigateBasedOnRedirectionUrl("home", "https://docyet.example/end")
        assertEquals(SymptomCheckDocyetEvents.NavigateToFeatureScreen(false), next(linked.events))
        // healthHistorySaved stays false for this model, which never posted a response.
        assertTrue(linked.uiState.value.healthHistorySaved.not())
    }
}
