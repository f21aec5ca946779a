/*
 * Tests the course overview route against a local HttpServer and a plugin config filled by
 * reflection. setUp starts the server with two contexts. One records address lookup terms and
 * answers one address. The other records each search's currentPage and answers one course on the
 * first page, or nothing when empty is set. showScreen wires the view model to that server,
 * provides a ViewModelStoreOwner for the location search modal and waits for a chosen courses
 * state. await repeats idling until a condition holds or 30 seconds pass. Most tests end by
 * setting empty content.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import android.app.Application
import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpServer
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.viewmodel.LocationSearchViewModel
import de.ey.commons.utils.LocationFetcher
import de.ey.healthcoursesyuble.data.model.response.OverViewScreenConfig
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.healthcoursesyuble.ui.overview.viewmodel.CoursesState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.YubleOverViewViewModel
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.drawnPixels
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.lang.reflect.Modifier
import java.net.InetSocketAddress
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The course list screen: clearing the filters shows the configured snackbar; a list on its last
 * page asks for no further pages; the filter sheet shows its content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YubleOverViewScreenTest {

    private lateinit var server: HttpServer
    /** The currentPage of each search (sent as a query parameter; null for the first page). */
    private val pages = CopyOnWriteArrayList<String?>()
    /**
     * Course codes passed to onCoursePressed, in call order.
     */
    private val opened = mutableListOf<String>()
    /** When set, every search finds no course. */
    @Volatile private var empty = false
    /** The terms of the address lookups. */
    private val terms = CopyOnWriteArrayList<String>()

    /** A screen config with every text given (empty unless named) and no chips. */
    private fun filled(type: Class<*>): JSONObject = JSONObject().apply {
        // Strings become empty and lists become empty arrays. Any other field type is treated as a
        // nested config and filled the same way, keyed by its JSON name.
        type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
            put(name, when (field.type) {
                String::class.java -> ""
                List::class.java -> JSONArray()
                else -> filled(field.type)
            })
        }
    }

    @Before
    fun setUp() {
        // Only the texts the tests look for are overridden; every other text stays empty.
        val overview = filled(OverViewScreenConfig::class.java)
            .put("healthCoursesFilterSnackBar", "Filter entfernt")
            .put("healthCoursesFilterSnackBarTextButton", "OK")
            .put("healthCoursesFilterSubTitle1", "Kategorie")
            .put("healthCoursesErrorTitle", "Keine Kurse")
            .put("healthCoursesErrorState1Title", "Nichts im Umkreis")
            .put("healthCoursesErrorState1TextButton", "Umkreis ändern")
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.healthcoursesyuble", JSONObject().put("overViewScreen", overview).toString()).toString()
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // HttpServer routes a request to the context with the longest matching path, so address
        // lookups land here and every other request lands in the catch-all below.
        server.createContext("/yuble-course/api/v1/autocomplete") { ex ->
            terms += ex.requestURI.query
            val bytes = """{"addresses":[{"postalCode":"89073","town":"Ulm"}]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.createContext("/") { ex ->
            // Page 0 holds the one course; any later page is empty.
            val page = ex.requestURI.rawQuery?.split("&")?.firstOrNull { it.startsWith("currentPage=") }?.substringAfter("=")
            pages += page
            // For example, the first search sends no currentPage and gets course c1 with
            // totalPages 1, while a request for page 1 gets an empty products list that echoes
            // that page. With empty set, the first search gets no products either.
            val bytes = (if (page == null && !empty) """{"pagination":{"currentPage":0,"pageSize":10,"totalPages":1,"totalResults":1},
                "products":[{"code":"c1","name":"Yoga"}]}"""
            else """{"pagination":{"currentPage":$page,"pageSize":10,"totalPages":1,"totalResults":1},"products":[]}""").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Waits for shown, by default a Success state; callers pass another predicate to settle on a
     * different state.
     */
    private fun showScreen(host: ComposeHost, shown: (CoursesState) -> Boolean = { it is CoursesState.Success }): YubleOverViewViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // A fresh preferences file per model, deleted at once so DataStore starts from an unused
        // path.
        val store = PreferenceDataStoreFactory.create { File.createTempFile("yuble", ".preferences_pb").also { it.delete() } }
        val model = YubleOverViewViewModel(
            YubleRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
        // The location search modal inside the screen takes its view model from the owner.
        val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            // The default factory builds the LocationSearchViewModel on the application context,
            // and this store keeps it for the owner's lifetime.
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory =
                viewModelFactory { initializer { LocationSearchViewModel(LocationFetcher(context)) } }
        }
        host.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                YubleOverViewRoute(onBackPressed = {}, onCoursePressed = { opened += it }, onNavigateToInfoScreen = {}, model = model)
            }
        }
        // Returns after the wanted state or after 30 seconds; the wait does not fail by itself.
        await(host) { shown(model.coursesState.value) }
        return model
    }

    @Test
    fun clearingTheFiltersShowsTheConfiguredSnackbar() {
        val host = ComposeHost()
        val model = showScreen(host)

        // Called on the model directly rather than through the UI.
        model.clearFilters(true)

        await(host) { host.byText("Filter entfernt").isNotEmpty() }
        assertTrue(host.byText("Filter entfernt").isNotEmpty())
        // Empty content ends the composition, so the screen is gone before tearDown stops the
        // server.
        host.setContent {}
    }

    @Test
    fun anEmptySearchShowsTheGeneralTextsAndWithADistanceTheFirstStateWithItsButton() {
        // Must be set before showScreen, because the first search is sent while the screen is
        // being set up.
        empty = true
        val host = ComposeHost()
        val model = showScreen(host) { it is CoursesState.EmptyCoursesState }
        await(host) { host.byText("Keine Kurse").isNotEmpty() }
        assertTrue(host.byText("Keine Kurse").isNotEmpty())
        // Without a chosen distance, no node is described by the first state's button text.
        assertTrue(host.byDescription("Umkreis ändern").isEmpty())

        // Choosing a distance while no course is found must switch to the first error state and
        // its button.
        model.updateSelectedDistance(LocationDistanceModel("10", "10 km"))

        await(host) { host.byText("Nichts im Umkreis").isNotEmpty() }
        assertTrue(host.byText("Nichts im Umkreis").isNotEmpty())
        assertTrue(host.byDescription("Umkreis ändern").isNotEmpty())
        host.setContent {}
    }

    @Test
    fun anAddressSearchSendsItsCleanedTermFromThreeCharactersOn() {
        val host = ComposeHost()
        val model = showScreen(host)

        // The hyphen is removed before the lookup, leaving the three characters Ulm, which the
        // server records as term=Ulm.
        model.searchAddresses("Ul-m")
        await(host) { model.locationState.value.addressList.isNotEmpty() }
        assertEquals(listOf(AddressModel(zip = "89073", city = "Ulm")), model.locationState.value.addressList)
        // "1-0" is cleaned to "10": too short, so nothing is looked up and the list is cleared.
        model.searchAddresses("1-0")
        // This is checked right after the call, without idling, so the list must be cleared at
        // once.
        assertTrue(model.locationState.value.addressList.isEmpty())
        host.idle()
        // Only the first search reached the server.
        assertEquals(listOf("term=Ulm"), terms)
        host.setContent {}
    }

    @Test
    fun tappingACourseOpensItsDetails() {
        val host = ComposeHost()
        showScreen(host)
        // The tap goes to the first node showing the course name, so the code c1 must be reported.
        host.tap(host.byText("Yoga").first())
        assertEquals(listOf("c1"), opened)
        host.setContent {}
    }

    @Test
    fun aListOnItsLastPageAsksForNoFurtherPages() {
        val host = ComposeHost()
        showScreen(host)
        // Page 1 answers empty past totalPages 1; the list's last course must not ask again after it.
        await(host) { pages.size > 2 }
        // The screen is removed before counting, so no new request starts while the list is read.
        host.setContent {}
        host.idle()

        assertEquals("pages asked: $pages", 2, pages.size)
    }

    @Test
    fun theFilterSheetShowsItsContent() {
        val host = ComposeHost()
        val model = showScreen(host)
        // Opens the sheet through the model rather than through the filter button.
        model.updateFilterModalVisibility(true, false)

        // The sheet is looked up across window roots rather than in the host's tree.
        await(host) { WindowRoots.withText("Kategorie").isNotEmpty() }
        // Unmerged: the text's own bounds, cut by the containers that clip it.
        val text = WindowRoots.nodes(merged = false).single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Kategorie" } == true }
        // A height above zero means the clipping containers leave some of the text visible.
        assertTrue(text.boundsInRoot.height > 0f)
        host.setContent {}
    }

    @Test
    fun theFilterButtonOpensTheSheetAndItsApplyButtonSearchesWithTheFilter() {
        val host = ComposeHost()
        val model = showScreen(host)
        host.tap(host.byTag("HealthCoursesOverviewFABButton"))
        await(host) { WindowRoots.withText("Kategorie").isNotEmpty() }
        assertTrue(model.filterState.value.filterModalVisible)

        model.updateFilterCategoryChip(listOf(ChipData(id = "1", value = "Yoga", isSelected = true)))
        host.idle()
        // Searches are counted before the apply click, so the wait below needs at least one new
        // request.
        val asked = pages.size
        // The apply button is clicked inside the sheet's window.
        WindowRoots.click(WindowRoots.withTag("HealthCoursesFilterButton1").single())
        await(host) { pages.size > asked }

        assertTrue(model.filterState.value.isFilterApplied)
        assertFalse(model.filterState.value.filterModalVisible)
        host.setContent {}
    }

    @Test
    fun theDistanceButtonSitsAtTheRightEdge() {
        val host = ComposeHost()
        showScreen(host)

        // The node without a parent is the root of the host's tree, and its width is the width the
        // button is measured against.
        val width = host.nodes().first { it.parent == null }.boundsInRoot.width
        val button = host.byTag("HealthCoursesOverViewTextButton").boundsInRoot
        // The button's left edge must lie in the right half; for example, with a width of 1080 the
        // left edge must exceed 540.
        assertTrue("button at $button in $width", button.left > width / 2)
        host.setContent {}
    }

    @Test
    fun theTitleIsWrittenInBold() {
        val host = ComposeHost()
        // Composes SearchHeader alone, with only a title in the config and a default
        // LocationState.
        host.setContent { SearchHeader(OverViewScreenUiConfig(healthCoursesTitle = "Kurse"), LocationState(), {}, {}, {}, {}, null) { _, _, _, _, _ -> } }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult appends the text's layout to the list, and its input style gives the
        // font weight actually used.
        host.byTag("HealthCoursesTitle").config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(FontWeight.Bold, layouts.single().layoutInput.style.fontWeight)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDistanceButtonShowsTheLocationIcon() {
        val icon = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.TestTag) == "IconRight" }
        // The state has an address and a distance text, so the distance button shows 10 km.
        val state = LocationState(address = AddressModel("01067", "Dresden"), distanceText = "10 km")
        val shown = drawnPixels({
            SearchHeader(OverViewScreenUiConfig(), state, {}, {}, {}, {}, null) { _, _, _, _, _ -> }
        }, icon)
        // The reference is a plain OCTextButton with the same title and the location drawable.
        // Equal results show that the header's button draws that icon.
        val location = drawnPixels({ OCTextButton(onClick = {}, title = "10 km", trailingIcon = R.drawable.ic_location_button) }, icon)
        assertEquals(location, shown)
    }

    /**
     * Idles the host and sleeps in 10 ms steps until done holds or 30 seconds pass, then idles
     * once more. Callers assert afterwards, because a timeout does not fail by itself.
     */
    private fun await(host: ComposeHost, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(10)
        }
        host.idle()
    }
}
