/*
 * Drives the health-course overview screen and its view model against a local HTTP server with two
 * endpoints: the course search, whose query parameters are logged per request, and the address
 * autocomplete, whose raw queries are logged too. setUp installs a plugin config with two
 * perimeters and error-state texts, starts the server and builds the view model. show() puts the
 * route on a ComposeHost with a LocationSearchViewModel ready in its store, and settle() pumps the
 * host until the course state fits. The volatile fields let a test change the next search's status
 * or courses between calls.
 */
package de.quadetia.pro.healthcoursenw

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchViewModel
import de.ey.commons.utils.LocationFetcher
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import de.quadetia.pro.healthcoursenw.ui.overview.view.HealthCourseOverViewRoute
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.CourseState
import de.quadetia.pro.healthcoursenw.ui.overview.viewmodel.HealthCourseOverViewViewModel
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthCourseNwOverviewRouteTest {

    private lateinit var server: HttpServer
    // Query of each course search: OCRequestable.headers travel as URL query parameters.
    private val searches = CopyOnWriteArrayList<Map<String, String>>()
    /**
     * Raw query strings sent to autocomplete, in order of arrival.
     */
    private val terms = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the server thread reads these while the test thread changes them between
     * searches.
     */
    @Volatile private var status = 200
    @Volatile private var courses = """[{"id":4,"title":"Rückenfit","city":"Essen","description":"<p>Stark</p>"}]"""
    private lateinit var model: HealthCourseOverViewViewModel
    /**
     * Lazy, so the host is created only when first used.
     */
    private val host by lazy { ComposeHost() }

    @Before
    fun setUp() {
        // The place search is expected to use the second perimeter, id 25; the error texts are
        // asserted in the reset test.
        PluginConfigManager.instance.configs["de.quadetia.pro.healthcoursenw"] = """{"eventCalendarOverviewScreen":{
            "perimeters":[{"id":"10","title":"10 km"},{"id":"25","title":"25 km"}],
            "errorState1Title":"Nichts in der Nähe","errorState1ButtonText":"Suche zurücksetzen"}}"""
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/events/api/v2/all-events") { ex ->
            searches += ex.requestURI.query.orEmpty().split("&").filter { it.isNotEmpty() }
                .associate { it.substringBefore("=") to it.substringAfter("=") }
            // Only the events array varies; count, limit and offset stay fixed.
            val bytes = """{"count":"1","limit":"10","offset":"0","events":$courses}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.createContext("/events/api/v1/autocomplete") { ex ->
            terms += ex.requestURI.query
            val bytes = """{"addresses":[{"postalCode":"45127","town":"Essen"}]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val store = PreferenceDataStoreFactory.create { File.createTempFile("courses", ".preferences_pb").also { it.delete() } }
        // Tests that never call show() still reach Success, so the first search runs without the
        // screen.
        model = HealthCourseOverViewViewModel(
            HealthCourseNwRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    private fun show(onEventPressed: (String) -> Unit) {
        // The location search modal inside the screen finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The provider creates the view model through this factory and keeps it in the store;
        // later lookups by class in the same store return that instance.
        ViewModelProvider(
            owner.viewModelStore,
            viewModelFactory { initializer { LocationSearchViewModel(LocationFetcher(ApplicationProvider.getApplicationContext())) } }
        )[LocationSearchViewModel::class.java]
        host.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                HealthCourseOverViewRoute(onBackPressed = {}, onEventPressed = onEventPressed, model = model)
            }
        }
    }

    /**
     * Polls the course state every 20 ms until the predicate holds or 30 s pass, idling the host
     * each round, and returns the state it ends on.
     */
    private fun settle(done: (CourseState) -> Boolean): CourseState {
        val end = System.currentTimeMillis() + 30_000
        while (!done(model.courseState.value) && System.currentTimeMillis() < end) {
            host.idle()
            Thread.sleep(20)
        }
        host.idle()
        return model.courseState.value
    }

    @Test
    fun coursesAreListedAndATappedCourseOpensItsDetails() {
        val opened = mutableListOf<String>()
        show { opened += it }
        settle { it is CourseState.Success }

        // Tapping the listed title reports the course id "4" as a string.
        host.tap(host.byText("Rückenfit").first())

        assertEquals(listOf("4"), opened)
    }

    @Test
    fun aChosenPlaceSearchesWithinTheSecondPerimeterAndItsEmptyResultResetsTheSearch() {
        show {}
        settle { it is CourseState.Success }

        courses = "[]"
        // Choosing a place starts a new search, which gets the empty course list set just before.
        model.updateLocation(AddressModel("45127", "Essen"))
        settle { it == CourseState.EmptyCourseState }
        // Subtracting "limit" drops the page size from the map; the expected distance 25 is the id
        // of the second perimeter.
        assertEquals(mapOf("offset" to "0", "postalcode" to "45127", "city" to "Essen", "distance" to "25"), searches.last() - "limit")

        // A search was applied, so the empty state offers to reset it: the next search has no place.
        assertTrue(host.byText("Nichts in der Nähe").isNotEmpty())
        // The error view's button carries its label as its description; it sits below the
        // window's fold, so its click action is run.
        host.byDescription("Suche zurücksetzen").single().config[SemanticsActions.OnClick].action!!()
        // Three searches in all: the first load, the place search and the reset.
        settle { searches.size == 3 && it == CourseState.EmptyCourseState }
        // City and distance are both missing or empty after the reset.
        assertEquals("", searches.last()["city"].orEmpty() + searches.last()["distance"].orEmpty())
        assertTrue(!model.locationState.value.isSearchApplied)
    }

    @Test
    fun aFailedOrEmptyNextPageEndsThePageLoader() {
        // No screen is shown: a page loader left up would keep the main looper running its frames.
        settle { it is CourseState.Success }

        // A 4xx fails without the client's retries of server errors.
        status = 404
        model.fetchCourses(isPagination = true)
        // searches.size >= 2 ensures the page request has arrived before the unchanged Success
        // state is accepted.
        val failed = settle { searches.size >= 2 && it is CourseState.Success && !it.paginationProgress }
        status = 200
        // The next page succeeds but holds no courses.
        courses = "[]"
        model.fetchCourses(isPagination = true)
        val empty = settle { searches.size >= 3 && it is CourseState.Success && !it.paginationProgress }

        // Each page was asked for; the courses already shown stay and the loader ends.
        assertEquals(3, searches.size)
        for (state in listOf(failed, empty)) {
            assertEquals(listOf("Rückenfit"), (state as CourseState.Success).calendarEventsData.events.map { it.title })
            assertEquals(false, state.paginationProgress)
        }
    }

    @Test
    fun aPlaceOfThreeLettersIsLookedUpAndAShorterOneClearsTheSuggestions() {
        settle { it is CourseState.Success }

        // The test expects the hyphen to be dropped and three letters to trigger a lookup sent as
        // term=Ess.
        model.fetchAddresses("E-ss")
        val end = System.currentTimeMillis() + 30_000
        // The address list fills asynchronously, so it is polled.
        while (model.locationState.value.addressList.isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(20) }
        assertEquals(listOf("term=Ess"), terms)
        assertEquals(listOf(AddressModel("45127", "Essen")), model.locationState.value.addressList)

        model.fetchAddresses("E-s")
        // Two letters clear the suggestions at once with no wait, while the raw text, hyphen
        // included, stays as searchText.
        assertEquals(emptyList<AddressModel>(), model.locationState.value.addressList)
        assertEquals("E-s", model.locationState.value.searchText)
    }
}
