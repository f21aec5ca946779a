/*
 * Tests the event list screen, its filter sheet and its location field under Robolectric on a tall
 * 400dp-wide screen. setUp loads a screen config built by reflection into the plugin config
 * singleton. It starts a local server on the event list path, which answers from a queue of pages
 * in order and records each query string. It then builds the overview view model, creates the
 * location search view model ahead of time in a custom store owner, and sets the route as content.
 * Tests wait with await, then check model state and semantics nodes in the host, or across all
 * windows through WindowRoots for the sheet.
 */
package de.quadetia.pro.eventcalenderbawu

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpServer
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
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.eventcalenderbawu.data.model.response.OverViewScreenConfig
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepositoryImpl
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.view.BawuFilterModal
import de.quadetia.pro.eventcalenderbawu.ui.overview.view.EventCalenderOverViewRoute
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventCalenderOverViewViewModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventsState
import java.io.File
import java.lang.reflect.Modifier
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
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

/** The event list screen: the next page is loaded at the last event, and clearing filters says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class EventCalenderBawuOverviewScreenTest {

    private lateinit var server: HttpServer
    /**
     * Each request's query string in arrival order, written on the server thread and read by the
     * test.
     */
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * Pages are served first in, first out; once the queue is empty, poll returns null and the
     * handler falls back to an empty page.
     */
    private val pages = ConcurrentLinkedQueue<String>()
    private lateinit var model: EventCalenderOverViewViewModel
    /**
     * Created on first use, which is the setContent call in setUp.
     */
    private val host by lazy { ComposeHost() }
    private val opened = mutableListOf<String>()

    /**
     * Builds one event whose title "Kurs <id>" is what tests search for by text.
     */
    private fun event(id: Int) =
        """{"id":$id,"title":"Kurs $id","startDate":"03.02.2025","endDate":"03.02.2025","startTime":"09:00","endTime":"10:00","state":1}"""

    /** A screen config with every text given (empty unless named) and no chips. */
    private fun filled(type: Class<*>): JSONObject = JSONObject().apply {
        // Static fields are skipped, and the serialized name, when present, is used as the key so
        // it matches what Gson reads.
        type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
            put(name, when (field.type) {
                String::class.java -> ""
                // Kotlin List fields have the java.util.List type, so they match here and get
                // empty arrays; any other type is filled by recursion as a nested config class.
                List::class.java -> JSONArray()
                else -> filled(field.type)
            })
        }
    }

    @Before
    fun setUp() {
        // The puts overwrite empty texts with the ones the tests look for: the snackbar text, the
        // fab suffix "Kurse" and the subtitle "Kursart".
        val overview = filled(OverViewScreenConfig::class.java)
            .put("eventCalenderBawuFilterSnackBar", "Filter zurückgesetzt")
            .put("eventCalenderBawuFilterSnackBarTextButton", "OK")
            .put("eventCalenderBawuFabFilterText", "Kurse")
            .put("eventCalenderBawuFilterSubTitle1", "Kursart")
        // The module's config is stored under its package name as a JSON string, not a nested
        // object, which is why both levels are turned into strings.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.eventcalenderbawu", JSONObject().put("overViewScreen", overview).toString()).toString()
        )
        // The first page holds event 1 of two; the second page event 2 and nothing after it.
        pages += """{"count":"2","limit":"1","offset":"0","events":[${event(1)}]}"""
        // After the first page (offset 0, limit 1, count 2), the test expects the next request to
        // carry offset=1, which this page answers.
        pages += """{"count":"1","limit":"1","offset":"1","events":[${event(2)}]}"""
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A context path matches any path that starts with it; the query is recorded before the
        // answer is sent.
        server.createContext("/events/api/v1/all/2") { ex ->
            queries += ex.requestURI.query.orEmpty()
            // Once the queue is drained, an empty page with count 0 answers every further request.
            val bytes = (pages.poll() ?: """{"count":"0","limit":"1","offset":"0","events":[]}""").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val store = PreferenceDataStoreFactory.create { File.createTempFile("bawu", ".preferences_pb").also { it.delete() } }
        // Built here and passed to the route, so tests drive and inspect the same instance the
        // screen uses.
        model = EventCalenderOverViewViewModel(
            EventCalenderRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
        // The location search modal inside the screen finds its view model already in the owner's store.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The returned instance is discarded; the call only leaves the view model in the owner's
        // store under its class's default key, where a later lookup through the same owner finds
        // it.
        ViewModelProvider(
            owner.viewModelStore,
            viewModelFactory { initializer { LocationSearchViewModel(LocationFetcher(context)) } }
        )[LocationSearchViewModel::class.java]
        host.setContent {
            // View model lookups inside the route resolve against this owner rather than the
            // test's default.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                EventCalenderOverViewRoute(onBackPressed = {}, onEventPressed = { opened += it }, model = model)
            }
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The config singleton outlives the test, so it is cleared before the next setUp loads it
        // again.
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Polls for up to 30 s, idling the host every 10 ms, and never fails by itself; on timeout the
     * assertions that follow report the failure.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(10)
        }
        // Runs whatever tasks are already due on Robolectric's main looper after the condition
        // holds.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reachingTheLastEventLoadsTheNextPage() {
        // The list may draw the second page a frame after the state holds it, and "Kurs 1" alone may be the first page's row.
        await { (model.eventsState.value as? EventsState.Success)?.event?.events?.size == 2 && host.byText("Kurs 2").isNotEmpty() && host.byText("Kurs 1").isNotEmpty() }

        // Two requests: the first page, then the next page fetched when the last row was reached.
        assertEquals(2, queries.size)
        // The query itself is the failure message.
        assertTrue(queries[1], queries[1].contains("offset=1"))
        assertEquals(listOf(1, 2), (model.eventsState.value as EventsState.Success).event.events.map { it.id })
        // byText may match more than one node, so the first one is tapped.
        host.tap(host.byText("Kurs 1").first())
        // The row callback passes the id as a string.
        assertEquals(listOf("1"), opened)
    }

    @Test
    fun anEmptyNextPageEndsThePageLoader() {
        await { (model.eventsState.value as? EventsState.Success)?.event?.events?.size == 2 }
        // The screen is taken down first: a page loader left up would keep the main looper busy.
        host.setContent {}

        // No page is queued, so the server answers with an empty page.
        model.fetchEvents(true)
        // A third request, for the page asked for above; paginationProgress false shows the loader
        // ended with nothing more to load.
        await { queries.size == 3 && (model.eventsState.value as? EventsState.Success)?.paginationProgress == false }

        val state = model.eventsState.value as EventsState.Success
        assertEquals(false, state.paginationProgress)
        // The empty page adds no events, so the list stays at ids 1 and 2.
        assertEquals(listOf(1, 2), state.event.events.map { it.id })
    }

    @Test
    fun anAppliedFilterCountsTheEventsItFound() {
        await { (model.eventsState.value as? EventsState.Success)?.event?.events?.size == 2 }
        // Answers the filtered request: count is "0" but one event is listed, so the expected "1
        // Kurse" comes from the one listed event plus the configured "Kurse", not from the count
        // field.
        pages += """{"count":"0","limit":"1","offset":"0","events":[${event(3)}]}"""
        model.updateFilterCursatChips(listOf(ChipData(id = "1", value = "Yoga", isSelected = true)))
        // With a chip selected, this call is followed by a third request, which gets the page
        // queued above.
        model.updateFilterModalVisibility(false, true)

        await { model.filterState.value.fabResult.orEmpty().isNotEmpty() }
        assertEquals(listOf(3), (model.eventsState.value as EventsState.Success).event.events.map { it.id })
        assertEquals("1 Kurse", model.filterState.value.fabResult)
    }

    @Test
    fun theDistanceButtonSitsAtTheRightEdge() {
        await { model.eventsState.value is EventsState.Success }

        // The root is the node with no parent, and its width is the whole window at 400dp.
        val width = host.nodes().first { it.parent == null }.boundsInRoot.width
        val button = host.byTag("BawuHealthCoursesOverViewTextButton").boundsInRoot
        // A left edge past half the root's width puts the button in the right half.
        assertTrue("button at $button in $width", button.left > width / 2)
    }

    @Test
    fun clearingTheFiltersShowsTheConfiguredSnackbar() {
        await { model.eventsState.value is EventsState.Success }
        // The expected snackbar text is the one put into the config in setUp.
        model.clearFilters()

        await { host.byText("Filter zurückgesetzt").isNotEmpty() }
        assertTrue(host.byText("Filter zurückgesetzt").isNotEmpty())
    }

    @Test
    fun theDayChipsTakeTapsWhileOnsiteIsSelected() {
        val picked = mutableListOf<List<ChipData>>()
        // Replaces the route with the filter modal alone, showing onsite selected and one
        // unselected day chip "Mo".
        host.setContent {
            BawuFilterModal(
                OverViewScreenUiConfig(), FilterState(isCourseOnsiteSelected = true, daysChips = listOf(ChipData(id = "1", value = "Mo"))),
                updateFilterCursatChips = {}, updateFilterDaysChip = { picked += it }, updateStartTimeCalender = {},
                updateEndTimeCalender = {}, updateTimePickerVisibility = { _, _ -> }, updateFilterModal = { _, _ -> },
                updateFilterAvailabilityChips = {}, updateDatePickerVisibility = { _, _ -> }, updateStartDateCalender = {},
                updateEndEndCalender = {}, clearFilters = {}, trackFilterAction = { _, _, _, _ -> }
            )
        }
        // Unmerged nodes across all windows are searched because the modal may draw outside the
        // host's root; a description starting with "Mo," picks the day chip.
        host.tap(WindowRoots.nodes(merged = false).single { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.startsWith("Mo,") == true })

        // The callback gets the whole chip list once, with chip "1" now selected.
        assertEquals(listOf("1"), picked.single().filter { it.isSelected }.map { it.id })
    }

    @Test
    fun theFilterSheetShowsItsContent() {
        await { model.eventsState.value is EventsState.Success }
        model.updateFilterModalVisibility(true, false)

        // The sheet's text is searched in every window root, not only in the host.
        await { WindowRoots.withText("Kursart").isNotEmpty() }
        // Unmerged: the text's own bounds, cut by the containers that clip it.
        val text = WindowRoots.nodes(merged = false).single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Kursart" } == true }
        // A positive height shows the clipping containers leave some of the text visible.
        assertTrue(text.boundsInRoot.height > 0f)
    }

    @Test
    fun theFilterButtonOpensTheSheetAndItsApplyButtonAppliesTheFilter() {
        await { model.eventsState.value is EventsState.Success }
        host.tap(host.byTag("BawuFilterButton"))
        await { WindowRoots.withText("Kursart").isNotEmpty() }
        assertTrue(model.filterState.value.filterModalVisible)

        model.updateFilterCursatChips(listOf(ChipData(id = "1", value = "Yoga", isSelected = true)))
        host.idle()
        // The apply button is found by tag among the window nodes and clicked there.
        WindowRoots.click(WindowRoots.withTag("BawuHealthCoursesFilterButton1").single())

        assertTrue(model.filterState.value.isFilterApplied)
        // Applying both marks the filter applied and closes the sheet.
        assertFalse(model.filterState.value.filterModalVisible)
    }

    @Test
    fun tappingTheLocationFieldOpensTheAddressSearchWithAnEmptyField() {
        await { model.eventsState.value is EventsState.Success }
        // A search text is set first so the test can see it cleared when the modal opens.
        model.updateAddressSearch("Dr")
        host.tap(host.byTag("BawuHealthCoursesOverViewInputField"))

        assertTrue(model.locationState.value.locationSearchModalVisible)
        // Opening the address search starts it with an empty text.
        assertEquals("", model.locationState.value.searchText)
    }
}
