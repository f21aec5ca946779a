/*
 * Exercises the event calendar repository and its two view models against a local HTTP server that
 * answers each path from the replies map and logs every request it gets. setUp starts the server
 * on a free port and points a real network manager at it. Each test registers replies by path,
 * runs repository calls or view-model flows, then checks the logged requests and the returned
 * values. Tests that drive view models set UnconfinedMain as the main dispatcher, and tearDown
 * undoes that and stops the server.
 */
package de.quadetia.pro.eventcalenderbawu

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.UnconfinedMain
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestInterceptor
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.uicomponents.pill.Red
import de.quadetia.pro.eventcalenderbawu.data.model.request.CourseBookingPostRequest
import de.quadetia.pro.eventcalenderbawu.data.model.response.BookingCourseResponseCodeTypes
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepositoryImpl
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel.CourseBookingViewModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventCalenderBawuSearchQuery
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventCalenderOverViewViewModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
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
class EventCalenderBawuRepositoryTest {

    /**
     * One recorded exchange: the HTTP method, the URL path, the raw query string (null when the
     * URL had none) and the request body decoded as text.
     */
    private class Request(val method: String, val path: String, val query: String?, val body: String)

    private lateinit var server: HttpServer
    /**
     * The server's handler thread fills this list while the test thread reads it, so a
     * copy-on-write list is used; arrival order is kept, which the tests using first() and last()
     * rely on.
     */
    private val requests = CopyOnWriteArrayList<Request>()
    /**
     * Canned answer per URL path, as status code and JSON body; a test must put its entry here
     * before the call that reaches that path.
     */
    private val replies = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; the real one is read back when the base URL is
        // built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            // Reading the body here also drains the request stream before the reply goes out.
            requests += Request(ex.requestMethod, path, ex.requestURI.query, ex.requestBody.readBytes().decodeToString())
            // A path with no registered reply gets 404 and an empty JSON object, which the details
            // test uses to make a lookup fail.
            val (status, body) = replies[path] ?: (404 to "{}")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The content length sent is the encoded body size, matching exactly the bytes written
            // next.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // As the app's header interceptor does: JSON bodies are sent as application/json.
        manager.addInterceptor(object : OCRequestInterceptor {
            // Runs on each request made through this manager and sets the value in that request's
            // queryParams map.
            override fun intercept(request: OCRequestable): Unit? {
                request.queryParams["Content-Type"] = "application/json"
                return Unit
            }
        })
    }

    /**
     * Full detail payload for one event: every field is present, most of them null, with a single
     * date entry; state picks the pill colour that the details test checks.
     */
    private fun details(id: Int, state: Int) = """{"id":$id,"title":"Yoga","state":$state,"city":null,"contactName":null,
        "dates":[{"startDate":"01.02.2025","startTime":"10:00","endDate":"01.02.2025","endTime":"11:00"}],
        "description":null,"endTime":null,"imageUrl":null,"isOnline":null,"postalCode":null,"providerName":null,
        "startDate":null,"startTime":null,"stateTitle":null,"streetFull":null}"""

    @After
    fun tearDown() {
        // Dispatchers.resetMain restores the default main dispatcher after setMain, so later tests
        // in the same JVM don't inherit UnconfinedMain; the tests that never call setMain run it
        // as well.
        UnconfinedMain.stop()
        server.stop(0)
        Dispatchers.resetMain()
    }

    /**
     * Builds a real analytics manager over a configuration vault backed by a new preferences
     * DataStore; each call gets its own store file.
     */
    private fun analytics() = OCAnalyticsManager(
        OCAdobeAnalyticsService(),
        OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                // createTempFile reserves a unique name and delete removes the file, so the
                // DataStore starts from an unused, empty path.
                File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
    )

    /**
     * Minimal list entry with one date and state 1; the date is dd.MM.yyyy and the times HH:mm, as
     * the filter test feeds them.
     */
    private fun event(id: Int, date: String, start: String, end: String) =
        """{"id":$id,"title":"Kurs $id","startDate":"$date","endDate":"$date","startTime":"$start","endTime":"$end","state":1}"""

    @Test
    fun eventsAreFetchedWithTheSearchAsHeadersAndFilteredByTimeWindowAndWeekday() = runBlocking {
        // 03.02.2025 is a Monday, 04.02.2025 a Tuesday.
        replies["/events/api/v1/all/2"] = 200 to """{"count":"45","limit":"20","offset":"20","events":[
            ${event(1, "03.02.2025", "09:00", "10:00")},
            ${event(2, "04.02.2025", "09:00", "10:00")},
            ${event(3, "03.02.2025", "08:00", "10:00")}]}"""
        val repository = EventCalenderRepositoryImpl(manager)

        // Worked example with days = [1] and the window 09:00–12:00: event 1 is Monday 09:00–10:00
        // and is kept; event 2 is on Tuesday and is dropped by the weekday; event 3 is on Monday
        // but starts at 08:00, before the window, and is dropped.
        val result = repository.getEvents(
            EventCalenderBawuSearchQuery(
                offset = 20, limit = 20, postalcode = "70173", type = listOf("1", "3"),
                days = listOf(1), timeRangeStart = "09:00", timeEnd = "12:00"
            )
        )!!

        val request = requests.single()
        assertEquals("/events/api/v1/all/2", request.path)
        // Splits the raw query into name-to-value pairs without decoding, so "1,3" is the type
        // list joined by a comma.
        val params = request.query!!.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("20", params["offset"])
        assertEquals("20", params["limit"])
        assertEquals("70173", params["postalcode"])
        assertEquals("1,3", params["type"])
        // Only the Monday event inside 09:00-12:00 remains; the next page starts at offset + limit.
        assertEquals(listOf(1), result.events.map { it.id })
        // 20 + 20 = 40; with count 45 the test expects a further page to be reported.
        assertEquals(40, result.offset)
        assertTrue(result.nextPageAvailable)
    }

    @Test
    fun aLimitOfTenOrLessIsNotSent() = runBlocking {
        replies["/events/api/v1/all/2"] = 200 to """{"count":"1","limit":"10","offset":"0","events":[]}"""

        // The result is ignored; only the outgoing URL matters here.
        EventCalenderRepositoryImpl(manager).getEvents(EventCalenderBawuSearchQuery(limit = 10))

        // orEmpty covers a request with no query string at all, which the server records as null.
        assertFalse(requests.single().query.orEmpty().contains("limit="))
    }

    @Test
    fun eventDetailsMapTheStateToItsPillColourAndFailuresGiveNull() = runBlocking {
        replies["/events/api/v1/2/event/5"] = 200 to details(5, 3)
        val repository = EventCalenderRepositoryImpl(manager)

        val details = repository.fetchEventDetails("5")!!

        assertEquals("Yoga", details.title)
        // The test expects state 3, set by details(5, 3), to map to Red.
        assertEquals(Red, details.pillColor)
        assertEquals("01.02.2025", details.dates.single().startDate)
        // No reply is registered for event 6, so the server answers 404, and the repository is
        // expected to return null rather than throw.
        assertNull(repository.fetchEventDetails("6"))
    }

    @Test
    fun aCourseIsBookedOnlyWhenTheServerAnswersBooked() = runBlocking {
        replies["/events/api/v1/event/7/book"] = 200 to """{"status":"booked"}"""
        replies["/events/api/v1/event/8/book"] = 400 to """{"status":"invalid"}"""
        val repository = EventCalenderRepositoryImpl(manager)

        // The calls run one after the other, so the first recorded request is the booking for
        // event 7.
        val booked = repository.bookCourse(CourseBookingPostRequest(bookingEmail = "a@b.de"), "7")
        val refused = repository.bookCourse(CourseBookingPostRequest(), "8")

        assertEquals(BookingCourseResponseCodeTypes.Booked, booked)
        // A 400 status is expected to yield Unknown, not an exception.
        assertEquals(BookingCourseResponseCodeTypes.Unknown, refused)
        val post = requests.first()
        assertEquals("POST", post.method)
        assertEquals("a@b.de", JSONObject(post.body).getString("bookingEmail"))
    }

    @Test
    fun bookingSendsTheProfileAndFormDataInTheirFieldsAndReportsSuccess() = runBlocking {
        // View models launch on Dispatchers.Main, which a plain JVM test has to replace; tearDown
        // resets it.
        Dispatchers.setMain(UnconfinedMain)
        // The profile is stored under the "USER_PROFILE" key; the assertions at the end expect its
        // fields in the booking body.
        OCMasterDataManagerImpl.instance.put(
            UserProfile(salutation = "Frau", firstName = "Erika", lastName = "Muster", postalCode = "70173",
                city = "Stuttgart", street = "Weg", houseNumber = "3", insuranceNumber = "K123"),
            "USER_PROFILE"
        )
        replies["/events/api/v1/2/event/7"] = 200 to details(7, 1)
        // The status here is upper-case, and the test passes only if it also counts as booked.
        replies["/events/api/v1/event/7/book"] = 200 to """{"status":"BOOKED"}"""
        // Dynamic proxy implementing UserCommonRepository in which every call returns null, so
        // this repository supplies no profile data.
        val userCommon = Proxy.newProxyInstance(
            UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)
        ) { _, _, _ -> null } as UserCommonRepository
        // The event id 7 reaches the view model through the SavedStateHandle under the key
        // "event_id".
        val model = CourseBookingViewModel(
            SavedStateHandle(mapOf("event_id" to "7")), EventCalenderRepositoryImpl(manager), analytics(), userCommon
        )
        // Waits for the detail fetch to succeed before booking; withTimeout fails the test after
        // 30 s instead of letting it hang.
        withTimeout(30_000) { model.uiState.first { it.eventFetchedSuccess == true } }

        model.bookCourse()
        // bookingSuccess is read as a plain value, so it is polled every 20 ms rather than
        // collected.
        withTimeout(30_000) { while (!model.bookingSuccess.value) kotlinx.coroutines.delay(20) }

        // Matching the /book suffix skips the detail request made earlier.
        val body = JSONObject(requests.last { it.path.endsWith("/book") }.body)
        assertEquals("Muster", body.getString("bookingLastName"))
        assertEquals("Erika", body.getString("bookingFirstName"))
        assertEquals("Frau", body.getString("bookingGender"))
        assertEquals("70173", body.getString("bookingPostcode"))
        assertEquals("K123", body.getString("bookingKvnr"))
    }

    @Test
    fun theNextPageIsPutBelowTheEventsShown() = runBlocking {
        Dispatchers.setMain(UnconfinedMain)
        replies["/events/api/v1/all/2"] = 200 to
            """{"count":"2","limit":"1","offset":"0","events":[${event(1, "03.02.2025", "09:00", "10:00")}]}"""
        // The test only waits for Success and never asks for the first page, so the model's first
        // search starts on its own.
        val model = EventCalenderOverViewViewModel(EventCalenderRepositoryImpl(manager), analytics())
        withTimeout(30_000) { model.eventsState.first { it is EventsState.Success } }

        // Second page with offset 1 and event 2, swapped in before the next fetch.
        replies["/events/api/v1/all/2"] = 200 to
            """{"count":"2","limit":"1","offset":"1","events":[${event(2, "03.02.2025", "09:00", "10:00")}]}"""
        // true asks for the next page; the test expects it to be appended, giving events 1 then 2.
        model.fetchEvents(true)
        val state = withTimeout(30_000) {
            model.eventsState.first { it is EventsState.Success && it.event.events.size == 2 }
        } as EventsState.Success

        assertEquals(listOf(1, 2), state.event.events.map { it.id })
        // offset=1 is the first page's offset 0 plus its limit 1.
        assertTrue(requests.last().query!!.contains("offset=1"))
    }
}
