/*
 * Runs the details view model against a local HTTP server, sometimes inside the details route, and
 * checks the loaded details, the price pill, contact detection, the empty state for a missing
 * event and the calendar button. The server answers a path found in the replies map with 200 and
 * any other path with 404. Before each test, the shared plugin config gets a details block in
 * which each text key is its own value, plus real words for the two price labels. settle polls the
 * model out of Loading, pumping either the Compose host or the main looper, and returns whatever
 * state it has reached.
 */
package de.quadetia.pro.eventcalendarnw

import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.SandColor
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepositoryImpl
import de.quadetia.pro.eventcalendarnw.ui.details.view.EventCalendarNWDetailsRoute
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel.DetailState
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import org.json.JSONObject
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
class EventCalendarNWDetailsRouteTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager
    /**
     * Maps a path to its body; a path without an entry is answered with 404 and an empty JSON
     * object.
     */
    private val replies = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = replies[ex.requestURI.path]
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The status depends only on whether a body was registered for the path, not on what
            // the body contains.
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val details = JSONObject()
        listOf(
            "textButton1", "textButton2", "title2", "textButton3", "textButton4", "title3", "title4", "description1",
            "description2", "textButton5", "stickyButton", "registrationUrl", "errorTitle", "errorText", "eventTimeSuffix",
            "locationDetailsTitleText", "nameOfLocationTitle", "locationTelephoneTitle", "locationEmailTitle"
        ).forEach { details.put(it, it) }
        // Only the two price labels get real words, so the assertions can tell which label the
        // pill picked.
        details.put("pill", "Kostenlos").put("priceChipTitle", "Kostenpflichtig")
        // Stored as a JSON string on the shared instance under the module's package name; tearDown
        // clears it.
        PluginConfigManager.instance.configs["de.quadetia.pro.eventcalendarnw"] =
            JSONObject().put("eventCalendarDetailsScreen", details).put("infoScreen", JSONObject()).toString()
    }

    @After
    fun tearDown() {
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * SavedStateHandle supplies event_id as the route argument; the tests register the reply for
     * id 5 under /events/api/v1/10/event/5.
     */
    private fun model(eventId: String) = EventCalendarNWDetailsViewModel(
        SavedStateHandle(mapOf("event_id" to eventId)),
        EventCalendarNWRepositoryImpl(manager, PluginConfigManager.instance),
        OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        ),
        Proxy.newProxyInstance(
            UserCommonRepository::class.java.classLoader, arrayOf(UserCommonRepository::class.java)
        ) { _, _, _ -> null } as UserCommonRepository
    )

    /**
     * Polls until the model's state leaves Loading or 30 seconds pass, then returns that state; a
     * host may be null when only the view model is tested.
     */
    private fun settle(host: ComposeHost?, model: EventCalendarNWDetailsViewModel): DetailState {
        // If Loading outlasts the deadline, it is returned as it is, and the caller's cast to
        // Success throws.
        val end = System.currentTimeMillis() + 30_000
        while (model.state.value == DetailState.Loading && System.currentTimeMillis() < end) {
            // With a host, its idle pumps the UI; without one, the main looper is idled so work
            // posted to it still runs.
            host?.idle() ?: shadowOf(android.os.Looper.getMainLooper()).idle()
            // The request is served on other threads, so a short sleep gives the server time to
            // answer between polls.
            Thread.sleep(20)
        }
        // A last idle lets the UI recompose with the final state before the caller reads nodes or
        // taps.
        host?.idle()
        return model.state.value
    }

    @Test
    fun loadedEventIsShownAndTheCalendarButtonHandsItToTheDeviceCalendar() {
        replies["/events/api/v1/10/event/5"] =
            """{"id":5,"title":"Pilates am Rhein","city":"Köln","priceChip":true,"contactEmail":"kurs@example.org"}"""
        val host = ComposeHost()
        val model = model("5")
        host.setContent { EventCalendarNWDetailsRoute(onBackPressed = {}, onInfoButtonClicked = {}, model = model) }

        val details = (settle(host, model) as DetailState.Success).details
        // priceChip true is expected to select the priceChipTitle label together with the sand
        // colour.
        assertEquals("Kostenpflichtig" to SandColor, details.pillTitle to details.pillColor)
        // A contact email alone is expected to count as given contact details.
        assertTrue(details.isContactDetailsGiven)

        // The calendar button is found by its content description "Calendar".
        host.tap(host.byDescription("Calendar").single())
        // nextStartedActivity hands back the intent the activity asked to start, without launching
        // anything.
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Pilates am Rhein", intent.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun aFreeEventWithoutContactGetsTheGreenPillAndAMissingOneTheEmptyState() {
        replies["/events/api/v1/10/event/6"] = """{"id":6,"title":"Lauftreff","priceChip":false}"""

        // With a null host, settle only idles the main looper, so no UI is involved.
        val details = (settle(null, model("6")) as DetailState.Success).details
        // priceChip false is expected to select the pill label with the light green colour, and no
        // contact field means no contact details.
        assertEquals("Kostenlos" to LightGreen, details.pillTitle to details.pillColor)
        assertFalse(details.isContactDetailsGiven)
        // No reply is registered for event 7, so the server answers 404 and the model is expected
        // to end in the empty state.
        assertEquals(DetailState.EmptyDetailState, settle(null, model("7")))
    }

    @Test
    fun aConfigWithOnlyTheOverviewStillOpensAnEvent() {
        // Replaces the setUp config with one that has neither a details nor an info block, so
        // loading the event must not depend on them.
        PluginConfigManager.instance.configs["de.quadetia.pro.eventcalendarnw"] = """{"eventCalendarOverviewScreen":{}}"""
        replies["/events/api/v1/10/event/6"] = """{"id":6,"title":"Lauftreff","priceChip":false}"""

        assertEquals("Lauftreff", (settle(null, model("6")) as DetailState.Success).details.title)
    }
}
