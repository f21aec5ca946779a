/*
 * Drives the version 1 filter sheet of the search result list end to end under Robolectric. A
 * loopback HTTP server answers every search with the same result and filter set, and records each
 * request's headers. A real view model and repository are wired to that server. setUp renders the
 * result route, waits for the first search, starts a second unfiltered search so the accordion
 * fills, then taps the filter button and waits for the sheet's specialization header. Each test
 * clicks semantics nodes found in the sheet's own window, waits with settle, then checks the third
 * request's headers and the view model's state.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.setLoggedIn
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.searchresults.view.SearchResultsListScreenRoute
import de.ey.doctorsearch.searchresults.viewmodel.DoctorResultListEventState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultSortItem
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The version 1 filter modal, opened from the result list with the version 2 filter flag off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterModalTest {

    /**
     * Bound to a free loopback port in setUp and stopped in tearDown; its port becomes the network
     * manager's base URL.
     */
    private lateinit var server: HttpServer
    // The repository sends the search parameters and filters as request headers.
    private val queries = CopyOnWriteArrayList<Map<String, String>>()
    /**
     * Built fresh for each test in setUp. Tests read applied filters and modal visibility from its
     * state flows rather than from the UI.
     */
    private lateinit var model: SearchResultListViewModel
    /**
     * Its activity's decor view is left out by sheet(), so only windows over the list, such as the
     * bottom sheet, are searched.
     */
    private lateinit var host: ComposeHost

    /**
     * Six checkbox options keyed spec_0 to spec_5 in list order, so Pneumologie is spec_1 and
     * Geriatrie is spec_5. Geriatrie is the sixth, the one that appears only after expanding past
     * five. The options are comma-joined to sit inside the JSON options array.
     */
    private val specializations = listOf("Kardiologie", "Pneumologie", "Rheumatologie", "Nephrologie", "Onkologie", "Geriatrie")
        .mapIndexed { i, label ->
            """{"key":"spec_$i","type":"checkbox","selected":false,"label":"$label","chip_label":null,"tip":null,"isDuplicate":null,"desc":""}"""
        }.joinToString(",")

    /**
     * Read in setUp to shape the server's answer for the test that is about to run.
     */
    @get:Rule
    val testName = TestName()

    /**
     * The order matters: the server and config must exist before the view model's first search,
     * and the sheet must be open before any test body runs.
     */
    @Before
    fun setUp() {
        // Only the filter-by test gets a filter-by section; the others keep their sheet layout.
        val filterByType = if (testName.methodName.startsWith("theFilterBy")) {
            """[{"key":"video","type":"checkbox","selected":false,"label":"Videosprechstunde","chip_label":null,"tip":null,"isDuplicate":null,"desc":""}]"""
        } else "null"
        // With the choreographer paused, frames advance only as looper time is advanced, here by
        // settle and the host, in 16 ms steps.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Headers are stored with lowercased names and only their first value, so tests look up
        // filter keys such as "spec_1" directly.
        server.createContext("/doctorsearch/api/v1/get-doctor-search-details") { ex ->
            queries += ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            // The body is the same for every request and never marks anything selected, so any
            // ticked state after a search must come from the view model. It has one result, six
            // specializations, an open-now checkbox and two opening days.
            val bytes = """{"title":"Internisten","count":"1","active_sorting":"distance",
                "results":[{"id":11,"title":"Dr. Weber","distance":"3200"}],
                "filters":{"filterByType":$filterByType,"areaOfExpertise":null,
                  "specialization":{"key":"specialization","type":"checkbox","selected":false,"label":"","isDuplicate":null,
                    "desc":"","hint":"","disabled":false,"options":[$specializations]},
                  "openingHours":{"nowOpened":{"key":"open_now","type":"checkbox","selected":false,"label":"Jetzt geöffnet",
                    "chip_label":null,"tip":null,"isDuplicate":null,"desc":""},
                    "customOpeningHours":{"options":[{"id":"opening_day","dayTimeOptions":[
                      {"key":"monday","value":"Montag","select":false},{"key":"tuesday","value":"Dienstag","select":false}]}]}}}}""".toByteArray()
            // The exact byte length is sent before the body is written; use closes the body so the
            // exchange completes.
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // All repository calls now reach the loopback server above.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Supplies the sheet's texts. Tests find section headers by "Fachrichtung" and
        // "Öffnungszeiten" as content description prefixes, and the general title by its text.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"filterView\":{\"doctorSearchFilterAccordionTextSpecialization\":\"Fachrichtung\",
                \"doctorSearchResultsFilterGeneralTitle\":\"Filtern nach Angebot\",
                \"doctorSearchResultsFilterButtonFilter\":\"Filtern\",\"doctorSearchResultsFilterButtonReset\":\"Zurücksetzen\",
                \"doctorSearchFilterAccordionTextOpenTime\":\"Öffnungszeiten\"}}"}"""
        )
        // Every flag reports off, which keeps the version 2 filter flag off.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The temp file is created only to get a unique path and deleted at once, so the store
        // starts empty.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("doctor-filter", ".preferences_pb").also { it.delete() }
        }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        // A process-wide instance, reset to logged out on every run.
        val masterData = OCMasterDataManagerImpl.instance
        masterData.setLoggedIn(false)
        // The URL-encoded JSON search is placed in saved state under "searchQuery", which the view
        // model reads.
        val query = URLEncoder.encode("""{"locationText":"Dresden","searchText":"Internist"}""", "UTF-8")
        model = SearchResultListViewModel(
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            configuration,
            UserCommonRepositoryImpl(
                manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            ),
            SavedStateHandle(mapOf("searchQuery" to query)),
            analytics,
            analytics,
            PluginConfigManager.instance,
            masterData
        )
        host = ComposeHost()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        // The first search is done once the total count is filled.
        settle { model.doctorSearchResultUiState.value.doctorsState.totalDoctors.isNotEmpty() }
        // The first search asks with initial_search and keeps the (empty) accordion; the answer to
        // an unfiltered search, here after a perimeter change, fills it.
        model.onPerimeterSelected(SearchResultSortItem("20000", "20 km"))
        // The filter button is enabled only once the list state is Success again.
        settle {
            // Both conditions are needed: a filled accordion alone can be observed while the list
            // is still loading, and the button stays disabled then.
            model.searchResultUiState.value.filterAccordion.isNotEmpty() &&
                model.doctorSearchResultUiState.value.searchResultListState is DoctorResultListEventState.Success
        }
        host.idle()
        // The tap happens only after the host is idle, so it lands on the enabled button.
        host.tap(host.byTag("FilterFloatingButton"))
        settle { described("Fachrichtung").isNotEmpty() }
        // settle returns silently on timeout, so this turns a missing sheet into a setUp failure
        // that shows the modal state.
        check(described("Fachrichtung").isNotEmpty()) { "no filter sheet: ${model.doctorSearchResultUiState.value.showFilterModal}" }
    }

    @After
    fun tearDown() {
        // Zero delay: pending exchanges are not waited for.
        server.stop(0)
    }

    /** Runs frames (50 ms each, at most 50 s of them) until done, waiting for the server between them. */
    private fun settle(done: () -> Boolean) {
        // 1000 rounds, each 50 ms of looper time then 20 ms of real sleep. idleFor only moves
        // simulated time, and the sleep gives the server thread and IO dispatcher real time. On
        // timeout it returns quietly, so callers assert afterwards.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Semantics of the bottom sheet window showing over the list. */
    private fun sheet(merged: Boolean = true): List<SemanticsNode> {
        // Depth-first search for the first Compose root in a window's view tree.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reflection into WindowManagerGlobal's mViews, the root views of every window added in
        // the process, which includes dialog and sheet windows.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Dropping the activity window keeps list nodes with the same descriptions out of the
        // results; detached windows are stale.
        return views.filter { it !== host.activity.window.decorView && it.isAttachedToWindow }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
    }

    /**
     * A prefix match on the first description entry also hits headers with a count appended, such
     * as "Fachrichtung, 1 ".
     */
    private fun described(prefix: String) =
        sheet().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.startsWith(prefix) == true }

    /**
     * single throws if the tag is missing or appears twice.
     */
    private fun tagged(tag: String) = sheet().single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        // The click action is invoked directly instead of a touch; the `!!` fails if the action
        // has no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // settle { true } advances exactly one 50 ms step so the click's recomposition runs.
        settle { true }
    }

    /**
     * A node is enabled exactly when it has no Disabled property.
     */
    private fun applyEnabled() = tagged("SearchFilterButtonFilter").config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun aTickedSpecializationIsSentWithTheNextSearch() {
        click(described("Fachrichtung").single())
        click(described("Pneumologie").single())
        settle { applyEnabled() } // the tick reaches the button through the view model
        click(tagged("SearchFilterButtonFilter"))
        // Three requests: the first search, the perimeter search from setUp, and the filtered
        // search.
        settle { queries.size == 3 }

        // Pneumologie is index 1 in the option list, hence the key spec_1.
        assertEquals("true", queries.last()["spec_1"])
        assertFalse(model.doctorSearchResultUiState.value.showFilterModal.showFilterModal)
        assertEquals(mapOf("spec_1" to "true"), model.searchResultUiState.value.appliedFilters.toMap())
    }

    @Test
    fun sectionShowsFiveUntilExpandedTickingBackDisablesApplyAndResetSearchesUnfiltered() {
        click(described("Fachrichtung").single())
        // Checkboxes are counted across the whole sheet, so only the first five specializations
        // may be visible.
        assertEquals(5, sheet().count { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Checkbox })
        click(tagged("SpecializationPaginationRemainingAfterFive"))
        assertEquals(1, described("Geriatrie").size)

        // Before any change, applying is disabled.
        assertFalse(applyEnabled())
        click(described("Geriatrie").single())
        assertTrue(applyEnabled())
        // The header counts the ticked entries.
        assertEquals(1, described("Fachrichtung, 1 ").size)
        // Ticking it again returns to the search's own selection: nothing to apply.
        click(described("Geriatrie").single())
        assertFalse(applyEnabled())

        click(described("Geriatrie").single())
        // Geriatrie is ticked just before, so reset has a selection to drop.
        click(tagged("SearchFilterButtonReset"))
        // Reset starts the third search; it must carry no spec_ header, and the message prints the
        // headers if it does.
        settle { queries.size == 3 }
        assertFalse(queries.last().toString(), queries.last().keys.any { it.startsWith("spec_") })
        assertFalse(model.doctorSearchResultUiState.value.showFilterModal.showFilterModal)
        assertTrue(model.searchResultUiState.value.appliedFilters.isEmpty())
    }

    @Test
    fun theFilterBySectionShowsTheGeneralTitleFromTheConfig() {
        // The heading above shows the same config text; the filter-by section's own text node is checked.
        val text = sheet(merged = false).single { it.config.getOrNull(SemanticsProperties.TestTag) == "DoctorSearchFilterGeneralText" }
            .config.getOrNull(SemanticsProperties.Text)
        host.setContent {} // a sheet left up hides the next test's sheet
        settle { true }
        // The text was read before the content was cleared, so the assertion still holds.
        assertEquals("Filtern nach Angebot", text?.joinToString { it.text })
    }

    @Test
    fun theSheetShowsItsSections() {
        // A positive height shows the header was laid out, not just composed.
        assertTrue(described("Fachrichtung").single().boundsInRoot.height > 0f)
        host.setContent {} // a sheet left up hides the next test's sheet
        settle { true }
    }

    /** The switch in the opening hours row with the tag (the row's text is not in the semantics). */
    private fun switchOf(tag: String) = tagged(tag).children
        .single { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Switch }

    @Test
    fun theCustomTimeSwitchShowsTheDaysAndOpenNowIsSentWithTheNextSearch() {
        // The switch rows are composed only after the section opens, hence the wait below.
        click(described("Öffnungszeiten").single())
        settle { sheet().any { it.config.getOrNull(SemanticsProperties.TestTag) == "OpeningHoursOpeningDayTimeListSwitchItem" } }
        // The day chips show only while the custom time is switched on.
        assertTrue(described("MO").isEmpty())
        click(switchOf("OpeningHoursOpeningDayTimeListSwitchItem"))
        settle { described("MO").isNotEmpty() && applyEnabled() }
        // Asserting the pair reports both values when either is wrong.
        assertEquals(1 to true, described("MO").size to applyEnabled())
        // Switched off again, the days go and there is nothing to apply.
        click(switchOf("OpeningHoursOpeningDayTimeListSwitchItem"))
        settle { described("MO").isEmpty() && !applyEnabled() }
        assertEquals(0 to false, described("MO").size to applyEnabled())

        // The open-now switch alone must enable applying.
        click(switchOf("OpeningHoursNowOpenedListSwitchItem"))
        settle { applyEnabled() }
        click(tagged("SearchFilterButtonFilter"))
        settle { queries.size == 3 }
        // The third request carries the open_now key from the response's nowOpened checkbox.
        assertEquals("true", queries.last()["open_now"])
        assertEquals(mapOf("open_now" to "true"), model.searchResultUiState.value.appliedFilters.toMap())
    }
}
