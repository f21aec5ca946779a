/*
 * Drives the article details route with its real view model under Robolectric, on a tall 411 by
 * 2000 dp screen. A local server answers every article id starting with "a" with that article and
 * one related article "b7", and every other id with 404. setUp loads the detail screen texts into
 * the shared plugin configuration, so nodes can be found by their text. show builds the network,
 * configuration, analytics and view model and sets the route as the activity's content. The
 * helpers then find the Compose root, pump the main looper until a condition holds, and search the
 * merged semantics nodes by text. The route's callbacks record into related, overview and backs,
 * which the tests assert on.
 */
package de.quadetia.pro.healthmagazin.ui.details.view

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
import de.quadetia.pro.healthmagazin.ui.details.viewmodel.HeathMagazineDetailsViewModel
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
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
 * The details route with its real view model against a local magazine server, in a
 * FragmentActivity as the app hosts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HealthMagazineDetailsScreenTest {

    private lateinit var server: HttpServer
    private lateinit var activity: FragmentActivity
    /**
     * Each (article id, filter) pair that the route passed to navigateToDetails, in call order.
     */
    private val related = mutableListOf<Pair<String, String>>()
    /**
     * Each filter that the route passed to navigateToMagazineOverView.
     */
    private val overview = mutableListOf<String>()
    /**
     * Counts calls of onBackPressed.
     */
    private var backs = 0

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val id = ex.requestURI.path.removePrefix("/magazine/api/v1/")
            // If the path lacks the prefix, removePrefix leaves it whole, and the leading "/" then
            // fails the "a" check. Example: "a1" gets an article reply, while "x9" gets null and
            // therefore 404.
            val body = """{"article":{"id":"$id","headlineText":"Artikel $id"},
                "otherArticles":[{"id":"b7","teaserHeadlineText":"Gut schlafen"}]}""".takeIf { id.startsWith("a") }
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The plugin's configuration is added as a JSON string rather than a nested object,
        // because of the inner toString(). The outer object is then serialised again for
        // loadConfigs.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.healthmagazin", JSONObject("""
            {"overViewScreen":{},"detailScreen":{"magazineDetailHeadlineText":"Magazin","magazineDetailAllArticleText":"Alle Artikel",
            "magazineDetailSimilarArticlesTitle":"Ähnlich","magazineDetailSimilarArticlesDescription":"Mehr",
            "magazineDetailErrorTitle":"Artikel fehlt","magazineDetailErrorDescription":"Später nochmal"}}""").toString()).toString())
    }

    @After
    fun tearDown() {
        // The activity exists only if show ran. Clearing the content disposes the composition, and
        // idle lets that disposal finish before the next test.
        if (::activity.isInitialized) {
            activity.setContent {}
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The configuration sits on the shared singleton instance, so removing it keeps these
        // texts from leaking into other tests.
        PluginConfigManager.instance.configs.remove("de.quadetia.pro.healthmagazin")
        server.stop(0)
    }

    private fun show(articleId: String, filter: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // The temporary file is deleted straight away, so DataStore gets a unique path with no
        // existing file. That gives every call a fresh, empty store.
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(PreferenceDataStoreFactory.create {
            File.createTempFile("hm-details-screen", ".preferences_pb").also { it.delete() }
        }), manager)
        // The SavedStateHandle hands the article id and filter to the view model the way
        // navigation arguments would.
        val model = HeathMagazineDetailsViewModel(
            SavedStateHandle(mapOf(HeathMagazineDetailsViewModel.KEY_ARTICLE_ID to articleId, HeathMagazineDetailsViewModel.KEY_FILTER to filter)),
            HealthMagazineRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            object : OCAppReviewManager {
                // Launching a review does nothing here, so no review flow can interrupt the
                // screen.
                override fun launchReview(fragmentActivity: FragmentActivity) = Unit
            },
            MagazineInAppReviewManager(),
            FeatureFlagRepositoryImpl(context, configuration)
        )
        // setup() takes the activity through create, start and resume before content is set.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            OCTheme {
                // Each navigation callback only records its arguments, so the tests can assert on
                // where the screen tried to go.
                HeathMagazineDetailsRoute(
                    onBackPressed = { backs++ }, model = model,
                    navigateToDetails = { id, tags -> related += id to tags },
                    navigateToMagazineOverView = { overview += it }
                )
            }
        }
    }

    /**
     * Searches the view tree depth-first from the decor view and returns the first
     * ViewRootForTest, which is the Compose host view. It returns null until that view is
     * attached.
     */
    private fun root(view: View = activity.window.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Loops until done() holds or 30 seconds pass, and returns quietly on timeout so the following
     * assertion reports the failure. Each round requests a layout, advances the main looper's
     * clock by 100 ms to run due work, and sleeps briefly so the server and IO threads make
     * progress.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            root()?.view?.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Merging folds child texts into their clickable parent, which is how a card or button can be
     * found by the text it shows.
     */
    private fun nodes(): List<SemanticsNode> = root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Collects both the visible texts and the content descriptions. orEmpty makes a node that has
     * neither contribute nothing.
     */
    private fun words(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Returns the first clickable node with any word containing the text as a substring, or null
     * if none exists yet.
     */
    private fun clickable(text: String) = nodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && words(node).any { it.contains(text) }
    }

    private fun shown(text: String) = nodes().any { node -> words(node).any { it.contains(text) } }

    private fun click(node: SemanticsNode) {
        // Invokes the click action directly instead of sending a touch, then runs the main looper
        // so the callback's effects land. The !! fails if the action has no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRelatedArticleAndAllArticlesOpenTheirPagesWithTheArticlesFilter() {
        show("a1", "sport")
        // Both the related card and the all-articles button exist only after the article reply has
        // loaded.
        awaitMain { clickable("Gut schlafen") != null && clickable("Alle Artikel") != null }

        click(clickable("Gut schlafen")!!)
        // The related article opens with the current article's filter, "sport".
        assertEquals(listOf("b7" to "sport"), related)

        click(clickable("Alle Artikel")!!)
        assertEquals(listOf("sport"), overview)
    }

    @Test
    fun anArticleThatCannotBeLoadedShowsTheErrorPageWhoseBackButtonLeaves() {
        // The id "x9" does not start with "a", so the server answers with 404.
        show("x9", "")
        awaitMain { shown("Artikel fehlt") }
        assertTrue(shown("Artikel fehlt") && shown("Später nochmal"))
        // The all-articles button is not shown on the error page.
        assertTrue(!shown("Alle Artikel"))

        // The first clickable node in semantics order is taken as the back button.
        val back = nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        click(back)
        assertEquals(1, backs)
    }
}
