/*
 * Renders the symptom check home page in a ComposeHost, with its texts loaded into the shared
 * PluginConfigManager. The tests check what the page shows and where its description link leads.
 * showHome loads a config in which only the introduction text varies. It then builds a view model
 * over a fresh master data manager and waits until the start button's node exists. awaitMain is
 * the common wait: every 10 ms, for up to 30 seconds, it requests a layout and idles the host
 * until its condition holds. tearDown clears the content, the analytics statics and the configs.
 */
package de.ey.symptomcheck.ui.homepage.view

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.symptomcheck.data.repository.DocyetTokenRepositoryImpl
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The symptom check home page: what it shows from its config, and where its description's link leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SymptomCheckHomePageScreenTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
    private val configuration = OCConfigurationManagerImpl(
        OCConfigurationVault(PreferenceDataStoreFactory.create {
            // The file is deleted at once, so the store starts with no data at a unique path.
            File.createTempFile("symptomcheck-home", ".preferences_pb").also { it.delete() }
        }),
        manager
    )
    private val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
    /**
     * Holds the host last shown so that tearDown and awaitMain can reach it; it stays null until
     * showHome runs.
     */
    private var host: ComposeHost? = null

    @After
    fun tearDown() {
        // Setting empty content removes the page, and the idle that follows lets the removal run
        // before the next test.
        host?.setContent {}
        host?.idle()
        // These analytics values are static and the link test sets them, so they are reset here.
        OCAdobeAnalyticsService.trackingEnabled = false
        OCAdobeAnalyticsService.experienceCloudId = null
        PluginConfigManager.instance.configs.clear()
    }

    private fun showHome(introductionText: String): ComposeHost {
        val texts = listOf(
            "bottomViewTitle", "cancelSymptomCheckDialogCancelButtonTitle", "cancelSymptomCheckDialogMessage",
            "cancelSymptomCheckDialogTitle", "cancelSymptomCheckDialogcontinueButtonTitle", "docYetRedirectDialogCancelButtonTitle",
            "docYetRedirectDialogMessage", "docYetRedirectDialogNextButtonTitle", "docYetRedirectDialogTitle",
            "onboardingTitle", "symptomcheckButtonTitle"
        ).fold(JSONObject()) { config, key -> config.put(key, key) }
            .put("introductionText", introductionText)
            .put("docyetWebviewURL", "https://docyet.example/start?trust_token=")
            .put("bottomViewTexts", JSONArray(listOf("Rund um die Uhr", "Ohne Wartezeit")))
            .put("onboardingCards", JSONArray().put(JSONObject().put("title", "Symptome eingeben").put("description", "Beschreibe deine Beschwerden").put("imageURLString", "")))
        // No pluginConsentDetails are loaded here, only the plugin's own texts.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.symptomcheck", texts.toString()).toString())
        val masterData = OCMasterDataManagerImpl()
        val users = UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl())
        val model = SymptomCheckViewModel(users, analytics, masterData, PluginConfigManager.instance, DocyetTokenRepositoryImpl(manager))
        val shown = ComposeHost()
        host = shown
        shown.setContent { SymptomCheckHomePage(model, {}, {}, {}) }
        // Waits until the start button's node exists, so each test begins with the page composed.
        awaitMain { shown.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "SCButton" } }
        return shown
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // On timeout the loop simply ends; the caller's later assertions then report the failure.
        while (!done() && System.currentTimeMillis() < end) {
            host?.root()?.view?.requestLayout()
            host?.idle()
            Thread.sleep(10)
        }
    }

    /**
     * Collects every node's texts and content descriptions into one flat list.
     */
    private fun texts(shown: ComposeHost) = shown.nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    @Test
    fun theConfiguredCardAndEveryHowItWorksPointAreShown() {
        val shown = showHome("Finde heraus, was dir fehlt.")
        // The card can appear after the button, so this waits for the card's title as well.
        awaitMain { texts(shown).contains("Symptome eingeben") }

        val texts = texts(shown)
        // The collected list doubles as the failure message, showing what was on screen.
        assertTrue(texts.toString(), "Symptome eingeben" in texts && "Beschreibe deine Beschwerden" in texts)
        assertTrue(texts.toString(), "Rund um die Uhr" in texts && "Ohne Wartezeit" in texts)
        // The page shows one footer list item per bottomViewTexts entry, so two are expected.
        assertEquals(2, shown.nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "SCFooterListItem" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDescriptionsLinkOpensTheFormattedLinkInTheBrowser() {
        // Links to tracked sites get the visitor id appended before they are opened.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.experienceCloudId = "ecid-5"
        // This is the origin of the link loaded below.
        analytics.pendingEvents += "https://aok.example"
        val shown = showHome("<a href=\"https://aok.example/datenschutz\">Datenschutzhinweise der AOK</a>")

        // The link's test tag is its anchor text in lower case.
        val link = shown.nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "datenschutzhinweise der aok" }
        shown.tap(link)
        var opened: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured in opened the
        // first time it is seen.
        awaitMain { shadowOf(shown.activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The expected result is the href with "?ecid=" and the visitor id "ecid-5" appended.
        assertEquals("https://aok.example/datenschutz?ecid=ecid-5", opened?.dataString)
    }
}
