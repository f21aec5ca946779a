/*
 * Runs the event detail screen and the course booking form under Robolectric against a local HTTP
 * server that answers only two paths: the details of event 7 and the booking of event 7. setUp
 * starts the server on a free port and points one network manager at it, and each test builds its
 * view model on that manager. Each test then sets the screen as content through ComposeHost and
 * polls until loading ends before it reads semantics nodes. The logged-in flag lives in a
 * singleton, so tests set it first and tearDown resets it. The detail screen's booking callback
 * appends event ids to the per-test list booked.
 */
package de.quadetia.pro.eventcalenderbawu

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.utils.setLoggedIn
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.network.core.OCRequestInterceptor
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepositoryImpl
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.view.CourseBookingScreenRoute
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel.CourseBookingViewModel
import de.quadetia.pro.eventcalenderbawu.ui.details.view.EventDetailScreenRoot
import de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel.EventDetailViewModel
import de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel.EventDetailViewModel.DetailState
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCalenderBawuDetailRouteTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back at setBaseURL; a backlog of
        // 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One context at "/" receives every path, and the body is picked by exact path match: the
        // full details JSON for event 7, a BOOKED status for its booking path, otherwise null.
        server.createContext("/") { ex ->
            val body = """{"id":7,"title":"Yoga am Morgen","state":1,"city":"Stuttgart","contactName":null,
                "dates":[{"startDate":"01.02.2025","startTime":"10:00","endDate":"01.02.2025","endTime":"11:00"}],
                "description":null,"endTime":null,"imageUrl":null,"isOnline":null,"postalCode":null,"providerName":null,
                "startDate":null,"startTime":null,"stateTitle":null,"streetFull":null}"""
                .takeIf { ex.requestURI.path == "/events/api/v1/2/event/7" }
                ?: """{"status":"BOOKED"}""".takeIf { ex.requestURI.path == "/events/api/v1/event/7/book" }
            // A path with no body still gets "{}" so the written bytes match the declared length;
            // the status below is then 404.
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Headers must be sent before the body is written, and the length given here must
            // equal the bytes written afterwards.
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // With no executor set, the handler runs on the server's own thread, so requests are
        // answered while the test thread polls.
        server.start()
        // Every view model in a test shares this manager; its base URL makes the repository's
        // relative paths resolve to the local server.
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once, and resetting the singleton's login keeps a
        // logged-in test from leaking into the guest test.
        server.stop(0)
        OCMasterDataManagerImpl.instance.setLoggedIn(false)
    }

    /**
     * Builds the detail view model for event "7" through the "event_id" saved-state key and
     * composes the screen root with it. It then polls for up to 30 s, idling the host and sleeping
     * 20 ms each round, and does one last idle so the UI shows the final state. On timeout the
     * model is still returned in Loading, and the caller's cast to Success fails.
     */
    private fun shown(host: ComposeHost, isBooked: Boolean = false): EventDetailViewModel {
        val model = EventDetailViewModel(
            SavedStateHandle(mapOf("event_id" to "7")),
            EventCalenderRepositoryImpl(manager),
            OCAnalyticsManager(
                OCAdobeAnalyticsService(),
                OCConfigurationManagerImpl(
                    OCConfigurationVault(PreferenceDataStoreFactory.create {
                        // Only the unique path is kept: the file is deleted so the store starts
                        // with no data, and the .preferences_pb extension is the one this factory
                        // accepts.
                        File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                    }),
                    manager
                )
            )
        )
        // Each id passed to the booking callback is appended to booked, and isBooked is handed on
        // as isTrackingEnabled.
        host.setContent { EventDetailScreenRoot(onBackPressed = {}, onCourseBookingPressed = { booked += it }, isTrackingEnabled = isBooked, model = model) }
        val end = System.currentTimeMillis() + 30_000
        // Ends as soon as the state is anything but Loading, a failure state included, or when the
        // deadline passes.
        while (model.state.value == DetailState.Loading && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(20)
        }
        host.idle()
        return model
    }

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private val booked = mutableListOf<String>()

    /**
     * Returns every node carrying the sticky button's tag, so a test can assert exactly one or
     * none.
     */
    private fun bookingButtons(host: ComposeHost) =
        host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "BawuHealthCourseDetailsBookingStickyButton" }

    @Test
    fun aLoggedInUserBooksTheShownCourseFromItsDetails() {
        // Set before the screen is composed; the guest test leaves it false and finds no booking
        // button.
        OCMasterDataManagerImpl.instance.setLoggedIn(true)
        val host = ComposeHost()
        val model = shown(host)

        assertEquals("Yoga am Morgen", (model.state.value as DetailState.Success).details.title)
        // single() fails unless exactly one booking button is present.
        host.tap(bookingButtons(host).single())
        // The callback receives the id as a string, here "7" from the saved state.
        assertEquals(listOf("7"), booked)
    }

    @Test
    fun aGuestSeesTheCourseWithoutTheBookingButton() {
        val host = ComposeHost()
        val model = shown(host)

        assertTrue(model.state.value is DetailState.Success)
        assertEquals(0, bookingButtons(host).size)
        // The course names only its city, which is enough to show its place.
        assertTrue(host.nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { "Stuttgart" in it.text } == true })
    }

    @Test
    fun aBookedCourseTracksTheBookedDetailScreen() {
        // A concurrent list, because messages may be logged from background threads while the test
        // thread reads.
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        // The planted tree records every message, of any priority or tag.
        Timber.plant(tree)
        // Both flags are static and outlive the test, which is why the finally block switches them
        // off again.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            OCMasterDataManagerImpl.instance.setLoggedIn(true)
            val host = ComposeHost()
            shown(host, isBooked = true)
            // On failure the message shows every logged line.
            assertTrue(logged.toString(), logged.any { "Screen name: HealthCourseBawu_CourseDetail_Booked," in it })
            // A booked course is not offered for booking again.
            assertEquals(0, bookingButtons(host).size)
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            // Uprooting the tree keeps later tests from appending to this list.
            Timber.uproot(tree)
        }
    }

    /**
     * Fills the email and phone fields through their SetText actions and checks, after each
     * change, whether the positive button carries the Disabled property.
     */
    @Test
    fun theBookingFormBooksOnlyWithBothConsentsAndAValidEmailAndPhone() {
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(
            PreferenceDataStoreFactory.create { File.createTempFile("prefs", ".preferences_pb").also { it.delete() } }), manager))
        // As the app's header interceptor does: JSON bodies are sent as application/json.
        manager.addInterceptor(object : OCRequestInterceptor {
            // The put's return value is discarded by the empty let, which gives the Unit? result
            // the interface requires.
            override fun intercept(request: OCRequestable): Unit? = request.queryParams.put("Content-Type", "application/json").let { }
        })
        // A dynamic proxy that implements the repository interface and returns null from every
        // call.
        val users = Proxy.newProxyInstance(UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)) { _, _, _ -> null }
        val model = CourseBookingViewModel(SavedStateHandle(mapOf("event_id" to "7")), EventCalenderRepositoryImpl(manager), analytics, users as UserCommonRepository)
        // Records each value the form passes to onBookedBackInit.
        val done = mutableListOf<Boolean>()
        val host = ComposeHost()
        host.setContent { CourseBookingScreenRoute(onBackPressed = {}, onBookedBackInit = { done += it }, model = model, navigateToRoute = {}) }
        val end = System.currentTimeMillis() + 30_000
        // eventFetchedSuccess stays null until the fetch of event 7 ends, whether it succeeds or
        // not.
        while (model.uiState.value.eventFetchedSuccess == null && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
        host.idle()

        fun type(field: Int, text: String) {
            // field indexes the nodes with a SetText action in tree order, with 0 as the email
            // field and 1 as the phone field, as the calls below use them; the action replaces the
            // whole text rather than typing.
            host.nodes().filter { it.config.contains(SemanticsActions.SetText) }[field].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            host.idle()
        }
        // Enabled means only that the button's node lacks the Disabled property.
        fun bookEnabled() = !host.byTag("BawuHealthCourseBookingStickyButtonPositive").config.contains(SemanticsProperties.Disabled)
        // The second consent sits below the fold: its click action is run.
        fun consent(i: Int) {
            // i indexes checkbox nodes in tree order, and running OnClick directly avoids needing
            // the node on screen.
            host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }[i].config[SemanticsActions.OnClick].action!!()
            host.idle()
        }
        type(0, "anna@example.de")
        type(1, "+49711123456")
        consent(0)
        // Valid email and phone with one consent still leave the button disabled.
        assertFalse(bookEnabled())
        consent(1)
        assertTrue(bookEnabled())
        // A short phone number disables the button again even with both consents.
        type(1, "0711")
        assertFalse(bookEnabled())
        type(1, "0711123456")
        // The phone is valid again, but an email without a top-level part keeps the button
        // disabled.
        type(0, "anna@example")
        assertFalse(bookEnabled())
        type(0, "anna@example.de")

        // The tap sends the request to the booking path, which the server answers with BOOKED.
        host.tap(host.byTag("BawuHealthCourseBookingStickyButtonPositive"))
        // Reuses the deadline from the first wait, so both waits together get at most 30 s.
        while (done.isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
        // Exactly one callback, carrying true, after a successful booking.
        assertEquals(listOf(true), done)
    }
}
