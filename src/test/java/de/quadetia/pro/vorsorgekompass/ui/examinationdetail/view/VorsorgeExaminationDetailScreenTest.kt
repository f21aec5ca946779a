/*
 * Renders the examination detail route in a Robolectric FragmentActivity and drives it through
 * Compose semantics, against a local HTTP server and a plugin config that sets a few screen texts.
 * show builds a new view model for a given ExaminationItem and makes the route the activity's
 * content. The route's callbacks record back presses, doctor search and info navigation in fields.
 * setUp shows a DONE item from 2023 before every test, and tests may call show again to swap the
 * item. Nodes are found by test tag through nodes(), which reads every window's compose root by
 * reflection. click and idle advance the main looper after each step.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import android.app.Application
import android.content.Context
import android.os.Looper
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
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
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

/** The examination detail screen: doctor search link and benefits info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class VorsorgeExaminationDetailScreenTest {

    private lateinit var server: HttpServer
    /**
     * Each entry is request method, path and the value of the "status" request header.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var activity: FragmentActivity
    /**
     * Set by the route's callbacks; tests check them after a click.
     */
    private var back = false
    private var doctorSearch = false
    /**
     * Last InfoScreenConfig passed to onNavigateToInfoScreen, null until one arrives.
     */
    private var info: InfoScreenConfig? = null

    @Before
    fun setUp() {
        // The plugin key maps to a JSON string, so putting the text as a String makes toString
        // escape it into that string; the four texts are the ones the tests assert.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.vorsorgekompass",
                """{"benefitsScreenInformation":{"titleRegular":"Regelleistung","descriptionRegular":"Zahlt die Kasse"},
                "examinationDetailPage":{"screeningcompassDetailedScreenIgnoreButton2":"Ignorieren",
                "detailedscreenExaminationFirstTimeNextYear":"Erstmals im nächsten Jahr"}}"""
            ).toString()
        )
        // Port 0 lets the system pick a free loopback port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI.path + " " + ex.requestHeaders.getFirst("status")
            val bytes = """{"success":true,"message":"ok"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Every request gets status 200 and the same success body.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The default item the click tests work on.
        show(ExaminationItem(planId = "p1", cardTitle = "Check-up", status = ExaminationStatus.DONE, year = "2023"))
    }

    /**
     * Each call builds its own network manager, preference store, repository and view model, so
     * nothing but the activity carries over from an earlier item.
     */
    private fun show(item: ExaminationItem) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create {
                // The temp file is deleted so DataStore starts on a path with no stored
                // preferences.
                File.createTempFile("vk-detail-screen", ".preferences_pb").also { it.delete() }
            }),
            manager
        )
        // The item goes to the view model serialized as JSON under "examDetailArg" in the
        // SavedStateHandle.
        val model = VorsorgeExaminationDetailViewModel(
            SavedStateHandle(mapOf("examDetailArg" to Json.encodeToString(ExaminationItem.serializer(), item))),
            VorsorgekompassRepoImpl(manager, context, OCMasterDataManagerImpl.instance, configuration),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            nothing<UserCommonRepository>(),
            nothing<OCAppReviewManager>(),
            OCMasterDataManagerImpl.instance
        )
        // The activity is built only once, so a second show replaces the content of the same
        // window rather than adding a second screen to nodes().
        if (!::activity.isInitialized) activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            vorsorgeExaminationDetailRoute(
                onBackPressed = { back = true },
                onDoctorSearchButtonPressed = { doctorSearch = true },
                onNavigateToInfoScreen = { info = it },
                model = model,
            )
        }
        // Lets the first composition and any work the model posts to the main looper finish before
        // the test reads nodes.
        idle()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clears the singleton's configs so the texts loaded here do not reach other tests.
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * A proxy for interface T whose every method returns null.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theSearchButtonOpensTheDoctorSearch() {
        // single() fails the test if no node or several nodes carry the tag.
        click(tagged("SearchDoctorButtonTitle").single())
        assertTrue(doctorSearch)
    }

    @Test
    fun theOfferingOpensTheBenefitsInfo() {
        // The third list item, after the check interval and the doctor specification.
        click(tagged("AokPlusText").last())
        // Title and description come from benefitsScreenInformation in the plugin config.
        assertEquals("Regelleistung", info?.title)
        assertEquals("Zahlt die Kasse", info?.description)
    }

    @Test
    fun aSkippedExaminationShowsTheConfiguredFirstTimeNextYearText() {
        show(ExaminationItem(planId = "p2", cardTitle = "Darm", status = ExaminationStatus.SKIPPED))
        // Merged semantics fold descendants' texts into the tagged node, so this collects every
        // text shown under DetailScreeningYear.
        val texts = tagged("DetailScreeningYear").flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        assertEquals(listOf("Erstmals im nächsten Jahr"), texts.map { it.text })
    }

    @Test
    fun anOverdueExaminationWithoutAYearShowsTheOverdueCardAndAFutureOneDoesNot() {
        show(ExaminationItem(planId = "p3", cardTitle = "Haut", status = ExaminationStatus.OVERDUE))
        assertEquals(1, tagged("ExaminationStatusOverdue").size)
        // The second show replaces the overdue card, so none may remain once the FUTURITY item is
        // shown.
        show(ExaminationItem(planId = "p4", cardTitle = "Auge", status = ExaminationStatus.FUTURITY))
        assertTrue(tagged("ExaminationStatusOverdue").isEmpty())
    }

    private fun idle() {
        // Five passes of 100 ms advance the paused main looper by 500 ms in all, running any posts
        // due within that time.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Searches the nodes of every window, dialogs included.
     */
    private fun tagged(tag: String) = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Clicks the node, or the nearest clickable node holding it or held by it. */
    private fun click(node: SemanticsNode) {
        // below yields the node and then each child's subtree, depth first. The search tries the
        // node, its ancestors up to the root, then its descendants. For example, for a tagged text
        // inside a clickable row, the text has no OnClick, so the row's action runs.
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { below(it) }
        (generateSequence(node) { it.parent } + below(node)).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the recomposition and callbacks caused by the click run before the test asserts.
        idle()
    }

    /** Semantics of every compose window: the screen and any dialog over it. */
    private fun nodes(): List<SemanticsNode> {
        // Depth-first search for the first ViewRootForTest in a window's view tree.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // WindowManagerGlobal keeps the root view of each attached window in mViews; reading it by
        // reflection reaches dialog windows as well as the activity's.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // mergingEnabled gives the merged tree, where a node holds the texts and actions of the
        // descendants it merges.
        return views.mapNotNull { find(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }
}
