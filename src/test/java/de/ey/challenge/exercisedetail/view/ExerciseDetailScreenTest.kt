/*
 * Drives the exercise detail route under Robolectric with a real ExerciseDetailViewModel whose
 * challenge repository calls an HTTP server on a free loopback port. setUp starts the server and
 * loads the German button and dialog texts, each test calls show to seed the exercises and compose
 * the route, and await pumps frames until a condition holds. The server records every request path
 * in requests and answers the PDF path with six fixed bytes and every other path with markReply.
 * Tests therefore assert both what the screen shows and which calls left it, and tearDown disposes
 * the screen and stops the server.
 */
package de.ey.challenge.exercisedetail.view

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.ActivityPdfFile
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.exercisedetail.data.repository.ExerciseDetailRepositoryImpl
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.challenge.foodie.clickOn
import de.ey.challenge.foodie.says
import de.ey.challenge.foodie.showing
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.videoplayer.di.OCPlayerModule
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The exercise detail route with its real view model, the challenge repository against a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExerciseDetailScreenTest {

    /**
     * Created on port 0 in setUp, so the system picks the port; the base URL and PDF link read it
     * back from server.address.port.
     */
    private lateinit var server: HttpServer
    /**
     * Request paths in arrival order; a copy-on-write list because the server's handler thread
     * appends while the test thread reads.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Body for every path except the PDF; a test that needs a specific mark reply sets it before
     * calling show.
     */
    private var markReply = "{}"
    private lateinit var managers: ChallengeTestManagers
    /**
     * Null until show runs, so tearDown only clears a host that a test created.
     */
    private var host: ComposeHost? = null
    /**
     * Incremented by the route's back, complete and close callbacks; tests compare them to see
     * which exit the screen took.
     */
    private var backs = 0
    private var completes = 0
    private var closes = 0

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path
            val body = when (ex.requestURI.path) {
                "/files/plan.pdf" -> byteArrayOf(37, 80, 68, 70, 1, 2)
                else -> markReply.toByteArray()
            }
            // Only mixedgoals paths are marked as JSON; the PDF bytes go out with no content type.
            if (ex.requestURI.path.startsWith("/mixedgoals")) ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length equals the body size, so the client reads exactly these bytes,
            // six for the PDF, which the PDF test checks in saved.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        managers = ChallengeTestManagers(app, "exercise-detail-screen")
        // The port is bound once create returns, so the URL is valid here even though the handler
        // is only served after start.
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Texts sit under the plugin's id and the exerciseDetailScreen section; tests find
        // controls by these values, such as Weiter for continue, Abschließen for complete and
        // Erledigt, Später, Ja for self validation.
        PluginConfigManager.instance.loadConfigs(
            """{"${ChallengePlugin.instance.pluginId}":{"exerciseDetailScreen":{
                "challengesSportExerciseDetailContinue":"Weiter","challengesSportExerciseDetailComplete":"Abschließen",
                "challengesSportWearableText":"Uhr tragen","challengesSportExerciseDetailsDownloadHeader":"Downloads",
                "selfValidationCompleteButtonTitle":"Erledigt","selfValidationLeavePageButtonTitle":"Später",
                "selfValidationDialogTitle":"Geschafft?","selfValidationDialogPrimaryButtonTitle":"Ja",
                "selfValidationDialogSecondaryButtonTitle":"Nein"}}}"""
        )
    }

    @After
    fun tearDown() {
        // Swapping in an empty View takes the route out of composition before the server stops.
        host?.let {
            it.activity.setContentView(View(it.activity))
            it.idle()
        }
        server.stop(0)
        // The config manager is a shared singleton, so the texts are cleared to keep them out of
        // later tests.
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Composes the route for one goal type and validator over the given exercises and returns the
     * view model so a test can read its uiState.
     */
    private fun show(type: GoalListingTypes, validator: ValidatorType, vararg thumbnails: Thumbnail): ExerciseDetailViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val mixed = ChallengeRepositoryMixedImpl(
            managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
        )
        // The challenge detail hands its exercises to the repository before it opens this screen.
        mixed.setThumbnails(arrayListOf(*thumbnails))
        // The SavedStateHandle holds the route arguments; current_activity_id a2 is the activity
        // that the self validation test's mark reply lists as inReview.
        val viewModel = ExerciseDetailViewModel(
            ExerciseDetailRepositoryImpl(), managers.analyticsManager, ChallengeRepositoryImpl(mixed), Dispatchers.IO,
            SavedStateHandle(mapOf("goal_type" to type, "validator_id" to validator, "is_current" to true,
                "goal_id" to "g1", "challenge_id" to "c1", "goal_db_id" to "d1", "current_activity_id" to "a2")),
        )
        // The route takes a media player view model, built here from the player module's
        // providers.
        val player = OCMediaPlayerViewModel(OCPlayerModule.provideVideoPlayer(app), OCPlayerModule.provideDataSourceFactory(app))
        host = ComposeHost().apply {
            setContent {
                ExerciseDetailScreenRoute(
                    viewModel = viewModel, mediaPlayerViewModel = player, onCompleteButtonClicked = { completes++ },
                    onBackClick = { backs++ }, onCloseButtonPressed = { closes++ }, onPlayerEnterFullScreen = {},
                )
            }
        }
        return viewModel
    }

    /**
     * Polls for at most 30 seconds and returns quietly on timeout, leaving the failure to the
     * assertion that follows.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // requestLayout then idle forces a frame, so state changed on background threads is
            // recomposed and laid out before done is checked again.
            host!!.root()?.view?.requestLayout()
            host!!.idle()
            Thread.sleep(10)
        }
    }

    private fun showing(text: String) = host!!.showing(text)

    @Test
    fun theBottomButtonLeadsThroughTheExercisesAndCompletesTheTrainingOnTheLast() {
        show(GoalListingTypes.Sports, ValidatorType.GARLEREX,
            Thumbnail(activityId = 7, title = "Plank"), Thumbnail(activityId = 8, title = "Kniebeuge"))
        // The first title appearing means the thumbnails reached the screen; on the first of two
        // exercises no complete label is shown.
        await { showing("Plank") > 0 }
        assertEquals(0, showing("Abschließen"))

        // Continue replaces the first exercise with the second instead of adding to it.
        host!!.clickOn("Weiter")
        await { showing("Kniebeuge") > 0 }
        assertEquals(0, showing("Plank"))

        // On the last exercise the button completes the training (it does not go back).
        await { showing("Abschließen") > 0 }
        host!!.clickOn("Abschließen")
        await { completes > 0 }
        // Comparing a pair checks in one step that complete fired once and back never.
        assertEquals(1 to 0, completes to backs)
    }

    @Test
    fun theCloseIconOfATrainingWithSeveralExercisesRecordsItAndCloses() {
        show(GoalListingTypes.Sports, ValidatorType.GARLEREX,
            Thumbnail(activityId = 7, title = "Plank"), Thumbnail(activityId = 8, title = "Kniebeuge"))
        await { showing("Plank") > 0 }

        // The close icon is the tappable control of the top bar beside the back arrow.
        val titleTop = host!!.byTag("Title").boundsInWindow.top
        // single fails if the bar holds no control besides the back button, or more than one.
        val close = host!!.nodes().single {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= titleTop &&
                it.config.getOrNull(SemanticsProperties.TestTag) != "OCScaffoldBackButton"
        }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both, since the mark request arrives on the server thread independently of the
        // close callback.
        await { closes > 0 && "/mixedgoals/api/v1/exercise/mark" in requests }

        assertEquals(1, closes)
        // The request list is the message, so a failure shows every path that was called.
        assertTrue(requests.toString(), "/mixedgoals/api/v1/exercise/mark" in requests)
    }

    @Test
    fun aSingleExerciseValidatedByTheTrackerHasNeitherBottomButtonNorCloseIconAndItsBackArrowGoesBack() {
        show(GoalListingTypes.Sports, ValidatorType.GARLEREX, Thumbnail(activityId = 7, title = "Plank"))
        await { showing("Plank") > 0 }

        // No node tagged ButtonTitle means the bottom button is absent.
        assertTrue(host!!.nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "ButtonTitle" })
        val titleTop = host!!.byTag("Title").boundsInWindow.top
        // The back button is the only clickable node above the title, so no close icon is present.
        assertEquals(listOf("OCScaffoldBackButton"), host!!.nodes()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= titleTop }
            .map { it.config.getOrNull(SemanticsProperties.TestTag) })

        host!!.byTag("OCScaffoldBackButton").config[SemanticsActions.OnClick].action!!.invoke()
        await { backs > 0 }
        assertEquals(1, backs)
    }

    @Test
    fun theWatchCardIsShownOnlyForAnExerciseThatNeedsAWearable() {
        show(GoalListingTypes.Sports, ValidatorType.GARLEREX,
            Thumbnail(activityId = 7, title = "Plank", isWearableRequired = true), Thumbnail(activityId = 8, title = "Kniebeuge"))
        // Both texts are awaited because the watch card may compose after the title.
        await { showing("Plank") > 0 && showing("Uhr tragen") > 0 }
        assertTrue(showing("Uhr tragen") > 0)

        host!!.clickOn("Weiter")
        await { showing("Kniebeuge") > 0 }
        // The second thumbnail leaves isWearableRequired at its default, and the card is gone.
        assertEquals(0, showing("Uhr tragen"))
    }

    @Test
    fun confirmingTheSelfValidationOfAFoodExerciseRecordsItAndGoesBackWhileItIsInReview() {
        // Reply to the mark call: activity a2's entry in tab2 has completionState inReview, and
        // with it the screen goes back.
        markReply = """{"challengeStatus":"active","challengeStatusDetails":{"completionStatus":"pending"},
            "segmentControl":[],"tab2":[{"activityId":"a2","completionState":"inReview"}]}"""
        val vm = show(GoalListingTypes.Food, ValidatorType.SELF, Thumbnail(activityId = 1, title = "Salat"))
        await { showing("Salat") > 0 }

        host!!.clickOn("Erledigt")
        // The dialog renders in its own window outside the host, so after the view model flag
        // flips its nodes are searched through WindowRoots.
        await { vm.uiState.value.showSelfValidationDialog }
        val dialogShown = { WindowRoots.nodes().any { it.says("Geschafft?") } }
        await { dialogShown() }
        assertTrue(dialogShown())
        // Tapping Erledigt only opens the dialog; nothing is sent yet.
        assertEquals(emptyList<String>(), requests)

        // Confirming sends exactly one mark request and then goes back once.
        WindowRoots.nodes().clickOn("Ja")
        await { backs > 0 }
        assertEquals(listOf("/mixedgoals/api/v1/exercise/mark"), requests)
        assertEquals(1, backs)
    }

    @Test
    fun theLeaveButtonOfASelfValidatedFoodExerciseGoesBackWithoutRecording() {
        show(GoalListingTypes.Food, ValidatorType.SELF, Thumbnail(activityId = 1, title = "Salat"))
        await { showing("Später") > 0 }

        host!!.clickOn("Später")
        await { backs > 0 }
        assertEquals(1, backs)
        // Leaving with Später sends nothing to the server.
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun tappingAPdfOfTheExerciseDownloadsItAndOpensItInAPdfViewer() {
        // The link points at the local server, whose PDF path returns six bytes.
        val link = "http://127.0.0.1:${server.address.port}/files/plan.pdf"
        show(GoalListingTypes.Sports, ValidatorType.GARLEREX, Thumbnail(activityId = 7, title = "Plank",
            activityPdfFiles = listOf(ActivityPdfFile(format = "PDF", size = "2 MB", title = "Trainingsplan", link = link))))
        await { showing("Trainingsplan") > 0 }

        // The device's Downloads store: Robolectric answers the first insert with row 1; the file goes to [saved].
        val saved = ByteArrayOutputStream()
        // The saved file is written to row 1 of the Downloads store, so this stream collects its
        // bytes.
        shadowOf(host!!.activity.contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        host!!.clickOn("Trainingsplan")
        var opened: Intent? = null
        // nextStartedActivity hands each started intent out once, so the first non-null one is
        // kept rather than overwritten by later polls.
        await { opened = opened ?: shadowOf(host!!.activity).nextStartedActivity; opened != null }

        assertEquals(listOf("/files/plan.pdf"), requests)
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("application/pdf", opened?.type)
        // All six bytes the server sent reached the Downloads store.
        assertEquals(6, saved.size())
    }
}
