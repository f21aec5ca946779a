/*
 * Tests GoalDetailViewModel and its screen against a local HTTP server, real repositories and test
 * managers. Mutable fields shape the server's answers: the status code, the goal state, the pills,
 * info cards, status details, challenges and extra raw members. Each test changes those fields or
 * reloads the texts before it builds a view model. It then either calls view model methods and
 * collects the event channel and navigation flow into lists, or composes GoalDetailScreen in a
 * ComposeHost and taps through it. Every text maps to its own key, so an assertion on a key name
 * shows which text was chosen. Every request is logged as "METHOD path", and reset queries are
 * logged separately in sorted form.
 */
package de.ey.challenge.goaldetail

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.R
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.data.repository.AssessmentRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.challenge.goaldetail.model.GoalDetailEvent
import de.ey.challenge.goaldetail.model.GoalDetailNavigationEvents
import de.ey.challenge.goaldetail.view.GoalDetailScreen
import de.ey.challenge.goaldetail.view.v2.FooterItem
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.challenge.goaldetail.viewmodel.checkForInAppReviewTrigger
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.idleMainUntil
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowChoreographer
import unnamed.GoalDetailData
import unnamed.GoalDetailState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoalDetailViewModelTest {

    /**
     * Robolectric's application, used for the managers, repositories and display density.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers
    private lateinit var featureFlags: FeatureFlagRepositoryImpl
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * The HTTP status of every response. Any value other than 200 also replaces the body with
     * "{}".
     */
    private var status = 200
    /**
     * The goalState that goal/start reports. Goal restart always reports "initial".
     */
    private var loadState = "active"
    /**
     * Raw JSON array text pasted into the goal body. The fields below are pasted the same way, so
     * each must stay valid JSON.
     */
    private var challenges = """[{"challengeID":"c1","title":"Lauf","infoItemList":[],"status":"active"}]"""
    /**
     * Raw members placed right before "goalId" inside the goal object, so a non-empty value has to
     * end with a comma.
     */
    private var extraDetail = ""
    private var pills = """[{"title":"High","type":"level"}]"""
    private var infoCards = """[{"title":"Warum","description":"Weil","imageURL":"https://img"}]"""
    private var statusDetails = """{"challengeStatus":"pending"}"""
    /**
     * Sorted query strings of goal/reset requests, added on the server thread.
     */
    private val resetIds = CopyOnWriteArrayList<String>()

    /**
     * Builds the goal body from the current field values by string templates at request time, so a
     * field changed before a request changes the response. For example, detail("Laufen neu",
     * "initial") yields that name and state with the same pills, cards and challenges.
     */
    private fun detail(name: String, state: String) = """{$extraDetail"goalId":"g1","goalDbId":"db1","goalState":"$state",
        "goalName":"$name","pillList":$pills,
        "infoCardList":$infoCards,
        "goalStatusDetails":$statusDetails,
        "challengeList":$challenges}"""

    /** Every text of [type] holds its own JSON name, so a mapped text shows where it came from. */
    private fun texts(type: Class<*>): JSONObject {
        val json = JSONObject()
        for (field in type.declaredFields) {
            // The key is the @SerializedName value when present, else the field name. String texts
            // hold their own key, lists become empty arrays and GoalListingTypes becomes "Sports".
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: field.name
            when (field.type) {
                String::class.java -> json.put(name, name)
                List::class.java -> json.put(name, JSONArray())
                GoalListingTypes::class.java -> json.put(name, "Sports")
            }
        }
        return json
    }

    /** Loads the goal's texts; [edit] changes the goal detail section, [komoot] the Komoot one. */
    private fun loadTexts(komoot: JSONObject.() -> Unit = {}, edit: JSONObject.() -> Unit = {}) {
        // The goalDetail section gets an inAppReview object (delay 0, time frame 3) before edit
        // runs, so edit can add or override entries. The komoot lambda runs on the Komoot section.
        // Both lambdas use the JSONObject as receiver. The whole section is passed as a JSON
        // string under the plugin key.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                JSONObject().put("goalDetail", texts(GoalListingTextConfig.GoalDetail::class.java)
                    .put("inAppReview", JSONObject().put("presentationDelay", 0).put("reviewTimeframe", 3)).apply(edit))
                    .put("komoot", texts(GoalListingTextConfig.Komoot::class.java).apply(komoot)).toString(),
            ).toString(),
        )
    }

    @Before
    fun setUp() {
        loadTexts()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // The parameters are sorted, so the logged value does not depend on their order. For
            // example, "goalDbId=db1&cmsGoalId=g1" is stored as "cmsGoalId=g1&goalDbId=db1".
            if (ex.requestURI.path == "/mixedgoals/api/v1/goal/reset") {
                // The request's header map reaches the server as query parameters.
                resetIds += ex.requestURI.query.orEmpty().split("&").sorted().joinToString("&")
            }
            val body = when (ex.requestURI.path) {
                "/mixedgoals/api/v1/goal/start" -> detail("Laufen", loadState)
                "/mixedgoals/api/v1/goal/restart" -> detail("Laufen neu", "initial")
                "/mixedgoals/api/v1/vouchers/assigned" -> """{"voucherCode":"ABC"}"""
                else -> "{}"
            }
            // A non-200 answer always carries "{}", whatever the path.
            val bytes = (if (status == 200) body else "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        managers = ChallengeTestManagers(app, "goal_detail_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        // Adds the same interceptor to every request, so the server sees requests as the app sends
        // them.
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        featureFlags = FeatureFlagRepositoryImpl(app, managers.configurationManager)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** A collaborator the tested paths never reach; [answers] gives the few calls they do make. */
    private inline fun <reified T> unused(answers: Map<String, Any> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name] ?: error("not used: ${method.name}")
        } as T

    /**
     * Builds a view model with fixed ids and the sports type. isFromAssessment is null unless a
     * test passes "assessment_completed". The unused proxies fail on any call. Only the consent
     * check is answered, with true.
     */
    private fun viewModel(isFromAssessment: String? = null) = GoalDetailViewModel(
        SavedStateHandle(
            mapOf("goal_id" to "g1", "goal_db_id" to "db1", "goal_type" to GoalListingTypes.Sports,
                "is_from_assessment" to isFromAssessment)
        ),
        unused(),
        AssessmentRepositoryImpl(),
        ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(
                managers.networkManager, managers.configurationManager, PluginConfigManager.instance,
                OCMasterDataManagerImpl.instance,
            ),
        ),
        unused(),
        ChallengesFailedRepositoryImpl(managers.configurationManager, OCMasterDataManagerImpl.instance),
        managers.analyticsManager,
        unused(),
        PushNotificationReminderRepositoryImpl(managers.configurationManager, app, PluginConfigManager.instance),
        unused(mapOf("isConsentGiven" to true)),
        unused(),
        managers.configurationManager,
        OCMasterDataManagerImpl.instance,
        featureFlags,
        unused(),
    )

    /**
     * Starts two collectors in the view model's scope that append every event and every navigation
     * emission to the returned lists. Call it before the action under test, so the collectors are
     * running when the action emits. The collectors end with the view model's scope.
     */
    private fun GoalDetailViewModel.collect(): Pair<MutableList<GoalDetailEvent>, MutableList<GoalDetailNavigationEvents>> {
        val events = mutableListOf<GoalDetailEvent>()
        val navigation = mutableListOf<GoalDetailNavigationEvents>()
        // Iterating the channel takes each event off it, so any other receiver would compete for
        // the same events.
        viewModelScope.launch { for (event in eventChannel) events += event }
        viewModelScope.launch { navigationEvents.collect { navigation += it } }
        return events to navigation
    }

    @Test
    fun loadsTheGoalDetailByTypeAndRestartsIt() {
        val viewModel = viewModel()
        val (events) = viewModel.collect()

        // Runs the loading action in the view model's own scope. Completion is detected through
        // the Success event rather than by joining the job.
        viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
        idleMainUntil { GoalDetailEvent.Success in events }

        val state = viewModel.uiState.value
        assertTrue(requests.toString(), "POST /mixedgoals/api/v1/goal/start" in requests)
        assertEquals("Laufen", state.goalName)
        assertEquals(GoalDetailState.Active, state.goalState)
        // A pill title "High" with type "level" maps to the user-level text key. The pending
        // challengeStatus maps to the pending status card title.
        assertEquals("challengesSportUserLevelHigh", state.pillList.single().title)
        assertEquals("challengesSportGoalDetailInfoCardLearnMoreButtonTitle", state.infoCardList.single().learnMoreButtonTitle)
        assertEquals("challengesSportGoalDetailStatusCardPendingTitle", state.goalStatusDetails.title)
        assertEquals("Lauf", state.challengeList.single().title)
        assertTrue(state.anyChallengeActive)

        // Cleared so the next wait matches only the Success caused by the restart.
        events.clear()
        // The restart is a GET whose answer replaces the name and state in the UI state.
        viewModel.restartGoal(state.resetButtonTitle, true)
        idleMainUntil { GoalDetailEvent.Success in events }
        assertTrue(requests.toString(), "GET /mixedgoals/api/v1/goal/restart" in requests)
        assertEquals("Laufen neu", viewModel.uiState.value.goalName)
        assertEquals(GoalDetailState.Initial, viewModel.uiState.value.goalState)
    }

    @Test
    fun pillsInfoCardsTheSuccessCardAndInfoItemsAreMappedFromTheGoal() {
        // "%@" in the success description is replaced by completedDate: "Geschafft am %@." with
        // "01.10.2023" gives "Geschafft am 01.10.2023.".
        loadTexts { put("challengesSportGoalDetailStatusCardSuccessDescription", "Geschafft am %@.") }
        pills = """[{"title":"LOW","type":"point"},{"title":"medium","type":"days"},{"title":"Profi","type":"level"}]"""
        infoCards = """[{"title":"Warum","description":""},{"title":"Wie"}]"""
        statusDetails = """{"challengeStatus":"success","completedDate":"01.10.2023"}"""
        challenges = """[{"challengeID":"c1","title":"Lauf","status":"active",
            "infoItemList":[{"title":"30 Min","type":"time"},{"title":"Allein","type":""},{"title":"3x","type":"wearable"}]}]"""
        val viewModel = viewModel()
        val (events) = viewModel.collect()

        viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
        idleMainUntil { GoalDetailEvent.Success in events }

        val state = viewModel.uiState.value
        // Levels are matched case-free; an unknown level shows as sent. The icon follows the pill type.
        assertEquals(listOf("challengesSportUserLevelLow", "challengesSportUserLevelMedium", "Profi"), state.pillList.map { it.title })
        // The icons follow the pill types point, days and level in the same order. A days pill has
        // no icon.
        assertEquals(listOf(R.drawable.ic_reward, null, R.drawable.ic_advanced_filled), state.pillList.map { it.icon })
        // Only an explicitly empty description hides the learn-more button.
        assertEquals(listOf("", "challengesSportGoalDetailInfoCardLearnMoreButtonTitle"), state.infoCardList.map { it.learnMoreButtonTitle })
        assertEquals("challengesSportGoalDetailStatusCardSuccessTitle", state.goalStatusDetails.title)
        assertEquals("Geschafft am 01.10.2023.", state.goalStatusDetails.description)
        // The info item icons come through imageURL. The types time, "" and wearable map to the
        // clock, user and repeat drawables.
        assertEquals(
            listOf(R.drawable.ic_clock, R.drawable.ic_user_filled, R.drawable.ic_repeat),
            state.challengeList.single().infoItemList.map { it.imageURL },
        )
    }

    @Test
    fun completedChallengesAreListedNewestFirstAcrossTheTurnOfTheYear() {
        // Sorted as dd.MM.yyyy strings, "20.12.2023" would come before "15.01.2024". The expected
        // newest-first order therefore needs the dates to be compared as dates.
        challenges = """[{"challengeID":"c1","title":"Dezember","infoItemList":[],"status":"completed","completedDate":"20.12.2023"},
            {"challengeID":"c2","title":"Januar","infoItemList":[],"status":"completed","completedDate":"15.01.2024"}]"""
        val viewModel = viewModel()
        val (events) = viewModel.collect()

        viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
        idleMainUntil { GoalDetailEvent.Success in events }

        assertEquals(listOf("Januar", "Dezember"), viewModel.uiState.value.challengeList.map { it.title })
    }

    @Test
    fun aFailedLoadReportsAnErrorAndKeepsTheState() {
        // Every request now gets status 400 with a "{}" body.
        status = 400
        val viewModel = viewModel()
        val (events) = viewModel.collect()

        viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
        idleMainUntil { GoalDetailEvent.Error in events }

        // The failed load emits exactly Loading and then Error. goalName keeps its initial empty
        // value.
        assertEquals(listOf(GoalDetailEvent.Loading, GoalDetailEvent.Error), events)
        assertEquals("", viewModel.uiState.value.goalName)
    }

    @Test
    fun inAppReviewIsAskedOnceForARecentlyCompletedGoal() {
        // Stored before the view model is built.
        runBlocking { featureFlags.setCurrentValue(FeatureFlag.InAppReviewEnabled, true) }
        val viewModel = viewModel()
        val (events, navigation) = viewModel.collect()
        // The review time frame (3 days) comes with the goal's texts.
        viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
        idleMainUntil { GoalDetailEvent.Success in events }
        assertEquals(3, viewModel.uiState.value.inAppReview.reviewTimeframe)
        // Today's date in the goal's date format puts the completion inside the 3-day review time
        // frame.
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // Builds the goal directly, so these checks call the trigger without a server round trip.
        fun goal(state: GoalDetailState) = GoalDetailData(
            goalID = "g1", goalState = state, infoCardList = emptyList(), challengeList = emptyList(),
            goalStatusDetails = unnamed.GoalStatusDetails(unnamed.StatusCardState.SUCCESS, today),
        )

        viewModel.viewModelScope.launch { viewModel.checkForInAppReviewTrigger(goal(GoalDetailState.Active)) }
        // The condition never holds, so this only lets the launched check run before the test
        // asserts that nothing was emitted.
        idleMainUntil { false }
        assertTrue(navigation.isEmpty())

        viewModel.viewModelScope.launch { viewModel.checkForInAppReviewTrigger(goal(GoalDetailState.Completed)) }
        idleMainUntil { navigation.isNotEmpty() }
        assertEquals(listOf(GoalDetailNavigationEvents.LaunchInAppReviewFlow), navigation)

        // Once the review ran for this goal (stored by its db id), it is not asked again.
        runBlocking { managers.configurationManager.saveConfigToStore("""{"db1":true}""", "In_App_Review_Trigger") }
        navigation.clear()
        viewModel.viewModelScope.launch { viewModel.checkForInAppReviewTrigger(goal(GoalDetailState.Completed)) }
        idleMainUntil { false }
        assertTrue(navigation.isEmpty())
    }

    @Test
    fun theFoodieFeedbackIsOfferedAfterACompletedFoodieChallengeUnlessOneFailedAndThenNotForADay() {
        runBlocking { featureFlags.setCurrentValue(FeatureFlag.IsChallengesFoodieIaf2Enabled, true) }
        // Feedback is enabled both by the feature flag and by an entry in the goal's texts.
        loadTexts { put("inAppFeedback", JSONObject().put("feedbackEnabled", true)) }
        // Builds one FOODIE-tagged challenge per given status, plus a completed Sport challenge.
        // It loads a fresh view model and returns whether feedback is offered. For example,
        // offered("completed", "failed") sends f0 completed, f1 failed and s1 completed Sport.
        fun offered(vararg foodie: String): Boolean {
            challenges = foodie.mapIndexed { i, status ->
                """{"challengeID":"f$i","infoItemList":[],"status":"$status","tags":[{"group":"FOODIE"}]}"""
            }.plus("""{"challengeID":"s1","infoItemList":[],"status":"completed","tags":[{"group":"Sport"}]}""")
                .joinToString(",", "[", "]")
            val viewModel = viewModel()
            val (events) = viewModel.collect()
            viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
            idleMainUntil { GoalDetailEvent.Success in events }
            return viewModel.uiState.value.inAppFeedback.shouldShowIaf
        }

        // A completed Sport challenge alone is not enough.
        assertFalse(offered("active"))
        // A failed foodie challenge blocks the offer even next to a completed one.
        assertFalse(offered("completed", "failed"))
        assertTrue(offered("completed", "active"))

        // Once shown, it waits a day before it is offered again.
        val viewModel = viewModel()
        // Records one dialog show. The wait confirms the stored count reads 1 before the last
        // check, which would otherwise offer feedback for a completed foodie challenge.
        viewModel.viewModelScope.launch { viewModel.recordIafDialogShow(false) }
        idleMainUntil { runBlocking { viewModel.getIafPopupShowCount() } == 1 }
        assertFalse(offered("completed"))
    }

    @Test
    fun aKomootGoalShowsItsVoucherWhileActiveAndItsRedeemLinkCarriesTheAssignedCode() {
        // The template has two placeholders, which the expected link below shows filled with the
        // assigned code and the source.
        loadTexts(komoot = { put("komootRedeemVoucherUrlTemplate", "https://komoot/redeem?code=##VOUCHER_CODE##&utm=##UTM_SOURCE##") })
        // The selected identifier "AokPlus" shows up in the link as "aokplus". It is overwritten
        // in the finally block so later tests do not inherit it.
        OCMasterDataManagerImpl.instance.putString("AokPlus", "SELECTED_AOK_IDENTIFIER")
        try {
            fun load(supported: Boolean): Pair<GoalDetailViewModel, List<GoalDetailNavigationEvents>> {
                // Five days until expiry, with the support flag switched per call.
                extraDetail = """"isKomootSupported":$supported,"komootVoucher":{"daysUntilExpiry":5},"""
                val viewModel = viewModel()
                val (events, navigation) = viewModel.collect()
                viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
                idleMainUntil { GoalDetailEvent.Success in events }
                return viewModel to navigation
            }
            assertFalse(load(supported = false).first.uiState.value.komootVoucher.shouldShowVoucher)
            // Days left on the voucher are enough to show it on an active goal.
            val (viewModel, navigation) = load(supported = true)
            assertTrue(viewModel.uiState.value.komootVoucher.shouldShowVoucher)

            // Fetches the assigned voucher ("ABC" from the server) and emits a navigation event
            // with the filled link.
            viewModel.validateKomootVoucher()
            idleMainUntil { navigation.isNotEmpty() }

            assertTrue(requests.toString(), "GET /mixedgoals/api/v1/vouchers/assigned" in requests)
            assertEquals(
                listOf(GoalDetailNavigationEvents.NavigateToRedeemKomootVoucher("https://komoot/redeem?code=ABC&utm=aokplus")),
                navigation,
            )
        } finally {
            OCMasterDataManagerImpl.instance.putString("", "SELECTED_AOK_IDENTIFIER")
        }
    }

    @Test
    fun pushReminderIsOfferedAfterACompletedAssessmentOnlyWhenItsFlagIsOn() {
        runBlocking { featureFlags.setCurrentValue(FeatureFlag.ChallengePushNotificationReminderPopupEnabled, false) }
        // With the flag off, the popup stays hidden even after an assessment.
        val withoutFlag = viewModel("assessment_completed")
        idleMainUntil { false }
        assertFalse(withoutFlag.uiState.value.showPushNotificationReminderPopup)

        runBlocking { featureFlags.setCurrentValue(FeatureFlag.ChallengePushNotificationReminderPopupEnabled, true) }
        // Without is_from_assessment, the popup is not shown even with the flag on.
        assertFalse(viewModel().uiState.value.showPushNotificationReminderPopup)
        val afterAssessment = viewModel("assessment_completed")
        idleMainUntil { afterAssessment.uiState.value.showPushNotificationReminderPopup }

        assertTrue(afterAssessment.uiState.value.showPushNotificationReminderPopup)
        // The dialog type expected here reflects a consent answer of true while the system
        // permission is not yet granted.
        assertEquals(
            PushNotificationConsentDialogType.SYSTEM_PERMISSION_NOT_ENROLLED,
            afterAssessment.uiState.value.pushNotificationDialogType,
        )
    }

    @Test
    fun resettingTheGoalSendsItsIds() {
        val viewModel = viewModel()
        viewModel.collect()

        // No load runs first. The ids sent come from the saved state (g1, db1).
        viewModel.resetGoal()
        idleMainUntil { resetIds.isNotEmpty() }

        assertEquals(listOf("cmsGoalId=g1&goalDbId=db1"), resetIds)
    }

    @Test
    fun aGoalWithoutAssessmentStartsAtOnce() {
        loadState = "initial"
        // An initial goal whose assessment is disabled.
        extraDetail = """"disabledAssessment":true,"""
        val viewModel = viewModel()
        val (events, navigation) = viewModel.collect()
        viewModel.viewModelScope.launch { viewModel.handleGoalStateActions() }
        idleMainUntil { GoalDetailEvent.Success in events }
        events.clear()
        // Clears the load's traffic, so only the start call remains to be checked.
        requests.clear()

        viewModel.handleGoalStart()
        idleMainUntil { GoalDetailEvent.Success in events }

        // The goal is started by one more POST to goal/start, with no navigation to the
        // assessment.
        assertEquals(listOf("POST /mixedgoals/api/v1/goal/start"), requests)
        assertEquals(emptyList<GoalDetailNavigationEvents>(), navigation)
    }

    /**
     * Composes the full screen with state collected from uiState, so every update recomposes it.
     * The snackbar state is remembered across recompositions.
     */
    private fun GoalDetailViewModel.show(onBackClick: () -> Unit = {}): ComposeHost {
        val host = ComposeHost()
        host.setContent {
            val state by uiState.collectAsState()
            GoalDetailScreen(
                this, onBackClick = onBackClick, uiState = state,
                snackBarHostState = remember { SnackbarHostState() }, navigateToIafFeedback = {},
            )
        }
        return host
    }

    @Test
    fun theSloganIsWrittenInBold() {
        val host = ComposeHost()
        // Renders the footer alone, with only the slogan set and callbacks that do nothing.
        host.setContent { FooterItem(GoalDetailUIState(healthGoalSlogan = "Weiter so"), { _, _, _, _ -> }) {} }
        val layouts = mutableListOf<TextLayoutResult>()
        // The semantics action fills the list with the node's text layout, whose input style
        // carries the font weight.
        host.byTag("TitleHealthGoalSlogan").config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(FontWeight.Bold, layouts.single().layoutInput.style.fontWeight)
    }

    @Test
    fun screenShowsTheLoadedGoalAndItsButtonRestartsACompletedGoal() {
        // A completed goal, whose main button restarts it.
        loadState = "completed"
        val viewModel = viewModel()
        val host = viewModel.show()
        idleMainUntil { host.byText("Laufen").isNotEmpty() }
        assertEquals(1, host.byText("Laufen").size)

        host.tap(host.byTag("ButtonTitle"))
        idleMainUntil { host.byText("Laufen neu").isNotEmpty() }
        assertTrue(requests.toString(), "GET /mixedgoals/api/v1/goal/restart" in requests)
        assertEquals(1, host.byText("Laufen neu").size)
    }

    @Test
    @Config(qualifiers = "h3000dp") // every card of the list is laid out
    fun aCompletedChallengeCardSaysCompletedOnNotEndedOn() {
        runBlocking { featureFlags.setCurrentValue(FeatureFlag.IsChallengeCardCompletedDateEnabled, true) }
        // The date is shown after the completed-on text key, joined by one space.
        challenges = """[{"challengeID":"c1","title":"Lauf","infoItemList":[],"status":"completed","completedDate":"01.10.2023"}]"""
        val host = viewModel().show()
        idleMainUntil { host.byText("Laufen").isNotEmpty() }

        assertEquals(1, host.byText("challengesGoalDetailCompletedOn 01.10.2023").size)
        assertEquals(0, host.byText("challengesGoalDetailEndedOn 01.10.2023").size)
    }

    @Test
    @Config(qualifiers = "h3000dp") // every item of the list is laid out
    fun theTeaserTitleSitsAboveTheGoalInfoCard() {
        val host = viewModel().show()
        // byTag throws until the node exists, so runCatching turns it into a readiness check.
        idleMainUntil { runCatching { host.byTag("InfocardInactive") }.isSuccess }

        // Compares the tops of the two bounds in root coordinates.
        assertTrue(host.byTag("TextTeaserTitle").boundsInRoot.top < host.byTag("InfocardInactive").boundsInRoot.top)
    }

    @Test
    @Config(qualifiers = "h3000dp") // every item of the list is laid out
    fun anInfoCardShowsNoImageWhileAChallengeIsActive() {
        val host = viewModel().show()
        idleMainUntil { runCatching { host.byTag("InformationCardViewTitle") }.isSuccess }
        val card = host.byTag("InformationCardViewTitle").boundsInRoot
        // Searches the unmerged tree, so the title's own node and bounds are found rather than
        // those of the card around it.
        val title = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Warum" }.boundsInRoot

        // Only the card's content padding (16dp) lies left of the title, no image box.
        assertTrue("${title.left - card.left}", title.left - card.left < 40 * app.resources.displayMetrics.density)
    }

    @Test
    fun startingAnInitialGoalAsksForTheAssessmentAndBackLeaves() {
        loadState = "initial"
        val viewModel = viewModel()
        val navigation = mutableListOf<GoalDetailNavigationEvents>()
        // Collected here without events, because only navigation is checked.
        viewModel.viewModelScope.launch { viewModel.navigationEvents.collect { navigation += it } }
        var backs = 0
        val host = viewModel.show(onBackClick = { backs++ })
        idleMainUntil { host.byText("Laufen").isNotEmpty() }
        // Nothing is started until the user asks for it.
        assertEquals(listOf("POST /mixedgoals/api/v1/goal/start"), requests)

        host.tap(host.byTag("ButtonTitle"))
        idleMainUntil { navigation.isNotEmpty() }
        assertEquals(listOf(GoalDetailNavigationEvents.NavigateToAssessmentScreen), navigation)
        // Asking for the assessment sends nothing to the server.
        assertEquals(1, requests.size)

        host.tap(host.byDescription("Back").single())
        assertEquals(1, backs)
    }

    @Test
    fun theResetMenuAsksForConsentBeforeTheGoalIsReset() {
        // The open menu's popup asks for a frame on every frame: frames come only as the clock moves (ComposeHost.idle).
        ShadowChoreographer.setPaused(true)
        // Each paused frame moves the clock by 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The menu entry is looked up below by this same text.
        TopBarTypes.withConfig("Ziel zurücksetzen")
        val viewModel = viewModel()
        val host = viewModel.show()
        // idle runs inside the condition, so frames keep coming while the test waits.
        idleMainUntil { host.idle(); host.byText("Laufen").isNotEmpty() }
        // The three-dots button is the top bar's clickable right of Back.
        val back = host.byDescription("Back").single().boundsInWindow
        // Exactly one clickable node is expected above Back's bottom edge and right of it.
        WindowRoots.click(host.nodes().single {
            SemanticsActions.OnClick in it.config && it.boundsInWindow.top < back.bottom && it.boundsInWindow.left > back.right
        })
        idleMainUntil { host.idle(); WindowRoots.withText("Ziel zurücksetzen").isNotEmpty() }
        // The open menu is shown in a separate window, so it is searched through WindowRoots.
        WindowRoots.click(WindowRoots.withText("Ziel zurücksetzen").single())
        val consent = "challengesSportGoalDetailGoalResetDialogDescription"
        // Also stops on a reset request, so a reset sent without consent fails the next assertion
        // instead of timing out.
        idleMainUntil { host.idle(); WindowRoots.withText(consent).isNotEmpty() || requests.any { "goal/reset" in it } }

        assertTrue(requests.toString(), requests.none { "goal/reset" in it })
        assertEquals(1, WindowRoots.withText(consent).size)
        // The primary button is found by a content description containing its text key.
        WindowRoots.click(WindowRoots.nodes().single {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("challengesSportGoalDetailGoalResetDialogPrimaryTitle") == true
        })
        // The reset request is sent only after the consent is confirmed.
        idleMainUntil { host.idle(); requests.any { "goal/reset" in it } }
        assertTrue(requests.toString(), requests.any { "goal/reset" in it })
    }
}
