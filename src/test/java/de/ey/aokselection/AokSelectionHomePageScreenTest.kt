/*
 * Renders AokSelectionScreen in a ComposeHost against a view model built from real managers.
 * Master data is seeded with three insurer configurations, the plugin config supplies the texts,
 * and a local HTTP server answers every request with an empty JSON object. Navigation callbacks
 * only append strings to calls, so each test checks where a tap leads by the order of those
 * strings. awaitMain polls the UI until a condition holds, and each step waits on the state the
 * next one needs. The selected insurer and the plugin texts live in shared singletons, so setUp
 * and tearDown reset them.
 */
package de.ey.aokselection

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.aokselection.data.repository.AokSelectionRepositoryImpl
import de.ey.aokselection.dataprotectionscreen.viewmodel.NavigationType
import de.ey.aokselection.homescreen.view.AokSelectionScreen
import de.ey.aokselection.homescreen.viewmodel.AokSelectionViewModel
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.configuration.dataStoreConfig
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AOK selection home page: the insurer list, what a choice shows and where each tap leads. */
@RunWith(RobolectricTestRunner::class)
// Tall enough that the buttons and links below the list are laid out on screen.
@Config(application = Application::class, qualifiers = "h2000dp")
class AokSelectionHomePageScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A shared singleton, so a selection written by one test must be cleared before and after each
     * test.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /**
     * Created fresh in setUp on a port the system chooses; show() points the network manager at
     * it.
     */
    private lateinit var server: HttpServer
    /**
     * Records each navigation callback in call order; a copy-on-write list lets the tests read it
     * while callbacks may still append.
     */
    private val calls = CopyOnWriteArrayList<String>()
    /**
     * Lazy, so the host is made only when a test first shows the screen.
     */
    private val host by lazy { ComposeHost() }

    private val userData = object : UserCommonRepository {
        override suspend fun checkUserState() = false
        override suspend fun hasAcceptedTerms() = false
        override suspend fun clearUserData() {}
        override fun clearSession() {}
        // Short links always fail here.
        override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> =
            OCResult.Failure(UnsupportedOperationException(), de.ey.opencontract.module.network.model.OCStatusCode.Unknown)
        override fun formatLink(link: String) = "https://aok.example/$link"
        override suspend fun upsertUserTransactions() = Unit
    }

    /**
     * Every feature flag reads as off, and writes are ignored.
     */
    private val noFlags = object : FeatureFlagRepository {
        override fun isEnabled(featureFlag: FeatureFlag) = false
        override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
        override suspend fun initialize() {}
        override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
        override suspend fun resetValue(featureFlag: FeatureFlag) {}
    }

    /**
     * Builds one insurer's JSON with every link derived from the id: "aok2" gives "aok2-agb",
     * "aok2-ds" and "aok2-reg". The description is the name plus "-Text", and the FAQ link and
     * login fields are empty.
     */
    private fun aok(id: String, name: String, dataProtection: Boolean = false) =
        """{"aokId":"$id","aokName":"$name","aokDescription":"$name-Text","aokTermsLink":"$id-agb","aokDataPrivacyLink":"$id-ds",
            "aokRegistrationLink":"$id-reg","aokFAQLink":"","additionalDataProtectionRequired":$dataProtection,
            "login":{"url":"","client_id":"","redirect_uri":"","scope":"","format":"","response_type":"","title_key":""}}"""

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every path, so any request the view model makes gets 200 with
        // "{}".
        server.createContext("/") { ex ->
            val bytes = "{}".toByteArray()
            // The content length is sent as the byte count before the body is written.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Clears any earlier selection so the screen starts on the default entry.
        masterData.putString("", "SELECTED_AOK_IDENTIFIER")
        // Only the second insurer requires additional data protection, which the login test relies
        // on.
        masterData.putString(
            "[${aok("aok1", "AOK Eins")},${aok("aok2", "AOK Zwei", dataProtection = true)},${aok("aok3", "AOK Drei")}]",
            "AOK_CONFIGURATIONS",
        )
        // The labels the tests assert and tap come from these texts, keyed by the plugin name.
        PluginConfigManager.instance.configs["aokselection"] = """{"aokSelectionTitle":"Wähle deine AOK",
            "aokSelectionDefault":"Bitte wählen","aokSelectionDescription":"Wähle aus der Liste",
            "aokSelectionLogin":"Anmelden","aokSelectionRegister":"Registrieren","aokSelectionGuest":"Als Gast",
            "aokTermsAndConditions":"AGB","aokPrivacyPolicies":"Datenschutz","aokSelectionDialogTitle":"Neu hier?",
            "aokSelectionDialogText":"Registriere dich bei deiner AOK.","aokSelectionNext":"Weiter","aokSelectionCancel":"Abbrechen"}"""
    }

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.remove("aokselection")
        masterData.putString("", "SELECTED_AOK_IDENTIFIER")
        // A delay of 0 stops the server without waiting for exchanges in progress.
        server.stop(0)
    }

    /**
     * Builds a fresh network manager, configuration manager and view model on each call, so no
     * view-model state carries between tests. It then waits for four radio items: the default
     * entry plus the three seeded insurers.
     */
    private fun show(): AokSelectionViewModel {
        val network = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Sends requests to the local server's chosen port.
        network.setBaseURL("http://127.0.0.1:${server.address.port}")
        val configManager = OCConfigurationManagerImpl(OCConfigurationVault(app.dataStoreConfig), network)
        val model = AokSelectionViewModel(
            configManager, OCAnalyticsManager(OCAdobeAnalyticsService(), configManager), userData,
            OCLocalizationManager.instance, PluginConfigManager.instance, masterData,
            AokSelectionRepositoryImpl(masterData, PluginConfigManager.instance), SavedStateHandle(), noFlags,
        )
        host.setContent {
            AokSelectionScreen(
                model = model,
                onNavigateToLogin = { calls += "login" },
                onNavigateToRegistration = { calls += "registration:$it" },
                termsPrivacyScreen = { calls += "link:$it" },
                onNavigateAsAGuestUser = { calls += "guest" },
                navigateToDataProtectionInfoScreen = { type, id -> calls += "dataProtection:$type:$id" },
                navigateToRegistrationOptionsScreen = { calls += "options" },
            )
        }
        awaitMain { radios().size == 4 }
        return model
    }

    /**
     * Polls for up to 30 seconds and returns silently on timeout, so the assertion that follows
     * reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // done is checked before each round, so the loop returns at once if the condition already
        // holds.
        while (!done() && System.currentTimeMillis() < end) {
            // Nothing is drawn here, and Compose lays out new nodes while drawing: a layout request runs that layout.
            host.root()?.view?.requestLayout()
            host.idle()
            // Pauses 10 ms between rounds so the loop does not spin.
            Thread.sleep(10)
        }
    }

    /**
     * Lists the test tags of all semantics nodes in node order, dropping nodes without a tag.
     */
    private fun tags() = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * True only for a tagged node that layout has placed, so the tests wait for this before
     * tapping.
     */
    private fun placed(tag: String) = host.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.layoutInfo.isPlaced }

    /**
     * Joins the description node's texts, and is null when there is no such node or more than one.
     */
    private fun description() = host.nodes().singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "AOKDescription" }
        ?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()

    // A radio item reads its text as its description.
    private fun radios() = host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }

    /**
     * Taps the one radio whose description is exactly the name; single() throws if none or several
     * match.
     */
    private fun choose(name: String) =
        host.tap(radios().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(name) })

    @Test
    fun theListStartsWithTheDefaultEntryAndAChoiceShowsItsTextWithButtonsExceptForTheLastEntry() {
        show()
        assertEquals(1, host.byText("Wähle deine AOK").size)
        // The default entry comes first, then the insurers in the order of the configurations
        // JSON.
        assertEquals(listOf("Bitte wählen", "AOK Eins", "AOK Zwei", "AOK Drei"),
            radios().map { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString() })
        // Nothing chosen yet: no text, no buttons.
        assertTrue(tags().toString(), "AOKDescription" !in tags() && "AOKSelectionLoginButton" !in tags())

        choose("AOK Eins")
        awaitMain { description() == "AOK Eins-Text" }
        assertEquals("AOK Eins-Text", description())
        assertTrue(tags().toString(), tags().containsAll(listOf("AOKSelectionLoginButton", "AOKSelectionRegisterNow",
            "AOKSelectionGuestLoginButton", "AOKSelectionTermsAndConditions", "AOKSelectionPrivacyPolicies")))
        // The selection reaches master data apart from the text showing, so it is awaited on its
        // own.
        awaitMain { masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok1" }
        assertEquals("aok1", masterData.getString("SELECTED_AOK_IDENTIFIER"))

        // The last entry shows its text but neither buttons nor links.
        choose("AOK Drei")
        awaitMain { description() == "AOK Drei-Text" }
        // No tag starting with AOKSelection remains, which covers the buttons and links together.
        assertTrue(tags().toString(), tags().none { it.startsWith("AOKSelection") })

        // Choosing the default again shows the general description and brings the buttons back.
        choose("Bitte wählen")
        awaitMain { description() == "Wähle aus der Liste" }
        assertTrue(tags().toString(), "AOKSelectionLoginButton" in tags())
    }

    /**
     * Dialog nodes live in their own window, so they are searched across all window roots rather
     * than in host.
     */
    private fun dialogText() = WindowRoots.withText("Registriere dich bei deiner AOK.")

    /**
     * Matches a clickable node whose description or text equals the label; single() requires
     * exactly one such node across all windows.
     */
    private fun dialogButton(label: String) = WindowRoots.nodes().single { node ->
        SemanticsActions.OnClick in node.config && (node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) ||
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true)
    }

    @Test
    fun registerAsksInADialogWhoseNextOpensTheInsurersRegistrationAndTheLinksOpenItsTermsAndPrivacyPages() {
        show()
        choose("AOK Eins")
        // Waits for the links to be placed as well as for the selection to be stored, so the taps
        // below land.
        awaitMain { masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok1" && placed("AOKSelectionPrivacyPolicies") }

        host.tap(host.byTag("AOKSelectionTermsAndConditions"))
        // Each tap is awaited by the count of calls before the next one, which keeps their order
        // fixed.
        awaitMain { calls.size == 1 }
        host.tap(host.byTag("AOKSelectionPrivacyPolicies"))
        awaitMain { calls.size == 2 }
        // Both links go through formatLink with the insurer's id-derived paths.
        assertEquals(listOf("link:https://aok.example/aok1-agb", "link:https://aok.example/aok1-ds"), calls.toList())

        // Cleared so the dialog checks start with no calls.
        calls.clear()
        host.tap(host.byTag("AOKSelectionRegisterNow"))
        awaitMain { dialogText().isNotEmpty() }
        // The dialog's text node carries its title as its description.
        assertTrue(dialogText().single().config.getOrNull(SemanticsProperties.ContentDescription).toString().contains("Neu hier?"))
        WindowRoots.click(dialogButton("Abbrechen"))
        awaitMain { dialogText().isEmpty() }
        // Cancel closes the dialog without any navigation call.
        assertEquals(emptyList<String>(), calls.toList())

        host.tap(host.byTag("AOKSelectionRegisterNow"))
        awaitMain { dialogText().isNotEmpty() }
        WindowRoots.click(dialogButton("Weiter"))
        // Waits for both the call and the dialog to close before checking either.
        awaitMain { calls.isNotEmpty() && dialogText().isEmpty() }
        // Next passes the insurer's registration link as configured, without formatLink's prefix.
        assertEquals(listOf("registration:aok1-reg"), calls.toList())
        assertEquals(0, dialogText().size)
    }

    @Test
    fun loginAndGuestLeadToTheirScreensAndAnInsurerNeedingDataProtectionShowsItsInfoScreenFirst() {
        show()
        choose("AOK Eins")
        // The guest button must be placed before the login and guest taps.
        awaitMain { masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok1" && placed("AOKSelectionGuestLoginButton") }

        host.tap(host.byTag("AOKSelectionLoginButton"))
        awaitMain { calls.size == 1 }
        host.tap(host.byTag("AOKSelectionGuestLoginButton"))
        awaitMain { calls.size == 2 }

        // AOK Zwei is seeded with additionalDataProtectionRequired, so its login goes to the data
        // protection screen with the Login type and its id instead of the login callback.
        choose("AOK Zwei")
        awaitMain { masterData.getString("SELECTED_AOK_IDENTIFIER") == "aok2" }
        host.tap(host.byTag("AOKSelectionLoginButton"))
        awaitMain { calls.size == 3 }
        // The first two entries come from AOK Eins; only the third comes from AOK Zwei.
        assertEquals(listOf("login", "guest", "dataProtection:Login:aok2"), calls.toList())
    }
}
