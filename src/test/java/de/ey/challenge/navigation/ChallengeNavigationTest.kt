/*
 * Mounts the challenge navigation graph from getChallengeNavs under a NavHost and drives it in
 * Robolectric. Hilt's view model lookup is answered by reflection proxies, so each hiltViewModel()
 * call builds its view model from a lambda in factories, handed the back-stack entry's
 * SavedStateHandle. A loopback HTTP server records every request and answers two paths with fixed
 * JSON and all others with an empty object; the repositories behind the view models talk to it.
 * setUp loads the plugin config, builds the repositories, registers the factories and composes the
 * graph above a plain start screen. Each test then navigates, pumps the main looper until a
 * condition holds, and checks the route, the view models, the requests or the screen text.
 */
package de.ey.challenge.navigation

import android.app.Application
import android.os.Looper
import androidx.health.connect.client.HealthConnectClient
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.assesment.assessment.viewmodel.AssessmentViewModel
import de.ey.challenge.assesment.overview.viewmodel.AssessmentOverViewModel
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultViewModel
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.AssessmentRepositoryImpl
import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl
import de.ey.challenge.data.repository.ChallengeOnboardingRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.data.repository.PushNotificationReminderRepositoryImpl
import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl
import de.ey.challenge.data.repository.foodie.FoodieRepositoryImpl
import de.ey.challenge.exercisedetail.data.repository.ExerciseDetailRepositoryImpl
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsViewModel
import de.ey.challenge.foodie.clickOn
import de.ey.challenge.foodie.says
import de.ey.challenge.goaldetail.viewmodel.AssessmentItemModel
import de.ey.challenge.goaldetail.viewmodel.AssessmentOptionModel
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.tracking.viewmodel.FitnessTrackingOverViewViewModel
import de.ey.challenge.goaldetail.viewmodel.ScoringScaleItemModel
import de.ey.challenge.goaldetail.viewmodel.ScoringScaleModel
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.challenge.idleMainUntil
import de.ey.challenge.onboarding.viewmodel.ChallengeOnboardingViewModel
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.HealthConnectRepositoryImpl
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel
import de.ey.opencontract.module.videoplayer.di.OCPlayerModule
import de.ey.opencontract.utilities.PluginConfigManager
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The challenge graph as QuadetiaNavHost registers it: each family of routes is reached by the route
 * that the challenge code itself navigates with, and its screen's view model gets the route's arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeNavigationTest {

    /** hiltViewModel() here builds the view models of [factories] from the entry's saved state, as Hilt does. */
    class ViewModelsActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Hilt's factory fetches its entry point from this component, so the activity returns a
         * proxy of HiltViewModelFactory's nested ActivityCreatorEntryPoint, looked up by its
         * binary name. getViewModelKeys maps every class registered in factories to true, so
         * Hilt's factory takes exactly those classes; every other method, the builder getter among
         * them, gets a new componentBuilder() with its own handle.
         */
        override fun generatedComponent(): Any =
            proxy(Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint")) { name, _ ->
                when (name) {
                    "getViewModelKeys" -> factories.keys.associateWith { true }
                    else -> componentBuilder()
                }
            }
    }

    /**
     * Robolectric creates the activity from its class, so what it and its proxies read must be
     * reachable statically; setUp clears both collections before registering, because they outlive
     * each test instance.
     */
    companion object {
        /**
         * View model class to builder; the lambda gets the SavedStateHandle Hilt passes for the
         * back-stack entry, which holds that route's arguments, and the key set is also what
         * getViewModelKeys reports.
         */
        val factories = mutableMapOf<Class<*>, (SavedStateHandle) -> ViewModel>()
        /**
         * Every view model the providers build, appended in creation order; tests wait on it and
         * made() reads its last match, so a second build of one type shows up as a second element.
         */
        val created = CopyOnWriteArrayList<ViewModel>()

        /**
         * Builds a JDK dynamic proxy implementing type and Hilt's GeneratedComponent marker.
         * hashCode, equals and toString are answered locally from identity and the simple name, so
         * the proxy works as a map key and prints readably; every other call goes to answer with
         * the method name and its arguments, which reflection passes as null for methods without
         * parameters, hence the nullable array.
         */
        fun proxy(type: Class<*>, answer: (String, Array<Any?>?) -> Any?): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type, GeneratedComponent::class.java)) { self, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args?.get(0)
                    "toString" -> type.simpleName
                    else -> answer(method.name, args)
                }
            }

        /**
         * Returns a ViewModelComponentBuilder proxy: savedStateHandle stores the handle and, like
         * viewModelLifecycle, returns the builder itself for chained calls, while any other
         * method, such as build, returns a ViewModelComponent that is also Hilt's
         * ViewModelFactoriesEntryPoint. Its providers read handle only when get() runs, so the
         * handle set before that call is the one the view model receives.
         */
        fun componentBuilder(): Any {
            // Empty default, used only if savedStateHandle is never called before a provider runs.
            var handle = SavedStateHandle()
            // lateinit so the proxy's own handler can return the builder it belongs to.
            lateinit var builder: Any
            builder = proxy(ViewModelComponentBuilder::class.java) { name, args ->
                when (name) {
                    "savedStateHandle" -> builder.also { handle = args!![0] as SavedStateHandle }
                    "viewModelLifecycle" -> builder
                    else -> Proxy.newProxyInstance(
                        ViewModelComponent::class.java.classLoader,
                        arrayOf(ViewModelComponent::class.java, GeneratedComponent::class.java, HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java)
                    ) { _, method, _ ->
                        if (method.name == "getHiltViewModelMap") {
                            // Each get() builds a new view model with the current handle and
                            // records it in created; any other method on the component returns an
                            // empty map.
                            factories.mapValues { (_, make) -> Provider { make(handle).also { created += it } } }
                        } else emptyMap<Class<*>, Any>()
                    }
                }
            }
            return builder
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Path plus "?query" of every request in arrival order: "/x" with query "a=1" is stored as
     * "/x?a=1", and "/x" without a query stays "/x".
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Bound to loopback on port 0, so the system chooses a free port that setUp reads back for the
     * base URL; backlog 0 takes the system default. A server is made for each test instance and
     * stopped in tearDown.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The single context at "/" receives every path.
        createContext("/") { ex ->
            requests += ex.requestURI.path + (ex.requestURI.query?.let { "?$it" } ?: "")
            // Chosen by path suffix: the tracker information holds one connected source with data
            // source 8, the id the config gives the first Android tracker, and the goal overview
            // holds one active goal, g1 with database id d1; every other path gets "{}".
            val bytes = (if (ex.requestURI.path.endsWith("/garlerex/userInformation")) {
                """[{"connectedSources":[{"dataSource":8}],"devices":[]}]"""
            } else if (ex.requestURI.path.endsWith("/goal/overview")) {
                """{"activeGoals":[{"goalID":"g1","goalDbID":"d1","goalState":"progress","title":"Laufen"}],"inactiveGoals":[]}"""
            } else "{}").toByteArray()
            // The declared length matches the bytes, and closing the body through use completes
            // the exchange.
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // Started during construction, before setUp runs.
        start()
    }
    /**
     * Assigned inside the composition, so it is only set once setUp has composed the content and
     * idled.
     */
    private lateinit var nav: NavHostController
    private lateinit var activity: ViewModelsActivity
    /**
     * One instance shared by the tracker overview's repository and the test that calls
     * initConnector on it.
     */
    private val healthConnect = OCHealthConnectManagerImpl()

    /** The tracker vendor's sign-in: like the stand-in it signs nobody in, unless a test hands out a token. */
    private var trackerToken: String? = null
    /**
     * initialize is ignored and both data-source URLs are null; getAccessToken returns
     * trackerToken, which is null unless a test sets it first.
     */
    private val signIn = object : OCGarlerexManager {
        override fun initialize(appId: String, appSecret: String, serverUrl: String) {}
        override suspend fun getAccessToken() = trackerToken
        override suspend fun getConnectDataSourceUrl(dataSourceId: Int): String? = null
        override suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String? = null
    }

    /**
     * Advances the main looper's clock ten times by 100 ms, running the work due at each step, so
     * one call covers one second of delays.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Each round idles a full second before checking done.
     */
    private fun idleUntil(done: () -> Boolean) = idleMainUntil { idle(); done() }

    /**
     * Counts unmerged semantics nodes in every window root for which says(text) holds, so texts
     * inside a merged row are counted one by one.
     */
    private fun showing(text: String) = WindowRoots.nodes(merged = false).count { it.says(text) }

    /**
     * The last-created view model of type T; last() throws if none of that type exists yet.
     */
    private inline fun <reified T : ViewModel> made(): T = created.filterIsInstance<T>().last()

    @Before
    fun setUp() {
        // The fitness tracker repository reads its part of the config when it is built.
        val tracker = listOf(
            "appConnectedStatus", "appleHealthInfoCardDescription", "descriptionAllConnected", "descriptionAppConnected",
            "descriptionDisconnected", "overviewConnectStatus", "overviewDescription", "overviewDisconnectedStatus", "overviewHeading",
            "overviewWearableDescription", "overviewWearableTitle", "pillTextAllConnected", "pillTextAppConnected", "pillTextDisconnected", "title",
        ).joinToString(",") { "\"$it\":\"$it\"" }
        // Registers the challenge plugin's config before any repository is built. Each tracker key
        // maps to its own name, so a rendered text such as "pillTextAppConnected" shows which key
        // the screen used; ${'$'} keeps a literal dollar sign in the raw string, so
        // stepProgressText stays "%1$s/%2$s".
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"onboarding":{"onboardingTitle":"Sport","introductionText":"Intro","sportButtonTitle":"Los",
                "bottomViewTitle":"So geht's","bottomViewTexts":["Eins"],"sportBottomButtonTitle":"Starten","onboardingCards":[]},
                "challengeOverview":{"challengesOverviewTitle":"Deine Ziele","challengesOverviewGoalsTabTitle":"Ziele",
                "challengesOverviewBonusTabTitle":"Bonus","goalsTab":{"challengesGoalTabSubtitle":"Aktive Ziele"}},
                "selfAssessment":{"initialInfo":{"title":"Selbsteinschätzung","description":"Eine Frage","infoCardTitle":"Hinweis",
                "infoCardDescription":"Ehrlich antworten","nextStepButtonTitle":"Los geht's","selectedGoalHeading":"Dein Ziel"},
                "assessment":{"linkButtonTitle":"Mehr","nextStepButtonTitle":"Weiter","stepProgressText":"%1${'$'}s/%2${'$'}s"},
                "endAssessment":{"assessmentAccordianTitle":"Andere Stufen","assessmentEndDescription":"b","assessmentEndInfoText":"c",
                "assessmentEndTitle":"Ergebnis","assessmentHighText":"h","assessmentLowText":"l","assessmentMediumText":"m",
                "continueWithHighButtonTitle":"hi","continueWithLowButtonTitle":"lo","continueWithMediumButtonTitle":"mi","infoCardIcon":"i",
                "stepProgressText":"%1${'$'}s/%2${'$'}s"},"assessmentCancelPopup":{"cancelDialogButtonTitle":"Bleiben",
                "dialogDescription":"d","dialogTitle":"t","resetDialogButtonTitle":"Abbrechen"}},
                "healthTrackerList":{"androidDefaultSourceId":12,"connect":"Verbinden","disconnect":"Trennen"},"healthTracker":{$tracker},
                "healthTrackerApps":{"iOSTrackers":[],"androidTrackers":[
                {"name":"Garmin","id":8,"imageName":"garmin","isWithFitnessBraceletCategory":true,"isConnected":false},
                {"name":"Health Connect","id":44,"imageName":"hc","isWithFitnessBraceletCategory":false,"isConnected":false}]},
                "garlerexConfiguration":{"appId":"app-1","appSecret":"secret"}}"""
            ).toString()
        )
        val managers = ChallengeTestManagers(app, "challenge_navigation")
        // Every network call of the repositories goes to the loopback server, so it appears in
        // requests.
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        // Only MixedGoalBffEnabled reads as enabled; no flag is on by default, and initialisation
        // and writes do nothing.
        val flags = object : FeatureFlagRepository {
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == FeatureFlag.MixedGoalBffEnabled
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        }
        val master = OCMasterDataManagerImpl.instance
        val config = managers.configurationManager
        val analytics = managers.analyticsManager
        // One instance serves every factory that takes challenges, so those screens share its
        // state.
        val challenges = ChallengeRepositoryImpl(ChallengeRepositoryMixedImpl(managers.networkManager, config, PluginConfigManager.instance, master))
        // Built with signIn, so its token requests return trackerToken.
        val trackers = FitnessTrackerRepositoryImpl(managers.networkManager, signIn, PluginConfigManager.instance, flags)
        val users = UserCommonRepositoryImpl(managers.networkManager, analytics, config, app, master, MainScope(), Dispatchers.IO, OCPushServiceImpl())
        val failed = ChallengesFailedRepositoryImpl(config, master)
        val reminders = PushNotificationReminderRepositoryImpl(config, app, PluginConfigManager.instance)
        val push = PushNotificationRepositoryImpl(managers.networkManager, OCPushServiceImpl(), PluginConfigManager.instance)
        // A proxy of type whose every method fails the test with the method's name, so a call into
        // one of these arguments shows up at once.
        fun unused(type: Class<*>) = proxy(type) { name, _ -> error("not used: $name") }
        // Both are static and kept across tests; clearing here drops the view models and factories
        // of the previous test.
        created.clear()
        factories.clear()
        // Lambdas that ignore it take no route arguments; those passing it on read their route's
        // arguments from the handle.
        factories[OverviewSharedViewModel::class.java] = { OverviewSharedViewModel(config, challenges) }
        factories[OverviewScreenViewModelMixed::class.java] = { OverviewScreenViewModelMixed(challenges, analytics) }
        factories[ChallengeOnboardingViewModel::class.java] = { ChallengeOnboardingViewModel(ChallengeOnboardingRepositoryImpl(), config, analytics) }
        // The handle carries goal_detail's query arguments, which the goal tests read back as
        // goalId, goalDbId, goalListingType and isFromAssessment.
        factories[GoalDetailViewModel::class.java] = {
            GoalDetailViewModel(
                it, trackers, AssessmentRepositoryImpl(), challenges, ChallengeInfoRepositoryImpl(), failed, analytics, users, reminders,
                unused(AOKConfigRepository::class.java) as AOKConfigRepository,
                push, config, master, flags, unused(OCAppReviewManager::class.java) as OCAppReviewManager,
            )
        }
        factories[PushNotificationReminderViewModel::class.java] = { PushNotificationReminderViewModel(config, app, push, OCPushServiceImpl(), reminders) }
        factories[ChallengeDetailViewModel::class.java] = {
            ChallengeDetailViewModel(it, challenges, trackers, ChallengeInfoRepositoryImpl(), analytics, users, PluginConfigManager.instance, flags, failed, config)
        }
        factories[AssessmentOverViewModel::class.java] = { AssessmentOverViewModel(it, AssessmentRepositoryImpl(), analytics) }
        factories[AssessmentViewModel::class.java] = { AssessmentViewModel(it, AssessmentRepositoryImpl(), analytics) }
        factories[AssessmentResultViewModel::class.java] = { AssessmentResultViewModel(it, AssessmentRepositoryImpl(), analytics, users, challenges) }
        factories[ExerciseDetailViewModel::class.java] = { ExerciseDetailViewModel(ExerciseDetailRepositoryImpl(), analytics, challenges, Dispatchers.IO, it) }
        // Built per back-stack entry that asks for it; the exercise test checks that opening the
        // video player builds no second one.
        factories[OCMediaPlayerViewModel::class.java] = {
            OCMediaPlayerViewModel(OCPlayerModule.provideVideoPlayer(app), OCPlayerModule.provideDataSourceFactory(app))
        }
        // Its repository wraps healthConnect, the instance the tracker test initialises.
        factories[FitnessTrackingOverViewViewModel::class.java] = {
            FitnessTrackingOverViewViewModel(trackers, HealthConnectRepositoryImpl(healthConnect), analytics)
        }
        factories[RecipeDetailsViewModel::class.java] = { RecipeDetailsViewModel(it, FoodieRepositoryImpl(config, managers.networkManager), analytics) }

        // setup() takes the activity through create, start and resume, so content can be set and
        // composed.
        activity = Robolectric.buildActivity(ViewModelsActivity::class.java).setup().get()
        activity.setContent {
            OCTheme {
                nav = rememberNavController()
                // The plain start screen sits under every challenge route, so popping a challenge
                // screen returns to "start".
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("Start") }
                    getChallengeNavs(nav)
                }
            }
        }
        // Composes the content, which assigns nav before any test uses it.
        idle()
    }

    @After
    fun tearDown() {
        // The plugin config and the static thumbnails outlive the test, so they are reset for the
        // next one.
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        ChallengeRepositoryMixedImpl.thumbnails = emptyList()
    }

    @Test
    fun theOverviewSendsANewUserToTheSportsOnboardingWhoseButtonOpensTheOverview() {
        // The overview's deep link (navidapro://challenge/mixed_goal_overview) navigates to its path.
        nav.navigate("challenge/mixed_goal_overview")
        // The overview route ends on the sports onboarding route; the wait also needs the footer
        // button, so the screen is composed before its view model is used.
        idleUntil { nav.currentDestination?.route == "challenge/sports_onboarding" && WindowRoots.withTag("ChallengeOnboardingFooterButton").isNotEmpty() }
        assertEquals("challenge/sports_onboarding", nav.currentDestination?.route)

        // As its footer button does.
        made<ChallengeOnboardingViewModel>().saveOnBoardingStatus()
        // Saving the status returns to the overview, whose title "Deine Ziele" comes from
        // challengesOverviewTitle in the config.
        idleUntil { WindowRoots.withText("Deine Ziele").isNotEmpty() }
        assertEquals("challenge/mixed_goal_overview", nav.currentDestination?.route)
        // One title node, so only one overview is on screen.
        assertEquals(1, WindowRoots.withText("Deine Ziele").size)
    }

    @Test
    fun theOverviewsGoalOpensItsGoalDetailWithItsIdsAndType() {
        // Same first steps as above, since the overview first sends this user to the onboarding.
        nav.navigate("challenge/mixed_goal_overview")
        idleUntil { nav.currentDestination?.route == "challenge/sports_onboarding" && WindowRoots.withTag("ChallengeOnboardingFooterButton").isNotEmpty() }
        // As its footer button does.
        made<ChallengeOnboardingViewModel>().saveOnBoardingStatus()
        // The card comes from the server's goal-overview answer, its single active goal g1.
        idleUntil { WindowRoots.withTag("ActiveGoalCard").isNotEmpty() }

        // single() also checks that there is exactly one card.
        WindowRoots.click(WindowRoots.withTag("ActiveGoalCard").single())
        // The goal detail's view model is built by its factory from the new entry's handle.
        idleUntil { created.any { it is GoalDetailViewModel } }
        // goal_detail takes its arguments as a query, so only the prefix is fixed.
        assertTrue(nav.currentDestination?.route!!.startsWith("challenge/goal_detail?"))
        val goal = made<GoalDetailViewModel>()
        // Both ids travel from the server's JSON through the card and the route into the view
        // model.
        assertEquals("g1" to "d1", goal.goalId to goal.goalDbId)
        // The overview's goals are mixed goals, which the app runs as Food goals.
        assertEquals(GoalListingTypes.Food, goal.goalListingType)
    }

    @Test
    fun theGoalDetailLinksOfYourDomainWithoutAnAssessmentFlagReachTheGoalDetail() {
        // As the your-domain history and recents write it: no is_from_assessment.
        nav.navigate("challenge/goal_detail?goal_id=g2&goal_type=Mental&goal_db_id=d2&goal_state=completed")
        idleUntil { created.any { it is GoalDetailViewModel } }

        val goal = made<GoalDetailViewModel>()
        assertEquals(GoalListingTypes.Mental, goal.goalListingType)
        // The link carries no is_from_assessment, so the view model reads null rather than false.
        assertNull(goal.isFromAssessment)
    }

    @Test
    fun theGoalDetailsChallengeOpensTheChallengeDetailWhichLoadsIt() {
        // Calls the function that ChallengeNavigationGetChallengeNavs7Sub10 returns for nav with
        // g1, c1, d1 and Sports, then waits until the challenge detail has asked the server for
        // its data.
        ChallengeNavigationGetChallengeNavs7Sub10(nav)("g1", "c1", "d1", GoalListingTypes.Sports)
        idleUntil { requests.any { it.contains("/challenge/detail") } }

        assertTrue(nav.currentDestination?.route!!.startsWith("challenge/challenge_detail?"))
        // The Sports type reaches the view model, which reports isSportsOrMixed.
        assertTrue(made<ChallengeDetailViewModel>().isSportsOrMixed())
        // Exactly one detail request, and it must contain c1; the request itself is the failure
        // message.
        assertTrue(requests.single { it.contains("/challenge/detail") }, requests.single { it.contains("/challenge/detail") }.contains("c1"))
    }

    @Test
    fun theSelfAssessmentGoesFromItsOverviewToItsQuestionsAndToItsResult() {
        // The goal detail stores its state before it opens the assessment.
        val goal = GoalDetailUIState(
            goalID = "g1", goalName = "Laufen",
            assessment = listOf(AssessmentItemModel(id = 1, title = "Wie oft?", options = listOf(AssessmentOptionModel("1a", "Oft", "40")))),
            scoringScale = listOf(ScoringScaleModel(high = listOf(ScoringScaleItemModel("50", "31")), low = listOf(ScoringScaleItemModel("19", "0")),
                medium = listOf(ScoringScaleItemModel("30", "20")))),
        )
        // Stored through its own repository instance, not one a factory built.
        AssessmentRepositoryImpl().setGoalDetailState(goal)
        // Opens the assessment overview for that state through the function
        // ChallengeNavigationGetChallengeNavs7Sub5 returns.
        ChallengeNavigationGetChallengeNavs7Sub5(nav)(goal)
        // "Selbsteinschätzung" is the initialInfo title from the config.
        idleUntil { WindowRoots.withText("Selbsteinschätzung").isNotEmpty() }
        assertEquals("challenge/goal_detail/assessmentoverview/{goalDetailArg}", nav.currentDestination?.route)

        // "Los geht's" is initialInfo's nextStepButtonTitle.
        WindowRoots.nodes(merged = false).clickOn("Los geht's")
        // The single question's title shows on the question screen.
        idleUntil { WindowRoots.withText("Wie oft?").isNotEmpty() }
        assertEquals("challenge/goal_detail/assessmentoverview//assessment/{assessmentArg}", nav.currentDestination?.route)

        // Selects the only option; idling lets the selection settle before "Weiter", the
        // assessment's nextStepButtonTitle, is pressed.
        WindowRoots.nodes(merged = false).clickOn("Oft")
        idle()
        WindowRoots.nodes(merged = false).clickOn("Weiter")
        // "Ergebnis" is endAssessment's title; waiting on the view model too makes sure the result
        // screen built its own.
        idleUntil { created.any { it is AssessmentResultViewModel } && WindowRoots.withText("Ergebnis").isNotEmpty() }
        assertEquals("challenge/goal_detail/assessmentoverview//assessment//result/{assessmentResultArg}", nav.currentDestination?.route)
    }

    @Test
    fun anExerciseOpensItsDetailWhosePlayerSharesItsMediaPlayer() {
        // The challenge detail hands its exercises to the repository before it opens one.
        ChallengeRepositoryMixedImpl.thumbnails = listOf(Thumbnail(activityId = 2, title = "Plank"))
        // The navigation data carries the Food type and the self validator that the entry's
        // arguments are checked for below.
        nav.navigateToExerciseDetail(ExerciseDetailsNavigationData(ValidatorType.SELF, "g1", "d1", "c1", GoalListingTypes.Food, "a2", false))
        // The media player view model is built once the detail is composed.
        idleUntil { created.any { it is OCMediaPlayerViewModel } }
        // Kept to compare with the entry behind the video player.
        val detail = nav.currentBackStackEntry!!
        // Enums travel as serializable arguments and come back as the same enum values.
        assertEquals(GoalListingTypes.Food, detail.arguments!!.getSerializable("goal_type"))
        assertEquals(ValidatorType.SELF, detail.arguments!!.getSerializable("validator_id"))

        // As the detail's full-screen button navigates.
        nav.navigate("challenge/exercise_detail//video_player")
        idle()
        assertEquals("challenge/exercise_detail//video_player", nav.currentDestination?.route)
        // Still one: the video player built no media player view model of its own.
        assertEquals(1, created.count { it is OCMediaPlayerViewModel })
        // The video player sits directly on top of the detail's entry.
        assertSame(detail, nav.previousBackStackEntry)
    }

    @Test
    fun aRecipeOpensItsDetailWhichLoadsIt() {
        nav.navigateToRecipeDetails("r7")
        // The id appears in a request, so the view model read it from the route argument.
        idleUntil { requests.any { it.contains("r7") } }
        assertEquals("challenge/recipe_detail/{recipe_detail_arg}", nav.currentDestination?.route)
    }

    @Test
    @Config(shadows = [ShadowHealthConnectClient::class])
    fun theTrackerOverviewShowsTheConnectedTrackerAndItsListOffersTheOthersHealthConnectAmongThem() {
        // Without a token, signIn's getAccessToken returns null to the tracker repository.
        trackerToken = "token"
        // The activity creates the Health Connect connector at start, as MainActivity does.
        healthConnect.initConnector(activity)
        // As the overview's tracker icon and the info page's button navigate.
        nav.navigateToFitnessTrackerOverview()
        // Waits for the first Android tracker's name from the config.
        idleUntil { showing("Garmin") > 0 }
        assertEquals("challenge/fitnessTracker", nav.currentDestination?.route)
        // The vendor's connected source, under the app-connected pill; Health Connect is not connected.
        assertEquals(1, showing("pillTextAppConnected"))
        // Health Connect, id 44 in the config, is not on the overview.
        assertEquals(0, showing("Health Connect"))

        // Tapping the tracker opens the tracker list.
        WindowRoots.nodes(merged = false).clickOn("Garmin")
        idleUntil { showing("Verbinden") > 0 }
        assertEquals("challenge/fitnessTrackerList", nav.currentDestination?.route)
        // The unconnected tracker (Health Connect, listed first as it is no bracelet, and only while
        // Health Connect is enabled) can be connected, the connected one (Garmin) disconnected.
        assertEquals(listOf("Verbinden", "Trennen"), WindowRoots.nodes(merged = false)
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.takeIf { it == "Trennen" || it == "Verbinden" } })

        // Without Health Connect on the phone, connecting it does nothing; with it, the trackers are asked again.
        val asked = requests.count { it.endsWith("/garlerex/userInformation") }
        // With the SDK unavailable, tapping connect leads to no new tracker request within three
        // seconds of idling.
        ShadowHealthConnectClient.device.sdkStatus = HealthConnectClient.SDK_UNAVAILABLE
        WindowRoots.nodes(merged = false).clickOn("Verbinden")
        repeat(3) { idle() }
        assertEquals(asked, requests.count { it.endsWith("/garlerex/userInformation") })
        // With the SDK available again, the same tap leads to exactly one more tracker request.
        ShadowHealthConnectClient.device.sdkStatus = HealthConnectClient.SDK_AVAILABLE
        WindowRoots.nodes(merged = false).clickOn("Verbinden")
        idleUntil { requests.count { it.endsWith("/garlerex/userInformation") } > asked }
        assertEquals(asked + 1, requests.count { it.endsWith("/garlerex/userInformation") })
    }
}
