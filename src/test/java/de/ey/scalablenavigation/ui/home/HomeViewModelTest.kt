/*
 * Tests the home view model and its feedback delegate on Robolectric against an in-process HTTP
 * server that answers each path with canned JSON and records every request it receives. setUp
 * points a network manager at that server, opens a configuration store in a fresh temp directory,
 * loads a home plugin config, and marks the user logged in within the shared master data; tearDown
 * resets the server, the configs and those master data keys. View model tests let asynchronous
 * work finish by pumping the main looper in awaitMain, and they catch one navigation event by
 * launching a collector before the action. Delegate tests call suspend functions in runBlocking
 * and seed the trigger store directly to set up timing cases.
 */
package de.ey.scalablenavigation.ui.home

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.ChallengesCommonRepositoryImpl
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.ChallengeState
import de.ey.commons.models.GoalState
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData
import de.ey.scalablenavigation.ui.home.viewmodel.ChallengeSummaryData
import de.ey.scalablenavigation.ui.home.viewmodel.ChallengeTag
import de.ey.scalablenavigation.ui.home.viewmodel.GoalSummaryData
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageEvent
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.home.viewmodel.IafDelegate
import de.ey.scalablenavigation.ui.home.viewmodel.InAppFeedbackTrigger
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home page's view model against a local server, and the rules that decide which home dialog
 * (in-app feedback, failed activity, goal achieved) is raised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    /**
     * Each test gets its own server on a free port, created in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Entries take the form "GET /path". The server handler thread appends while the test thread
     * reads, so a copy-on-write list is used.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Maps a request path to the JSON body returned for it. Tests fill it before the view model
     * makes its calls.
     */
    private val replies = ConcurrentHashMap<String, String>()
    private lateinit var manager: OCNetworkManager
    private lateinit var configuration: OCConfigurationManagerImpl
    /**
     * A process-wide instance shared by every test. tearDown must therefore reset each key the
     * tests write, or state would leak from one test into the next.
     */
    private val master = OCMasterDataManagerImpl.instance

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // An unmapped path still gets the body "{}" so that a length can be sent. For example,
            // an unmapped "/x" answers 404 with a 2-byte body.
            val reply = (replies[ex.requestURI.path] ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The fixed length must match the bytes written below; otherwise the client would wait
            // for more data or cut the body short.
            ex.sendResponseHeaders(if (replies.containsKey(ex.requestURI.path)) 200 else 404, reply.size.toLong())
            // Closing the body stream ends the exchange for the client.
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Uses the port the server was actually given, since it differs on every run.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(app, "device-1"))
        // A new directory per test keeps DataStore from opening the same file twice and stops
        // stored triggers and check times from carrying over between tests.
        val dir = Files.createTempDirectory("home").toFile()
        configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }),
            manager
        )
        // The texts asserted below come from here. "%@" marks where a goal or challenge title is
        // inserted, as in "Ziel %@ erreicht", which becomes "Ziel Laufen erreicht".
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"home":{"homeData":{"greeting":"Hallo"},
                    "shouldShowFailedChallengeInAppFeedback":true,
                    "failedChallengeInAppFeedback":{"dialogTitle":"Wie war es?","feedbackLink":"https://feedback"},
                    "failedActivityPopUpData":{"scalableNavigationHomeFailedActivityDialogTitle":"Training verpasst",
                    "scalableNavigationHomeFailedActivityDialogDescription":"%@ verpasst"},
                    "goalAchievedDialog":{"title":"Geschafft","descriptionSingleGoal":"Ziel %@ erreicht",
                    "descriptionMultipleGoal":"Ziele erreicht","primaryActionDeeplink":"challenge/overview"}}}"""
                )
            ).toString()
        )
        // Starts each test as a logged-in member. The bonus test switches this off partway
        // through.
        master.putBoolean("IS_LOGGED_IN", true)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0)
        // Also removes entries that tests put straight into the map, such as the consent details.
        PluginConfigManager.instance.configs.clear()
        // Replaces any active goals or failed training a test stored with an empty transactions
        // object.
        master.put(UserTransactions(), "USER_TRANSACTIONS")
        master.putBoolean("IS_LOGGED_IN", false)
    }

    @Test
    fun homeDataLoadsRemindersAndRaisesTheGoalAchievedDialog() {
        // Reminders and the goal summary are the two replies this load reads. Unlike the year-2000
        // time used by the goal helper, this goal's update time lies far ahead of the clock.
        replies["/common/api/v1/user-common/reminders"] =
            """{"reminders":[{"pluginID":"de.quadetia.pro.challenge","title":"Training eintragen"}]}"""
        replies["/mixedgoals/api/v1/goal/summary"] =
            """[{"goalID":"g1","goalDbID":"7","goalState":"completed","goalType":"Sports","title":"Laufen",
            "updatedTimestamp":"2099-01-01T10:00:00+01:00"}]"""
        val viewModel = viewModel()

        viewModel.updateHomeData()
        // The loads run asynchronously, so the test waits for the dialog flag before it checks the
        // rest.
        awaitMain { viewModel.uiState.value.showGoalAchievedDialog }

        assertEquals("Hallo", viewModel.pluginConfig.value.homeData.greeting)
        val reminders = viewModel.remindersFlow.value as HomeViewModel.RemindersState.Success
        assertEquals(listOf("Training eintragen"), reminders.reminders.map { it.title })
        val dialog = viewModel.uiState.value.goalAchievedDialogData
        assertEquals("Geschafft", dialog.dialogTitle)
        assertEquals("Ziel Laufen erreicht", dialog.dialogDescription)
        assertEquals("challenge/overview", dialog.primaryActionDeeplink)
        assertEquals("Laufen", viewModel.uiState.value.goalDetailsDataList!!.single().title)
        // The request is recorded in the "METHOD path" form built by the server handler.
        assertTrue(requests.contains("GET /mixedgoals/api/v1/goal/summary"))
    }

    @Test
    fun dismissingTheNewFeaturesDialogKeepsTheLoginAndTheDialogIsNotOfferedAgain() {
        // Replaces the home config with one that carries a new-features popup and no dialog texts.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject("""{"home":{},"newFeaturePopup":{"androidVersion":"2.0","headline":"Neu"}}""")
            ).toString()
        )
        // Recounts on every call, because requests keeps growing while the view model runs.
        val summaries = { requests.count { it == "GET /mixedgoals/api/v1/goal/summary" } }
        val viewModel = viewModel()
        viewModel.updateHomeData()
        awaitMain { viewModel.newFeaturesDialogState.value?.headline == "Neu" }
        // While the popup is up, the home load has not yet asked for the goal summary.
        assertEquals(0, summaries())

        viewModel.onNewFeaturesDialogDismissed()
        // Dismissing the popup starts exactly one summary request, which is the dialog trigger
        // run.
        awaitMain { summaries() == 1 }
        assertEquals(true, master.getBoolean("IS_LOGGED_IN"))
        // Loaded again, the home page runs its dialog triggers instead of raising the popup again.
        viewModel.updateHomeData()
        awaitMain { summaries() == 2 }
        // The second load raises no popup, so its state stays null.
        assertEquals(null, viewModel.newFeaturesDialogState.value)
    }

    @Test
    fun theFeedbackDialogTextsComeFromTheConfigTheHomeDataLoads() {
        // Holds on to the config loaded in setUp, then clears the map so the view model is built
        // without it.
        val config = PluginConfigManager.instance.getConfig("de.quadetia.pro.scalablenavigation")
        PluginConfigManager.instance.configs.clear()
        val viewModel = viewModel()
        // The plugin config arrives after the view model was made: the next home data load takes it.
        PluginConfigManager.instance.configs["de.quadetia.pro.scalablenavigation"] = config

        viewModel.updateHomeData()

        // Read right after the call without pumping the looper, so the test expects updateHomeData
        // to pick up the config synchronously.
        val dialog = viewModel.uiState.value.failedChallengeInAppFeedbackDialogData
        assertEquals("Wie war es?", dialog.dialogTitle)
        assertEquals("https://feedback", dialog.feedbackLink)
    }

    @Test
    fun aFeedCardWithAWebLinkOpensTheWebViewWithThatUrl() {
        val feed = Gson().fromJson(
            """{"buttonTitle":"","category":"","contentType":"imageCard","deeplinkUrlUpdated":"https://www.aok.de/artikel",
            "description":"","iconName":"","iconURLString":"","imageName":"","imageURLString":"","title":"Artikel"}""",
            HomeContentFeedData::class.java
        )
        val viewModel = viewModel()
        var event: HomePageEvent? = null
        // The collector is launched before the click and takes only the first event, which tells
        // the click's event apart from any later ones.
        MainScope().launch { event = viewModel.events.first() }

        viewModel.homePageImageCardClick(feed)
        awaitMain { event != null }

        assertEquals(HomePageEvent.NavigateToExternalWebView("https://www.aok.de/artikel"), event)
    }

    @Test
    fun anIllustrationCardsGoalLinkIsCompletedWithTheActiveGoalsDbIdAndState() {
        // Two active goals. The card link below names g1, so its db id 42 is expected in the
        // result.
        master.put(
            UserTransactions(active = UserTransactions.Active(goal = listOf(
                UserTransactions.Active.Goal(goalID = "g0", goalDbId = "41"),
                UserTransactions.Active.Goal(goalID = "g1", goalDbId = "42")
            ))),
            "USER_TRANSACTIONS"
        )
        val viewModel = viewModel()
        val link = "navidapro://challenge/goal_detail?goal_type=sports&goal_id=g1"

        assertEquals(
            HomePageEvent.NavigateToPlugin("challenge/goal_detail?goal_type=sports&goal_id=g1&goal_db_id=42&goal_state=Progress"),
            tap(viewModel, card("illustrationCard", link))
        )
        // A goal the user has not started gets an empty db id.
        assertEquals(
            HomePageEvent.NavigateToPlugin("challenge/goal_detail?goal_id=g9&goal_db_id=&goal_state=Progress"),
            tap(viewModel, card("illustrationCard", "navidapro://challenge/goal_detail?goal_id=g9"))
        )
        // Image cards keep their link as it is.
        assertEquals(
            HomePageEvent.NavigateToPlugin("challenge/goal_detail?goal_type=sports&goal_id=g1"),
            tap(viewModel, card("imageCard", link))
        )
    }

    /**
     * Builds a feed card with empty texts apart from its type, link and title. The link is
     * inserted into the JSON as is, so it must not contain quotes.
     */
    private fun card(type: String, link: String) = Gson().fromJson(
        """{"buttonTitle":"","category":"","contentType":"$type","deeplinkUrlUpdated":"$link","description":"",
        "iconName":"","iconURLString":"","imageName":"","imageURLString":"","title":"Ziel"}""",
        HomeContentFeedData::class.java
    )

    /**
     * Returns the first event emitted after the click. If none arrives, awaitMain fails with
     * "timed out".
     */
    private fun tap(viewModel: HomeViewModel, feed: HomeContentFeedData): HomePageEvent {
        var event: HomePageEvent? = null
        MainScope().launch { event = viewModel.events.first() }
        viewModel.homePageImageCardClick(feed)
        awaitMain { event != null }
        return event!!
    }

    @Test
    fun onlyAMembersHomeAsksForTheBonusTransfer() {
        val bonus = "GET /bonus/api/v1/bonus/userBonusTransfer"
        // The first view model runs while logged in, so its bonus request is awaited.
        viewModel().initiateBonusServices()
        awaitMain { bonus in requests }

        master.putBoolean("IS_LOGGED_IN", false)
        // This view model is built after logout. Its call is expected to send no request.
        viewModel().initiateBonusServices()
        // An absence cannot be waited for, so the looper is pumped for about half a second (25
        // rounds of 20 ms) before the count is checked.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The only bonus request is the one from the logged-in view model.
        assertEquals(1, requests.count { it == bonus })
    }

    @Test
    fun aSportsReminderOpensTheChallengeOnlyWithTheSportsConsent() {
        val viewModel = viewModel()
        val link = "challenge/detail?goal_type=sports"
        // Local helper that takes the next event after each consent check, in the same way tap
        // does.
        fun next(): HomePageEvent {
            var event: HomePageEvent? = null
            MainScope().launch { event = viewModel.events.first() }
            viewModel.navigateBasedOnConsent(link)
            awaitMain { event != null }
            return event!!
        }

        // With no consent details configured, the link goes straight to the challenges.
        assertEquals(HomePageEvent.NavigateToChallenges(link), next())
        // Adds a consent entry for the sports challenge plugin directly to the config map. The
        // same link then asks for consent instead.
        PluginConfigManager.instance.configs["pluginConsentDetails"] =
            """[{"pluginId":"de.quadetia.pro.challenge.sports","consentVersion":"2","contentVersion":"1"}]"""
        assertEquals(HomePageEvent.ShowConsent, next())
    }

    @Test
    fun failedFoodChallengeFeedbackIsOfferedOnceADayAndAnsweredFeedbackEndsIt() = runBlocking {
        val delegate = delegate()
        val goals = listOf(goal("Fasten", GoalState.Progress, challenge = ChallengeState.Failed, group = "Foodie"))

        // A failed challenge in the "Foodie" group raises the food feedback the first time it is
        // checked.
        val first = delegate.checkFailedChallengeInAppFeedbackTrigger(goals)
        assertEquals(IafDelegate.Result.FeedbackTrigger(InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger), first)
        // Within the same day the feedback is not offered again.
        assertEquals(IafDelegate.Result.None, delegate.checkFailedChallengeInAppFeedbackTrigger(goals))

        // A day later it is offered again, unless the feedback was completed.
        storeTrigger(triggeredAgo = 25 * 60 * 60 * 1000L, count = 1, completed = false)
        // 25 hours is one hour more than a day. With a count of 1 and no completed answer, the
        // feedback is offered again.
        assertTrue(delegate.checkFailedChallengeInAppFeedbackTrigger(goals) is IafDelegate.Result.FeedbackTrigger)
        storeTrigger(triggeredAgo = 25 * 60 * 60 * 1000L, count = 3, completed = false)
        // The same age with a count of 3 is expected to stop further offers.
        assertEquals(IafDelegate.Result.None, delegate.checkFailedChallengeInAppFeedbackTrigger(goals))
        storeTrigger(triggeredAgo = 25 * 60 * 60 * 1000L, count = 1, completed = false)
        // Answering the dialog with true is expected to record the feedback as completed in the
        // store.
        delegate.closeFailedChallengeInAppFeedbackDialog(true, InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger.name)
        // Reads back the completed flag written by the close call and only moves the timestamp
        // back a day, so the result below depends only on that flag.
        storeTrigger(triggeredAgo = 25 * 60 * 60 * 1000L, count = 1, completed = storedCompleted())
        assertEquals(IafDelegate.Result.None, delegate.checkFailedChallengeInAppFeedbackTrigger(goals))

        // Other failed challenges don't trigger the food feedback.
        configuration.deleteConfigFromStore("InAppFeedbackTriggers")
        val sports = listOf(goal("Laufen", GoalState.Progress, challenge = ChallengeState.Failed, group = "Sport"))
        assertEquals(IafDelegate.Result.None, delegate.checkFailedChallengeInAppFeedbackTrigger(sports))
    }

    @Test
    fun theFoodFeedbackFollowsTheConfigSwitchAndAnUnreadableStoreCountsAsNoFeedbackYet() = runBlocking {
        val goals = listOf(goal("Fasten", GoalState.Progress, challenge = ChallengeState.Failed, group = "Foodie"))
        // Stores text that is not valid JSON. The delegate is expected to treat it as if no
        // feedback had been given yet and still raise the trigger.
        configuration.saveConfigToStore("{kaputt", "InAppFeedbackTriggers")

        assertEquals(
            IafDelegate.Result.FeedbackTrigger(InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger),
            delegate().checkFailedChallengeInAppFeedbackTrigger(goals)
        )

        // Switched off in the home config, a failed food challenge raises no feedback.
        configuration.deleteConfigFromStore("InAppFeedbackTriggers")
        // A new delegate is built after this load, so it reads the switch turned off.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject("""{"home":{"shouldShowFailedChallengeInAppFeedback":false}}""")
            ).toString()
        )
        assertEquals(IafDelegate.Result.None, delegate().checkFailedChallengeInAppFeedbackTrigger(goals))
    }

    @Test
    fun aNewFailedTrainingRaisesItsPopupOnceAndAchievedGoalsAreReportedOnce() = runBlocking {
        val delegate = delegate()
        // A stored last failed training is what raises the popup. Its challenge title fills the
        // "%@" of the popup description.
        master.put(
            UserTransactions(lastFailedTraining = UserTransactions.LastFailedTraining(
                goalId = "g1", challengeId = "c1", challengeTitle = "Radfahren", activityId = "a1"
            )),
            "USER_TRANSACTIONS"
        )
        // Both goals date from the year 2000, which lies before any check time a delegate stores
        // during the test.
        val goals = listOf(goal("Laufen", GoalState.Completed), goal("Schwimmen", GoalState.Completed))

        val failed = delegate.checkIfActivityFailed(goals) as IafDelegate.Result.FailedActivity
        assertTrue(failed.failedActivityPopupUiState.showFailedPopup)
        // The popup shows the configured title above a description naming the failed challenge.
        assertEquals("Radfahren verpasst", failed.failedActivityPopupUiState.challengeDescription)
        // The popup advanced the goal check time: goals completed before it are not reported.
        assertEquals(IafDelegate.Result.None, delegate.checkIfActivityFailed(goals))

        // Without a stored check time, both completed goals count. With two goals, the
        // multiple-goal text is used instead of the single-goal text.
        configuration.deleteConfigFromStore("lastGoalStatusCheckTimestamp")
        val achieved = delegate.checkForGoalsAchievedTrigger(goals) as IafDelegate.Result.GoalAchieved
        assertEquals("Ziele erreicht", achieved.goalAchievedDialogData.dialogDescription)
        // The first report stores a new check time, so the same goals are not reported again.
        assertEquals(IafDelegate.Result.None, delegate.checkForGoalsAchievedTrigger(goals))
    }

    @Test
    fun aCompletedGoalWithoutAReadableTimeCountsOnlyBeforeTheFirstCheckAndWithoutATimeNever() = runBlocking {
        val delegate = delegate()
        // "gestern" cannot be parsed as a time. The first check passes null, and later checks pass
        // this unreadable text.
        val unreadable = goal("Laufen", GoalState.Completed).copy(updatedTimestamp = "gestern")

        // A goal with no time at all is never reported, even when it is the first check.
        assertEquals(IafDelegate.Result.None, delegate.checkForGoalsAchievedTrigger(listOf(unreadable.copy(updatedTimestamp = null))))
        // The call above may have stored a check time. Deleting it makes the next call a first
        // check again.
        configuration.deleteConfigFromStore("lastGoalStatusCheckTimestamp")
        val achieved = delegate.checkForGoalsAchievedTrigger(listOf(unreadable)) as IafDelegate.Result.GoalAchieved
        assertEquals("Ziel Laufen erreicht", achieved.goalAchievedDialogData.dialogDescription)
        // Once a check time is stored, the unreadable goal no longer counts.
        assertEquals(IafDelegate.Result.None, delegate.checkForGoalsAchievedTrigger(listOf(unreadable)))
    }

    /**
     * Builds a goal whose id and title are both the given title. A single challenge, tagged with
     * the given group, is attached only when a challenge state is passed, and the group is what
     * tells "Foodie" apart from "Sport".
     */
    private fun goal(
        title: String,
        state: GoalState,
        challenge: ChallengeState? = null,
        group: String = ""
    ) = GoalSummaryData(
        goalId = title,
        goalDbId = "1",
        goalState = state,
        goalType = null,
        title = title,
        challenges = challenge?.let {
            listOf(ChallengeSummaryData("c-$title", "2", title, it, listOf(ChallengeTag(title, group))))
        },
        updatedTimestamp = "2000-01-01T10:00:00+01:00"
    )

    /**
     * Overwrites the whole trigger store with a single food entry. Its timestamp is now minus
     * triggeredAgo, so 25 * 60 * 60 * 1000 gives a trigger made 25 hours ago.
     */
    private suspend fun storeTrigger(triggeredAgo: Long, count: Int, completed: Boolean) {
        val data = JSONObject().put(
            InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger.name,
            JSONObject().put("triggeredTimeStamp", System.currentTimeMillis() - triggeredAgo)
                .put("triggerCount", count).put("feedbackCompleted", completed)
        )
        configuration.saveConfigToStore(data.toString(), "InAppFeedbackTriggers")
    }

    /**
     * Reads the completed flag of the stored food entry. The test fails here if nothing is stored
     * or the entry is missing.
     */
    private suspend fun storedCompleted(): Boolean =
        JSONObject(configuration.getConfigFromStore("InAppFeedbackTriggers") as String)
            .getJSONObject(InAppFeedbackTrigger.FailedFoodChallengeFeedbackTrigger.name)
            .getBoolean("feedbackCompleted")

    /**
     * Each call makes a new instance over the shared configuration store.
     */
    private fun analytics() = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)

    /**
     * Shares this test's network manager, configuration store and master data.
     */
    private fun scalableNavigationRepository() = ScalableNavigationRepositoryImpl(manager, configuration, master)

    /**
     * Each call builds a new delegate with its own repositories. State carries over only through
     * the configuration store and master data.
     */
    private fun delegate() = IafDelegate(
        ChallengesFailedRepositoryImpl(configuration, master),
        configuration,
        scalableNavigationRepository()
    )

    /**
     * Builds the view model over this test's server, store and master data. The same navigation
     * repository instance is passed in both of its places.
     */
    private fun viewModel(): HomeViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = scalableNavigationRepository()
        return HomeViewModel(
            repository,
            analytics(),
            UserCommonRepositoryImpl(
                manager, analytics(), configuration, app, master, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            ),
            master,
            ChallengesCommonRepositoryImpl(manager, master, FeatureFlagRepositoryImpl(app, configuration)),
            ChallengesFailedRepositoryImpl(configuration, master),
            repository,
            delegate()
        )
    }

    /** View models run on the main looper: let it run until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Waits at most 30 seconds. Each round runs the queued main-looper work, then sleeps so
        // the server and IO threads can move forward.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checks the condition once more so that a timeout fails with the message "timed out".
        assertTrue("timed out", done())
    }
}
