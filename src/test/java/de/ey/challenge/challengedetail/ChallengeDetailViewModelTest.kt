/*
 * Checks the challenge detail view model and its Compose route under Robolectric, with every
 * network call answered by a local HTTP server from a per-path reply map and one shared status
 * code. setUp loads the challenge, tracker and voucher-link config, starts the server, and keeps a
 * factory that builds the view model from real repositories, a fake tracker sign-in and a
 * feature-flag repository backed by enabledFlags. View-model tests call fetchChallengeDetailData
 * or a button handler, then idle the main looper until the state shows the result and compare the
 * recorded request paths. Screen tests pause the choreographer so frames come only as the host's
 * clock moves, emit HotReload to load the data, tap nodes, and take the screen down at the end so
 * the next screen test still receives frames.
 */
package de.ey.challenge.challengedetail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.R
import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.CompletionState
import de.ey.challenge.challengedetail.view.ChallengeDetailRoute
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.challengedetail.viewmodel.ContextMenuTypes
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.KomootDialogType
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.configurations.ConnectionStatus
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.foodie.clickOn
import de.ey.challenge.foodie.says
import de.ey.challenge.foodie.showing
import de.ey.commons.utils.ChallengeInfoType
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl
import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.PluginWithConsents
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.After
import de.ey.opencontract.uicomponents.WindowRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeDetailViewModelTest {

    /**
     * Restarted in every setUp; the port differs per test.
     */
    private lateinit var server: HttpServer
    /**
     * Appended from the server's thread and read on the test thread, hence a copy-on-write list;
     * holds request paths only, in arrival order.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Reply bodies by request path; a path without an entry gets "{}".
     */
    private val replies = mutableMapOf<String, String>()
    /**
     * One status code for every path, so setting it fails the whole load, not just one call.
     */
    private var status = 200
    private lateinit var viewModel: ChallengeDetailViewModel
    private lateinit var managers: ChallengeTestManagers
    /**
     * Factory kept so a test can build a second view model, for another goal type or after
     * changing shared state its init reads.
     */
    private lateinit var newViewModel: (GoalListingTypes) -> ChallengeDetailViewModel
    /**
     * Events drained from the view model's channel by await, in the order they were received.
     */
    private val events = mutableListOf<Any?>()
    /**
     * Flags that the fake FeatureFlagRepository reports as enabled; tests add to it before calling
     * the code that reads them.
     */
    private val enabledFlags = mutableSetOf<FeatureFlag>()

    /** The tracker vendor's sign-in: like the stand-in it signs nobody in, unless a test hands out a token. */
    private var trackerToken: String? = null
    /**
     * Handed to the fitness tracker repository; only getAccessToken varies, through trackerToken,
     * and both data-source URLs are always null.
     */
    private val signIn = object : OCGarlerexManager {
        override fun initialize(appId: String, appSecret: String, serverUrl: String) {}
        override suspend fun getAccessToken() = trackerToken
        override suspend fun getConnectDataSourceUrl(dataSourceId: Int): String? = null
        override suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String? = null
    }

    /**
     * Builds a detail reply for the given db id and status with fixed title, pill, info card and a
     * first tab whose first thumbnail has two sub-activities. tab2 is spliced in raw as the last
     * field, so a caller can close the array and append more top-level fields, as in
     * "[],\"recaptureDates\":[...]"; the body always ends in "}", which is why callers may drop
     * the last character to add fields.
     */
    private fun detail(id: String, status: String, tab2: String) = """{"challengeStatus":"$status","id":"$id",
        "challengesDetailTitle":"Lauf-Challenge","challengeActionStatus":"button",
        "pillList":[{"title":"4 Wochen","type":"info"}],
        "infoCard":{"title":"Laufen","activityId":"a1","imageURL":"https://img/1"},
        "challengeStatusDetails":{"completionStatus":"pending"},"segmentControl":["Training","Verlauf"],
        "tab1":{"title":"Plan","infoCardList":[{"infoCardType":"information","title":"Tipp","items":[{"title":"Schuhe"}]}],
          "thumbnailList":[{"activityId":7,"thumbnailId":"0","title":"Woche 1","isWearableRequired":true,
            "activityPdfFiles":[{"title":"Plan","link":"/plan.pdf"}],
            "subActivities":[{"title":"Einlaufen","isWearableRequired":false},{"title":"Intervalle","isWearableRequired":false}]},
            {"activityId":8,"title":"Woche 2","isWearableRequired":false}]},
        "tab2":$tab2}"""

    @Before
    fun setUp() {
        // Each sport text's value is its own key suffix, so an assertion such as
        // "InitialStartButtonTitle" shows which configured text was chosen.
        val sport = listOf(
            "InstructionTitle", "FindOutMoreTitle", "FindOutMoreText", "InitialStartButtonTitle", "ActiveCaption",
            "AttemptedStartButtonTitle", "CheckPendingWarningText", "FailedCaption", "CompletedCaption",
            "RestartButtonTitle", "StatusCardPendingTitle", "StatusCardPendingDescription",
            "ChallengeResetDialogPrimaryTitle",
        ).joinToString(",") { "\"challengesSportChallengeDetail$it\":\"$it\"" }
        // The fitness tracker repository reads its part of the same config when it is built.
        val tracker = listOf(
            "appConnectedStatus", "appleHealthInfoCardDescription", "descriptionAllConnected",
            "descriptionAppConnected", "descriptionDisconnected", "overviewConnectStatus",
            "overviewDescription", "overviewDisconnectedStatus", "overviewHeading",
            "overviewWearableDescription", "overviewWearableTitle", "pillTextAllConnected",
            "pillTextAppConnected", "pillTextDisconnected", "title",
        ).joinToString(",") { "\"$it\":\"$it\"" }
        // Loaded fresh in each setUp, so a test that rewrites this config affects only itself. The
        // tour URL templates hold ##...## placeholders that the view model fills in; the expected
        // links below show each filled value.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"challengeDetail":{"title":"Challenge",$sport,"challengesMixedChallengeDetailRecordTrainingDialogTitle":"Training erfassen?",
                  "challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle":"Erfassen","recaptureDatePickerDetails":{"datePickerTitle":"Datum wählen",
                  "datePickerInfoBox":{"title":"Hinweis","description":"Nur die letzten Tage"},"days":[{"name":"Montag","id":0}]}},"komoot":{"komootRedeemVoucherTitle":"Gutschein","komootRedeemVoucherDialogButtonAcceptTitle":"Einloesen","komootRedeemVoucherDialogButtonCancelTitle":"Abbrechen",
                  "komootRedeemVoucherUrlTemplate":"https://127.0.0.1/voucher?code=##VOUCHER_CODE##&utm=##UTM_SOURCE##",
                  "komootSearchTracksUrlTemplate":"https://127.0.0.1/discover?sport=##SPORT##&min=##MIN_LENGTH##&max=##MAX_LENGTH##&up=##MAX_DISTANCE##&utm=##UTM_SOURCE##"},
                "healthTrackerList":{"androidDefaultSourceId":12},"healthTracker":{$tracker},"healthTrackerApps":{"iOSTrackers":[],"androidTrackers":[]},
                "garlerexConfiguration":{"appId":"app-1","appSecret":"secret"}}"""
            ).toString()
        )
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path
            val bytes = (replies[ex.requestURI.path] ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The chosen status is sent with whatever body matched, even for 404.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        managers = ChallengeTestManagers(app, "challenge_detail")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        // isEnabled reads enabledFlags on every call, so flags added after the view model is built
        // still take effect; every default is off and writes are dropped.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag in enabledFlags
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        // The SavedStateHandle carries goal, challenge and db ids and the goal type the view model
        // reads; every view model shares this test's managers, server and flags.
        newViewModel = { type -> ChallengeDetailViewModel(
            SavedStateHandle(mapOf("goal_id" to "g1", "challenge_id" to "c1", "db_id" to "d1", "goal_type" to type)),
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
                )
            ),
            FitnessTrackerRepositoryImpl(managers.networkManager, signIn, PluginConfigManager.instance, flags),
            ChallengeInfoRepositoryImpl(),
            managers.analyticsManager,
            UserCommonRepositoryImpl(
                managers.networkManager, managers.analyticsManager, managers.configurationManager, app,
                OCMasterDataManagerImpl.instance, MainScope(), Dispatchers.IO, OCPushServiceImpl(),
            ),
            PluginConfigManager.instance,
            flags,
            ChallengesFailedRepositoryImpl(managers.configurationManager, OCMasterDataManagerImpl.instance),
            managers.configurationManager,
        ) }
        // The default view model is a Sports one.
        viewModel = newViewModel(GoalListingTypes.Sports)
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Overwrites the selected identifier that two tests set, so it does not leak into later
        // tests through the shared master-data singleton.
        OCMasterDataManagerImpl.instance.putString("", "SELECTED_AOK_IDENTIFIER")
    }

    /** Idles the main looper, taking every event the view model sends, until [done] holds. */
    private fun await(done: () -> Boolean) = idleMainUntil {
        // tryReceive does not suspend, so each round takes at most one pending event and never
        // blocks the looper.
        viewModel.eventChannel.tryReceive().getOrNull()?.let { events += it }
        done()
    }

    @Test
    fun detailIsLoadedThenTheChallengeStartsAndATrainingIsRecorded() {
        // Inactive challenge with an empty training tab.
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "inActive", "[]")
        // runBlocking covers the call; the state it publishes is then awaited on the main looper.
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        var state = viewModel.uiState.value
        // Only the detail call has been made so far.
        assertEquals(listOf("/mixedgoals/api/v1/challenge/detail"), requests)
        assertEquals(listOf("4 Wochen"), state.pillList.map { it.title })
        assertEquals("Laufen" to "a1", state.infoCard.title to state.infoCard.activityId)
        assertEquals(listOf("Schuhe"), state.tab1.infoCardList.single()!!.items.map { it.title })
        assertEquals("Plan" to "/plan.pdf", state.tab1.thumbnailList.first()!!.activityPdfFiles.single().let { it.title to it.link })
        // A thumbnail with sub-activities stands in the flat list by its sub-activities.
        assertEquals(listOf("Einlaufen", "Intervalle", "Woche 2"), state.thumbnailListFlattened.map { it.title })
        // The pending completion status selects the configured pending status-card title.
        assertEquals("StatusCardPendingTitle", state.challengeStatusDetails.title)
        // An inactive challenge gets the initial start title.
        assertEquals("InitialStartButtonTitle", state.startTitle)

        // The start reply is itself a detail body; the new db id "d2" tells the wait below that it
        // has been applied.
        replies["/mixedgoals/api/v1/challenge/start"] = detail("d2", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"ready"}]""")
        // An inactive challenge's button starts it.
        viewModel.onChallengeButtonClick(ChallengeStatus.InActive, buttonTitle = "Starten")
        await { viewModel.uiState.value.dbId == "d2" }
        state = viewModel.uiState.value
        // The second request is the start.
        assertEquals("/mixedgoals/api/v1/challenge/start", requests[1])
        assertEquals(ChallengeStatus.Active, state.challengeStatus)

        replies["/mixedgoals/api/v1/exercise/mark"] = detail("d2", "active", "[]")
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d2", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"success"}]""")
        // An active challenge's button with activity "a1" and a day records that training, which
        // sends the mark call and then reloads the detail.
        viewModel.onChallengeButtonClick(ChallengeStatus.Active, "a1", "", "2026-12-14")
        // The reloaded tab2 has one success, so progress becomes 1.
        await { viewModel.uiState.value.currentProgress == 1 }
        // "/" is the user transactions refresh that follows the start.
        assertEquals(listOf("/mixedgoals/api/v1/exercise/mark", "/mixedgoals/api/v1/challenge/detail"), requests.drop(2).filter { it != "/" })
        assertEquals(CompletionState.Success, viewModel.uiState.value.tab2.single().completionState)
    }

    @Test
    fun openingASportsChallengeShowsNoMindShineDialogEvenWhenTheMentalConsentIsGiven() {
        val mental = "de.quadetia.pro.challenge.mental"
        // Registers the mental plugin's consent version 2 and stores a user transaction giving
        // that version, so the consent check on the next line holds.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("pluginConsentDetails",
            """[{"pluginId":"$mental","consentVersion":"2","contentVersion":"1"}]""").toString())
        OCMasterDataManagerImpl.instance.put(UserTransactions(pluginWithConsents = listOf(PluginWithConsents(mental, "2"))), "USER_TRANSACTIONS")
        // The finally block clears both the consent config and the user transactions, since both
        // live in shared singletons.
        try {
            assertTrue(OCMasterDataManagerImpl.instance.ifUserHasGivenConsents(mental))
            // Rebuilt after the consent is stored, so the view model's init sees it.
            viewModel = newViewModel(GoalListingTypes.Sports)
            // Runs whatever the init posted to the main looper before the dialog flag is read.
            shadowOf(Looper.getMainLooper()).idle()

            // Nothing is asked before the user taps a mental challenge's button.
            assertFalse(viewModel.uiState.value.showDialog)
        } finally {
            PluginConfigManager.instance.loadConfigs(JSONObject().put("pluginConsentDetails", "").toString())
            OCMasterDataManagerImpl.instance.put(UserTransactions(), "USER_TRANSACTIONS")
        }
    }

    @Test
    fun aChallengeTaggedInTheFoodieGroupOffersTheTrainingFeedback() {
        // The check is asked only with this flag on.
        enabledFlags += FeatureFlag.IsChallengesFoodieIaf1Enabled
        // The Foodie marker is the tag's group (as the home screen's feedback check reads it); its title is display text.
        val json = detail("d1", "active", """[{"title":"Mo","activityId":"a1","completionState":"success"},{"title":"Di","activityId":"a2","completionState":"success"}]""")
            .dropLast(1) + ""","tags":[{"title":"Ernährung","group":"Foodie"}]}"""
        // Decoded directly rather than fetched; ignoreUnknownKeys lets fields the model lacks
        // pass.
        val data = Json { ignoreUnknownKeys = true }.decodeFromString(ChallengeDetailsData.serializer(), json)
        assertTrue(runBlocking { viewModel.shouldShowIaf1(data, true) })
    }

    @Test
    fun theTrainingFeedbackNeedsTwoDoneTrainingsWaitsADayAfterAShowAndStopsOnceGiven() {
        enabledFlags += FeatureFlag.IsChallengesFoodieIaf1Enabled
        // Builds detail data with one tab per given completion state, named T0, T1 and so on,
        // tagged with the group "foodie".
        fun data(vararg states: String) = Json { ignoreUnknownKeys = true }.decodeFromString(
            ChallengeDetailsData.serializer(),
            detail("d1", "active", states.mapIndexed { i, state -> """{"title":"T$i","activityId":"a$i","completionState":"$state"}""" }
                .joinToString(",", "[", "]")).dropLast(1) + ""","tags":[{"group":"foodie"}]}""",
        )
        // Each call runs the suspending check to completion on the test thread.
        fun offered(data: ChallengeDetailsData) = runBlocking { viewModel.shouldShowIaf1(data, true) }
        // Stores a last-shown time 25 hours ago: 25 × 3,600,000 = 90,000,000 ms, just over a day.
        fun dayAgo() = runBlocking {
            managers.configurationManager.saveConfigToStore(
                (System.currentTimeMillis() - 25 * 3_600_000L).toString(), "KEY_IAF1_SESSIONS_RECORDED_TIME_STAMP",
            )
        }
        // Per the assertions, one success and one in review reach the threshold, while one success
        // alone does not.
        val twoDone = data("success", "inReview", "ready")

        assertFalse(offered(data("success", "ready")))
        assertTrue(offered(twoDone))

        // Asked to remind later: not again within a day, but after it.
        runBlocking { viewModel.recordIafDialogShow(isThumbSelected = false) }
        // Recording the show also clears the flag in the state.
        assertFalse(viewModel.uiState.value.inAppFeedback.shouldShowIaf)
        assertFalse(offered(twoDone))
        dayAgo()
        // With the stored time pushed back past a day, the same data is offered again.
        assertTrue(offered(twoDone))

        // Once feedback was given, it is not offered again.
        runBlocking { viewModel.recordIafDialogShow(isThumbSelected = true) }
        dayAgo()
        assertFalse(offered(twoDone))
    }

    @Test
    fun theRecaptureDatePickerShowsTheConfiguredDaysTitleAndInfoBox() {
        // The tab2 array is closed inside the argument so recaptureDates is added as a top-level
        // field.
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[],"recaptureDates":[{"date":"2026-12-14","available":true,"reason":""}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        // The picker's day names, title and info box come from the recaptureDatePickerDetails config.
        val state = viewModel.uiState.value
        // The entry's title joins the configured day name with the date in day.month.year form.
        assertEquals(listOf("Montag, 14.12.2026"), state.reCapturedDate?.map { it.title })
        assertEquals("Datum wählen", state.datePickerTitle)
        assertEquals("Hinweis" to "Nur die letzten Tage", state.datePickerInfoBox.title to state.datePickerInfoBox.description)
    }

    @Test
    fun trainingTabsGetTheirStatusIconsCaptionsAndProgress() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"success","caption":"Geschafft"},
               {"title":"Di","activityId":"a2","completionState":"ready"},
               {"title":"Mi","activityId":"a3","completionState":"failed"}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.tab2.isNotEmpty() }

        val tabs = viewModel.uiState.value.tab2
        // Each completion state maps to its own drawable, in tab order.
        assertEquals(listOf(R.drawable.ic_success, R.drawable.ic_ready, R.drawable.ic_failed), tabs.map { it.icon })
        // A tab's own caption wins; otherwise the configured caption for its state is shown.
        assertEquals(listOf("Geschafft", "ActiveCaption", ""), tabs.map { it.caption })
        // One success out of three tabs.
        assertEquals(1 to 3, viewModel.uiState.value.currentProgress to viewModel.uiState.value.totalProgress)
    }

    @Test
    fun aSelfValidatedTrainingUnderReviewShowsTheInReviewIcon() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"inReview"}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.tab2.isNotEmpty() }

        assertEquals(listOf(R.drawable.ic_in_review), viewModel.uiState.value.tab2.map { it.icon })
    }

    @Test
    fun theProgressGaugeTakesItsTextsAndMarkerFromTheConfiguredProgressIndicator() {
        // Reads the current config back, adds a progressIndicator and reloads it all; setUp
        // reloads the original for the next test.
        val config = JSONObject(PluginConfigManager.instance.getConfig("de.quadetia.pro.challenge"))
        config.getJSONObject("challengeDetail").put("progressIndicator",
            JSONObject("""{"completionMarkerPercentage":70,"titleThisIsNext":"Als Nächstes"}"""))
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", config.toString()).toString())
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"ready"}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        val gauge = viewModel.uiState.value.progressIndicatorCardData
        // The card title and the marker percentage come straight from the added config.
        assertEquals("Als Nächstes" to 70, gauge.cardTitleText to gauge.markerPercentage)
    }

    @Test
    fun theProgressGaugeLabelsItsTrainingCountAndTakesTheConfiguredAccessibilityLabel() {
        val config = JSONObject(PluginConfigManager.instance.getConfig("de.quadetia.pro.challenge"))
        config.getJSONObject("challengeDetail").put("progressIndicator",
            JSONObject("""{"current":"%@ von %@ erledigt","accessibilityPercentageLabel":"%@ Prozent"}"""))
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", config.toString()).toString())
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"success"},
               {"title":"Di","activityId":"a2","completionState":"ready"}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        val gauge = viewModel.uiState.value.progressIndicatorCardData
        // The two %@ placeholders of "current" are filled in order with the done count and the
        // total, 1 and 2; the accessibility label is passed on unfilled.
        assertEquals("1 von 2 erledigt" to "%@ Prozent", gauge.gaugeLabelText to gauge.accessibilityPercentageLabel)
    }

    @Test
    fun aFailedTrainingsContextMenuOffersTheConfiguredRecaptureAndInfoEntries() {
        val config = JSONObject(PluginConfigManager.instance.getConfig("de.quadetia.pro.challenge"))
        // put returns the same JSONObject, so the three menu titles are chained onto
        // challengeDetail.
        config.getJSONObject("challengeDetail").put("challengeDetailExerciseDetailContextMenu", "Anleitung")
            .put("challengeDetailRecaptureTrainingContextMenu", "Nachtragen")
            .put("challengeDetailFailedActivityInfoPageContextMenu", "Infos")
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", config.toString()).toString())
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"a1","completionState":"failed","isRecaptureEnabled":true},
               {"title":"Di","activityId":"a2","completionState":"failed"}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.tab2.isNotEmpty() }

        // A failed training that can be recaptured offers all three entries; one that can't, no recapture entry.
        assertEquals(listOf(ContextMenuTypes("Anleitung", "Nachtragen", "Infos"), ContextMenuTypes("Anleitung", "", "Infos")),
            viewModel.uiState.value.tab2.map { it.contextMenuTypes })
    }

    @Test
    fun anActiveChallengeWithACaptionButtonShowsTheActiveCaptionAboveIt() {
        // Switches the action status to the caption variant by replacing the quoted value in the
        // built body.
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", "[]")
            .replace("\"button\"", "\"buttonWithCaption\"")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        val state = viewModel.uiState.value
        // For an active challenge the caption above the button is the configured active caption.
        assertEquals("ActiveCaption", state.challengesDetailReadyexErciseButtonTitle)
        assertEquals("AttemptedStartButtonTitle", state.startTitle)
    }

    @Test
    fun aKomootChallengeGetsItsDifficultiesALinkForTheDefaultOneAndItsVoucher() {
        // The selected identifier supplies the utm value of the generated link, lower-cased in the
        // expected URL.
        OCMasterDataManagerImpl.instance.putString("AokPlus", "SELECTED_AOK_IDENTIFIER")
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", """[],"isKomootSupported":true,
            "komoot":{"sport":"touringbicycle","difficulties":[{"label":"Leicht","level":"easy","minLength":1,"maxLength":5,"maxDistance":50},
              {"isDefault":true,"label":"Mittel","level":"moderate","minLength":10,"maxLength":25,"maxDistance":300}]},
            "komootVoucher":{"isAvailable":true}""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        // The link is built from the configured search template with the default difficulty's bounds.
        val komoot = viewModel.uiState.value.komoot
        assertEquals(listOf("Leicht", "Mittel"), komoot.difficultyLevels.map { it.label })
        // sport, min, max and up come from the default difficulty, "touringbicycle" with 10, 25
        // and 300; the first difficulty's bounds are not used.
        assertEquals("https://127.0.0.1/discover?sport=touringbicycle&min=10&max=25&up=300&utm=aokplus", komoot.deepLink)
        assertTrue(komoot.isActive)
        assertEquals("Gutschein", viewModel.uiState.value.komootVoucher.voucherInfoBox.voucherInfoBoxTitle)
    }

    @Test
    fun aSportsChallengeNotesItsTrackerConnectionForTheOverviewAndOpensOnItsTrainingTabAfterAFailedTraining() {
        // With a token the tracker repository signs in and requests the user information.
        trackerToken = "token"
        // One connected data source and no devices.
        replies["/userchallenge/api/v1/user-challenge-sports/garlerex/userInformation"] = """[{"connectedSources":[{"dataSource":8}],"devices":[]}]"""
        // As the home screen's failed-training popup leaves it.
        runBlocking { managers.configurationManager.saveConfigToStore("a3", "key_failed_activity") }
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", """[{"title":"Mi","activityId":"a3","completionState":"failed"}]""")
        runBlocking { viewModel.fetchChallengeDetailData() }
        await { viewModel.uiState.value.challengesDetailTitle == "Lauf-Challenge" }

        // A source without a device is half connected; the overview's tracker icon reads it from here.
        assertEquals(ConnectionStatus.HALF_CONNECTED, TopBarTypes.connectionStatus)
        assertEquals(ConnectionStatus.HALF_CONNECTED, viewModel.uiState.value.fitnessConnectedStatus)
        // Index 1 is the second segment, the training tab holding the failed "a3".
        assertEquals(1, viewModel.uiState.value.selectedIndex)
        // TopBarTypes.connectionStatus is global, so it is set back for the tests that follow.
        TopBarTypes.connectionStatus = ConnectionStatus.DISCONNECTED
    }

    @Test
    fun aFailedLoadEndsInTheErrorEventAndKeepsTheState() {
        // Every path now answers 404.
        status = 404
        runBlocking { viewModel.fetchChallengeDetailData() }
        // Waits until the error event has been drained into events.
        await { ChallengeDetailEvent.Error in events }

        assertTrue(ChallengeDetailEvent.Error in events)
        // The title stays at its initial empty value.
        assertEquals("", viewModel.uiState.value.challengesDetailTitle)
        // Only detail calls were made; nothing else follows a failed load.
        assertTrue(requests.all { it.startsWith("/mixedgoals/api/v1/challenge/detail") })
    }

    @Test
    fun screenReloadsOnHotReloadShowsTheChallengeAndItsButtonStartsIt() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "inActive", "[]")
        replies["/mixedgoals/api/v1/challenge/start"] = detail("d2", "active", "[]")
        // The loading spinner animates forever: frames come only as the clock moves (ComposeHost.idle).
        ShadowChoreographer.setPaused(true)
        // Each frame moves the paused clock by 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        // The destination sends HotReload when it opens without a consent result.
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        // host.idle is called in every round so frames are produced while the load completes.
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }
        assertEquals(listOf("/mixedgoals/api/v1/challenge/detail"), requests)
        // The pill is drawn exactly once.
        assertEquals(1, host.byText("4 Wochen").size)

        // Taps the node showing the initial start title, the footer button of an inactive
        // challenge.
        host.clickOn("InitialStartButtonTitle")
        idleMainUntil { host.idle(); viewModel.uiState.value.dbId == "d2" }
        // The tap sends the start as the second request.
        assertEquals("/mixedgoals/api/v1/challenge/start", requests[1])
        assertEquals(ChallengeStatus.Active, viewModel.uiState.value.challengeStatus)
        // Take the screen down and run its last frame, so the next screen test of this class gets frames.
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun theScreenShowsTheTitleSegmentsAndBothTabsOfTheLoadedChallenge() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"1","completionState":"success"}]""")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // The title, both segments and the exercise tab (its headline and info card) are drawn, the pill once.
        listOf("Lauf-Challenge", "Training", "Verlauf", "Plan", "4 Wochen").forEach { assertEquals(it, 1, host.byText(it).size) }
        // The info card reads its texts as one description.
        assertEquals(1, host.showing("Tipp"))
        // Selects the second segment, the trainings tab.
        host.clickOn("Verlauf")
        idleMainUntil { host.idle(); host.showing("Mo") > 0 }
        // After the switch the training row shows once and the first tab's info card is gone.
        assertEquals(1, host.showing("Mo"))
        assertEquals(0, host.showing("Tipp"))
        // Take the screen down and run its last frame, so the next screen test of this class gets frames.
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun aMixedChallengesTrainingRowOpensItsExerciseDetails() {
        // A Food goal type makes this a mixed challenge.
        viewModel = newViewModel(GoalListingTypes.Food)
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"7","thumbnailId":"0","completionState":"success"}]""")
        val opened = mutableListOf<ExerciseDetailsNavigationData>()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = { opened += it }, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }
        host.clickOn("Verlauf")
        idleMainUntil { host.idle(); host.showing("Mo") > 0 }

        // Tapping the training row of a mixed challenge opens that training's exercise details.
        host.clickOn("Mo")
        idleMainUntil { host.idle(); opened.isNotEmpty() }
        // The navigation data carries the view model's goal type.
        assertEquals(GoalListingTypes.Food, opened.single().goalType)
        // Take the screen down and run its last frame, so the next screen test of this class gets frames.
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun theFindOutMoreButtonSavesTheChallengeInfoAndOpensInformationAndSources() {
        // Inserts a challengeInfo object just before segmentControl by replacing that key in the
        // body.
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", """[{"title":"Mo","activityId":"1","completionState":"success"}]""")
            .replace("\"segmentControl\"", "\"challengeInfo\":{\"title\":\"Quellen\",\"description\":\"Studie 42\"},\"segmentControl\"")
        val opened = mutableListOf<ChallengeInfoType>()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = { opened += it },
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // The link under the find-out-more title keeps the challenge's info for the info screen and opens it.
        host.clickOn("FindOutMoreText")
        // The tap calls onInfoPressed once, with the information-and-sources type.
        assertEquals(listOf(ChallengeInfoType.InformationAndSourcesInfo), opened)
        // A new repository instance reads the info back, so the cached value outlives the instance
        // that stored it.
        assertEquals("Studie 42", ChallengeInfoRepositoryImpl().getCachedChallengeInfo()?.description)
        // Take the screen down and run its last frame, so the next screen test of this class gets frames.
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun theCaptionFooterButtonOfACompletedChallengeRestartsIt() {
        // A completed challenge with the caption action status.
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "completed", """[{"title":"Mo","activityId":"1","completionState":"success"}]""")
            .replace("\"challengeActionStatus\":\"button\"", "\"challengeActionStatus\":\"buttonWithCaption\"")
        // The restart reply moves the challenge to "d2" and active.
        replies["/mixedgoals/api/v1/challenge/restart"] = detail("d2", "active", "[]")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // The footer button of a completed challenge restarts it.
        host.clickOn("RestartButtonTitle")
        idleMainUntil { host.idle(); viewModel.uiState.value.dbId == "d2" }
        // The request list is the failure message.
        assertTrue(requests.toString(), "/mixedgoals/api/v1/challenge/restart" in requests)
        assertEquals(ChallengeStatus.Active, viewModel.uiState.value.challengeStatus)
        // Take the screen down and run its last frame, so the next screen test of this class gets frames.
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun theCaptionButtonOfAnActiveSportsChallengeAsksForTheRecordTrainingConsentFirst() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", """[{"title":"Mo","activityId":"a1","completionState":"ready"}]""")
            .replace("\"challengeActionStatus\":\"button\"", "\"challengeActionStatus\":\"buttonWithCaption\"")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // The dialog names the training to record; nothing is sent before it is confirmed.
        host.clickOn("AttemptedStartButtonTitle")
        // Searches every window root, since the dialog is drawn in its own window.
        val dialogShown = { WindowRoots.nodes().any { it.says("Training erfassen?") } }
        idleMainUntil { host.idle(); dialogShown() }
        assertTrue(dialogShown())
        assertTrue(WindowRoots.nodes().any { it.says("Erfassen") })
        // Only the detail call, besides "/" requests, has gone out; the training is not sent
        // before confirmation.
        assertEquals(listOf("/mixedgoals/api/v1/challenge/detail"), requests.filter { it != "/" })
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun theTopBarsResetEntryAsksForConfirmationBeforeTheChallengeIsReset() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", """[{"title":"Mo","activityId":"1","completionState":"success"}]""")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // The three-dots button is the top bar's rightmost button; its entry carries the configured title.
        host.tap(host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .minWith(compareBy({ it.boundsInWindow.top }, { -it.boundsInWindow.left })))
        // The menu entry shows the configured title "Challenge" in a separate window.
        idleMainUntil { host.idle(); WindowRoots.withText("Challenge").isNotEmpty() }
        WindowRoots.click(WindowRoots.withText("Challenge").single())
        // The entry opens the reset consent dialog and sends nothing yet; its primary button resets.
        val dialogShown = { WindowRoots.nodes().any { it.says("ChallengeResetDialogPrimaryTitle") } }
        idleMainUntil { host.idle(); dialogShown() }
        assertTrue(dialogShown())
        // Opening the dialog alone sends no reset.
        assertFalse(requests.toString(), "/mixedgoals/api/v1/challenge/reset" in requests)
        // Taps the dialog's primary button, which sends the reset.
        WindowRoots.nodes().clickOn("ChallengeResetDialogPrimaryTitle")
        idleMainUntil { host.idle(); "/mixedgoals/api/v1/challenge/reset" in requests }
        assertTrue(requests.toString(), "/mixedgoals/api/v1/challenge/reset" in requests)
        host.activity.setContentView(View(host.activity))
        host.idle()
    }

    @Test
    fun theVoucherRedeemDialogIsDrawnAndItsAcceptButtonOpensKomootWithTheVoucher() {
        OCMasterDataManagerImpl.instance.putString("AokPlus", "SELECTED_AOK_IDENTIFIER")
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"1","completionState":"success"}]""")
        // The assigned voucher call returns code "ABC", which fills the voucher template.
        replies["/mixedgoals/api/v1/vouchers/assigned"] = """{"voucherCode":"ABC"}"""
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // What the voucher card's tap sets: the redeem dialog with its accept (top) and cancel buttons.
        viewModel.showChallengeDialog(true, ChallengeDialogTypes.KomootVoucherRedeem)
        // Depth-first search for the first ViewRootForTest under a view, null when none is found.
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { root(it) }
        // Only the latest dialog, and only while it is showing.
        fun dialogRoot() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { root(it) }
        // Merged button nodes sorted top to bottom, so the first is the accept button.
        fun buttons() = dialogRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.sortedBy { it.boundsInWindow.top }
        idleMainUntil { host.idle(); buttons().size == 2 }
        // Captured before tapping; asserted only after the screen is taken down.
        val shown = buttons().size
        // Taps only when both buttons are drawn; otherwise the wait below ends at once and the
        // count assertion fails.
        if (shown == 2) {
            val view = dialogRoot()!!.view
            // The event coordinates are relative to the view: window coordinates minus the view's
            // own location in the window.
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            val center = buttons().first().boundsInWindow.center
            val time = SystemClock.uptimeMillis()
            // A down at the accept button's centre, then an up 10 ms later, makes one tap.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x - location[0], center.y - location[1], 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, center.x - location[0], center.y - location[1], 0))
        }
        var opened: Intent? = null
        // nextStartedActivity hands out each started intent once, so the first non-null one is
        // kept.
        idleMainUntil { host.idle(); opened = opened ?: shadowOf(host.activity).nextStartedActivity; opened != null || shown != 2 }
        // Take the screen down and run its last frame, so no frame request is left for the next test.
        host.activity.setContentView(View(host.activity))
        host.idle()

        assertEquals(2, shown)
        assertTrue(requests.toString(), "/mixedgoals/api/v1/vouchers/assigned" in requests)
        // The code "ABC" and the lower-cased identifier fill the voucher template's placeholders.
        assertEquals("https://127.0.0.1/voucher?code=ABC&utm=aokplus", opened?.dataString)
    }

    @Test
    fun closingTheTrainingDatePickerTakesItDown() {
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active",
            """[{"title":"Mo","activityId":"1","completionState":"ready"}],"recaptureDates":[{"date":"2026-12-14","available":true,"reason":""}]""")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // The activity's context menu asks for the picker; its close icon takes it down again.
        viewModel.setReCaptureActivity("1", true)
        idleMainUntil { host.idle(); WindowRoots.withText("Datum wählen").isNotEmpty() }
        // The close icon is found by the content description string of the shared UI components.
        val close = ApplicationProvider.getApplicationContext<Application>()
            .getString(de.ey.opencontract.uicomponents.R.string.description_close)
        WindowRoots.click(WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(close) })
        idleMainUntil { host.idle(); WindowRoots.withText("Datum wählen").isEmpty() }

        assertFalse(viewModel.uiState.value.showDatePickerModal)
        assertTrue(WindowRoots.withText("Datum wählen").isEmpty())
        // Clearing the content, then idling, takes the screen down for the next test.
        host.setContent {}
        host.idle()
    }

    @Test
    fun theKomootDialogsCancelButtonClosesItAndKeepsTheDefaultDifficulty() {
        // Only the difficulties' labels and levels are given, the second marked as default.
        replies["/mixedgoals/api/v1/challenge/detail"] = detail("d1", "active", """[{"title":"Mo","activityId":"1","completionState":"ready"}],
            "isKomootSupported":true,"komoot":{"sport":"hike","difficulties":[{"label":"Leicht","level":"easy"},
              {"isDefault":true,"label":"Mittel","level":"moderate"}]}""")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = ComposeHost()
        host.setContent {
            ChallengeDetailRoute(
                viewModel, onBackClick = {}, onChallengeResetNavigation = {}, onExerciseClick = {}, onInfoPressed = {},
                onFitnessOverviewClick = {}, onNavigateToConsents = {}, navigateToIafFeedback = {},
            )
        }
        viewModel.emitEvent(ChallengeDetailEvent.HotReload)
        idleMainUntil { host.idle(); host.byText("4 Wochen").isNotEmpty() }

        // Opens the redirect dialog directly, as the screen would.
        viewModel.showKomootDialog(true, KomootDialogType.DialogRedirectToKomoot)
        idleMainUntil { host.idle(); WindowRoots.withTag("DialogKomootRedirectButtonOk").isNotEmpty() }
        // Cancels through the dialog's cancel button, found by its test tag.
        WindowRoots.click(WindowRoots.withTag("DialogKomootRedirectButtonCancel").first())
        idleMainUntil { host.idle(); !viewModel.uiState.value.komoot.showDialog }

        assertFalse(viewModel.uiState.value.komoot.showDialog)
        // Cancelling leaves the active level at the default difficulty, moderate.
        assertEquals(KomootDifficultyLevel.Moderate, viewModel.uiState.value.komoot.activeDifficultyLevel)
        host.setContent {}
        host.idle()
    }
}
