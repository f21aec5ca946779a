/*
 * Checks the health-course details screen: loading a course through the repository into the view
 * model's DetailState, the add-to-calendar intent built from the loaded dates, the empty state
 * after a failed load, the calendar icon on the top bar and the sticky button's dial target. A
 * local HTTP server answers two fixed course paths, for events 7 and 9, and sends 404 with an
 * empty object for any other path. Each test builds its own view model with model() and waits with
 * settle(), which pumps either the Compose host or the main looper until the state leaves Loading.
 */
package de.quadetia.pro.healthcoursenw

import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.compose.material.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.drawnTaggedPixels
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel
import de.quadetia.pro.healthcoursenw.ui.details.model.DateModel
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig
import de.quadetia.pro.healthcoursenw.ui.details.view.AddToCalendarAction
import de.quadetia.pro.healthcoursenw.ui.details.view.EventCalendarDetailsParentScreen
import de.quadetia.pro.healthcoursenw.ui.details.view.EventCalendarIcon
import de.quadetia.pro.healthcoursenw.ui.details.view.HealthCourseNwDetailsRoute
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel.DetailState
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthCourseNwDetailsRouteTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Event 7's dates arrive in reverse order and event 9's span February and March, so both
        // calendar tests depend on how the first start and the last end are picked.
        server.createContext("/") { ex ->
            val body = """{"id":7,"title":"Rückenfit","city":"Essen","postalCode":"45127","streetFull":"Hauptstr. 1",
                "contactName":"Frau Kurz","dates":[
                {"startDate":"12.03.2025","startTime":"18:00","endDate":"12.03.2025","endTime":"19:00"},
                {"startDate":"05.03.2025","startTime":"17:30","endDate":"05.03.2025","endTime":"18:30"}]}"""
                .takeIf { ex.requestURI.path == "/events/api/v1/10/event/7" }
                ?: """{"id":9,"title":"Pilates","dates":[
                {"startDate":"20.02.2025","startTime":"18:00","endDate":"20.02.2025","endTime":"19:00"},
                {"startDate":"06.03.2025","startTime":"17:30","endDate":"06.03.2025","endTime":"18:30"}]}"""
                    .takeIf { ex.requestURI.path == "/events/api/v1/10/event/9" }
            // body is null only when neither path matched, and that case is sent as 404.
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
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
        server.stop(0)
    }

    /**
     * Builds the view model with the event id in a SavedStateHandle, a real repository on this
     * server and analytics over a new preferences store.
     */
    private fun model(eventId: String) = HealthCourseNwDetailsViewModel(
        SavedStateHandle(mapOf("event_id" to eventId)),
        HealthCourseNwRepositoryImpl(manager),
        OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // A unique temp name with the file removed, so the DataStore starts empty.
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        )
    )

    /**
     * Polls until the state leaves Loading or 30 s pass, then returns whatever state it ends on; a
     * test expecting Success then fails on its cast if Loading remains.
     */
    private fun settle(host: ComposeHost?, model: HealthCourseNwDetailsViewModel): DetailState {
        val end = System.currentTimeMillis() + 30_000
        while (model.state.value == DetailState.Loading && System.currentTimeMillis() < end) {
            // With no host there is no composition to idle, so the Robolectric main looper is run
            // instead to deliver work posted to the main thread.
            host?.idle() ?: shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle so the composition reflects the final state before the assertions.
        host?.idle()
        return model.state.value
    }

    @Test
    fun loadedCourseGoesToTheCalendarFromItsFirstStartToItsLastEnd() {
        val host = ComposeHost()
        val model = model("7")
        host.setContent { HealthCourseNwDetailsRoute(onBackPressed = {}, onInfoButtonClicked = {}, model = model) }
        assertEquals("Rückenfit", (settle(host, model) as DetailState.Success).details.title)

        // What the top bar's calendar button runs for the shown state.
        AddToCalendarAction(model.state.value, host.activity) {}()

        // Robolectric records the intent the action started instead of opening a calendar app.
        val intent = shadowOf(host.activity).nextStartedActivity
        // The expected millis come from the same pattern in the test JVM's default locale and time
        // zone.
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("Rückenfit", intent.getStringExtra(CalendarContract.Events.TITLE))
        // Begin is 05.03 17:30, the earliest start, even though the server lists 12.03 first; the
        // end is 12.03 19:00, the latest end.
        assertEquals(format.parse("05.03.2025 17:30")!!.time, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(format.parse("12.03.2025 19:00")!!.time, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        // The location joins street, city and postal code with commas.
        assertEquals("Hauptstr. 1, Essen, 45127", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }

    @Test
    fun aCourseOverTwoMonthsGoesToTheCalendarFromItsFirstDateToItsLastDate() {
        val host = ComposeHost()
        val model = model("9")
        host.setContent { HealthCourseNwDetailsRoute(onBackPressed = {}, onInfoButtonClicked = {}, model = model) }
        assertEquals("Pilates", (settle(host, model) as DetailState.Success).details.title)

        AddToCalendarAction(model.state.value, host.activity) {}()

        // "06.03.2025" sorts before "20.02.2025" as text, which gave a March begin and a February end.
        val intent = shadowOf(host.activity).nextStartedActivity
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        // Begin is the February start and end is the March end, so the order follows the calendar
        // dates.
        assertEquals(format.parse("20.02.2025 18:00")!!.time, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(format.parse("06.03.2025 18:30")!!.time, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun aCourseThatCannotBeLoadedShowsTheEmptyState() {
        // No reply exists for event 8, so the server answers 404; only the state is checked, so no
        // host is needed.
        assertEquals(DetailState.EmptyDetailState, settle(null, model("8")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCalendarIconShowsOnTheTopBar() {
        val model = model("7")
        // The icon below gets this loaded Success state, the same value the model holds.
        val loaded = settle(null, model)
        assertTrue(loaded is DetailState.Success)
        // The details screen's top bar: the scaffold with the calendar icon as its action.
        val drawn = drawnTaggedPixels("CalendarAction") {
            OCScaffoldWithTitle(title = "", showBackButton = true, actions = {
                IconButton(onClick = {}, modifier = Modifier.testTag("CalendarAction")) { EventCalendarIcon(loaded) }
            }) {}
        }
        assertTrue("the calendar icon stands out from the top bar: $drawn pixels", drawn > 0)
    }

    @Test
    fun anOnlineCourseDialsItsOwnNumberWithoutAPlaceAndACourseOnSiteDialsTheHotline() {
        // The same checks run for an online course and an on-site course, each on its own host.
        for (online in listOf(true, false)) {
            // Among the positional arguments, "tel:0201" is the course's own number and online is
            // the flag under test; the two dates are 05.03 and 12.03.
            val course = CourseDetailsModel("Essen", "", "", "tel:0201", listOf(
                DateModel(startDate = "05.03.2025", startTime = "17:30", endDate = "05.03.2025", endTime = "18:30"),
                DateModel(startDate = "12.03.2025", startTime = "18:00", endDate = "12.03.2025", endTime = "19:00")),
                "", "", 7, "", online, "45127", "", "", "", 0, "", "Hauptstr. 1", "Rückenfit", "")
            val dialed = mutableListOf<String>()
            val host = ComposeHost()
            host.setContent {
                // The hotline tel:0800 comes from the UI config, and the lambda collects each
                // number passed to the dial callback.
                EventCalendarDetailsParentScreen({}, {}, HealthCourseNwScreenUIConfig(phoneNumberUrl = "tel:0800"),
                    DetailState.Success(course), { dialed += it }, {}, {}, {}, {})
            }
            host.tap(host.byTag("CourseDetailsStickyButton"))

            // Online dials the course's own number; on site dials the hotline.
            assertEquals(listOf(if (online) "tel:0201" else "tel:0800"), dialed)
            // The street is shown only for the on-site course.
            assertEquals(!online, host.byText("Hauptstr. 1").isNotEmpty())
            // Collapsed, only the first date shows.
            assertEquals(1 to 0, host.byText("05.03.2025").size to host.byText("12.03.2025").size)
        }
    }
}
