/*
 * Tests the course overview view model against a local HTTP server that records every decoded
 * search path and query and answers each one with the same canned one-product page. Each view
 * model is built by newModel, which wires a real repository and network manager to that server.
 * Tests call the filter, location and paging methods and then use awaitRequests to wait until the
 * expected number of searches arrived and the courses state left Loading. Building the view model
 * already sends one search, so setUp waits for request 1 and every test counts on from there.
 */
package de.ey.healthcoursesyuble.ui.overview.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import com.google.gson.annotations.SerializedName
import de.ey.healthcoursesyuble.data.model.response.OverViewScreenConfig
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.lang.reflect.Modifier
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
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
class YubleOverViewViewModelTest {

    /**
     * Bound to loopback on port 0, so the system picks a free port; the base URL is built from the
     * port actually taken.
     */
    private lateinit var server: HttpServer
    /**
     * The server's handler thread appends while the test thread reads, hence a copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Body sent for every request: one page holding one product named Yoga, with totalPages 1.
     */
    private var reply = """{"pagination":{"currentPage":0,"pageSize":10,"totalPages":1,"totalResults":1},
        "products":[{"code":"c1","name":"Yoga"}]}"""
    /**
     * awaitRequests reads this field's state, so reassigning it changes which view model is waited
     * on.
     */
    private lateinit var model: YubleOverViewViewModel
    /**
     * Captures the manager and store from setUp, so a test can build a second view model after
     * changing plugin config.
     */
    private lateinit var newModel: () -> YubleOverViewViewModel
    /** Answers later pages (those asked for with a currentPage) with not found. */
    @Volatile private var laterPagesFail = false

    @Before
    fun setUp() {
        // A backlog of 0 lets the system choose the default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler for every path; the "?" is always appended, so a search without query is
        // recorded as "/yuble-course/api/v1/search?".
        server.createContext("/") { ex ->
            requests += URLDecoder.decode(ex.requestURI.rawPath + "?" + (ex.requestURI.rawQuery ?: ""), "UTF-8")
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Only requests whose query holds currentPage= fail, so the first page, asked for
            // without it, still succeeds.
            val fails = laterPagesFail && ex.requestURI.rawQuery.orEmpty().contains("currentPage=")
            // A 404 still carries the same JSON body.
            ex.sendResponseHeaders(if (fails) 404 else 200, bytes.size.toLong())
            // Closing the body stream completes the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The temp file is deleted right away, so the DataStore creates it itself and starts with
        // no stored preferences.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("yuble", ".preferences_pb").also { it.delete() }
        }
        newModel = {
            YubleOverViewViewModel(
                YubleRepositoryImpl(manager),
                OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
            )
        }
        // Constructing the view model starts the first search, which awaitRequests(1) waits for.
        model = newModel()
        awaitRequests(1)
    }

    @After
    fun tearDown() {
        server.stop(0)
        // PluginConfigManager is a shared instance; the config loaded by the time range test would
        // otherwise leak into later tests.
        PluginConfigManager.instance.configs.clear()
    }

    /** Runs the main looper until [count] searches reached the server and the list has settled. */
    private fun awaitRequests(count: Int) {
        // After 30 seconds the loop gives up and the count assertion below reports the failure.
        val deadline = System.currentTimeMillis() + 30_000
        // A request can reach the server before the state leaves Loading, so both conditions are
        // waited on.
        while ((requests.size < count || model.coursesState.value is CoursesState.Loading) &&
            System.currentTimeMillis() < deadline
        ) {
            // Idling runs the tasks posted to the main looper, while the sleep lets the server
            // thread and network I/O move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle picks up work posted after the last loop check.
        shadowOf(Looper.getMainLooper()).idle()
        // Equality, not at least, also catches searches beyond the expected count.
        assertEquals(count, requests.size)
    }

    @Test
    fun appliedFiltersAndChosenAddressGoIntoTheSearch() {
        // The first search carries no filter or location parameters.
        assertEquals("/yuble-course/api/v1/search?", requests[0])
        assertTrue(model.coursesState.value is CoursesState.Success)

        // Opens the modal without applying anything.
        model.updateFilterModalVisibility(true, false)
        model.updateFilterCategoryChip(listOf(ChipData("yoga", "Yoga", isSelected = true)))
        // Selecting a chip is enough to enable the filter button.
        assertTrue(model.filterState.value.isFilterButtonEnabled)
        // Closing the modal with the apply flag applies the filters and searches again.
        model.updateFilterModalVisibility(false, true)
        awaitRequests(2)
        // The request string is the failure message, so a mismatch shows the full query.
        assertTrue(requests[1], requests[1].contains("category:yoga:"))
        assertTrue(model.filterState.value.isFilterApplied)
        assertFalse(model.filterState.value.filterModalVisible)

        // Choosing an address starts a search on its own, without the modal's apply step.
        model.updateLocation(AddressModel("01067", "Dresden"))
        awaitRequests(3)
        assertTrue(requests[2], requests[2].contains("filter_param_locationAddress:01067:"))
        // The search text is the postal code and the city joined by one space.
        assertEquals("01067 Dresden", model.locationState.value.searchText)
        assertFalse(model.locationState.value.locationSearchModalVisible)
    }

    @Test
    fun daysAndTimesCountOnlyWithDirectBooking() {
        val monday = listOf(ChipData("MON", "Mo", isSelected = true))
        // Days are chosen while direct booking is still off, so they must not reach the query.
        model.updateFilterDaysChip(monday)
        model.updateFilterModalVisibility(false, true)
        awaitRequests(2)
        assertFalse(requests[1], requests[1].contains("filter_param_weekdays"))

        // With direct booking on, the same day selection is sent together with a time range.
        model.updateDirectBookingFilter(true)
        model.updateFilterModalVisibility(false, true)
        awaitRequests(3)
        assertTrue(requests[2], requests[2].contains("filter_param_weekdays:MON"))
        assertTrue(requests[2], requests[2].contains("filter_param_timeRange:"))

        // Resetting drops every filter again.
        model.clearFilters(false)
        // clearFilters(false) itself causes the fourth search.
        awaitRequests(4)
        assertFalse(model.filterState.value.directBookingChanged)
        // After the reset the query is as bare as the first search.
        assertEquals("/yuble-course/api/v1/search?", requests[3])
    }

    @Test
    fun theTimeRangeStartsFromTheConfiguredTimesAndIsSentAsFullHours() {
        // A screen config with every text empty, but the two filter times set.
        val overview = JSONObject()
        // Builds an entry for each non-static field, static fields being left out as Gson does,
        // under its SerializedName value when present, else under the field name.
        OverViewScreenConfig::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
            // Only fields declared as List get an empty array; every other field gets an empty
            // string.
            overview.put(name, if (field.type == List::class.java) JSONArray() else "")
        }
        // The times carry a trailing " Uhr", which the asserted timeString values no longer show.
        overview.put("healthCoursesFilterTextInput1", "08:30 Uhr").put("healthCoursesFilterTextInput2", "19:00 Uhr")
        // loadConfigs takes JSON mapping the plugin id to a string that itself holds the JSON
        // config, hence the nested toString calls.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.healthcoursesyuble", JSONObject().put("overViewScreen", overview).toString()).toString()
        )
        // The config is read when the view model is built, so a new one is needed; its first
        // search is request 2.
        model = newModel()
        awaitRequests(2)
        assertEquals("08:30", model.filterState.value.startTimeCalender.timeString)
        assertEquals("19:00", model.filterState.value.endTimeCalender.timeString)

        model.updateDirectBookingFilter(true)
        model.updateFilterDaysChip(listOf(ChipData("MON", "Mo", isSelected = true)))
        model.updateFilterModalVisibility(false, true)
        awaitRequests(3)
        // Minutes are dropped: 08:30 is sent as 8 and 19:00 as 19, giving "8-19".
        assertTrue(requests[2], requests[2].contains("filter_param_timeRange:8-19:"))
    }

    @Test
    fun aFailedNextPageKeepsTheShownCoursesAndStopsPaging() {
        // Set after setUp, so the first page loaded normally.
        laterPagesFail = true
        // The next-page query contains currentPage, so the server answers it with 404.
        model.fetchCourses(isPagination = true)
        awaitRequests(2)
        // awaitRequests only waits for the state to leave Loading, and paginationFailed can be set
        // later, so it is polled separately.
        val deadline = System.currentTimeMillis() + 30_000
        while ((model.coursesState.value as? CoursesState.Success)?.paginationFailed != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The cast throws if the failure replaced the list with another state.
        val state = model.coursesState.value as CoursesState.Success
        assertTrue(state.paginationFailed)
        assertFalse(state.paginationProgress)
        // The one course from the first page is still shown.
        assertEquals(listOf("Yoga"), state.course.courseList.map { it.name })
    }
}
