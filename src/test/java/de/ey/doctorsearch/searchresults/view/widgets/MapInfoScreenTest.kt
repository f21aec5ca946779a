/*
 * Checks the map info page that comes before the first map view, using a loopback HTTP server that
 * returns one result and no filters. setUp wires a real view model to that server, to a
 * DataStore-backed configuration in a fresh store, and to plugin config supplying the page's three
 * texts. The test renders the result route, waits for the first search, calls onActionIconClicked,
 * and reads the page's title and description. It then invokes the button's click action and waits
 * for a configuration flag to turn true and the map view state to turn on.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.setLoggedIn
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.searchresults.view.SearchResultsListScreenRoute
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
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
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map info page shown before the map is first opened: its texts, and its button approving it and opening the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapInfoScreenTest {

    /**
     * Bound to a free loopback port in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Built per test; the test reads its map state and loader flag directly.
     */
    private lateinit var model: SearchResultListViewModel
    /**
     * Kept as a field because the test reads the approval flag from it before and after the tap.
     */
    private lateinit var configuration: OCConfigurationManagerImpl

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request gets the same body; "filters" is null, so no filter sheet data is
        // involved.
        server.createContext("/doctorsearch/api/v1/get-doctor-search-details") { ex ->
            val bytes = """{"title":"Internisten","count":"1","active_sorting":"distance","results":[{"id":11,"title":"Dr. Weber","distance":"3200"}],"filters":null}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Supplies the heading, paragraph and button texts that the test compares.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchListMapView\":{\"doctorsearchMapviewInfopageHeading\":\"Kartenansicht\",
                \"doctorsearchMapviewinfopageParagraph\":\"Die Karte lädt Daten\",\"doctorsearchMapviewInfopageButton\":\"Verstanden\"}}"}"""
        )
        // Every flag reports off.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The file is deleted after creation so the store starts empty, and the approval flag
        // reads false before the tap.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("doctor-map-info", ".preferences_pb").also { it.delete() } }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val masterData = OCMasterDataManagerImpl.instance
        // A process-wide instance, reset to logged out on every run.
        masterData.setLoggedIn(false)
        // The URL-encoded JSON search goes into saved state under "searchQuery".
        val query = URLEncoder.encode("""{"locationText":"Dresden","searchText":"Internist"}""", "UTF-8")
        model = SearchResultListViewModel(
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            configuration,
            UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()),
            SavedStateHandle(mapOf("searchQuery" to query)),
            analytics, analytics, PluginConfigManager.instance, masterData,
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Bounded by 30 s of wall time rather than a count. Each pass moves the looper 50 ms, then
     * sleeps 20 ms of real time for the server and IO threads. It returns quietly on timeout, so
     * the assertions after it decide.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theMapIconFirstShowsTheInfoPageWhoseButtonApprovesItAndOpensTheMap() {
        // Rendered in the host's own activity, so its root's semantics hold the info page.
        val host = ComposeHost()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        // The search result must arrive before the map icon's handler runs.
        settle { model.doctorSearchResultUiState.value.doctorsState.totalDoctors.isNotEmpty() }
        model.onActionIconClicked(host.activity)
        // The page is up once its button tag is in the semantics.
        settle { host.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "HereMapInfoButtonText" } }

        // The texts of the tagged node and the nodes inside it (a text with links draws its text in a child).
        fun text(tag: String): String {
            // The unmerged tree keeps each tagged node's own texts apart from its ancestors.
            val node = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            // Walks level by level: each step takes all children of the previous level, and an
            // empty level ends the sequence. Texts are joined with ", ". A tagged node without
            // text whose single child reads "Die Karte lädt Daten" yields exactly that string.
            return generateSequence(listOf(node)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString { it.text }
        }
        assertEquals("Kartenansicht", text("HereMapInfoTitle"))
        assertEquals("Die Karte lädt Daten", text("HereMapInfoDescription"))
        // The map must still be closed while the page shows.
        assertFalse(model.doctorSearchResultUiState.value.mapState.showMapView)
        // The approval flag's key is read from a string resource, so it matches what the view
        // model uses.
        val key = host.activity.getString(de.ey.doctorsearch.R.string.de_docsearch_maximum_values)
        assertFalse(runBlocking { configuration.getConfigValueAsBoolean(key) })

        // The click action is invoked directly; the `!!` fails if the action has no lambda.
        fun tapButton() = host.byTag("HereMapInfoButtonText").config[SemanticsActions.OnClick].action!!.invoke()
        tapButton()
        // Waits for both the stored flag and the end of loading before checking the map.
        settle { runBlocking { configuration.getConfigValueAsBoolean(key) } && !model.doctorSearchResultUiState.value.showLoader }
        // The page is approved for next time.
        assertTrue(runBlocking { configuration.getConfigValueAsBoolean(key) })
        settle { model.doctorSearchResultUiState.value.mapState.showMapView }
        // The page is closed and the map opens.
        val map = model.doctorSearchResultUiState.value.mapState
        // The message prints the whole map state if the page is still marked shown.
        assertFalse(map.toString(), map.showMapInfoView)
        assertTrue(map.showMapView)
        // Replaces the content with an empty composition so the page does not stay up after the
        // test.
        host.activity.setContent {}
    }
}
