/*
 * Drives the magazine details view model and screen under Robolectric against a local HttpServer.
 * The server serves an article for any id starting with "a" and answers 404 with "{}" otherwise.
 * model() wires the view model with a real repository and analytics stack, a review launcher that
 * only counts calls, the test's shared MagazineInAppReviewManager and a proxied feature-flag
 * source. settle() pumps the main looper until loading ends. The view tests render
 * HeathMagazineDetailScreenView directly with hand-made models and inspect its texts, tagged
 * pixels or node bounds.
 */
package de.quadetia.pro.healthmagazin

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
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
import de.quadetia.pro.healthmagazin.common.MagazineInAppReviewManager
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.drawnTaggedPixels
import de.quadetia.pro.healthmagazin.ui.details.model.ArticleDetailsModel
import de.quadetia.pro.healthmagazin.ui.details.model.Component
import de.quadetia.pro.healthmagazin.ui.details.model.HealthMagazineDetailsScreenUIConfig
import de.quadetia.pro.healthmagazin.ui.details.view.HeathMagazineDetailScreenView
import de.quadetia.pro.healthmagazin.ui.details.view.HeathMagazineDetailsRoute
import de.quadetia.pro.healthmagazin.ui.details.viewmodel.HeathMagazineDetailsViewModel
import de.quadetia.pro.healthmagazin.ui.details.viewmodel.HeathMagazineDetailsViewModel.DetailState
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthMagazineDetailsViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var manager: OCNetworkManager
    /**
     * One instance per test, shared by every model the test builds. Its events set holds the
     * recorded article ids, so the flag-off model in the review test must leave it empty for the
     * flag-on model to start from nothing.
     */
    private val reviewManager = MagazineInAppReviewManager()
    /**
     * Counts calls to the stub review launcher. The review test reads it after advancing the
     * looper clock.
     */
    private var reviewsLaunched = 0

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val id = ex.requestURI.path.removePrefix("/magazine/api/v1/")
            val body = """{"article":{"id":"$id","headlineText":"Artikel $id"},"otherArticles":[]}"""
                .takeIf { id.startsWith("a") }
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext<Context>()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun model(articleId: String, reviewEnabled: Boolean = true) = HeathMagazineDetailsViewModel(
        SavedStateHandle(mapOf(HeathMagazineDetailsViewModel.KEY_ARTICLE_ID to articleId)),
        HealthMagazineRepositoryImpl(manager),
        OCAnalyticsManager(
            OCAdobeAnalyticsService(),
            OCConfigurationManagerImpl(
                OCConfigurationVault(PreferenceDataStoreFactory.create {
                    // createTempFile gives a unique name and the file is deleted right away, so
                    // each store starts with no file on disk.
                    File.createTempFile("hm-details", ".preferences_pb").also { it.delete() }
                }),
                manager
            )
        ),
        object : OCAppReviewManager {
            // Only counts, so a launched review shows up solely as a rise in reviewsLaunched.
            override fun launchReview(fragmentActivity: FragmentActivity) {
                reviewsLaunched++
            }
        },
        reviewManager,
        Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, method, args ->
            if (method.name == "isEnabled") reviewEnabled && args[0] == FeatureFlag.MagazineInAppReviewEnabled else null
        } as FeatureFlagRepository
    )

    private fun settle(model: HeathMagazineDetailsViewModel): DetailState {
        // Waits at most 30 seconds of wall time. The network reply arrives on other threads, so
        // each round idles the main looper to run posted work and then sleeps briefly.
        val end = System.currentTimeMillis() + 30_000
        while (model.detailState.value == DetailState.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the state leaves Loading runs work posted by that change before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        return model.detailState.value
    }

    @Test
    fun openingAnArticleShowsItAndMarksItRead() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = model("a1")
        // The route is composed with the model before settling. Events is then expected to hold
        // exactly a1, without any direct recordMagazineRead call.
        activity.setContent {
            OCTheme { HeathMagazineDetailsRoute(onBackPressed = {}, model = model, navigateToDetails = { _, _ -> }, navigateToMagazineOverView = {}) }
        }

        assertEquals("Artikel a1", (settle(model) as DetailState.Success).details.headlineText)
        assertEquals(setOf("a1"), reviewManager.events)
        // A fresh model for x9, never composed, only needs to finish loading: the 404 must end in
        // EmptyArticleState.
        assertEquals(DetailState.EmptyArticleState, settle(model("x9")))
    }

    @Test
    fun theThirdDifferentArticleReadAsksForAReviewOnceAndOnlyWithTheFlagOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val off = model("a1", reviewEnabled = false)
        // With the flag off, three different reads must leave events empty, so nothing is recorded
        // at all.
        listOf("a1", "a2", "a3").forEach { off.recordMagazineRead(it, activity) }
        assertEquals(emptySet<String>(), reviewManager.events)

        val on = model("a1")
        // The repeated a1 is read twice but counted once.
        listOf("a1", "a1", "a2").forEach { on.recordMagazineRead(it, activity) }
        // Two different articles read: no review yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, reviewsLaunched)
        on.recordMagazineRead("a3", activity)
        // idleFor advances Robolectric's looper clock. No review appears after 1.9 s but one does
        // by 2.1 s, so the launch is delayed by somewhere between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_900))
        assertEquals(0, reviewsLaunched)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, reviewsLaunched)

        on.recordMagazineRead("a4", activity)
        // A fourth and fifth different article add no launch once one has happened.
        on.recordMagazineRead("a5", activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, reviewsLaunched)
    }

    @Test
    fun aTextFieldComponentShowsItsContentUnderItsHeadline() {
        // Only headline and content are set besides the type code. If Der Inhalt is missing, the
        // assertion message prints every text found.
        val component = Component(typeCode = "AokTextfieldComponent", headline = "Kopf", content = "Der Inhalt")
        val screen = ComposeScreen {
            HeathMagazineDetailScreenView(
                HealthMagazineDetailsScreenUIConfig(),
                ArticleDetailsModel("a1", "", "", "", "", "", "", listOf(component), emptyList()),
                navigateToMagazineOverView = {}, navigateToDetails = { _, _ -> },
                filterTagState = "", trackAction = { _, _, _ -> }
            )
        }
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.any { it.contains("Der Inhalt") })
    }

    @Test
    fun aRelatedArticleCardShowsItsTeaserAsPlainText() {
        // The teaser is HTML with an entity. The card must show it decoded as Tipps für Dich, with
        // neither the tag nor the entity left in any text.
        val related = ArticleModel(id = "b1", teaserHeadlineText = "Handy", teaserText = "<p>Tipps f&uuml;r Dich</p>")
        val screen = ComposeScreen {
            HeathMagazineDetailScreenView(
                HealthMagazineDetailsScreenUIConfig(),
                ArticleDetailsModel("a1", "", "", "", "", "", "", emptyList(), listOf(related)),
                navigateToMagazineOverView = {}, navigateToDetails = { _, _ -> },
                filterTagState = "", trackAction = { _, _, _ -> }
            )
        }
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.any { it.contains("Tipps für Dich") })
        assertTrue(texts.toString(), texts.none { it.contains("&uuml;") || it.contains("<p>") })
    }

    /**
     * NATIVE graphics renders real pixels, and the qualifiers fix a 411 by 891 dp screen. Only the
     * second model field is filled, and at least one pixel must be counted under the teaser
     * headline tag.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theArticleHeadlineShowsOnThePage() {
        val drawn = drawnTaggedPixels("HealthMagazineDetailsTeaserHeadlineText") {
            HeathMagazineDetailScreenView(
                HealthMagazineDetailsScreenUIConfig(),
                ArticleDetailsModel("a1", "Gesund schlafen", "", "", "", "", "", emptyList(), emptyList()),
                navigateToMagazineOverView = {}, navigateToDetails = { _, _ -> },
                filterTagState = "", trackAction = { _, _, _ -> }
            )
        }
        assertTrue("the headline stands out from the page behind it: $drawn pixels", drawn > 0)
    }

    /**
     * A 600 by 2000 dp screen leaves room for the related card and the all-articles button to be
     * laid out together.
     */
    @Test
    @Config(qualifiers = "w600dp-h2000dp")
    fun theRelatedArticlesStartAtTheLeftAndAllArticlesIsCentred() {
        val screen = ComposeScreen {
            HeathMagazineDetailScreenView(
                HealthMagazineDetailsScreenUIConfig(magazineDetailAllArticleText = "Alle Artikel"),
                ArticleDetailsModel("a1", "", "", "", "", "", "", emptyList(), listOf(ArticleModel(id = "b1"))),
                navigateToMagazineOverView = {}, navigateToDetails = { _, _ -> },
                filterTagState = "", trackAction = { _, _, _ -> }
            )
        }
        // The root node, the one without a parent, gives the full width in root coordinates, the
        // same space as the bounds below.
        val width = screen.nodes().first { it.parent == null }.boundsInRoot.width
        val card = screen.byTag("HealthMagazineRelatedArticleImage")!!.boundsInRoot
        val button = screen.byTag("HealthMagazineDetailsAllArticles")!!.boundsInRoot
        // The card must start within the left eighth of the width, and the button's centre may be
        // at most 2 px from the middle.
        assertTrue("card at $card in $width", card.left < width / 8)
        assertEquals(width / 2, button.center.x, 2f)
    }
}
