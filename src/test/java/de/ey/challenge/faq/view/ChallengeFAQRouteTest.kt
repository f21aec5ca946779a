/*
 * Tests the challenge FAQ route against a loopback HTTP server serving one fixed FAQ: one section
 * holding two questions, each tagged with one category. The first test navigates through the
 * challenge nav graph to the FAQ destination, builds the view model from that entry's arguments
 * and checks the title, chip filtering and expanding a question. The second makes the server fail
 * and checks that the error page keeps a working back button without repeated loads. The third
 * renders the bottom text composable alone and checks that its markup is removed. In the first
 * two, a stub flag repository enables only GeneralFaqEnabled.
 */
package de.ey.challenge.faq.view

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.ChallengeFAQRepositoryImpl
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.faq.viewmodel.ChallengeFAQViewModel
import de.ey.challenge.navigation.getChallengeNavs
import de.ey.challenge.navigation.navigateToFAQ
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.challenge.faq.viewmodel.FaqUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeFAQRouteTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /** FAQ requests the server got, and whether it fails them. */
    private val faqRequests = AtomicInteger()
    /**
     * When true, the handler answers requests with 500 until its counter passes 20.
     */
    private var faqFails = false
    /**
     * Created and started when the test instance is constructed; JUnit builds a new instance per
     * test, so each test gets its own server, port and counter.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/common/api/v1/user-common/faq") { ex ->
            // A failing server answers again from the 21st request on, so a page that keeps asking
            // ends up with the FAQ.
            if (faqFails && faqRequests.incrementAndGet() <= 20) return@createContext ex.sendResponseHeaders(500, -1).also { ex.close() }
            val bytes = """{"id":"challenges","title":"Challenges","sections":[{"id":1,"title":"Allgemein",
                "questionsAndAnswers":[{"id":1,"question":"Komoot?","answer":"Ja, Komoot.","categories":["Komoot"]},
                {"id":2,"question":"Sport?","answer":"Ja, Sport.","categories":["Sport"]}]}]}""".toByteArray()
            // Marked as JSON so the client parses the body.
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun theFaqLinkOpensTheFaqWhoseChipsFilterAndWhoseQuestionsOpen() {
        // Supplies the page title that the first assertion after loading looks for.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.challenge", """{"challengeFAQ":{"pageTitle":"FAQ-Seite"}}""").toString()
        )
        val managers = ChallengeTestManagers(app, "challenge_faq_route_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "test-device"))

        // A ComposeNavigator must be registered before a graph with composable destinations can be
        // set.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "start") {
                // An empty start destination, so navigateToFAQ pushes the FAQ entry on top of it.
                composable("start") {}
                getChallengeNavs(this@apply)
            }
        }
        // As the goal listing's FAQ link calls it.
        nav.navigateToFAQ(ChallengeFAQType.Sports, null)
        // The route pattern proves the FAQ destination from getChallengeNavs was reached, with its
        // type and flag arguments.
        assertEquals("challenge/faq{faq_type}?is_komoot_faq={is_komoot_faq}", nav.currentDestination?.route)

        // The route's view model reads the entry's arguments, as Hilt hands them on.
        val args = nav.currentBackStackEntry!!.arguments!!
        // Every bundle key is copied with the deprecated untyped get, so values of any type reach
        // the handle unchanged.
        val model = ChallengeFAQViewModel(
            SavedStateHandle(args.keySet().associateWith { @Suppress("DEPRECATION") args.get(it) }),
            ChallengeFAQRepositoryImpl(managers.networkManager),
            managers.analyticsManager,
            object : FeatureFlagRepository {
                // Only the general FAQ flag reads as enabled; no default is enabled and the write
                // methods do nothing.
                override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == FeatureFlag.GeneralFaqEnabled
                override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
                override suspend fun initialize() {}
                override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
                override suspend fun resetValue(featureFlag: FeatureFlag) {}
            },
        )
        val host = ComposeHost()
        host.setContent { ChallengeFAQRoute(model = model, onBackPressed = {}) }
        // Question rows and chips are described by their text, then their state labels.
        fun described(text: String) = host.nodes().filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.startsWith("$text,") } == true }
        fun shown(question: String) = described(question).size
        val end = System.currentTimeMillis() + 30_000
        // Polls until the second question is shown or 30 seconds pass.
        while (shown("Sport?") == 0 && System.currentTimeMillis() < end) { host.idle(); Thread.sleep(10) }

        assertEquals(1, host.byText("FAQ-Seite").size)
        // Before filtering both questions appear once.
        assertEquals(listOf(1, 1), listOf(shown("Komoot?"), shown("Sport?")))

        // Choosing the Sport chip leaves only the question tagged Sport.
        host.tap(described("Sport").single())
        // Tapping the chip described as Sport hides the question tagged Komoot.
        assertEquals(listOf(0, 1), listOf(shown("Komoot?"), shown("Sport?")))

        // Opening the question shows its answer.
        assertEquals(0, host.byText("Ja, Sport.").size)
        // The answer text only exists after its question row is tapped.
        host.tap(described("Sport?").single())
        assertEquals(1, host.byText("Ja, Sport.").size)
    }

    @Test
    fun aFaqThatFailsToLoadKeepsThePageWithItsBackButtonAndIsNotRequestedOverAndOver() {
        faqFails = true
        val managers = ChallengeTestManagers(app, "challenge_faq_failure_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // An empty SavedStateHandle, so the view model runs without navigation arguments.
        val model = ChallengeFAQViewModel(
            SavedStateHandle(), ChallengeFAQRepositoryImpl(managers.networkManager), managers.analyticsManager,
            object : FeatureFlagRepository {
                override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == FeatureFlag.GeneralFaqEnabled
                override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
                override suspend fun initialize() {}
                override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
                override suspend fun resetValue(featureFlag: FeatureFlag) {}
            },
        )
        var backs = 0
        val host = ComposeHost()
        host.setContent { ChallengeFAQRoute(model = model, onBackPressed = { backs++ }) }
        val end = System.currentTimeMillis() + 30_000
        // Waits until the back button appears, then runs 100 more frames so that any repeated
        // loading would have time to reach the server.
        while (host.nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "OCScaffoldBackButton" } &&
            System.currentTimeMillis() < end) { host.idle(); Thread.sleep(10) }
        repeat(100) { host.idle(); Thread.sleep(10) }

        // Only the loads that the view model and the route's first composition started, each with
        // its client retries: the error page doesn't ask again while it stays.
        assertTrue("FAQ requests: ${faqRequests.get()}", faqRequests.get() < 20)
        // The back button still calls onBackPressed from the error page.
        host.tap(host.byTag("OCScaffoldBackButton"))
        assertEquals(1, backs)
    }

    @Test
    fun theMoreQuestionTextIsShownWithoutItsMarkup() {
        // The first commit's preview config gives moreQuestionText as
        // "Deine Frage wurde hier noch nicht beantwortet? <b>Dann schreibe hier direkt eine E-Mail.</b>".
        val screen = ComposeScreen {
            TextBottom(
                FaqUIState(emailCaption = "Noch Fragen? <b>Schreib uns.</b>"),
                OCTheme.typography, OCTheme.colors, OCTheme.dimens, OCTheme.dimens,
            )
        }
        // Texts are trimmed; the bold tags are dropped and their inner text stays.
        assertEquals(listOf("Noch Fragen? Schreib uns."), screen.texts().map { it.trim() })
    }
}
