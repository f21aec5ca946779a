/*
 * Tests the doctor result list as the real route shows it, under Robolectric. A local JDK HTTP
 * server answers the search and the other API paths from maps that each test fills, and a real
 * network manager, configuration and view model are pointed at it. The route is composed in a
 * ComposeHost. setUp must run before showList: showList builds the view model, which sends the
 * first page request, then waits until the load-more button is composed. The helpers then read the
 * semantics tree for rows, bookmarks and dialog buttons. Server threads write the request logs
 * while the test thread reads them, so those collections are concurrent.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.app.Application
import android.content.Context
import android.view.View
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
import de.ey.commons.models.UserTransactions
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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The doctor result list as the route shows it: row taps, the load-more button, the near/far
 * split with its header and the row bookmark. Real view model against a local server; a tall
 * screen keeps every list item composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h3000dp")
class DoctorSearchListViewTest {

    private lateinit var server: HttpServer
    private lateinit var model: SearchResultListViewModel
    private lateinit var host: ComposeHost
    /**
     * Counts calls of the route's login callback; the guest bookmark test expects exactly one.
     */
    private var logins = 0
    /**
     * A factory rather than a model, so each test fills the server maps before the model is
     * created and sends its first search.
     */
    private lateinit var newModel: () -> SearchResultListViewModel
    /**
     * A process-wide singleton: the logged-in state set on it outlives a test, which is why
     * tearDown resets it.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    /** Result pages of the search, by the `from` header of the request. */
    private val pages = ConcurrentHashMap<String, String>()
    /**
     * Bodies for every path other than the search, keyed by the exact request path; a path with no
     * entry gets a 404.
     */
    private val replies = ConcurrentHashMap<String, String>()
    /**
     * The `from` header of every search request, in arrival order (a missing header is recorded as
     * "0").
     */
    private val froms = CopyOnWriteArrayList<String>()
    /**
     * Request bodies sent to paths ending in bookMark. They are recorded even when no reply is
     * set, so a test can count the requests that were sent.
     */
    private val bookmarkBodies = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back for the base URL; backlog 0
        // means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A single context on "/" receives every path, and the handler tells the search from the
        // rest by path suffix.
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes().decodeToString()
            // A search is answered with the page stored under its `from` header, so "0" is the
            // first page and "2" the page after two shown rows.
            val reply = if (path.endsWith("get-doctor-search-details")) {
                val from = ex.requestHeaders.getFirst("from") ?: "0"
                froms += from
                pages[from]
            } else {
                if (path.endsWith("bookMark")) bookmarkBodies += body
                replies[path]
            }
            // An unknown page or path yields status 404 with "{}", a known one 200. The length is
            // the UTF-8 byte count, not the string length, because bodies contain "ä".
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            // Closing the response body completes the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        // Plugin texts are JSON nested as a string inside JSON, hence the escaped quotes; they
        // give the load-more label and the login dialog's title and buttons.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchResultListView\":{\"doctorSearchResultsLoadMoreResults\":\"Mehr laden\",
                \"doctorSearchLogInDialogTitle\":\"Nur mit Konto\",\"doctorSearchLogInDialogPrimaryButtonText\":\"Zum Login\",
                \"doctorSearchLogInDialogSecondaryButtonText\":\"Später\"}}"}"""
        )
        // Every flag reads as off, and the suspend members do nothing.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The temp file is deleted straight away, so the DataStore gets a unique path with no
        // existing file and starts empty.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("doctor-list-view", ".preferences_pb").also { it.delete() } }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        // Logged in, a bookmark tap sends a request; the bookmark test later logs out to get the
        // dialog instead.
        masterData.setLoggedIn(true)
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
        // A fresh host per test; tearDown empties it.
        host = ComposeHost()
    }

    @After
    fun tearDown() {
        // Take the page down and run its last frame before the server goes.
        host.activity.setContentView(View(host.activity))
        host.idle()
        // Resets the shared singleton so later tests start as a guest.
        masterData.setLoggedIn(false)
        // Stops at once, without waiting for open exchanges.
        server.stop(0)
    }

    /**
     * Builds a search answer. For example, page(3, 11 to "3200") gives count "3" and one result
     * {"id":11,"title":"Dr. 11","distance":"3200"}. The count can exceed the rows given, which is
     * how a test leaves more to load.
     */
    private fun page(count: Int, vararg doctors: Pair<Int, String>) =
        """{"title":"Hausärzte","count":"$count","active_sorting":"distance","results":[${
            doctors.joinToString(",") { (id, distance) -> """{"id":$id,"title":"Dr. $id","distance":"$distance"}""" }
        }]}"""

    /**
     * Polls for up to 30 s. Each round asks for a layout and idles the main looper, so network
     * results posted to it get composed. On timeout it returns quietly, so the caller's own
     * assertion reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            host.root()?.view?.requestLayout()
            host.idle()
            Thread.sleep(10)
        }
    }

    /**
     * The route's last callback is the login one. The load-more button being composed marks the
     * first page as rendered.
     */
    private fun showList() {
        model = newModel()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, { logins++ }) }
        awaitMain { tagged("DoctorSearchResultListTenMore").isNotEmpty() }
    }

    /** Nodes by tag in the unmerged tree: the clickable content column merges the list items. */
    private fun tagged(tag: String): List<SemanticsNode> = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The doctor rows from top to bottom, by the name each card announces. */
    private fun rows(): List<String> = tagged("ResultListDoctorCard").sortedBy { it.boundsInWindow.top }
        .map { it.config[SemanticsProperties.ContentDescription].single().substringBefore(",") }

    /**
     * Matching "name," rather than the bare name keeps "Dr. 1" from matching "Dr. 11". single
     * fails on no match or on several.
     */
    private fun row(name: String) = tagged("ResultListDoctorCard")
        .single { it.config[SemanticsProperties.ContentDescription].single().startsWith("$name,") }

    /**
     * Searches the merged tree for a node whose state description starts with the name and a
     * space; single fails unless exactly one matches.
     */
    private fun bookmarkOf(name: String) = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .single { it.config.getOrNull(SemanticsProperties.StateDescription)?.startsWith("$name ") == true }

    /** The buttons of a dialog window showing over the list, by tag. */
    private fun loginDialogButtons(): Map<String, SemanticsNode> {
        // Reads the platform's hidden WindowManagerGlobal.mViews by reflection to get the root
        // view of every window. It keeps attached windows other than the activity's own, then
        // collects their Compose nodes whose tag starts with "DialogBox".
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it !== host.activity.window.decorView && it.isAttachedToWindow }
            .mapNotNull { host.root(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.TestTag)?.takeIf { it.startsWith("DialogBox") }?.let { it to node } }
            .toMap()
    }

    /**
     * A node counts as enabled when it carries no Disabled property.
     */
    private fun enabled(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun tappingANearOrAFarRowOpensThatDoctorsPage() {
        // The answer lists Dr. 13 before Dr. 12. At 12500 against the 10 km radius, Dr. 12 belongs
        // to the far section, so one near and one far row are tapped.
        pages["0"] = page(3, 11 to "3200", 13 to "4100", 12 to "12500")
        for (id in listOf(11, 12, 13)) {
            // Each doctor's detail reply carries a website; the assertions expect a tap to start
            // an activity whose data is that URL.
            replies["/doctorsearch/api/v1/get-doctor-card-details/$id"] = """{"result":{"id":"$id","website":"https://praxis-$id.example"}}"""
        }
        showList()
        // peekNextStartedActivity waits without consuming, while nextStartedActivity consumes the
        // intent. The second check therefore cannot be satisfied by the first tap's activity.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())

        host.tap(row("Dr. 13"))
        awaitMain { app.peekNextStartedActivity() != null }
        assertEquals("https://praxis-13.example", app.nextStartedActivity?.dataString)

        host.tap(row("Dr. 12"))
        awaitMain { app.peekNextStartedActivity() != null }
        assertEquals("https://praxis-12.example", app.nextStartedActivity?.dataString)
    }

    @Test
    fun loadMoreAsksForThePageAfterTheShownRowsAndIsOffOnceAllAreShown() {
        // Count 3 with two rows leaves one to load, so load-more starts enabled. The next request
        // carries from=2, the number of rows shown, which is why that page is keyed "2".
        pages["0"] = page(3, 11 to "3200", 13 to "4100")
        pages["2"] = page(3, 14 to "5000")
        showList()
        assertEquals(listOf("Dr. 11", "Dr. 13"), rows())
        val more = tagged("DoctorSearchResultListTenMore").single()
        assertTrue(enabled(more))

        host.tap(more)
        awaitMain { rows().size == 3 }
        // Exactly two searches: the first page, then the one starting after the two shown rows.
        assertEquals(listOf("0", "2"), froms.toList())
        assertEquals(listOf("Dr. 11", "Dr. 13", "Dr. 14"), rows())
        // Three of three shown: nothing more to load.
        awaitMain { !enabled(tagged("DoctorSearchResultListTenMore").single()) }
        assertTrue(!enabled(tagged("DoctorSearchResultListTenMore").single()))
    }

    @Test
    fun farDoctorsFollowTheRadiusHeaderOnlyWhileFewAreNear() {
        // Five near doctors: the far one is offered below the radius header.
        pages["0"] = page(6, 21 to "1000", 22 to "2000", 23 to "3000", 24 to "4000", 25 to "5000", 31 to "12500")
        showList()
        awaitMain { tagged("ResultListOutsideRadiusColumn").isNotEmpty() }
        // Top of the far header; near rows must end above it, far rows start below it.
        val header = tagged("ResultListOutsideRadiusColumn").single().boundsInWindow.top
        assertEquals(listOf("Dr. 21", "Dr. 22", "Dr. 23", "Dr. 24", "Dr. 25", "Dr. 31"), rows())
        assertTrue(row("Dr. 25").boundsInWindow.bottom <= header)
        assertTrue(row("Dr. 31").boundsInWindow.top >= header)

        // Six near doctors: the far section is left out.
        pages["0"] = page(7, 21 to "1000", 22 to "2000", 23 to "3000", 24 to "4000", 25 to "5000", 26 to "6000", 31 to "12500")
        // Re-selecting the current sort makes the model search from page "0" again, which now
        // serves the seven-doctor answer.
        model.onSortItemSelected(model.searchResultUiState.value.filterSortSelectedItem)
        awaitMain { "Dr. 26" in rows() }
        // Dr. 31 is missing: with six near doctors the far one is not listed.
        assertEquals(listOf("Dr. 21", "Dr. 22", "Dr. 23", "Dr. 24", "Dr. 25", "Dr. 26"), rows())
        assertTrue(tagged("ResultListOutsideRadiusColumn").isEmpty())
    }

    @Test
    fun aRowBookmarkSavesThatDoctorAndAGuestIsAskedToLogIn() {
        pages["0"] = page(2, 11 to "3200", 12 to "12500")
        // Any reply to the bookmark path; the test checks the request body and the changed row
        // state.
        replies["/common/api/v1/user-common/bookMark"] = """{"favorites":"12","status":"Active"}"""
        showList()
        // The state description before the tap, compared after the tap to see the bookmark toggle.
        val before = bookmarkOf("Dr. 12").config[SemanticsProperties.StateDescription]

        host.tap(bookmarkOf("Dr. 12"))
        awaitMain { bookmarkOf("Dr. 12").config[SemanticsProperties.StateDescription] != before }
        // Spaces are stripped so the check does not depend on JSON formatting; on failure the
        // message shows every recorded body.
        assertTrue(bookmarkBodies.toString(), bookmarkBodies.single().replace(" ", "").contains(""""favorites":"12""""))
        assertTrue(before != bookmarkOf("Dr. 12").config[SemanticsProperties.StateDescription])

        // A guest gets the login dialog and no request is sent.
        masterData.setLoggedIn(false)
        host.tap(bookmarkOf("Dr. 11"))
        awaitMain { loginDialogButtons().isNotEmpty() }
        assertEquals(setOf("DialogBoxPositiveButton", "DialogBoxNegativeButton"), loginDialogButtons().keys)
        // Still one body: the guest's tap sent no bookmark request.
        assertEquals(1, bookmarkBodies.size)
        // Its login button leads to the login.
        loginDialogButtons().getValue("DialogBoxPositiveButton").config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { logins == 1 }
        assertEquals(1, logins)
    }
}
