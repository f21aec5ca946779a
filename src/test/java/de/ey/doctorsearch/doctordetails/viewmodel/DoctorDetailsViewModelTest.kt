/*
 * Drives DoctorDetailsViewModel against a local JDK HttpServer whose answers each test sets by
 * path, using the real network manager, repository and plugin config, and renders some screens in
 * ComposeHost. setUp starts the server on a free port, points the manager at it, loads the
 * doctor-search texts and builds the model for doctor 77. tearDown stops the server and resets the
 * member's stored transactions. Results arrive from network threads and the main looper, so each
 * test calls settle with a condition before reading state.
 */
package de.ey.doctorsearch.doctordetails.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.doctorsearch.doctordetails.view.DoctorDetailsScreen
import de.ey.doctorsearch.doctordetails.view.widgets.InfoAccordion
import de.ey.doctorsearch.doctordetails.viewmodel.InfoAccordionType.InfoAccordionContent
import de.ey.doctorsearch.doctordetails.viewmodel.InfoAccordionType.InfoAccordionDate
import de.ey.doctorsearch.network.data.model.BookMarkResponseModel
import de.ey.doctorsearch.network.repo.DoctorSearchRepositoryImpl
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.io.File
import java.net.InetSocketAddress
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
class DoctorDetailsViewModelTest {

    /**
     * A new server for every test, bound to port 0 so the system picks a free port; the port is
     * read back for the base URL.
     */
    private lateinit var server: HttpServer
    /**
     * Reply body for each request path; a path with no entry gets {}.
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * Paths answered with status 500; the body is still sent with it.
     */
    private val failing = mutableSetOf<String>()
    private lateinit var model: DoctorDetailsViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler serves every path. The length sent is the byte count and not the character
        // count, which matters for replies holding umlauts such as the ö in the opening message.
        server.createContext("/") { ex ->
            val bytes = (replies[ex.requestURI.path] ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Status and length must go out before the body, and the body written must be exactly
            // that many bytes.
            ex.sendResponseHeaders(if (ex.requestURI.path in failing) 500 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // The manager's base URL uses the port the server actually got.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // As in the app, the header interceptor gives the bookmark POST its JSON content type.
        manager.addInterceptor(HeaderInterceptor(ApplicationProvider.getApplicationContext(), "test-device"))
        // The doctor-search texts come as a JSON string nested under the plugin id; the labels
        // asserted later, such as Sprechzeiten, Keine Angaben and Stand, come from here.
        PluginConfigManager.instance.loadConfigs(
            """{"de.quadetia.pro.doctorsearch":"{\"doctorDetailsView\":{\"doctorDetailOpeningTimesTitle\":\"Sprechzeiten\",\"doctorDetailAccordionEmptyState\":\"Keine Angaben\",\"doctorDetailLastUpdate\":\"Stand\",\"iconbuttonInfoLabelA11y\":\"Info\",\"docsearchdetailsButtonAddressA11y\":\"Route\"}}"}"""
        )
        // Every feature flag reads as off, and the storage calls do nothing.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = false
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // Deleting the new temp file leaves a unique path with no file behind it for the store to
        // create.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("doctor", ".preferences_pb").also { it.delete() }
        }
        // Each member throws through error, so a test fails loudly if the model reaches any of
        // them.
        val userCommon = object : UserCommonRepository {
            override suspend fun checkUserState() = error("not used")
            override suspend fun hasAcceptedTerms() = error("not used")
            override suspend fun clearUserData() = error("not used")
            override fun clearSession() = error("not used")
            override suspend fun createShortLink(link: String) = error("not used")
            override fun formatLink(link: String) = error("not used")
            override suspend fun upsertUserTransactions() = error("not used")
        }
        // The saved state holds id 77 and locale de, so the details request goes to the path
        // ending in /77 that the tests fill.
        model = DoctorDetailsViewModel(
            SavedStateHandle(mapOf("id" to 77, "locale" to "de")),
            DoctorSearchRepositoryImpl(manager, flags, PluginConfigManager.instance),
            userCommon,
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager)),
            PluginConfigManager.instance
        )
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0)
        // Favourites stored by one test would otherwise mark doctor 77 as bookmarked in the next,
        // since master data is a singleton.
        OCMasterDataManagerImpl.instance.put(UserTransactions(), "USER_TRANSACTIONS")
    }

    /**
     * Polls done until it is true or 30 seconds pass. Between polls it runs the tasks queued on
     * the main looper, so posted work moves on, and sleeps 20 ms so the network threads can
     * answer. On timeout it returns without failing, and the assertions that follow report the
     * failure.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun detailsFillTheCardAndTheAccordions() {
        replies["/doctorsearch/api/v1/get-doctor-card-details/77"] = """{"result":{"id":"77","name":"Dr. Weber","lastUpdate":"01.06.2026",
            "openingIndicator":{"state":"open","message":"Jetzt geöffnet"},
            "details":{"locationInfo":{"coordinates":{"lat":"51.0","lon":"13.7"},
              "address":{"street":"Hauptstr. 1","zip":"01067","city":"Dresden"}},
              "businessHours":{"headline":"Mo","openingHours":[{"dayName":"Montag","hours":["08:00 - 12:00"]}]},
              "qualifications":null,"accessibility":null}}}"""
        // Doctor 77 is among the member's favourites, so the details open bookmarked.
        val favourite = UserTransactions.Favourites.MyDoctors.Speciality(listOf(UserTransactions.Favourites.MyDoctors.Speciality.Doctor(id = "77")))
        // Stored before the fetch, since the test expects the bookmark flag to be set from the
        // favourites when the details arrive.
        OCMasterDataManagerImpl.instance.put(UserTransactions(favourites = UserTransactions.Favourites(UserTransactions.Favourites.MyDoctors(listOf(favourite)))), "USER_TRANSACTIONS")
        model.fetchDoctorDetails()
        settle { model.eventState.value is DoctorDetailsEventState.Success }

        val state = model.uiState.value
        assertEquals("Dr. Weber", state.doctorDetailName)
        assertEquals(true, state.doctorIsBookMarked)
        assertEquals("Hauptstr. 1, 01067 Dresden", state.doctorDetailAddress)
        // The button labels from the config stay in their own fields beside the doctor data.
        assertEquals("Info" to "Route", state.a11yIconButtonInfoLabelLabel to state.a11yDocSearchDetailsButtonAddress)
        // The screen shows "<label>: <date>": the config label stays, the date goes beside it.
        assertEquals("Stand" to "01.06.2026", state.doctorDetailLastUpdate to state.doctorDetailLastUpdateDate)
        // Four sections come out even though the reply fills only the hours; the hours come first
        // and the qualifications second.
        assertEquals(4, state.infoAccordion.size)
        val hours = state.infoAccordion[0] as InfoAccordionDate
        assertEquals("Sprechzeiten", hours.heading)
        assertEquals("open", hours.openIndicatorState)
        // The one opening-hours day keeps its hours list as it came.
        assertEquals(listOf("08:00 - 12:00"), hours.bodyTextHours.single().dates)
        // Sections the doctor lacks show the empty-state text without a sub item.
        val qualifications = state.infoAccordion[1] as InfoAccordionContent
        assertEquals(listOf("Keine Angaben"), qualifications.bodyText)
        assertEquals("", qualifications.subItem)
    }

    @Test
    fun detailsScreenShowsTheBookmarkIcon() {
        replies["/doctorsearch/api/v1/get-doctor-card-details/77"] = """{"result":{"id":"77","name":"Dr. Weber",
            "details":{"locationInfo":{"coordinates":{"lat":"51.0","lon":"13.7"},
              "address":{"street":"Hauptstr. 1","zip":"01067","city":"Dresden"}},
              "businessHours":null,"qualifications":null,"accessibility":null}}}"""
        // This test never calls fetchDoctorDetails, so it reaches Success only if the screen
        // starts the fetch itself.
        val host = ComposeHost()
        host.setContent {
            DoctorDetailsScreen({}, {}, model, {}, {}, mutableStateOf(false), mutableStateOf(false))
        }
        settle { model.eventState.value is DoctorDetailsEventState.Success }
        // settle waits for the model; idle then lets the composition catch up with the new state.
        host.idle()

        // The top bar's bookmark button holds the bookmark icon (found in the unmerged tree, where
        // the icon keeps its own tag).
        val root = generateSequence(listOf<android.view.View>(host.activity.window.decorView)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().first()
        // The root came from a level-by-level walk of the view tree from the decor view to the
        // first Compose root. The unmerged semantics tree is searched for exactly one node tagged
        // as the bookmark icon.
        val icons = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "DoctorBookMarkIcon" }
        assertEquals(1, icons.size)
        // The doctor's name from the reply shows up as text.
        assertTrue(host.byText("Dr. Weber").isNotEmpty())
    }

    /**
     * Native graphics mode makes Robolectric draw real pixels, which the colour comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTopBarIconsTakeTheBackArrowColour() {
        replies["/doctorsearch/api/v1/get-doctor-card-details/77"] = """{"result":{"id":"77","name":"Dr. Weber",
            "details":{"locationInfo":{"coordinates":{"lat":"51.0","lon":"13.7"},
              "address":{"street":"Hauptstr. 1","zip":"01067","city":"Dresden"}}}}}"""
        val host = ComposeHost()
        host.setContent {
            DoctorDetailsScreen({}, {}, model, {}, {}, mutableStateOf(false), mutableStateOf(false))
        }
        settle { model.eventState.value is DoctorDetailsEventState.Success }
        host.idle()
        val root = host.root()!!
        // The whole root view is drawn into an ARGB bitmap so pixel colours can be sampled.
        val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888)
        root.view.draw(Canvas(bitmap))
        // The colour drawn most often within a tagged node, apart from the white bar behind it.
        fun inkOf(tag: String): Int {
            // Collects every pixel inside the node's bounds in root coordinates, drops pure white
            // and returns the colour that occurs most; maxBy throws if only white is left.
            val b = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
            return (b.left.toInt() until b.right.toInt()).flatMap { x -> (b.top.toInt() until b.bottom.toInt()).map { y -> bitmap.getPixel(x, y) } }
                .filter { it != android.graphics.Color.WHITE }.groupingBy { it }.eachCount().maxBy { it.value }.key
        }
        // The back arrow's colour is the reference that both icons must match.
        val arrow = inkOf("OCScaffoldBackButton")
        assertEquals(arrow, inkOf("DoctorBookMarkIcon"))
        assertEquals(arrow, inkOf("DoctorInfoDetailsIcon"))
    }

    @Test
    fun aFailedBookmarkSaveTakesTheLoaderDown() {
        // Every bookmark save is answered with 500.
        failing += "/common/api/v1/user-common/bookMark"
        // ACTIVE asks for doctor 77 to be bookmarked.
        model.updateDoctorBookMarked(BookMarkResponseModel("77", "ACTIVE"))
        // The wait ends only on Success with the loader off, so a model stuck in another state
        // times out here.
        settle { (model.eventState.value as? DoctorDetailsEventState.Success)?.showLoader == false }

        // A 500 on the save leaves the screen usable, as a thrown exception does.
        assertEquals(false, (model.eventState.value as DoctorDetailsEventState.Success).showLoader)
    }

    @Test
    fun aSavedBookmarkShowsTheDoctorAsBookmarked() {
        // The server answers with the status the bookmark button sent.
        replies["/common/api/v1/user-common/bookMark"] = """{"favorites":"77","status":"ACTIVE"}"""
        model.updateDoctorBookMarked(BookMarkResponseModel("77", "ACTIVE"))
        settle { (model.eventState.value as? DoctorDetailsEventState.Success)?.showLoader == false }

        // The ACTIVE status in the reply shows up as the bookmarked flag.
        assertEquals(true, model.uiState.value.doctorIsBookMarked)

        // Taking the bookmark back shows the doctor as not bookmarked again.
        replies["/common/api/v1/user-common/bookMark"] = """{"favorites":"77","status":"INACTIVE"}"""
        // The second call sends INACTIVE, and settle waits for the flag to drop.
        model.updateDoctorBookMarked(BookMarkResponseModel("77", "INACTIVE"))
        settle { !model.uiState.value.doctorIsBookMarked }
        assertEquals(false, model.uiState.value.doctorIsBookMarked)
    }

    @Test
    fun theAccessibilitySectionShowsItsBulletsAsText() {
        // Only the accessibility section has content: the headline Zugang with two items.
        replies["/doctorsearch/api/v1/get-doctor-card-details/77"] = """{"result":{"id":"77","name":"Dr. Weber",
            "details":{"locationInfo":{"coordinates":{"lat":"51.0","lon":"13.7"},
              "address":{"street":"Hauptstr. 1","zip":"01067","city":"Dresden"}},
              "businessHours":null,"qualifications":null,"accessibility":[{"headline":"Zugang","items":["Rampe","Aufzug"]}]}}}"""
        model.fetchDoctorDetails()
        settle { model.eventState.value is DoctorDetailsEventState.Success }
        // The section the view model built from the doctor's accessibility list, opened by its title row.
        val section = model.uiState.value.infoAccordion.filterIsInstance<InfoAccordionContent>()
            .single { it.bodyText.orEmpty().any { text -> "Rampe" in text } }
        // The section is picked as the only content section whose body mentions Rampe, then
        // rendered alone in InfoAccordion with a no-op callback, so the check covers the widget's
        // text handling and not the whole screen.
        val host = ComposeHost()
        host.setContent { InfoAccordion(DoctorDetailsUiState(infoAccordion = listOf(section))) { _, _, _ -> } }
        // The title row is the only node with the Button role; tapping it opens the section.
        host.tap(host.nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })

        // The texts of all unmerged nodes. Both items must show, while no markup from the built
        // body text, such as &nbsp;, <b> or <br>, may reach the screen as literal text.
        val texts = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.any { "Rampe" in it } && texts.any { "Aufzug" in it })
        assertTrue(texts.toString(), texts.none { "&nbsp;" in it || "<b>" in it || "<br>" in it })
    }

    @Test
    fun qualificationsBecomeOneBulletListAndMissingLanguagesShowTheEmptyText() {
        // languages is null, and qualifications hold two groups of one item each.
        replies["/doctorsearch/api/v1/get-doctor-card-details/77"] = """{"result":{"id":"77","name":"Dr. Weber",
            "details":{"languages":null,"locationInfo":{"coordinates":{"lat":"51.0","lon":"13.7"},
              "address":{"street":"Hauptstr. 1","zip":"01067","city":"Dresden"}},
              "businessHours":null,"accessibility":null,
              "qualifications":[{"headline":"Facharzt","items":[{"title":"Innere Medizin"}]},
                {"headline":"Zusatz","items":[{"title":"Notfallmedizin"}]}]}}}"""
        model.fetchDoctorDetails()
        settle { model.eventState.value is DoctorDetailsEventState.Success }

        // Every item of every group is one bullet line; the last line break is dropped.
        val accordion = model.uiState.value.infoAccordion
        // Each item gets this prefix and is followed by two <br>, the final pair is cut, and one
        // <ul> opens the text: <ul>, bullet, Innere Medizin<br><br>, bullet, Notfallmedizin.
        val bullet = "&nbsp;&nbsp;&nbsp;<b>•</b> &nbsp; "
        assertEquals(
            listOf("<ul>${bullet}Innere Medizin<br><br>${bullet}Notfallmedizin"),
            (accordion[1] as InfoAccordionContent).bodyText
        )
        // The contact section (last) without languages shows the empty-state text and no sub item.
        val contact = accordion[3] as InfoAccordionContent
        assertEquals(listOf("Keine Angaben") to "", contact.bodyText to contact.subItem)
    }
}
