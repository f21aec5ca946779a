package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.utils.setLoggedIn
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.searchresults.view.SearchResultsListScreenRoute
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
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
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The part of the result list below the radius: its header with the radius link, and its footer with
 * load-more or adjust-filters; also the adjust-filters button when only far doctors were found.
 * Real route and view model against a local server; a tall screen keeps every list item composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h3000dp")
class DoctorSearchOutsideRadiusTest {

    private lateinit var server: HttpServer
    private lateinit var model: SearchResultListViewModel
    private lateinit var host: ComposeHost
    private lateinit var newModel: () -> SearchResultListViewModel
    private val masterData = OCMasterDataManagerImpl.instance
    /** The search's next answers, one per request. */
    private val answers = CopyOnWriteArrayList<String>()
    /** (from, radius) headers of each search request. */
    private val requests = CopyOnWriteArrayList<Pair<String?, String?>>()
    private val backs = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val reply = if (ex.requestURI.path.endsWith("get-doctor-search-details")) {
                requests += ex.requestHeaders.getFirst("from") to ex.requestHeaders.getFirst("radius")
                answers.removeFirstOrNull()
            } else null
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        // Far-list header: a radius link while near doctors show, a search and a radius link while none do.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchResultListView\":{
                \"doctorSearchResultsRadiusExtensionTextWithLink\":\"<a href='app://radius'>Umkreis erweitern</a>\",
                \"doctorSearchResultsRadiusExtensionSubtext\":\"Weiter entfernt\",
                \"doctorSearchResultsRadiusExtensionInfoText\":\"<a href='app://suche'>Suche anpassen</a> oder <a href='app://radius'>Umkreis erweitern</a>\",
                \"doctorsearchResultsLoadAdditionlResults\":\"Alle Treffer geladen\",
                \"doctorSearchResultsNoResultsChangeFilters\":\"Filter anpassen\",
                \"doctorSearchResultsMoreResults\":\"Weitere Treffer\",
                \"doctorSearchResultsFilterListitem3\":\"20 km\"}}"}"""
        )
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        val store = PreferenceDataStoreFactory.create { File.createTempFile("doctor-outside", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        masterData.setLoggedIn(false)
        // With a location the search starts at a 10 km radius.
        val query = URLEncoder.encode("""{"locationText":"Dresden","searchText":"Hausarzt"}""", "UTF-8")
        // Built when the list is shown: the model asks for the first page at once.
        newModel = { SearchResultListViewModel(
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            configuration,
            UserCommonRepositoryImpl(manager, analytics, configuration, context, masterData, MainScope(), Dispatchers.IO, OCPushServiceImpl()),
            SavedStateHandle(mapOf("searchQuery" to query)),
            analytics, analytics, PluginConfigManager.instance, masterData,
        ) }
        host = ComposeHost()
    }

    @After
    fun tearDown() {
        host.activity.setContentView(View(host.activity))
        host.idle()
        server.stop(0)
    }

    private fun page(count: Int, vararg doctors: Pair<Int, String>) =
        """{"title":"Hausärzte","count":"$count","active_sorting":"distance","results":[${
            doctors.joinToString(",") { (id, distance) -> """{"id":$id,"title":"Dr. $id","distance":"$distance"}""" }
        }]}"""

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host.root()?.view?.requestLayout()
            host.idle()
            Thread.sleep(10)
        }
    }

    /** Shows the route with a new model, which asks for the first answer; waits for the far header. */
    private fun showList() {
        model = newModel()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, { backs += it }, model, {}, {}) }
        awaitMain { tagged("ResultListOutsideRadiusColumn").isNotEmpty() }
    }

    /** Nodes by tag in the unmerged tree: the clickable content column merges the list items. */
    private fun tagged(tag: String): List<SemanticsNode> = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The doctor rows from top to bottom, by the name each card announces. */
    private fun rows(): List<Pair<String, Float>> = tagged("ResultListDoctorCard").sortedBy { it.boundsInWindow.top }
        .map { it.config[SemanticsProperties.ContentDescription].single().substringBefore(",") to it.boundsInWindow.top }

    /** The windows showing over the list (bottom sheets). */
    @Suppress("UNCHECKED_CAST")
    private fun sheetViews(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }.filter { it !== host.activity.window.decorView && it.isAttachedToWindow }

    /** The radio rows of the radius modal, by the label each announces. */
    private fun radiusRows() = sheetViews().mapNotNull { host.root(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        .associateBy { it.config[SemanticsProperties.ContentDescription].single() }

    /** The filter is set visible and its sheet shows over the list. */
    private fun assertFilterOpens() {
        awaitMain { model.doctorSearchResultUiState.value.showFilterModal.showFilterModal && sheetViews().isNotEmpty() }
        assertTrue(model.doctorSearchResultUiState.value.showFilterModal.showFilterModal)
        assertEquals(1, sheetViews().size)
    }

    private fun enabled(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * A real tap on an HTML text (its node is tagged with its lowercased text) at [fraction] of its
     * width, inside the wanted link. The link tests lay text out natively, so offsets are real.
     */
    private fun tapText(text: String, fraction: Float) {
        val bounds = tagged(text.lowercase()).single().boundsInWindow
        val view = host.root()!!.view
        val x = bounds.left + bounds.width * fraction
        val y = bounds.center.y
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        host.idle()
    }

    /**
     * With near doctors shown, the far doctors follow a header with the radius text and its subtext;
     * its radius link opens the radius modal, and picking 20 km there searches again at 20 km.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRadiusLinkOverTheFarDoctorsOpensTheRadiusModalWhosePickWidensTheSearch() {
        answers += page(3, 11 to "3200", 12 to "4100", 31 to "12500")
        showList()
        // The near rows, then the header, then the far row.
        val header = tagged("ResultListOutsideRadiusColumn").single().boundsInWindow.top
        assertEquals(listOf("Dr. 11", "Dr. 12", "Dr. 31"), rows().map { it.first })
        assertTrue(rows()[1].second < header && rows()[2].second > header)
        assertEquals(1, tagged("SearchRadiusExtensionTextWithLink").size)
        assertEquals(1, tagged("SearchRadiusExtensionSubtext").size)
        assertTrue(tagged("SearchRadiusExtensionTextWithLinkWithoutDoctorList").isEmpty())
        assertTrue(radiusRows().isEmpty())

        tapText("Umkreis erweitern", 0.5f)
        awaitMain { radiusRows().isNotEmpty() }
        assertTrue("20 km" in radiusRows())

        answers += page(3, 11 to "3200", 12 to "4100", 31 to "12500")
        radiusRows().getValue("20 km").config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { requests.size == 2 && tagged("ResultListOutsideRadiusColumn").isEmpty() && radiusRows().isEmpty() }
        // A new first page at 20 km, where 12.5 km is near: the far part and the modal are gone.
        assertEquals("0" to "20000", requests.last())
        assertEquals(listOf("Dr. 11", "Dr. 12", "Dr. 31"), rows().map { it.first })
        assertTrue(tagged("ResultListOutsideRadiusColumn").isEmpty() && radiusRows().isEmpty())
    }

    /**
     * With only far doctors the header shows the info text alone; of its links only one naming the
     * radius opens the radius modal. The empty state above it offers adjust-filters, which opens the
     * filter once a filter is applied.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withOnlyFarDoctorsOnlyTheInfoTextsRadiusLinkActsAndAdjustFiltersOpensTheFilter() {
        answers += page(1, 31 to "12500")
        showList()
        assertEquals(1, tagged("SearchRadiusExtensionTextWithLinkWithoutDoctorList").size)
        assertTrue(tagged("SearchRadiusExtensionTextWithLink").isEmpty())
        assertTrue(tagged("SearchRadiusExtensionSubtext").isEmpty())

        // The search link (start) opens nothing; the radius link (end) opens the modal.
        tapText(INFO, 0.1f)
        assertTrue(radiusRows().isEmpty() && backs.isEmpty())
        tapText(INFO, 0.9f)
        awaitMain { radiusRows().isNotEmpty() }
        assertTrue("20 km" in radiusRows())
        // Back closes the modal again.
        val sheet = sheetViews().single()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) sheet.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        awaitMain { sheetViews().isEmpty() }
        assertTrue(sheetViews().isEmpty())

        // No near doctor: the empty state's button, usable once a filter is applied, opens the filter.
        assertFalse(enabled(tagged("AdjustFiltersIcon").single()))
        answers += page(1, 31 to "12500")
        model.applyFilters(mapOf("spec_1" to "true"))
        awaitMain { tagged("AdjustFiltersIcon").singleOrNull()?.let(::enabled) == true }
        host.tap(tagged("AdjustFiltersIcon").single())
        assertFilterOpens()
    }

    /**
     * The far list's footer offers more while the count exceeds the shown rows, asking for the page
     * after all shown rows; once all are shown it says so and its adjust-filters button opens the filter.
     */
    @Test
    fun theFarFooterLoadsTheNextPageUntilAllAreShownThenAdjustingFiltersOpensTheFilter() {
        answers += page(5, 11 to "3200", 12 to "4100", 31 to "12500")
        showList()
        assertTrue(tagged("ResultListOutsideRadiusAdjustFilters").isEmpty())
        assertTrue(tagged("ResultListOutsideRadiusRemaining").isEmpty())

        answers += page(5, 32 to "13000", 33 to "14000")
        host.tap(tagged("ResultListOutsideRadiusTenMore").single())
        awaitMain { tagged("ResultListOutsideRadiusAdjustFilters").isNotEmpty() }
        assertEquals(listOf("0" to "10000", "3" to "10000"), requests.toList())
        assertEquals(listOf("Dr. 11", "Dr. 12", "Dr. 31", "Dr. 32", "Dr. 33"), rows().map { it.first })
        assertTrue(tagged("ResultListOutsideRadiusTenMore").isEmpty())
        assertEquals("Alle Treffer geladen", tagged("ResultListOutsideRadiusRemaining").single().config[SemanticsProperties.Text].single().text)

        host.tap(tagged("ResultListOutsideRadiusAdjustFilters").single())
        assertFilterOpens()
        assertEquals(2, requests.size)
    }

    private companion object {
        const val INFO = "Suche anpassen oder Umkreis erweitern"
    }
}
