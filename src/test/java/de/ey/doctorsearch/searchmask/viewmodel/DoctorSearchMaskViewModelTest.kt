/*
 * Drives the search mask view model against a local HTTP server: location lookups and their
 * failures, enabling the search button, the navigation event a search sends, and picking a
 * location in the modal. setUp starts the server, loads the mask texts into the shared
 * PluginConfigManager and builds the view model on a repository whose flags are all off. settle
 * advances the view model's work by idling the main looper until a condition holds. The server
 * records each request as its path plus its query header, so one string shows both.
 */
package de.ey.doctorsearch.searchmask.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchViewModel
import de.ey.commons.utils.LocationFetcher
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.network.repo.SearchQueryModal
import de.ey.doctorsearch.searchmask.view.DoctorLocationSearchModal
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoctorSearchMaskViewModelTest {

    private lateinit var server: HttpServer
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * The handler reads status and reply for each request, so setting them before a call changes
     * only that answer and later ones.
     */
    private var status = 200
    private var reply = "{}"
    private lateinit var model: DoctorSearchMaskViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The recorded entry is not a real query string: the header value is appended after
        // "?query=", and a missing header shows as "null".
        server.createContext("/") { ex ->
            paths += ex.requestURI.path + "?query=" + ex.requestHeaders.getFirst("query")
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchMaskView\":{\"doctorSearchMaskTitle\":\"Arztsuche\",\"doctorSearchMaskButtonSearch\":\"Suchen\",\"doctorSearchSearchModalErrorNoResults\":\"Keine Treffer\"}}"}"""
        )
        // Every flag is off, so the repository uses the v1 location endpoint that the first test
        // expects.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("mask", ".preferences_pb").also { it.delete() }
        }
        model = DoctorSearchMaskViewModel(
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager)),
            PluginConfigManager.instance,
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            OCMasterDataManagerImpl()
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Idles the main looper in 20 ms steps until done is true or 30 seconds pass; it never fails
     * by itself, the assertions after it do.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives the server thread and the HTTP client time to answer between idles.
            Thread.sleep(20)
        }
    }

    @Test
    fun locationLookupAndSearchHandTheQueryToTheResultList() {
        assertEquals("Arztsuche", model.uiState.value.doctorSearchMaskTitle)
        assertEquals("Keine Treffer", model.uiState.value.searchModalState.doctorSearchSearchModalErrorNoResults)
        // With no query or location chosen yet, the search button starts disabled.
        assertFalse(model.uiState.value.searchButtonEnabled)

        reply = """{"resultsCount":2,"results":[{"title":"<b>Dres</b>den","id":2,"plainTitle":"01067 Dresden Altstadt"},
            {"title":"x","id":1,"plainTitle":"01069 Dresden"}]}"""
        // The "!" is expected to be gone from the query header: "Dres!" goes out as "Dres", as the
        // path assertion below shows.
        model.searchForLocation("Dres!")
        settle { model.uiState.value.locationModalState.locationResults.isNotEmpty() }

        assertEquals("/doctorsearch/api/v1/get-autocompletion-locations?query=Dres", paths.single())
        // Sorted by id; the first word is the zip, the rest the city.
        assertEquals(
            listOf(
                AddressModel("01069", "Dresden", "01069 Dresden"),
                AddressModel("01067", "Dresden Altstadt", "01067 Dresden Altstadt")
            ),
            model.uiState.value.locationModalState.locationResults
        )

        // Sets the query and the location directly in the mutable state, as if both modals had
        // been used, without any lookup.
        model.mutableUiState.update {
            it.copy(
                searchModalState = it.searchModalState.copy(query = "Hautarzt", queryType = "speciality", queryTypeCode = "12"),
                locationModalState = it.locationModalState.copy(locationText = "01067")
            )
        }
        // updateSearchEnabled is called after that change, and the button is then expected to be
        // enabled.
        model.updateSearchEnabled()
        assertTrue(model.uiState.value.searchButtonEnabled)

        var event: DoctorSearchMaskNavigationEvents? = null
        // The collector runs on Main, so it starts only when settle idles the main looper; first()
        // takes one event and ends the collection.
        CoroutineScope(Dispatchers.Main).launch { event = model.navigationEvents.first() }
        model.onSearchClicked()
        settle { event != null }

        // The cast fails on any other event type; the payload is a JSON string, decoded and
        // compared with equals against the expected query.
        val payload = (event as NavigateToResultScreen).searchQueryModal
        assertEquals(
            SearchQueryModal(locationText = "01067", searchText = "Hautarzt", queryType = "speciality", queryTypeCode = "12"),
            Json.decodeFromString(SearchQueryModal.serializer(), payload)
        )
    }

    @Test
    fun shortTextSendsNoLookupAndAFailedLookupShowsTheNoResultsMessage() {
        // Two characters: no request goes out even after the looper is idled, and no error message
        // shows.
        model.searchForLocation("ab")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(paths.isEmpty())
        assertFalse(model.uiState.value.locationModalState.showEmptyErrorMessage)

        status = 404
        // With status 404 the lookup for "Berlin" fails.
        model.searchForLocation("Berlin")
        settle { model.uiState.value.locationModalState.showEmptyErrorMessage }

        // Any recorded request carries "Berlin", so the short "ab" sent none.
        assertTrue(paths.all { it.endsWith("?query=Berlin") })
        assertTrue(model.uiState.value.locationModalState.showEmptyErrorMessage)
        assertTrue(model.uiState.value.locationModalState.locationResults.isEmpty())
    }

    @Test
    fun aPickedLocationIsHandedOnWithItsWholeAddress() {
        // The modal's own view model, as Hilt would give it, waits in the store the modal reads.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The get call creates the modal's view model through this factory and keeps it in owner's
        // store; the returned instance isn't needed here.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LocationSearchViewModel(LocationFetcher(ApplicationProvider.getApplicationContext())) as T
        })[LocationSearchViewModel::class.java]
        // A state with the modal open and one result already in it, so the modal shows a row
        // without any lookup.
        val state = model.uiState.value.let {
            it.copy(
                locationModalState = it.locationModalState.copy(
                    locationModalShown = true,
                    locationTextInModal = "Dres",
                    locationResults = listOf(AddressModel("01067", "Dresden Altstadt", "01067 Dresden Altstadt"))
                )
            )
        }
        val picked = mutableListOf<String>()
        ComposeScreen {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // The last lambda records what the modal hands on; the others do nothing.
                DoctorLocationSearchModal(state, {}, {}, { picked += it })
            }
        }
        // The row is the clickable node whose content description contains the plain title,
        // searched across all window roots.
        val row = WindowRoots.nodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("01067 Dresden Altstadt") == true
        }
        WindowRoots.click(row)

        // The mask field shows the place as the login prefill writes it: zip and city.
        assertEquals(listOf("01067 Dresden Altstadt"), picked)
    }
}
