/*
 * Robolectric tests of ExerciseDetailViewModel and its composables, backed by a local HTTP server
 * and a plugin config with a few exercise texts. The server serves one PDF path and logs the
 * sorted query of each mark request, answering it with whatever the test put in markReply; every
 * other path gets 404. viewModel() wires the real repositories to the network manager, seeds the
 * exercise pages as thumbnails, and passes goal type, validator and ids through a
 * SavedStateHandle. The tests cover texts, PDF download success and failure, page content and
 * alignment, when self validation is offered, what marking an exercise triggers, and dialog
 * analytics.
 */
package de.ey.challenge.exercisedetail

import android.app.Application
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.idleMainUntil
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.ActivityPdfFile
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.exercisedetail.data.repository.ExerciseDetailRepositoryImpl
import de.ey.challenge.exercisedetail.view.BottomStickyButton
import de.ey.challenge.exercisedetail.view.ExerciseDetailsBody
import de.ey.challenge.exercisedetail.view.SelfValidationDialog
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailsEvents
import de.ey.challenge.foodie.clickTag
import de.ey.challenge.foodie.showing
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel
import de.ey.opencontract.module.videoplayer.di.OCPlayerModule
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExerciseDetailViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Every request path, in arrival order; the download tests check which paths were fetched.
     */
    private val requested = mutableListOf<String>()
    /**
     * The bytes served for the known PDF path, compared byte for byte with the downloaded content.
     */
    private val pdf = byteArrayOf(37, 80, 68, 70, 1, 2, 3)
    private lateinit var managers: ChallengeTestManagers
    /**
     * The body the mark endpoint returns; a test sets it before each call that marks an exercise.
     */
    private var markReply = "{}"
    /**
     * The query of each mark request with its parameters sorted; thread-safe because the server
     * thread writes it.
     */
    private val marks = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Handles three cases: the known PDF path gets 200 with the PDF bytes, the mark path gets
        // 200 with markReply as JSON, and any other path gets 404 with a short text body.
        server.createContext("/") { ex ->
            requested += ex.requestURI.path
            val found = ex.requestURI.path == "/files/plank.pdf"
            val mark = ex.requestURI.path == "/mixedgoals/api/v1/exercise/mark"
            // Sorting makes the recorded query independent of parameter order, so a test can
            // compare it with one fixed string.
            if (mark) {
                // The request's header map reaches the server as query parameters.
                marks += ex.requestURI.query.orEmpty().split("&").sorted().joinToString("&")
                ex.responseHeaders.add("Content-Type", "application/json")
            }
            val body = if (found) pdf else if (mark) markReply.toByteArray() else "missing".toByteArray()
            ex.sendResponseHeaders(if (found || mark) 200 else 404, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        managers = ChallengeTestManagers(app, "exercise-detail")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Only four exercise texts are configured; other texts, such as the self-validation
        // description, are expected to come out empty.
        PluginConfigManager.instance.loadConfigs(
            """{"${ChallengePlugin.instance.pluginId}":{"exerciseDetailScreen":{
                "challengesSportExerciseDetailContinue":"Weiter",
                "selfValidationDialogTitle":"Geschafft?","challengesSportExerciseDetails":"Details zur Übung",
                "challengesSportExercisePrecautionTitle":"Vorsicht"}}}"""
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clears the loaded configs so the next test starts without these texts.
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * ids is added after the fixed keys, so a key given in ids replaces the fixed entry of the
     * same name.
     */
    private fun viewModel(
        type: GoalListingTypes, validator: ValidatorType, vararg thumbnails: Thumbnail, ids: Map<String, String> = emptyMap(),
    ): ExerciseDetailViewModel {
        val mixed = ChallengeRepositoryMixedImpl(
            managers.networkManager,
            managers.configurationManager,
            PluginConfigManager.instance,
            OCMasterDataManagerImpl.instance
        )
        // The thumbnails become the exercise pages, in the order given.
        mixed.setThumbnails(arrayListOf(*thumbnails))
        // The view model gets Dispatchers.IO for its background work, so the download tests wait
        // with timeouts or polling instead of running synchronously.
        return ExerciseDetailViewModel(
            ExerciseDetailRepositoryImpl(),
            managers.analyticsManager,
            ChallengeRepositoryImpl(mixed),
            Dispatchers.IO,
            SavedStateHandle(mapOf("goal_type" to type, "validator_id" to validator, "is_current" to true) + ids)
        )
    }

    @Test
    fun exerciseShowsItsConfiguredTextsAndDownloadsItsPdf() = runBlocking {
        val vm = viewModel(GoalListingTypes.Sports, ValidatorType.GARLEREX, Thumbnail(activityId = 7, title = "Plank"))

        // Read right after construction; the texts come from the plugin config and the details
        // from the seeded thumbnails.
        val state = vm.uiState.value
        assertEquals("Weiter", state.challengesSportExerciseDetailContinue)
        assertEquals("Geschafft?", state.selfValidationDialogTitle)
        assertEquals("", state.selfValidationDialogDescription)
        assertEquals(listOf("Plank"), state.details.map { it.title })
        assertTrue(state.isCurrentActivity)

        // The pdf link is a whole URL, as the challenge detail sends it.
        vm.pdfFile = ActivityPdfFile(format = "pdf", title = "Plank", link = "http://127.0.0.1:${server.address.port}/files/plank.pdf")
        vm.exportSelectedPdf()
        // Waits up to 30 s for the first event; the cast fails the test if that event is not a
        // download success.
        val event = withTimeout(30_000) { vm.events.first() } as ExerciseDetailsEvents.PdfDownloadSuccessEvent

        assertEquals("Plank", event.fileName)
        assertArrayEquals(pdf, event.content)
        // Exactly one request was made, to the PDF path named in the link.
        assertEquals(listOf("/files/plank.pdf"), requested)
    }

    @Test
    fun aPdfTheServerDoesNotHaveEndsTheDownloadWithoutCrashing() = runBlocking {
        val vm = viewModel(GoalListingTypes.Sports, ValidatorType.GARLEREX, Thumbnail(activityId = 7, title = "Plank"))
        val crashes = CopyOnWriteArrayList<Throwable>()
        // The default handler is swapped for one that collects any uncaught throwable, and the
        // previous one is restored in finally.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            vm.pdfFile = ActivityPdfFile(format = "pdf", title = "Plank", link = "http://127.0.0.1:${server.address.port}/files/gone.pdf")
            vm.exportSelectedPdf()
            // Polls every 20 ms until a request has reached the server and loading is off, so the
            // loop cannot end before the download was attempted. The extra 500 ms gives a late
            // failure time to surface.
            withTimeout(30_000) { while (requested.isEmpty() || vm.uiState.value.loading) delay(20) }
            delay(500)
            // The 404 ends the download; it does not leave the view model's job as an uncaught exception.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun exerciseBodyShowsTheSelectedExerciseAndItsPrecautionOnlyWhereGiven() {
        val vm = viewModel(
            GoalListingTypes.Sports, ValidatorType.GARLEREX,
            Thumbnail(activityId = 7, title = "Plank", additionalText = "3 x 30 s", description = "Halte den Körper gerade",
                precaution = "Nicht bei Rückenschmerzen"),
            Thumbnail(activityId = 8, title = "Kniebeuge", description = "Langsam beugen"),
        )
        val host = ComposeHost()
        host.setContent {
            // Details and state are read once when content is set, while selectedThumbnailIndex is
            // passed as a holder, so changing its value recomposes the body.
            ExerciseDetailsBody(vm, rememberScrollState(), vm.uiState.value.details, vm.selectedThumbnailIndex, vm.uiState.value, null) {}
        }

        // Each of the first page's texts, including the configured details heading and precaution
        // title, must appear at least once.
        listOf("Plank", "3 x 30 s", "Details zur Übung", "Halte den Körper gerade", "Vorsicht", "Nicht bei Rückenschmerzen")
            .forEach { assertTrue(it, host.showing(it) > 0) }

        vm.selectedThumbnailIndex.value = 1
        host.idle()
        assertTrue(host.showing("Langsam beugen") > 0)
        // The second page has no precaution, so the precaution heading is no longer shown at all.
        assertEquals(0, host.showing("Vorsicht"))
    }

    @Test
    fun exerciseBodyCentresTitleAndDurationAndStartsTheDetailsAtTheLeft() {
        val vm = viewModel(GoalListingTypes.Sports, ValidatorType.GARLEREX,
            Thumbnail(activityId = 7, title = "Plank", additionalText = "3 x 30 s", description = "Halte den Körper gerade"))
        val host = ComposeHost()
        host.setContent {
            ExerciseDetailsBody(vm, rememberScrollState(), vm.uiState.value.details, vm.selectedThumbnailIndex, vm.uiState.value, null) {}
        }
        // Calls the node's GetTextLayoutResult action to collect its text layout and returns the
        // left edge of its first line. The edge is positive for text centred in a wider box and
        // zero for text that starts at the left.
        fun lineLeft(tag: String) = mutableListOf<TextLayoutResult>()
            .also { host.byTag(tag).config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().getLineLeft(0)

        assertTrue(lineLeft("Title") > 0f)
        assertTrue(lineLeft("TimeDuration") > 0f)
        assertEquals(0f, lineLeft("ExerciseDetailTitle"))
        assertEquals(0f, lineLeft("ExerciseDetailDescription"))
    }

    @Test
    fun selfValidationIsOfferedOnlyOnTheLastPageOfSelfValidatedFoodChallenges() {
        // Three pages, so index 2 is the last one.
        val pages = arrayOf(Thumbnail(activityId = 1), Thumbnail(activityId = 2), Thumbnail(activityId = 3))

        val self = viewModel(GoalListingTypes.Food, ValidatorType.SELF, *pages)
        // Only the last page of a Food challenge with the SELF validator allows validation. A
        // single page is its own last page, hence the true result at index 0 below.
        assertEquals(listOf(false, false, true), (0..2).map { self.canValidateAt(it) })

        assertFalse(viewModel(GoalListingTypes.Food, ValidatorType.GARLEREX, *pages).canValidateAt(2))
        assertFalse(viewModel(GoalListingTypes.Sports, ValidatorType.SELF, *pages).canValidateAt(2))
        assertTrue(viewModel(GoalListingTypes.Food, ValidatorType.SELF, pages[0]).canValidateAt(0))
    }

    @Test
    fun completingASelfValidatedExerciseAsksFirst() {
        val vm = viewModel(GoalListingTypes.Food, ValidatorType.SELF, Thumbnail(activityId = 1, title = "Salat"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // BottomStickyButton needs a media player view model, built here from OCPlayerModule's
        // providers.
        val player = OCMediaPlayerViewModel(OCPlayerModule.provideVideoPlayer(app), OCPlayerModule.provideDataSourceFactory(app))
        val host = ComposeHost()
        host.setContent { BottomStickyButton(vm, player, vm.uiState.value, {}, {}, {}, {}) }

        host.clickTag("ButtonTitle")

        // The sticky button opens the self-validation dialog, whose own button then records the exercise.
        assertTrue(vm.uiState.value.showSelfValidationDialog)
    }

    @Test
    fun aSelfValidationMarksTheExerciseAndGoesBackOnlyWhileItsPlanIsInReview() {
        // A mark reply with two plan entries: a1 is always in review, and a2, the current
        // activity, is in the given state.
        fun reply(state: String) = """{"challengeStatus":"active","challengeStatusDetails":{"completionStatus":"pending"},
            "segmentControl":[],"tab2":[{"activityId":"a1","completionState":"inReview"},{"activityId":"a2","completionState":"$state"}]}"""
        // These ids reach the mark request as query parameters: goal_id as cmsGoalId, challenge_id
        // as cmsChallengeId, goal_db_id as challengeDBId and current_activity_id as cmsActivityId.
        // captureDate is sent empty.
        val vm = viewModel(
            GoalListingTypes.Food, ValidatorType.SELF, Thumbnail(activityId = 1, title = "Salat"),
            ids = mapOf("goal_id" to "g1", "challenge_id" to "c1", "goal_db_id" to "d1", "current_activity_id" to "a2"),
        )
        val events = CopyOnWriteArrayList<ExerciseDetailsEvents>()
        // Collects events on the view model's own scope, so the collector lives as long as the
        // view model.
        vm.viewModelScope.launch { vm.events.collect { events += it } }
        markReply = reply("inReview")

        vm.recordSelfValidation()
        idleMainUntil { events.isNotEmpty() }

        assertEquals(listOf(ExerciseDetailsEvents.NavigateBackToChallengeDetailEvent), events)
        assertEquals(listOf("captureDate=&challengeDBId=d1&cmsActivityId=a2&cmsChallengeId=c1&cmsGoalId=g1"), marks)

        // Once this plan is no longer in review (another one still is), the exercise stays open.
        events.clear()
        markReply = reply("success")
        vm.recordSelfValidation()
        // Waits for the second mark and for loading to end, then up to one more second in case an
        // event is emitted late; none may arrive.
        idleMainUntil { marks.size == 2 && !vm.uiState.value.loading }
        val settled = System.currentTimeMillis() + 1_000
        idleMainUntil { events.isNotEmpty() || System.currentTimeMillis() > settled }
        assertEquals(emptyList<ExerciseDetailsEvents>(), events)
    }

    @Test
    fun theSelfValidationDialogButtonsTrackTheirOwnConfirmAndCancelActions() {
        val vm = viewModel(GoalListingTypes.Food, ValidatorType.SELF, Thumbnail(activityId = 1, title = "Salat"))
        // Dialog state with distinct button titles, so each tracked event can be matched to its
        // button.
        val state = vm.uiState.value.copy(
            showSelfValidationDialog = true, selfValidationDialogTitle = "Geschafft?",
            selfValidationDialogPrimaryButtonTitle = "Ja", selfValidationDialogSecondaryButtonTitle = "Nein"
        )
        val logged = CopyOnWriteArrayList<String>()
        // Collects every Timber message; with tracking and debug logging on, the test reads the
        // tracked events back from these messages.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            val host = ComposeHost()
            // The last argument forwards button actions to the view model's tracking method.
            host.setContent { SelfValidationDialog(state, {}, {}, {}, vm::trackSelfValidationDialogActions) }
            host.idle()
            listOf("Ja", "Nein").forEach { title ->
                // OCButton shows its title as the content description of its label row.
                val label = WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(title) == true }
                // Walks up from the label node to the nearest ancestor with a click action, which
                // is the button itself.
                val button = generateSequence(label) { it.parent }
                    .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                WindowRoots.click(button)
            }

            // Each button sends its own action, labelled with its title; the dialog title was sent as the action for both.
            val events = logged.filter { "Track Event" in it }
            // The whole log is printed on failure to show what was tracked.
            assertEquals(logged.toString(), 2, events.size)
            assertTrue(events[0], "name: Challenge_Exercise_SelfValidationDialog_Confirm_Action," in events[0] && "contentTypeValue=Ja" in events[0])
            assertTrue(events[1], "name: Challenge_Exercise_SelfValidationDialog_Cancel_Action," in events[1] && "contentTypeValue=Nein" in events[1])
        } finally {
            // Tracking, debug logging and the Timber tree are reset even when an assertion fails,
            // so they do not carry over into other tests.
            OCAdobeAnalyticsService.trackingEnabled = false
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }
}
