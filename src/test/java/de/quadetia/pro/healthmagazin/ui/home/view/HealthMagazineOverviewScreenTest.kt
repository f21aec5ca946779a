/*
 * Drives the overview route with its real view model against a server that serves only the
 * /magazine/api/v1/all path. The server picks its reply by the exact query string, with a missing
 * query counting as "", and records every query in arrival order; any query with no page stored
 * gets 404. The plugin configuration supplies the screen texts and two filter chips, "sport" and
 * "food". show keeps the view model in model, so tests can set the filter state directly instead
 * of working the filter sheet. The other helpers find the Compose root, pump the main looper, and
 * look up clickable cards by their exact title. Tests cover opening an article, loading the next
 * page on scroll, an applied filter, a filter that finds nothing, and a failed first load.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.healthmagazin.common.MagazineInAppReviewManager
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.HealthMagazineOverviewViewModel
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The overview route as the app shows it: the real view model against a local magazine server,
 * hosted in a FragmentActivity (the route needs one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HealthMagazineOverviewScreenTest {

    private lateinit var server: HttpServer
    /**
     * A thread-safe list, because the server thread appends to it while the test thread reads it.
     */
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * Reply bodies keyed by exact query string, such as "" or "tags=sport". They are read on the
     * server thread.
     */
    private val pages = ConcurrentHashMap<String, String>()
    private lateinit var activity: FragmentActivity
    /**
     * Each (id, tags) pair passed to onArticlePressed. tags is null when no filter is applied.
     */
    private val opened = mutableListOf<Pair<String, String?>>()
    /**
     * Set by show, so it must run before applyFilter is used.
     */
    private lateinit var model: HealthMagazineOverviewViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Mapping a missing query to "" lets pages[""] answer the unfiltered first request.
        server.createContext("/magazine/api/v1/all") { ex ->
            val query = ex.requestURI.query ?: ""
            queries += query
            val body = pages[query]
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.healthmagazin", JSONObject("""
            {"overViewScreen":{"title":"Magazin","description":"Lesen","dataFetchErrorTitle":"Nicht geladen",
            "dataFetchErrorDescription":"Später","filterErrorTitle":"Nichts gefunden","filterErrorDescription":"Anders filtern",
            "filterClearButtonText":"Filter löschen","fabButtonText":"Artikel","filterFabLabelA11y":"Filter",
            "healthMagazinFilter":{"filterTitle":"Filtern","categoryText":"Themen","applyButtonTitle":"Anwenden",
            "cancelButtonTitle":"Abbrechen","resetButtonTitle":"Zurücksetzen",
            "healthMagazineFilterTagChips":[{"id":"sport","title":"Bewegung"},{"id":"food","title":"Essen"}]}},
            "detailScreen":{}}""").toString()).toString())
    }

    @After
    fun tearDown() {
        if (::activity.isInitialized) {
            activity.setContent {}
            shadowOf(Looper.getMainLooper()).idle()
        }
        PluginConfigManager.instance.configs.remove("de.quadetia.pro.healthmagazin")
        server.stop(0)
    }

    private fun show() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(PreferenceDataStoreFactory.create {
            File.createTempFile("hm-overview-screen", ".preferences_pb").also { it.delete() }
        }), manager)
        // Built fresh on every show, so no view model state carries over between tests.
        model = HealthMagazineOverviewViewModel(
            HealthMagazineRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            object : OCAppReviewManager {
                override fun launchReview(fragmentActivity: FragmentActivity) = Unit
            },
            MagazineInAppReviewManager(),
            FeatureFlagRepositoryImpl(context, configuration)
        )
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            OCTheme {
                // Back does nothing. Article taps are recorded in opened.
                HealthMagazineOverViewRoute(onBackPressed = {}, onArticlePressed = { id, tags -> opened += id to tags }, model = model)
            }
        }
    }

    private fun root(view: View = activity.window.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            root()?.view?.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun nodes(): List<SemanticsNode> = root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Reads only the visible texts, not content descriptions. Tests that also need descriptions
     * add them inline.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Needs an exact title match on a clickable node. Merged semantics put the title on the card's
     * node.
     */
    private fun card(title: String): SemanticsNode? = nodes().firstOrNull { node ->
        texts(node).any { it == title } && node.config.getOrNull(SemanticsActions.OnClick) != null
    }

    /**
     * Matches exact text on any node, whether or not it is clickable.
     */
    private fun shown(text: String) = nodes().any { node -> texts(node).any { it == text } }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap (down, then up) at the centre of [node]. */
    private fun tap(node: SemanticsNode, view: View = root()!!.view) {
        val centre = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    // What the filter sheet's apply button does through the route (the sheet itself is tested in
    // HealthMagazineFilterModalTest): the ticked chip is kept, the filter counts as applied, and
    // the first page is fetched again.
    private fun applyFilter(tag: String) {
        // Writes straight into the view model's mutable filter state. It marks the filter applied
        // and selects exactly the chip whose id equals tag, clearing all others. Example: "sport"
        // selects sport and deselects food.
        model._filterState.value = model.filterState.value.copy(
            isPageFilterApplied = true,
            tagChips = model.filterState.value.tagChips.map { it.copy(isSelected = it.id == tag) }
        )
        // isFromPagination = false asks for the first page under the new filter, which the tests
        // expect as the query "tags=sport" or "tags=food".
        model.fetchArticles(isFromPagination = false)
    }

    /**
     * single() fails if no node, or more than one node, carries this test tag.
     */
    private fun filterButton() = nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "HealthMagazineFilterButton" }

    /**
     * Builds a reply with totalPages fixed at 2 and pageSize fixed at 2. total becomes totalCount,
     * current becomes currentPage, and each pair becomes an article id and teaser title.
     */
    private fun page(total: Int, current: Int, vararg articles: Pair<String, String>) =
        """{"pagination":{"totalCount":$total,"totalPages":2,"currentPage":$current,"pageSize":2},"articles":[${
            articles.joinToString(",") { (id, title) -> """{"id":"$id","teaserHeadlineText":"$title"}""" }
        }]}"""

    @Test
    fun tappingAnArticleOpensItsDetailsWithoutFilterTags() {
        // Registered under "" because the first load sends no query.
        pages[""] = page(2, 1, "a1" to "Schlaf", "a2" to "Ruhe")
        show()
        awaitMain { card("Ruhe") != null }

        click(card("Ruhe")!!)
        // The tags are null because no filter was applied.
        assertEquals(listOf("a2" to null), opened)
    }

    @Test
    fun theLastCardLoadsTheNextPageBelowTheShownArticles() {
        // The first page reports currentPage 0. The test expects the next request to be
        // currentPage=1, which has its own reply.
        pages[""] = page(3, 0, "a1" to "Schlaf", "a2" to "Ruhe")
        pages["currentPage=1"] = page(3, 1, "a3" to "Sport")
        show()
        awaitMain { card("Ruhe") != null }

        // The reader scrolls down to the last card of the first page.
        val list = nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "HealthMagazineList" }
        // Index 2 is just past the two shown cards at 0 and 1.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        awaitMain { card("Sport") != null }
        // On failure, the message shows every query that was sent.
        assertTrue(queries.toString(), card("Sport") != null)
        // The second request asks for the next page.
        assertEquals(listOf("", "currentPage=1"), queries.take(2))
        // The new card lies below the first page's cards, so the next page is added underneath
        // them.
        assertTrue(card("Schlaf")!!.boundsInRoot.top < card("Sport")!!.boundsInRoot.top)
    }

    @Test
    fun anAppliedFilterShowsItsArticlesAndCountAndGoesWithATappedArticle() {
        pages[""] = page(2, 1, "a1" to "Schlaf", "a2" to "Ruhe")
        pages["tags=sport"] = page(1, 1, "a3" to "Laufen")
        show()
        awaitMain { card("Schlaf") != null }

        applyFilter("sport")

        // Waiting for the old card to vanish as well confirms that the filtered page replaced the
        // list.
        awaitMain { card("Laufen") != null && card("Schlaf") == null }
        assertTrue(nodes().toString(), card("Laufen") != null && card("Schlaf") == null)
        // A function reference, so every call searches the nodes again instead of holding one
        // stale node.
        val fab = ::filterButton
        // The count may appear in the button's text or in its content description, so both are
        // joined. "1 Artikel" is expected from totalCount 1 and the configured fabButtonText.
        awaitMain { "1 Artikel" in texts(fab()).joinToString() + fab().config.getOrNull(SemanticsProperties.ContentDescription) }
        assertTrue(fab().config.toString(), "1 Artikel" in texts(fab()).joinToString() + fab().config.getOrNull(SemanticsProperties.ContentDescription))

        click(card("Laufen")!!)
        // Once the filter is applied, the opened article carries the selected tag.
        assertEquals(listOf("a3" to "sport"), opened)
    }

    @Test
    fun aFilterThatFindsNothingOffersToClearItAndClearingShowsAllArticles() {
        pages[""] = page(2, 1, "a1" to "Schlaf", "a2" to "Ruhe")
        // No articles and totalCount 0 make the filtered result empty, which brings up the filter
        // error texts.
        pages["tags=food"] = """{"pagination":{"totalCount":0},"articles":[]}"""
        show()
        awaitMain { card("Schlaf") != null }

        applyFilter("food")

        awaitMain { shown("Nichts gefunden") }
        assertTrue(shown("Nichts gefunden") && card("Schlaf") == null)
        // Recomputed on each call. It matches the clear button by substring in its text or its
        // content description.
        val clear = { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (texts(n) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it.contains("Filter löschen") } } }
        awaitMain { clear() != null }
        click(clear()!!)

        awaitMain { card("Schlaf") != null }
        assertTrue(card("Schlaf") != null)
        // After clearing, the last request goes out without tags.
        assertEquals("", queries.last())
    }

    @Test
    fun aFailedFirstLoadShowsTheFetchErrorWithoutAClearButton() {
        // No pages are stored, so the first request gets 404.
        show()
        awaitMain { shown("Nicht geladen") }
        assertTrue(shown("Nicht geladen"))
        // The fetch error, unlike the empty-filter error, offers no clear button.
        assertTrue(nodes().none { n -> (texts(n) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it.contains("Filter löschen") } })
        assertTrue(!shown("Nichts gefunden"))
    }
}
