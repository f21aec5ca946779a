/*
 * Checks the repository and the overview view model against a local HTTP server: the paths and
 * query parameters sent, how replies map to events, addresses and details, and how pages and new
 * searches change the shown list. Replies are registered per path with a status and a body, and
 * any other path is answered with 404. Every request is logged as path and query, so tests can
 * check what went out and can wait for a new request before reading state. The view model tests
 * replace the main dispatcher themselves, and tearDown resets it for every test.
 */
package de.quadetia.pro.eventcalendarnw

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
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepositoryImpl
import de.quadetia.pro.eventcalendarnw.ui.overview.model.EventCalenderNwSearchQuery
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventCalendarOverViewViewModel
import de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel.EventsState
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalendarNWRepositoryTest {

    private lateinit var server: HttpServer
    // Path and query of each request: OCRequestable.headers travel as URL query parameters.
    private val requests = CopyOnWriteArrayList<Pair<String, String?>>()
    /**
     * Maps a path to a status and body; tests overwrite an entry to change what the next request
     * to that path gets.
     */
    private val replies = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            // getQuery returns the decoded query, so values compare as plain text, umlauts
            // included.
            requests += path to ex.requestURI.query
            // Unregistered paths fall back to 404 with an empty JSON object.
            val (status, body) = replies[path] ?: (404 to "{}")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * Builds an event body numbered by its id, for example event(7) gives id 7 titled "Event 7".
     */
    private fun event(id: Int) =
        """{"id":$id,"title":"Event $id","city":"Köln","isOnline":false}"""

    @Test
    fun eventListIsLoadedWithItsFiltersAndPagedByOffsetAndLimit() = runBlocking {
        // The second event has no id, so the test can check that such entries are dropped.
        replies["/events/api/v2/all-events"] = 200 to
            """{"count":"45","limit":"20","offset":"20","events":[${event(7)},{"title":"no id"}]}"""
        val repository = EventCalendarNWRepositoryImpl(manager, PluginConfigManager())

        val result = repository.getCalendarEvents(
            EventCalenderNwSearchQuery(offset = 20, distance = "10", city = "Köln", postalCode = "50667")
        )!!

        // single also fails if the repository made more than one request.
        val (path, query) = requests.single()
        assertEquals("/events/api/v2/all-events", path)
        // Splits the query on "&" and on the first "=" of each pair; city is sent too but is not
        // checked.
        val params = query!!.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("20", params["offset"])
        // The query key is postalcode in lower case, while the search query's property is
        // postalCode.
        assertEquals("50667", params["postalcode"])
        assertEquals("10", params["distance"])
        // Events without an id are dropped; the next page starts at offset + limit.
        assertEquals(listOf(7), result.events.map { it.id })
        // Offset 20 plus limit 20 is 40, where the next page starts; 40 is below the count of 45,
        // so more pages remain.
        assertEquals(40, result.offset)
        assertTrue(result.nextPageAvailable)
    }

    @Test
    fun failedRequestsGiveNull() = runBlocking {
        // Nothing is registered for these paths, so the server answers 404.
        val repository = EventCalendarNWRepositoryImpl(manager, PluginConfigManager())

        // Both calls hit paths without replies, so each gets a 404 and is expected to return null
        // rather than throw.
        assertNull(repository.fetchEventDetailsForAokPlus("5"))
        assertNull(repository.fetchAddresses("Köln"))
    }

    @Test
    fun aTypedPlaceIsSentAsTheTermAndItsAddressesComeBack() = runBlocking {
        replies["/events/api/v1/autocomplete"] = 200 to """{"addresses":[{"postalCode":"50667","town":"Köln"}]}"""
        val repository = EventCalendarNWRepositoryImpl(manager, PluginConfigManager())

        // Koeln is sent unchanged as the term, while the town in the reply keeps its umlaut.
        val addresses = repository.fetchAddresses("Koeln")

        assertEquals("/events/api/v1/autocomplete" to "term=Koeln", requests.single())
        assertEquals(listOf(AddressModel(zip = "50667", city = "Köln")), addresses)
    }

    @Test
    fun eventDetailsKeepEachDateFieldInItsPlace() = runBlocking {
        replies["/events/api/v1/10/event/5"] = 200 to
            """{"id":5,"title":"Yoga","dates":[{"startDate":"01.02.","startTime":"10:00","endDate":"01.02.","endTime":"11:00"}]}"""
        val repository = EventCalendarNWRepositoryImpl(manager, PluginConfigManager())

        // The details reply holds one date entry, so single also fails if the dates are split or
        // doubled.
        val date = repository.fetchEventDetailsForAokPlus("5")!!.dates.single()

        // Start date and end date carry the same value, so the time checks are what show that no
        // field was swapped.
        assertEquals("01.02.", date.startDate)
        assertEquals("10:00", date.startTime)
        assertEquals("11:00", date.endTime)
    }

    @Test
    fun nextPageIsRequestedFromTheReturnedOffsetAndMergedWithTheShownEvents() = runBlocking {
        // Only the view model tests need a main dispatcher; tearDown resets it after every test.
        Dispatchers.setMain(UnconfinedMain)
        replies["/events/api/v2/all-events"] = 200 to
            """{"count":"1","limit":"1","offset":"0","events":[${event(1)}]}"""
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        val model = EventCalendarOverViewViewModel(EventCalendarNWRepositoryImpl(manager, PluginConfigManager()), analytics)
        // Waiting for the first Success ensures the opening request is answered before its reply
        // is replaced.
        withTimeout(30_000) { model.eventsState.first { it is EventsState.Success } }

        replies["/events/api/v2/all-events"] = 200 to
            """{"count":"2","limit":"1","offset":"1","events":[${event(2)}]}"""
        // loadMore asks for the next page and is expected to add its events to the list already
        // shown.
        model.fetchEvents(loadMore = true)
        val state = withTimeout(30_000) {
            model.eventsState.first { it is EventsState.Success && it.calendarEventsData.events.size == 2 }
        } as EventsState.Success

        // Compared as a set, so the order of the merged events is not checked.
        assertEquals(setOf(1, 2), state.calendarEventsData.events.map { it.id }.toSet())
        // Offset 0 plus limit 1 from the first reply makes the page request ask for offset 1.
        assertTrue(requests.last().second!!.contains("offset=1"))
        // The page loader flag must be off once the merged list is shown.
        assertFalse(state.paginationProgress)
    }

    @Test
    fun aFailedOrEmptyNextPageEndsThePageLoader() = runBlocking {
        Dispatchers.setMain(UnconfinedMain)
        replies["/events/api/v2/all-events"] = 200 to
            """{"count":"20","limit":"10","offset":"0","events":[${event(1)}]}"""
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        val model = EventCalendarOverViewViewModel(EventCalendarNWRepositoryImpl(manager, PluginConfigManager()), analytics)
        withTimeout(30_000) { model.eventsState.first { it is EventsState.Success } }

        // A 404 and then a page with no events are each expected to leave the shown event in
        // place.
        for (page in listOf(404 to "{}", 200 to """{"count":"20","limit":"10","offset":"10","events":[]}""")) {
            replies["/events/api/v2/all-events"] = page
            // The state is already a Success without page progress, so waiting for a request
            // beyond this count keeps first from returning before the page request.
            val asked = requests.size
            model.fetchEvents(loadMore = true)
            // The shown event stays and the full-screen page loader ends.
            val state = withTimeout(30_000) {
                model.eventsState.first { requests.size > asked && it is EventsState.Success && !it.paginationProgress }
            } as EventsState.Success
            assertEquals(listOf(1), state.calendarEventsData.events.map { it.id })
        }
    }

    @Test
    fun aNewSearchThatFindsNothingReplacesTheShownEventsWithTheEmptyState() = runBlocking {
        Dispatchers.setMain(UnconfinedMain)
        replies["/events/api/v2/all-events"] = 200 to
            """{"count":"1","limit":"10","offset":"0","events":[${event(1)}]}"""
        val analytics = OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
        val model = EventCalendarOverViewViewModel(EventCalendarNWRepositoryImpl(manager, PluginConfigManager()), analytics)
        withTimeout(30_000) { model.eventsState.first { it is EventsState.Success } }

        replies["/events/api/v2/all-events"] = 200 to """{"count":"0","limit":"10","offset":"0","events":[]}"""
        // Sets the address directly on the model's mutable location state, so the next search
        // carries its postal code.
        model.mutableLocationState.value = model.locationState.value.copy(address = AddressModel("50667", "Köln"))
        // loadMore false starts a new search instead of adding a page.
        model.fetchEvents(loadMore = false)
        // Two logged requests mean the search was sent, and skipping Loading waits for its result.
        val state = withTimeout(30_000) { model.eventsState.first { requests.size == 2 && it != EventsState.Loading } }

        // The empty reply is expected to replace the shown event with the empty state rather than
        // keep the old list.
        assertEquals(EventsState.EmptyEventsState, state)
        // The search request is expected to carry the chosen address's postal code as the
        // postalcode parameter.
        assertTrue(requests.last().second!!.contains("postalcode=50667"))
    }
}
