/*
 * Checks the event details screen: that it loads an event by id from a loopback server, that a
 * failed load gives the empty state, how the location line is formatted and which icon the booking
 * info button draws. The server answers only the path for event 12, with one event, and returns
 * 404 with "{}" for every other path, logging each path it sees. model builds a view model for a
 * given event id on top of that server. settle polls the view model's detail state until it leaves
 * Loading, meanwhile driving either the Compose host or the main looper.
 */
package de.quadetia.pro.eventcalendaraokplus

import android.app.Application
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import de.ey.opencontract.uicomponents.drawnPixels
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepositoryImpl
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.view.DetailsRoute
import de.quadetia.pro.eventcalendaraokplus.ui.details.view.renderBookingFrameDetails
import de.quadetia.pro.eventcalendaraokplus.ui.details.view.renderLocationDetails
import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel
import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel.DetailState
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
class EventCalendarAokPlusDetailsRouteTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager
    /**
     * Every requested path in arrival order. The server thread writes it and the tests read it.
     */
    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            // The body is served only for the path of event 12; any other path gets null and
            // therefore a 404.
            val body = """{"id":12,"title":"Rückenschule","description":"Sanftes Training für den Rücken","city":"Dresden",
                "dates":[{"startDate":"02.04.2025","startTime":"10:00","endDate":"02.04.2025","endTime":"11:00"}]}"""
                .takeIf { ex.requestURI.path == "/events/api/v1/10/event/12" }
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Content length is the byte count of the body, which is 2 for the fallback "{}".
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // Relative paths requested through the repository resolve against the local server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * The event id enters through the saved state, as it would after navigation. The repository
     * gets a fresh PluginConfigManager, the analytics manager gets its own empty preferences file,
     * and the user repository is a proxy that returns null from every method.
     */
    private fun model(eventId: String) = EventCalendarAokPlusDetailsViewModel(
        SavedStateHandle(mapOf("event_id" to eventId)),
        EventCalendarAokPlusRepositoryImpl(manager, PluginConfigManager()),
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
     * Returns the first state that is not Loading, or whatever state holds once 30 s have passed.
     */
    private fun settle(host: ComposeHost?, model: EventCalendarAokPlusDetailsViewModel): DetailState {
        val end = System.currentTimeMillis() + 30_000
        while (model.detailStateFlow.value == DetailState.Loading && System.currentTimeMillis() < end) {
            // With a host, its idle advances composition and pending work; with no host, the main
            // looper is drained so work posted to it still runs.
            host?.idle() ?: shadowOf(android.os.Looper.getMainLooper()).idle()
            // The short pause lets the server thread answer between polls without busy-spinning.
            Thread.sleep(20)
        }
        // One more idle so that the UI reflects the final state before it is asserted.
        host?.idle()
        return model.detailStateFlow.value
    }

    @Test
    fun theDetailsRouteLoadsTheNavigatedEvent() {
        val host = ComposeHost()
        val model = model("12")
        host.setContent { DetailsRoute(onBackPressed = {}, onInfoButtonClicked = {}, model = model) }
        assertEquals("Dresden", (settle(host, model) as DetailState.Success).details.city)
        // The exact list shows that the route made one request, for event 12 only.
        assertEquals(listOf("/events/api/v1/10/event/12"), paths)
    }

    @Test
    fun anEventThatCannotBeLoadedShowsTheEmptyState() {
        // Event 13 has no reply, so the 404 ends in EmptyDetailState. No host is needed for this.
        assertEquals(DetailState.EmptyDetailState, settle(null, model("13")))
    }

    @Test
    fun theLocationShowsThePostalCodeBeforeTheCity() {
        val host = ComposeHost()
        // Only the city, postal code and street feed the location text; the other fields are
        // filler.
        val details = EventDetailsModel(
            city = "Dresden", contactName = "", contactEmail = "", contactNumber = "", dates = emptyList(),
            description = "", endTime = "", id = 12, imageUrl = "", isOnline = false, postalCode = "01067",
            providerName = "", startDate = "", startTime = "", state = 1, stateTitle = "",
            streetFull = "Hauptstraße 1", title = "Rückenschule", bookingUrl = ""
        )
        host.setContent { renderLocationDetails(EventCalenderAokPlusScreenUIConfig(), details) }
        host.idle()
        // The postal code comes first, then a comma and the city, so "01067" and "Dresden" give
        // "01067, Dresden".
        assertTrue(host.byText("01067, Dresden").isNotEmpty())
    }

    /**
     * Native graphics mode makes Robolectric actually rasterise the content, which a pixel
     * comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBookingInfoButtonShowsTheEventLinkIcon() {
        // Matches the node tagged IconRight in both renderings.
        val icon = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.TestTag) == "IconRight" }
        // Renders the booking frame with "Info" as the button text used there.
        val shown = drawnPixels({ renderBookingFrameDetails(EventCalenderAokPlusScreenUIConfig(textButton5 = "Info"), {}) }, icon)
        // The reference is a full-width text button with the same title and ic_event_link as its
        // trailing icon. Equal pixels show that the booking frame draws that same icon.
        val link = drawnPixels({ OCTextButton(modifier = Modifier.fillMaxWidth(), title = "Info", trailingIcon = R.drawable.ic_event_link, onClick = {}) }, icon)
        assertEquals(link, shown)
    }
}
