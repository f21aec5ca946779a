/*
 * Composes the feature tab, a FeatureScreen backed by a FeaturesViewModel, on top of two
 * process-wide singletons. PluginConfigManager holds the page's JSON config, and
 * OCMasterDataManagerImpl.instance holds the login flag, the selected identifier and the list that
 * maps identifiers to plugin ids. setUp writes a two-section config and a plugin list, and
 * tearDown resets those keys, because both singletons outlive each test. The navigation callbacks
 * append to the plugins and logins lists. Tests either compose the page and tap cards by test tag,
 * or call refreshFeatures on the view model and read its state directly.
 */
package de.ey.scalablenavigation.ui.feature

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.models.UserTransactions
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.opencontract.base.plugin.OCPlugin
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.feature.view.FeatureScreen
import de.ey.scalablenavigation.ui.feature.viewmodel.FeaturesViewModel
import java.io.File
import java.nio.file.Files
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

/** The feature tab composed with its view model: the login banner and where the cards lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1600dp")
class FeaturesPageTest {

    /**
     * A shared instance: anything written here stays visible to later tests until tearDown
     * overwrites it.
     */
    private val master = OCMasterDataManagerImpl.instance
    /**
     * Identifiers passed to navigateToPlugin, in click order.
     */
    private val plugins = mutableListOf<String>()
    /**
     * Identifiers passed to navigateToLoginWebScreen, in click order.
     */
    private val logins = mutableListOf<String>()

    @Before
    fun setUp() {
        // Section one holds a small card that needs a login; section two holds a large card with
        // no login flag, which the guest test expects to open directly.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"features":{"pageTitle":"Entdecken","bannerText":"Melde Dich an, um alles zu nutzen",
                    "featureDetails":[
                    {"title":"Gesund werden","cardType":"small","features":[
                    {"name":"Arztsuche","identifier":"doctorsearch","isLoginRequired":true}]},
                    {"title":"Gesund bleiben","cardType":"large","features":[
                    {"name":"Kurse","identifier":"courses","description":"Kurse in Deiner Nähe"}]}]}}"""
                )
            ).toString()
        )
        // putString takes the value first and the key second, as the JSON list on the next line
        // shows.
        master.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        // The selected entry lists both configured identifiers, so the compose tests see every
        // card.
        master.putString("""[{"aokID":"aokbw","pluginIDs":["doctorsearch","courses"]}]""", "AOK_FEATURES")
    }

    @After
    fun tearDown() {
        // Clearing the configs keeps a test's own loadConfigs call from leaking into the next
        // test.
        PluginConfigManager.instance.configs.clear()
        master.put(UserTransactions(), "USER_TRANSACTIONS")
        master.putString("", "SELECTED_AOK_IDENTIFIER")
        master.putString("", "AOK_FEATURES")
        master.putBoolean("IS_LOGGED_IN", false)
    }

    @Test
    fun guestsSeeTheLoginBannerAndLockedCardsLeadToLoginMembersSeeNoBanner() {
        master.putBoolean("IS_LOGGED_IN", false)
        val host = compose()

        assertTrue(shown(host, "Entdecken"))
        assertTrue(shown(host, "Melde Dich an, um alles zu nutzen"))
        // As a guest, the unflagged large card goes to its plugin, while the login-only small card
        // goes to the login screen with its identifier.
        click(host, "FeatureCardLarge+_courses")
        click(host, "FeatureCardSmall+_doctorsearch")
        assertEquals(listOf("courses"), plugins)
        assertEquals(listOf("doctorsearch"), logins)

        // For a member no card needs a login: the banner is gone and the card opens its feature.
        master.putBoolean("IS_LOGGED_IN", true)
        // Composed again with a new view model, so the page is built with the flag now true.
        val member = compose()
        assertTrue(shown(member, "Arztsuche"))
        assertTrue(!shown(member, "Melde Dich an, um alles zu nutzen"))
        click(member, "FeatureCardSmall+_doctorsearch")
        // plugins still holds the guest's click, so the member's click is appended after it.
        assertEquals(listOf("courses", "doctorsearch"), plugins)
    }

    @Test
    fun onlyTheSelectedAoksPluginsAreListedAndAnUnlistedAokGetsNone() {
        // Two entries, each mapping an identifier to its own plugin ids; only the entry that
        // matches the selected identifier should apply.
        master.putString("""[{"aokID":"aokbw","pluginIDs":["courses"]},{"aokID":"aoknw","pluginIDs":["doctorsearch"]}]""", "AOK_FEATURES")
        val viewModel = viewModel()
        // Calls refreshFeatures first so the state reflects the store's current values, then
        // returns the feature identifiers per section in config order.
        fun listed(): List<List<String>> {
            viewModel.refreshFeatures()
            return viewModel.state.value.featureDetails.map { section -> section.features.map { it.identifier } }
        }

        // A section whose features all drop out stays, empty; with the locked feature gone there is no banner.
        assertEquals(listOf(emptyList(), listOf("courses")), listed())
        assertTrue(!viewModel.state.value.showBanner)

        // An identifier that appears in no entry leaves every section empty.
        master.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        assertEquals(listOf(emptyList<String>(), emptyList()), listed())
        master.putString("aokbw", "SELECTED_AOK_IDENTIFIER")
        // An unparsable plugin list gives the same empty sections instead of an exception.
        master.putString("{kaputt", "AOK_FEATURES")
        assertEquals(listOf(emptyList<String>(), emptyList()), listed())
    }

    @Test
    fun aCardWithADeepLinkOpensItInTheBrowserEvenForGuests() {
        // Replaces the setUp config with a single login-only card that also has a deep link.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"features":{"featureDetails":[{"title":"Gesund bleiben","cardType":"large","features":[
                    {"name":"Kurse","identifier":"courses","isLoginRequired":true,"deepLink":"https://www.aok.de/kurse"}]}]}}"""
                )
            ).toString()
        )
        val host = compose()

        click(host, "FeatureCardLarge+_courses")

        // The deep link is checked as the data of the next activity started from the host's
        // activity; neither navigation callback was used, even though the card needs a login.
        assertEquals("https://www.aok.de/kurse", shadowOf(host.activity).nextStartedActivity?.dataString)
        assertEquals(emptyList<String>(), plugins + logins)
    }

    /**
     * Each call builds a fresh view model, composes the screen with callbacks that record
     * navigation, and idles once so the first frame exists before any lookup.
     */
    private fun compose(): ComposeHost {
        val viewModel = viewModel()
        return ComposeHost().apply {
            setContent {
                FeatureScreen(
                    viewModel = viewModel,
                    navigateToPlugin = { plugins += it },
                    navigateToLoginWebScreen = { logins += it }
                )
            }
            idle()
        }
    }

    /**
     * Substring match against the text or content description of any semantics node, so part of a
     * label is enough.
     */
    private fun shown(host: ComposeHost, text: String) = host.nodes().any { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true
    }

    /** Taps a card by its tag, which names the card type and the feature. */
    private fun click(host: ComposeHost, tag: String) {
        // Idling after the tap lets the click's callback run before the assertions read the lists.
        host.tap(host.byTag(tag))
        host.idle()
    }

    /**
     * Wires the real repository, analytics manager, master data and base plugin into the view
     * model.
     */
    private fun viewModel(): FeaturesViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Each call gets its own temp directory, because two active preferences DataStores on one
        // file in the same process are not allowed.
        val dir = Files.createTempDirectory("features").toFile()
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }),
            manager
        )
        // Registers one plugin per feature identifier, with the identifier as its name and the
        // package prefix in front of it as its id.
        val plugins = QuadetiaBasePlugin().apply {
            setOCPlugins(listOf("doctorsearch", "courses").map {
                object : OCPlugin {
                    override val pluginId = "de.quadetia.pro.$it"
                    override val pluginName = it
                }
            })
        }
        return FeaturesViewModel(
            ScalableNavigationRepositoryImpl(manager, configuration, master),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            master,
            plugins
        )
    }
}
