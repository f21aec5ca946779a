/*
 * Checks the result list for a doctor search that finds nothing, against a local HTTP server whose
 * only route answers every search with zero results. setUp builds the list view model from real
 * network, configuration, analytics and user repository objects pointed at that server, loads the
 * three empty-screen texts into the plugin config singleton and logs the user out; tearDown stops
 * the server. The test renders the screen route, polls with settle until the adjust-filters button
 * is in the semantics tree, then reads the texts. It applies a filter on the model, waits for the
 * button to turn enabled and clicks it to open the filter modal.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import android.content.Context
import android.os.Looper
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

/** The result list of a search that finds no doctor: its texts and its adjust-filters button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultListEmptyScreenTest {

    /**
     * Created fresh in setUp for each test; its bound port is read back to build the base URL, so
     * tests never depend on a fixed port.
     */
    private lateinit var server: HttpServer
    private lateinit var model: SearchResultListViewModel

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and a backlog of 0 leaves the queue length at
        // the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only the search details route is registered, so each search the model sends during this
        // test gets the same empty answer.
        server.createContext("/doctorsearch/api/v1/get-doctor-search-details") { ex ->
            val bytes = """{"title":"Internisten","count":"0","active_sorting":"distance","results":[],"filters":null}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length passed here is the byte count of the UTF-8 body, not its character count,
            // so it stays right if the JSON ever holds umlauts.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            // Closing the body through use ends the exchange, so the client sees a complete
            // response.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The same manager serves the repository, the configuration manager and the user
        // repository below, so all of their requests reach the local server.
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Built from the port actually bound, since port 0 was asked for.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The config is JSON whose value for the plugin key is itself a JSON string, hence the
        // escaped quotes; the heading and subheading are the exact texts asserted later, and the
        // third is the button title.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchResultListView\":{\"doctorSearchResultsNoResultsHeading\":\"Keine Treffer\",
                \"doctorSearchResultsNoResultsSubheading\":\"Ändern Sie die Suche\",\"doctorSearchResultsNoResultsChangeFilters\":\"Filter anpassen\"}}"}"""
        )
        // Every flag reports off, including the default values, so the repository keeps to the v1
        // search route that the server answers.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // createTempFile reserves a unique name and the file is then deleted, so the data store
        // starts with no stored preferences in every run.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("doctor-empty", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val masterData = OCMasterDataManagerImpl.instance
        // The master data instance is shared process-wide, so the guest state is set explicitly
        // rather than inherited from an earlier test.
        masterData.setLoggedIn(false)
        // The search query travels as URL-encoded JSON in the saved state under "searchQuery", the
        // form a navigation argument would have.
        val query = URLEncoder.encode("""{"locationText":"Dresden","searchText":"Internist"}""", "UTF-8")
        // The analytics manager fills two parameters of the constructor; the model is built before
        // any screen is shown.
        model = SearchResultListViewModel(
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            configuration,
            UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()),
            SavedStateHandle(mapOf("searchQuery" to query)),
            analytics, analytics, PluginConfigManager.instance, masterData,
        )
    }

    /**
     * Runs even when the test fails, so the port is released.
     */
    @After
    fun tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0)
    }

    /**
     * Polls until done returns true or 30 s of real time pass; on timeout it just returns, so the
     * assertion that follows reports the failure.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Advances the paused main looper by 50 ms of its own clock and runs every task that
            // falls due, delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // The real sleep gives the server and HTTP client threads time to deliver the answer
            // before the next round.
            Thread.sleep(20)
        }
    }

    @Test
    fun anEmptySearchShowsTheNoResultsTextsAndAdjustingFiltersOpensTheFilter() {
        // ComposeHost supplies the activity and root that the semantics lookups below read from.
        val host = ComposeHost()
        // Every navigation callback is a no-op, so only the model's state changes are observed.
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        // The button only enters the tree once the empty answer has been loaded and the no-results
        // screen is composed, so this is the signal that the search finished.
        settle { host.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "AdjustFiltersIcon" } }

        // The list merges its items, so the texts are read from the unmerged tree.
        fun text(tag: String) = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        // A function rather than a value, so each check fetches the node again and sees its state
        // after recomposition.
        fun adjust() = host.byTag("AdjustFiltersIcon")
        assertEquals("Keine Treffer", text("SearchNoResultsHeading"))
        assertEquals("Ändern Sie die Suche", text("SearchNoResultsSubheading"))
        // Nothing filtered yet: the button shows but cannot be used.
        assertTrue(model.searchResultUiState.value.appliedFilters.isEmpty())
        // The Disabled semantics property is present only while the button is disabled, so a
        // non-null value means it cannot be clicked.
        assertTrue(adjust().config.getOrNull(SemanticsProperties.Disabled) != null)

        // A filtered search that finds nothing: the button opens the filter.
        model.applyFilters(mapOf("spec_1" to "true"))
        // Applying a filter starts a new search; the server answers it empty again, and the button
        // becomes enabled once the applied filters are no longer empty.
        settle { adjust().config.getOrNull(SemanticsProperties.Disabled) == null }
        assertTrue(adjust().config.getOrNull(SemanticsProperties.Disabled) == null)
        // Checked before the click so the later true value can only come from the click.
        assertFalse(model.doctorSearchResultUiState.value.showFilterModal.showFilterModal)
        // Calls the node's click action directly instead of a pointer tap; the action is nullable
        // in the semantics API, hence the non-null assertion.
        adjust().config[SemanticsActions.OnClick].action!!.invoke()
        // The modal flag is set through the model's state, so the test waits for the main looper
        // to run the click's effect.
        settle { model.doctorSearchResultUiState.value.showFilterModal.showFilterModal }
        assertTrue(model.doctorSearchResultUiState.value.showFilterModal.showFilterModal)
    }
}
