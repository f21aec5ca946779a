/*
 * Tests the doctor search result list view model, and the screen route built on it, against a
 * local HTTP server that answers by request path from the replies map and records every path plus
 * the from, sorting and radius headers of each doctor search. setUp gives the search route a
 * default answer with two doctors at 3.2 km and 12.5 km, loads the list texts into the plugin
 * config, stores empty user transactions, logs the user in and builds the model through newModel.
 * A test may change filterV2 and call newModel again to get a model that uses the version 2 route.
 * Model tests poll with settle; screen tests pause the choreographer and step frames through
 * ComposeHost. tearDown logs the user out and stops the server.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.doctorsearch.searchresults.view.SearchResultsListScreenRoute
import de.ey.opencontract.uicomponents.ComposeHost
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.getUserTransactions
import de.ey.commons.utils.setLoggedIn
import de.ey.doctorsearch.R
import de.ey.doctorsearch.common.UpdateBookmarkStatus
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
import de.ey.doctorsearch.searchresults.view.SearchResultsListScreenPageCollector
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
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.time.Duration
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultListViewModelTest {

    /**
     * Bound to a free loopback port in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Request path to response body; a path with no entry is answered 404 with "{}", which is how
     * tests make a request fail. Tests change entries between requests.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Copy-on-write lists, since the server thread appends while the test thread reads them.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * The "from" header of each doctor search, in order: the offset of the page asked for, for
     * example "0" for the first page and "2" after two loaded doctors.
     */
    private val froms = CopyOnWriteArrayList<String>()
    private val sortings = CopyOnWriteArrayList<String>()
    /**
     * Nullable because getFirst gives null when a request carries no radius header.
     */
    private val radii = CopyOnWriteArrayList<String?>()
    /**
     * A process-wide singleton, so the login state and stored transactions carry over between
     * tests unless set again.
     */
    private val masterData = OCMasterDataManagerImpl.instance
    private lateinit var model: SearchResultListViewModel
    /**
     * Kept as a field so a test can read back a config value the model stored.
     */
    private lateinit var configuration: OCConfigurationManagerImpl
    /** Read by a model when it is built: on, it asks for the version 2 list (and its filter model). */
    private var filterV2 = false
    /**
     * Builds a model on the same manager, flags, configuration and master data; filterV2 is read
     * when the model asks for it, so a test sets the flag before calling this.
     */
    private lateinit var newModel: () -> SearchResultListViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A single context on "/" catches every path, so unexpected requests are still recorded
        // and answered.
        server.createContext("/") { ex ->
            paths += ex.requestURI.path
            // The repository sends the search parameters as request headers.
            if (ex.requestURI.path.endsWith("get-doctor-search-details")) froms += ex.requestHeaders.getFirst("from")
            if (ex.requestURI.path.endsWith("get-doctor-search-details")) sortings += ex.requestHeaders.getFirst("sorting")
            if (ex.requestURI.path.endsWith("get-doctor-search-details")) radii += ex.requestHeaders.getFirst("radius")
            // The lookup uses the path alone; query strings do not affect which reply is chosen.
            val reply = replies[ex.requestURI.path]
            val bytes = (reply ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // 404 for unknown paths, 200 for known ones; the body length is the byte count of the
            // UTF-8 body.
            ex.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Doctor 11 at 3200 m and doctor 12 at 12500 m with a count of "2", sorted by distance, so
        // one falls inside the 10 km start radius and one outside.
        replies["/doctorsearch/api/v1/get-doctor-search-details"] = """{"title":"Hausärzte","count":"2",
            "active_sorting":"distance",
            "results":[{"id":11,"title":"Dr. Weber","distance":"3200"},{"id":12,"title":"Dr. Roth","distance":"12500"}]}"""
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // As in the app, the header interceptor gives the bookmark POST its JSON content type.
        manager.addInterceptor(HeaderInterceptor(context, "test-device"))
        // These are the texts that theListTextsLoadedFromTheConfigReachTheScreen expects, in the
        // same order.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"searchResultListView\":{\"doctorSearchResultsSortModalTitle\":\"Sortieren\",
                \"listsortButtonPrefixA11y\":\"Sortierung\",\"radiusfilterButtonPrefixA11y\":\"Umkreis\",
                \"radiusfilterButtonLabelA11y\":\"Umkreis ändern\",\"mapviewButtonLabelA11y\":\"Karte\",
                \"filterFabLabelA11y\":\"Filter öffnen\",\"doctorSearchResultsLoadMoreResults\":\"Mehr laden\",
                \"doctorSearchResultsNoResultsChangeFilters\":\"Filter anpassen\"}}"}"""
        )
        val flags = object : FeatureFlagRepository {
            // Only the version 2 filter flag can be on, and only while filterV2 is true; every
            // other flag stays off.
            override fun isEnabled(featureFlag: FeatureFlag) = filterV2 && featureFlag == FeatureFlag.IsDoctorSearchFilterVersion2Enabled
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // Each run gets a fresh, empty preferences file, so no map approval is stored at the start
        // of a test.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("doctor-list", ".preferences_pb").also { it.delete() }
        }
        configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        // An empty transactions object under "USER_TRANSACTIONS" means no doctor starts
        // bookmarked; tests that need favourites replace it.
        masterData.put(UserTransactions(), "USER_TRANSACTIONS")
        // Logged in, so the bookmark and transaction requests are actually sent.
        masterData.setLoggedIn(true)
        val query = URLEncoder.encode("""{"locationText":"Dresden","searchText":"Hausarzt"}""", "UTF-8")
        newModel = { SearchResultListViewModel(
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
        ) }
        model = newModel()
    }

    @After
    fun tearDown() {
        // Reset on the shared singleton so the next test does not start logged in by accident.
        masterData.setLoggedIn(false)
        server.stop(0)
    }

    /**
     * Checks the condition before each round and stops as soon as it holds; after 30 s it returns
     * quietly and the following assertion fails instead.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs every task already due on the paused main looper, without advancing its clock.
            shadowOf(Looper.getMainLooper()).idle()
            // The real sleep lets the server and client threads finish their work between rounds.
            Thread.sleep(20)
        }
    }

    /**
     * Waits until the first search has filled the doctors and returns the loaded state; on a
     * timeout it returns whatever state is there.
     */
    private fun loadedDoctors(): DoctorsState {
        settle { model.doctorSearchResultUiState.value.doctorsState.totalDoctors.isNotEmpty() }
        return model.doctorSearchResultUiState.value.doctorsState
    }

    @Test
    fun listSplitsByRadiusAndCardOpensTheDoctorsWebsite() {
        // Card details for doctor 11 carry a website, which the card click must pass on as an
        // external link.
        replies["/doctorsearch/api/v1/get-doctor-card-details/11"] =
            """{"result":{"id":"11","website":"https://praxis-weber.example"}}"""
        // With a location the search starts at 10 km: 3.2 km lies inside, 12.5 km outside.
        val doctors = loadedDoctors()
        // 3200 m is under the 10000 m start radius, so doctor 11 is in the list.
        assertEquals(listOf(11), doctors.doctors.map { it.id })
        // 12500 m is over it, so doctor 12 goes to the outside-radius list.
        assertEquals(listOf(12), doctors.doctorsOutSideRadius.map { it.id })
        // The total comes from the answer's count "2", not from counting the lists.
        assertEquals(2, doctors.doctorTotalCount)
        // A search with a location is sorted by distance.
        assertEquals("distance", sortings.first())

        var event: DoctorSearchListNavigationEvents? = null
        // The collector is launched before the click so it is already waiting when the event is
        // emitted.
        model.viewModelScope.launch { event = model.navigationEvents.first() }
        // Language "de", doctor 11, clicked from the list rather than the map.
        model.onDoctorCardClick("de", 11, isFromMap = false)
        settle { event != null }
        assertEquals(NavigateToExternalLink("https://praxis-weber.example"), event)
    }

    @Test
    fun bookmarkRefreshStoresTransactionsAndMarksFavourites() {
        // The user transactions request lands on the root path; its answer makes doctor 12 a
        // favourite.
        replies["/"] = """{"favourites":{"myDoctors":{"specialities":[{"doctors":[{"id":"12"}]}]}}}"""
        loadedDoctors()
        model.fetchUserTransactionsAndUpdateDrList()
        // Doctor 12 is the doctor outside the radius, so the mark appears there.
        settle { model.doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius.single().isBookMarked == true }

        val doctors = model.doctorSearchResultUiState.value.doctorsState
        assertEquals(true, doctors.doctorsOutSideRadius.single().isBookMarked)
        // Doctor 11 is not among the favourites and stays unmarked.
        assertEquals(false, doctors.doctors.single().isBookMarked)
        // The fetched transactions are also stored in master data, where the favourite's id "12"
        // can be read back.
        assertEquals("12", masterData.getUserTransactions().favourites?.myDoctors?.specialities?.single()?.doctors?.single()?.id)
    }

    @Test
    fun bookmarkingADoctorShowsTheAddedToast() {
        // The bookmark route answers with status Active for doctor 11.
        replies["/common/api/v1/user-common/bookMark"] = """{"favorites":"11","status":"Active"}"""
        loadedDoctors()
        // Doctor 11 starts unbookmarked, so this call bookmarks it.
        model.updateDoctorBookMarked(11, isFromMap = false)
        settle { model.doctorSearchResultUiState.value.doctorsState.doctors.single().isBookMarked == true }

        val state = model.doctorSearchResultUiState.value.searchResultListState as DoctorResultListEventState.Success
        // An added bookmark sets the toast flag and a bookmark status of true in the success
        // state.
        assertEquals(UpdateBookmarkStatus(showToast = true, bookmarkStatus = true), state.updateBookmarkStatus)
    }

    @Test
    fun unbookmarkingADoctorOutsideTheRadiusSendsInactive() {
        // Doctor 12 starts as a favourite, and the bookmark route answers Inactive for it.
        replies["/"] = """{"favourites":{"myDoctors":{"specialities":[{"doctors":[{"id":"12"}]}]}}}"""
        replies["/common/api/v1/user-common/bookMark"] = """{"favorites":"12","status":"Inactive"}"""
        loadedDoctors()
        model.fetchUserTransactionsAndUpdateDrList()
        // The favourite mark must be in place before the toggle, or the call would bookmark
        // instead of remove.
        settle { model.doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius.single().isBookMarked == true }
        model.updateDoctorBookMarked(12, isFromMap = false)
        settle { model.doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius.single().isBookMarked == false }

        // The new flag follows the status the request asked for, so it must be Inactive.
        assertEquals(false, model.doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius.single().isBookMarked)
    }

    @Test
    fun guestRefreshSendsNoRequestAndMissingWebsiteGivesEmptyLink() {
        loadedDoctors()
        // Logged out after the first load, so the refresh below must not ask the server for
        // transactions.
        masterData.setLoggedIn(false)
        model.fetchUserTransactionsAndUpdateDrList()
        var event: DoctorSearchListNavigationEvents? = null
        model.viewModelScope.launch { event = model.navigationEvents.first() }
        // The card details answer 404, so there is no website to open.
        model.onDoctorCardClick("de", 12, isFromMap = true)
        settle { event != null }

        assertEquals(NavigateToExternalLink(""), event)
        // The root path is where the transactions request would go; its absence shows the guest
        // refresh sent nothing.
        assertFalse(paths.contains("/"))
    }

    @Test
    fun theListTextsLoadedFromTheConfigReachTheScreen() {
        // The sort modal title, the sort/radius/map/filter button labels, the load-more label and
        // the adjust-filters button title come from the searchResultListView config, as their
        // neighbours do.
        val texts = model.searchResultUiState.value.run {
            listOf(searchResultsSortModalTitle, a11yListSortButtonPrefix, a11yRadiusFilterButtonPrefix,
                a11yRadiusFilterButtonLabel, a11yMapviewButtonLabel, a11yFilterFabLabel, loadMoreResults, adjustFilters)
        }
        assertEquals(listOf("Sortieren", "Sortierung", "Umkreis", "Umkreis ändern", "Karte", "Filter öffnen", "Mehr laden",
            "Filter anpassen"), texts)
    }

    @Test
    fun theMapPagerLoadsTheDoctorsAfterAllThoseLoadedSoFar() {
        // One doctor inside the radius and one outside are loaded.
        loadedDoctors()
        // The next answer counts 3 and holds doctor 13 at 4100 m, inside the 10 km radius.
        replies["/doctorsearch/api/v1/get-doctor-search-details"] = """{"title":"Hausärzte","count":"3","active_sorting":"distance","results":[{"id":13,"title":"Dr. Kern","distance":"4100"}]}"""
        // The card pager reaches its last page (the only in-radius doctor).
        runBlocking { SearchResultsListScreenPageCollector(model).emit(0) }
        // Two searches: the first page and the page the pager asked for.
        settle { froms.size == 2 }

        // As with the list's load-more, the next page starts after both loaded doctors.
        assertEquals(listOf("0", "2"), froms.toList())
        // The next page is added behind the doctors already shown.
        settle { model.doctorSearchResultUiState.value.doctorsState.doctors.size == 2 }
        // Doctor 13 is appended after doctor 11; doctor 12 stays in the outside-radius list.
        assertEquals(listOf(11, 13), model.doctorSearchResultUiState.value.doctorsState.doctors.map { it.id })
    }

    @Test
    fun theMapIconOpensTheMapAndTheLoaderEnds() {
        // Frames at a fixed pace, so a spinner that keeps turning cannot hold the looper.
        ShadowChoreographer.setPaused(true)
        // With the choreographer paused, each frame comes 16 ms apart on the looper clock.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        // Steps the host and sleeps 50 ms real time until the condition holds or 30 s pass.
        val frames = { done: () -> Boolean ->
            val end = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }
        }
        frames { model.doctorSearchResultUiState.value.doctorsState.totalDoctors.isNotEmpty() }
        // The map info page was approved before, so the map icon opens the map.
        model.setMapInfoShown(host.activity)
        // The resource string is the configuration key under which that approval is kept.
        val approval = host.activity.getString(R.string.de_docsearch_maximum_values)
        // Waits until the stored value reads true, so the icon tap below finds the approval.
        frames { runBlocking { configuration.getConfigValueAsBoolean(approval) } }
        // Searched in the unmerged tree, where the icon's own tag is kept.
        host.tap(host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "IconShowHereMap" })
        frames { model.doctorSearchResultUiState.value.mapState.showMapView }
        // One more frame so the state after opening the map has settled before it is read.
        host.idle()

        // The map is shown and the loader has ended.
        assertEquals(true to false, model.doctorSearchResultUiState.value.let { it.mapState.showMapView to it.showLoader })

        // The back arrow first closes the map and stays on the list.
        host.tap(host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "OCScaffoldBackButton" })
        // The first back tap only hides the map; the screen itself stays.
        frames { !model.doctorSearchResultUiState.value.mapState.showMapView }
        assertFalse(model.doctorSearchResultUiState.value.mapState.showMapView)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMapIconTakesTheBackArrowColour() {
        // Paused frames as in the other screen tests, so a running animation cannot keep the
        // looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        val end = System.currentTimeMillis() + 30_000
        // Waits until the doctors are loaded, so the top bar with both icons is drawn.
        while (model.doctorSearchResultUiState.value.doctorsState.totalDoctors.isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }
        host.idle()
        val root = host.root()!!
        // Native graphics mode makes the draw produce real pixels; the bitmap covers the whole
        // root view.
        val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888)
        root.view.draw(Canvas(bitmap))
        // The colour drawn most often within a tagged node, apart from the white bar behind it.
        fun inkOf(tag: String): Int {
            // The first node with the tag; its bounds are taken in root coordinates, which match
            // bitmap pixels since the whole root is drawn.
            val b = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
            // Every whole pixel inside the bounds is read; white pixels are dropped and the most
            // frequent remaining colour is returned. maxBy throws if every pixel is white.
            return (b.left.toInt() until b.right.toInt()).flatMap { x -> (b.top.toInt() until b.bottom.toInt()).map { y -> bitmap.getPixel(x, y) } }
                .filter { it != android.graphics.Color.WHITE }.groupingBy { it }.eachCount().maxBy { it.value }.key
        }
        // Both icons must be drawn mainly in the same colour.
        assertEquals(inkOf("OCScaffoldBackButton"), inkOf("IconShowHereMap"))
    }

    @Test
    fun undoingABookmarkWhileItsToastIsUpShowsTheRemovedToast() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Doctor 11's bookmark request answers Active.
        replies["/common/api/v1/user-common/bookMark"] = """{"favorites":"11","status":"Active"}"""
        val host = ComposeHost()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        val frames = { done: () -> Boolean ->
            val end = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }
        }
        // True if any unmerged node carries the tag at the moment of the call.
        val tagged = { tag: String ->
            host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        }
        frames { model.doctorSearchResultUiState.value.doctorsState.doctors.isNotEmpty() }
        // The added toast offers the way to the bookmark list next to okay.
        model.updateDoctorBookMarked(11, isFromMap = false)
        // The added toast's view-list button is the sign that the first bookmark went through.
        frames { tagged("SearchBookmarkToastButtonViewList") }
        assertEquals(true, tagged("SearchBookmarkToastButtonViewList"))
        // Undone before the toast is closed: the toast must now tell of the removal (okay only).
        model.updateDoctorBookMarked(11, isFromMap = false)
        frames { model.doctorSearchResultUiState.value.doctorsState.doctors.first { it.id == 11 }.isBookMarked == false }
        // Waits for the view-list button to leave, which marks the switch to the removal toast.
        frames { !tagged("SearchBookmarkToastButtonViewList") }
        // Captured before the screen is taken down below, since afterwards neither button exists.
        val shown = tagged("SearchBookmarkToastButtonViewList") to tagged("SearchBookmarkToastButtonOkay")
        // Take the screen down and run its last frame: the shared compose dispatcher would otherwise keep a
        // frame request that the looper reset drops, and the next screen test would get no frames.
        host.activity.setContentView(View(host.activity))
        host.idle()

        // The removal toast has only the okay button.
        assertEquals(false to true, shown)
    }

    @Test
    fun theFilterButtonSitsInTheMiddleBelowTheList() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent { SearchResultsListScreenRoute({ _, _ -> }, {}, model, {}, {}) }
        val end = System.currentTimeMillis() + 30_000
        while (model.doctorSearchResultUiState.value.doctorsState.doctors.isEmpty() && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(50) }
        // Half the root view's width is the horizontal middle.
        val middle = host.root()!!.view.width / 2f
        // The filter button's centre in window coordinates.
        val filterButton = host.byTag("FilterFloatingButton").boundsInWindow.center.x
        // Taken down for the next screen test, as above.
        host.activity.setContentView(View(host.activity))
        host.idle()

        // Allowed to differ by up to 1 pixel.
        assertEquals(middle, filterButton, 1f)
    }

    @Test
    fun aResetWithNoOpeningTimeChosenSendsNoFilterSummary() {
        // One doctor and a filter block whose only opening-hours part is a custom block with
        // Monday and a morning time, none selected.
        replies["/doctorsearch/api/v1/get-doctor-search-details"] = """{"title":"Hausärzte","count":"1","active_sorting":"distance",
            "results":[{"id":11,"title":"Dr. Weber","distance":"3200"}],
            "filters":{"filterByType":null,"areaOfExpertise":null,"specialization":null,
              "openingHours":{"customOpeningHours":{"options":[
                {"id":"opening_day","dayTimeOptions":[{"key":"monday","value":"Montag","select":false}]},
                {"id":"opening_time","dayTimeOptions":[{"key":"morning","value":"08:00 - 12:00","select":false}]}]}}}}"""
        loadedDoctors()
        // An unfiltered search builds the filter accordion, here with an unselected custom opening time.
        model.onPerimeterSelected(SearchResultSortItem("20000", "20 km"))
        settle { model.searchResultUiState.value.filterAccordion.isNotEmpty() }
        // Collects every message Timber logs while the tree is planted.
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // These switches are global, so they are reset in finally to keep other tests from logging
        // or tracking.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            model.trackDoctorListEvent("DoctorListFilter_ResetFilter_Action", "Button/Link", "Zurücksetzen")
            // Nothing is selected, so the event carries no filter summary.
            val event = logged.single { "DoctorListFilter_ResetFilter_Action" in it }
            // The message itself is the failure text, so a failure shows what was logged.
            assertFalse(event, "searchFilter" in event)
        } finally {
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }

    @Test
    fun aNewSortOrderKeepsThePerimeterAndFailedLoadsShowTheirState() {
        loadedDoctors()
        // Changing the order sends a new search.
        model.onSortItemSelected(SearchResultSortItem("alphabetical", "A-Z"))
        // Waits for the second search's headers.
        settle { sortings.size == 2 }
        // The chosen order is sent; the perimeter stays at its 10 km.
        assertEquals(listOf("distance", "alphabetical"), sortings.toList())
        // The radius header is sent in metres: "10000" is the 10 km start, unchanged by the sort.
        assertEquals(listOf("10000", "10000"), radii.toList())
        assertEquals("alphabetical", model.searchResultUiState.value.filterSortSelectedItem.key)

        // A failed first page turns the list into the failure state.
        settle { model.doctorSearchResultUiState.value.searchResultListState is DoctorResultListEventState.Success }
        // Without a reply the search route answers 404.
        replies.remove("/doctorsearch/api/v1/get-doctor-search-details")
        model.onSortItemSelected(SearchResultSortItem("distance", "Entfernung"))
        settle { model.doctorSearchResultUiState.value.searchResultListState is DoctorResultListEventState.Failure }
        // A failed first page leaves the default failure state.
        assertEquals(DoctorResultListEventState.Failure(), model.doctorSearchResultUiState.value.searchResultListState)

        // A failed further page keeps the list shown, without its loader.
        runBlocking { SearchResultsListScreenPageCollector(model).emit(0) }
        // Four searches in all: the first page, A-Z, the failed distance search and this page.
        settle { froms.size == 4 && !model.doctorSearchResultUiState.value.showListLoadingInProgress }
        // The page starts after the two doctors that are still loaded.
        assertEquals("2", froms.last())
        // A failed further page leaves the list in its success state with the value false.
        assertEquals(DoctorResultListEventState.Success(false), model.doctorSearchResultUiState.value.searchResultListState)
        assertFalse(model.doctorSearchResultUiState.value.showListLoadingInProgress)

        // A bookmark the server refuses shows the failure state as well.
        model.updateDoctorBookMarked(11, isFromMap = false)
        settle { model.doctorSearchResultUiState.value.searchResultListState is DoctorResultListEventState.Failure }
        assertEquals(DoctorResultListEventState.Failure(), model.doctorSearchResultUiState.value.searchResultListState)
        // The mark is not set when the server refuses.
        assertEquals(false, model.doctorSearchResultUiState.value.doctorsState.doctors.single().isBookMarked)
    }

    @Test
    fun withoutApprovalTheMapIconOpensTheInfoPageAndBackClosesItBeforeLeaving() {
        loadedDoctors()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The fresh preferences store holds no map approval, so the info page opens instead of the
        // map.
        model.onActionIconClicked(context)
        settle { model.doctorSearchResultUiState.value.mapState.showMapInfoView }
        model.doctorSearchResultUiState.value.let {
            // Only the info page is shown; the map stays closed and no loader runs.
            assertEquals(listOf(true, false, false), listOf(it.mapState.showMapInfoView, it.mapState.showMapView, it.showLoader))
        }

        var event: DoctorSearchListNavigationEvents? = null
        model.viewModelScope.launch { event = model.navigationEvents.first() }
        // The first close only hides the info page and emits no navigation event.
        model.onCloseButtonCLicked("Hausarzt")
        // Runs the close on the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.doctorSearchResultUiState.value.mapState.showMapInfoView)
        assertEquals(null, event)

        // With the info page gone, close navigates back and carries the search text.
        model.onCloseButtonCLicked("Hausarzt")
        settle { event != null }
        assertEquals(NavigateBack("Hausarzt"), event)
    }

    @Test
    fun theFiltersTheServerMarkedSelectedBecomeTheAppliedFilters() {
        // Builds one checkbox option as JSON with the given key and selected flag.
        fun option(key: String, selected: Boolean) =
            """{"key":"$key","type":"checkbox","selected":$selected,"label":"$key","chip_label":null,"tip":null,"isDuplicate":null,"desc":""}"""
        // Selected options: praxis among the types, kardio in the area of expertise and open_now;
        // Monday is selected inside the custom block, which itself is not.
        replies["/doctorsearch/api/v1/get-doctor-search-details"] = """{"title":"Hausärzte","count":"1","active_sorting":"distance",
            "results":[{"id":11,"title":"Dr. Weber","distance":"3200"}],
            "filters":{"filterByType":[${option("praxis", true)},${option("klinik", false)}],
              "areaOfExpertise":{"key":"area","type":"group","selected":false,"label":"Fachgebiet","isDuplicate":null,"desc":"","hint":"","disabled":false,
                "options":[${option("kardio", true)},${option("neuro", false)}]},
              "specialization":null,
              "openingHours":{"nowOpened":${option("open_now", true)},"customOpeningHours":{"options":[
                {"id":"opening_day","dayTimeOptions":[{"key":"monday","value":"Montag","select":true}]}]}}}}"""
        loadedDoctors()
        // A search without applied filters takes the accordion from the answer.
        model.onPerimeterSelected(SearchResultSortItem("20000", "20 km"))
        settle { model.searchResultUiState.value.appliedFilters.isNotEmpty() }

        // Every selected option counts as "true"; the day of the (unselected) custom time block does not.
        assertEquals(
            mapOf("praxis" to "true", "kardio" to "true", "open_now" to "true"),
            model.searchResultUiState.value.appliedFilters.toMap()
        )
        val accordion = model.searchResultUiState.value.filterAccordion
        // One of the two type options, praxis, is selected.
        assertEquals(1, (accordion[0] as FilterAccordionType.FilterByType).selectedItemCount)
        // The options keep the server's order.
        assertEquals(listOf("praxis", "klinik"), (accordion[0] as FilterAccordionType.FilterByType).listOfFilterByData.map { it.id })
        // kardio is selected and neuro is not.
        assertEquals(listOf(true, false), (accordion[1] as FilterAccordionType.AreaOfExpertise).listOfAreaExpertise.map { it.isSelected })
    }

    @Test
    fun aVersion2AnswerFillsTheListAndTheFilterModelThatAFurtherPageKeeps() {
        val v2 = "/doctorsearch/api/v2/get-doctor-search-details"
        // Each answer counts "3" and carries one filter group keyed by filterKey, with one
        // sub-filter, so the two answers' filter models can be told apart.
        fun answer(doctors: String, filterKey: String) = """{"title":"Hausärzte","count":"3","results":[$doctors],
            "filters":[{"key":"$filterKey","label":"$filterKey","subFilter":[{"key":"${filterKey}_1","label":"Eins"}]}]}"""
        replies[v2] = answer("""{"id":11,"title":"Dr. Weber","distance":"3200"},{"id":12,"title":"Dr. Roth","distance":"12500"}""", "specialty")
        // Doctor 12 is stored as a favourite before the new model is built, replacing the empty
        // transactions from setUp.
        masterData.put(UserTransactions(favourites = UserTransactions.Favourites(UserTransactions.Favourites.MyDoctors(listOf(
            UserTransactions.Favourites.MyDoctors.Speciality(listOf(UserTransactions.Favourites.MyDoctors.Speciality.Doctor(id = "12"))))))),
            "USER_TRANSACTIONS")
        filterV2 = true
        // The flag is read by the new model, so this one uses the version 2 route.
        model = newModel()

        // Split at the 10 km start radius; the stored favourite is marked.
        val first = loadedDoctors()
        assertEquals(listOf(11 to false), first.doctors.map { it.id to it.isBookMarked })
        assertEquals(listOf(12 to true), first.doctorsOutSideRadius.map { it.id to it.isBookMarked })
        // The total is the answer's count of 3, though only two doctors came.
        assertEquals(3, first.doctorTotalCount)
        // The accordion keys of the filter model, read fresh from the state on each call.
        val filterKeys = { model.doctorSearchResultUiState.value.filterState.filter?.accordionFilters?.map { it.key } }
        assertEquals(listOf("specialty"), filterKeys())

        // A further page is added behind the doctors shown; the filter model of the first answer stays.
        replies[v2] = answer("""{"id":13,"title":"Dr. Kern","distance":"4100"}""", "area")
        // The next page is asked for as the pager would ask.
        runBlocking { SearchResultsListScreenPageCollector(model).emit(0) }
        // Doctor 13 at 4100 m joins doctor 11 inside the radius.
        settle { model.doctorSearchResultUiState.value.doctorsState.doctors.size == 2 }
        val state = model.doctorSearchResultUiState.value
        assertEquals(listOf(11, 13) to listOf(12), state.doctorsState.doctors.map { it.id } to state.doctorsState.doctorsOutSideRadius.map { it.id })
        // The second answer's "area" group is not taken; the first answer's filter model stays.
        assertEquals(listOf("specialty"), filterKeys())
        // The page ends in success with the value false, and the list loader is off.
        assertEquals(DoctorResultListEventState.Success(false) to false, state.searchResultListState to state.showListLoadingInProgress)
    }

    @Test
    fun aNationwideVersion2SearchKeepsEveryDoctorInTheListAndAnEmptyAnswerEmptiesIt() {
        val v2 = "/doctorsearch/api/v2/get-doctor-search-details"
        // A version 2 answer with two doctors at 3200 m and 12500 m.
        replies[v2] = """{"title":"Hausärzte","count":"2",
            "results":[{"id":11,"title":"Dr. Weber","distance":"3200"},{"id":12,"title":"Dr. Roth","distance":"12500"}]}"""
        filterV2 = true
        model = newModel()
        loadedDoctors()

        // Nationwide there is no radius to split at: 12.5 km stays in the list.
        model.onPerimeterSelected(SearchResultSortItem("-1", "Bundesweit"))
        settle { model.doctorSearchResultUiState.value.doctorsState.doctors.size == 2 }
        assertEquals(listOf(11, 12) to emptyList<Int>(), model.doctorSearchResultUiState.value.doctorsState.let { d ->
            d.doctors.map { it.id } to d.doctorsOutSideRadius.map { it.id } })

        // An answer without results and count leaves an empty list with a count of 0, shown as success.
        replies[v2] = """{"title":"Hausärzte"}"""
        // A new sort order sends a new search, which gets the answer without results.
        model.onSortItemSelected(SearchResultSortItem("alphabetical", "A-Z"))
        // Waits until the doctor lists are empty.
        settle { model.doctorSearchResultUiState.value.doctorsState.totalDoctors.isEmpty() }
        model.doctorSearchResultUiState.value.let {
            // The missing count is read as 0, and the list state stays success.
            assertEquals(0 to DoctorResultListEventState.Success(false), it.doctorsState.doctorTotalCount to it.searchResultListState)
        }
    }
}
