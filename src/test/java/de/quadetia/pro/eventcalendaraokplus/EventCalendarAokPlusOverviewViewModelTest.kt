/*
 * Drives the overview view model against a local HTTP server and checks both the requests it makes
 * and the states it emits. Every request gets the shared reply pair of status and body, which a
 * test sets before the request it targets; the server also records each path and each autocomplete
 * query. Each test builds a model and waits, with a 30-second timeout, for the state it expects on
 * the state flow. It then swaps the reply and triggers the next load. The main dispatcher is
 * replaced before the server starts and restored after it stops.
 */
package de.quadetia.pro.eventcalendaraokplus

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.UnconfinedMain
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepositoryImpl
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventCalendarOverViewViewModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel.EventsState
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarAokPlusOverviewViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Thread-safe lists because the server handler writes them on the server's threads while the
     * test reads them.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val terms = CopyOnWriteArrayList<String>()
    /**
     * Status and body served for every path; tests reassign it between loads, so it must be set
     * before the request it is meant to answer.
     */
    private var reply = 200 to "{}"
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Set before any model exists, so work the model launches on the main dispatcher runs on
        // UnconfinedMain.
        Dispatchers.setMain(UnconfinedMain)
        // Port 0 lets the system choose a free port, which is read back for the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            // Only autocomplete queries are kept, as getQuery returns them decoded, so the address
            // test can compare the term as plain text.
            if (ex.requestURI.path.endsWith("autocomplete")) terms += ex.requestURI.query
            val bytes = reply.second.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length must be sent before the body is written; here it is the byte count of the
            // UTF-8 body.
            ex.sendResponseHeaders(reply.first, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Points the shared network manager at the local server, so every path the repository
        // requests lands in the handler above.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * Builds a fresh model with a new plugin config and a new temporary preference store, so
     * models share only the network manager and the server; the tests show that creating it
     * already triggers the first events request.
     */
    private fun model() = EventCalendarOverViewViewModel(
        EventCalendarAokPlusRepositoryImpl(manager, PluginConfigManager()),
        OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
    )

    @Test
    fun eventListIsLoadedOnOpen() = runBlocking {
        reply = 200 to """{"count":"25","limit":"10","offset":"0","events":[{"id":3,"title":"Yoga","city":"Leipzig"}]}"""

        // The flow can hold other states first, so first waits for Success; the reply's offset 0
        // plus limit 10 is expected to come back as offset 10, where the next page starts.
        val state = withTimeout(30_000) { model().eventsState.first { it is EventsState.Success } } as EventsState.Success

        // single also fails if opening the model made more than one request.
        assertEquals("/events/api/v1/all/10", paths.single())
        assertEquals(listOf("Yoga"), state.calendarEventsData.events.map { it.title })
        assertEquals(10, state.calendarEventsData.offset)
    }

    @Test
    fun failedOrEmptyFirstLoadShowsTheEmptyState() = runBlocking {
        reply = 404 to "{}"
        // A new model is built for each reply, so both the 404 and the empty list are tested as a
        // first load that must end in the empty state.
        withTimeout(30_000) { model().eventsState.first { it == EventsState.EmptyEventsState } }

        reply = 200 to """{"events":[]}"""
        withTimeout(30_000) { model().eventsState.first { it == EventsState.EmptyEventsState } }
        // runBlocking returns its last value, and ending with Unit keeps the test method returning
        // nothing, as JUnit requires.
        Unit
    }

    @Test
    fun aFailedOrEmptyNextPageEndsThePageLoader() = runBlocking {
        reply = 200 to """{"count":"25","limit":"10","offset":"0","events":[{"id":3,"title":"Yoga","city":"Leipzig"}]}"""
        val model = model()
        // Waiting for the first Success makes sure the opening request is answered before the
        // shared reply is swapped.
        withTimeout(30_000) { model.eventsState.first { it is EventsState.Success } }

        for (page in listOf(404 to "{}", 200 to """{"events":[]}""")) {
            reply = page
            // The current state is already a Success without page progress, so without this
            // request-count snapshot first would return at once, before the page request was made.
            val asked = paths.size
            model.fetchEvents(nextPage = true)
            // The shown events stay and the full-screen page loader ends.
            val state = withTimeout(30_000) {
                model.eventsState.first { paths.size > asked && it is EventsState.Success && !it.paginationProgress }
            } as EventsState.Success
            assertEquals(listOf("Yoga"), state.calendarEventsData.events.map { it.title })
        }
    }

    @Test
    fun aNextPageIsAddedBelowTheShownEvents() = runBlocking {
        // Limit 1 out of count 2 leaves a second page to fetch.
        reply = 200 to """{"count":"2","limit":"1","offset":"0","events":[{"id":3,"title":"Yoga"}]}"""
        val model = model()
        withTimeout(30_000) { model.eventsState.first { it is EventsState.Success } }

        reply = 200 to """{"count":"2","limit":"1","offset":"1","events":[{"id":4,"title":"Pilates"}]}"""
        model.fetchEvents(nextPage = true)
        val state = withTimeout(30_000) {
            // Waiting for two events skips the intermediate states emitted while the page loads.
            model.eventsState.first { it is EventsState.Success && it.calendarEventsData.events.size == 2 }
        } as EventsState.Success
        assertEquals(listOf("Yoga", "Pilates"), state.calendarEventsData.events.map { it.title })
    }

    @Test
    fun aTypedPlaceListsTheAddressesTheServerSuggests() = runBlocking {
        reply = 200 to """{"events":[]}"""
        val model = model()
        // Waiting for the empty state means the events request has been answered before the reply
        // becomes an address list.
        withTimeout(30_000) { model.eventsState.first { it == EventsState.EmptyEventsState } }

        reply = 200 to """{"addresses":[{"postalCode":"01067","town":"Dresden"}]}"""
        // The hyphen is expected to be removed before the term goes out, so the server should see
        // Dresden.
        model.searchAddresses("Dres-den")
        val state = withTimeout(30_000) { model.locationState.first { it.addressList.isNotEmpty() } }

        // The cleaned text goes out as the term.
        assertEquals(listOf("term=Dresden"), terms)
        // postalCode and town in the reply are expected to map to zip and city.
        assertEquals(listOf(AddressModel(zip = "01067", city = "Dresden")), state.addressList)
    }
}
