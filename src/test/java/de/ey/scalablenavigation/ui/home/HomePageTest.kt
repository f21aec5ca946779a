/*
 * Runs the home page, a HomeScreenRoute over a HomeViewModel built from real repositories, against
 * a local HttpServer whose replies are keyed by request path. It also calls the pure helpers that
 * turn reminders into slider cards and route reminder links. A test loads a plugin config into
 * PluginConfigManager, sets flags in the shared master data and composes the route with callbacks
 * that record each navigation in a list. It then polls the main looper until a loaded text or a
 * dialog appears. Dialogs live in their own windows, so dialogNodes reads them by reflection over
 * the window manager's root views. tearDown stops the server and resets the config and master
 * data, because these singletons span tests.
 */
package de.ey.scalablenavigation.ui.home

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.ChallengesCommonRepositoryImpl
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.models.GoalType
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.commons.utils.setDeeplinkError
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
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.infocardslider.OCInfoCardSliderConfig
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepositoryImpl
import de.ey.scalablenavigation.ui.home.model.ReminderObjectDataModel
import de.ey.scalablenavigation.ui.home.view.HomeScreenRoute
import de.ey.scalablenavigation.ui.home.view.getListOfInformation
import de.ey.scalablenavigation.ui.home.view.navigateByReminderType
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.home.viewmodel.IafDelegate
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber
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
 * The home page composed with its view model against a local server, and the rules its branches
 * rest on (reminder card or static card, cards that need a login, deep link errors, reminder links).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1600dp")
class HomePageTest {

    /**
     * Bound to a free loopback port in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * Maps a request path to its JSON body; a path that is not in the map gets "{}" with status
     * 404. The map is concurrent because the server handles requests on its own thread.
     */
    private val replies = ConcurrentHashMap<String, String>()
    /**
     * Counts goal summary requests; awaitHomeLoads waits for this count to reach 2.
     */
    private val goalLoads = java.util.concurrent.atomic.AtomicInteger()
    private lateinit var manager: OCNetworkManager
    private lateinit var configuration: OCConfigurationManagerImpl
    private val master = OCMasterDataManagerImpl.instance
    private val plugins = mutableListOf<String>()
    private val challenges = mutableListOf<String>()
    private val consents = mutableListOf<String>()
    private val feedbacks = mutableListOf<String>()
    /**
     * Counts navigateToFeature calls, since that callback carries no argument to record.
     */
    private var featureOpened = 0

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address below;
        // a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A single handler serves every path and runs off the main thread, hence the concurrent
        // map and the atomic counter.
        server.createContext("/") { ex ->
            if (ex.requestURI.path == "/mixedgoals/api/v1/goal/summary") goalLoads.incrementAndGet()
            val reply = (replies[ex.requestURI.path] ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length comes from the byte array, not the string, so replies with non-ASCII text
            // such as umlauts are sized correctly.
            ex.sendResponseHeaders(if (replies.containsKey(ex.requestURI.path)) 200 else 404, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        manager = OCNetworkManager(DefaultOCHttpClientProvider(app), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        // Sends every request of this network manager to the local server.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        manager.addInterceptor(HeaderInterceptor(app, "device-1"))
        // A fresh temp directory per test keeps each DataStore on its own file.
        val dir = Files.createTempDirectory("homepage").toFile()
        configuration = OCConfigurationManagerImpl(
            OCConfigurationVault(PreferenceDataStoreFactory.create { File(dir, "config.preferences_pb") }),
            manager
        )
        // Default config: two feed cards, the first of them login-only, and a static card that
        // links to the feature tab.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"home":{"homeData":{"greeting":"Hallo Anna","infoCardIsHidden":"false",
                    "greetingSubtitleInfoCardAvailable":"Deine Erinnerungen","greetingSubtitleEmptyInfoCard":"Los geht's",
                    "staticInfoCardDescription":"Entdecke unsere Angebote",
                    "staticInfoCardDeeplinkUrl":"de.quadetia.pro.scalablenavigation/feature",
                    "contentFeedTitle":"Für Dich","deeplinkErrorInvalidFeatureTitle":"Funktion nicht gefunden",
                    "buttonTitleOk":"Verstanden"},
                    "homeContentFeedData":[${feed("Dein Gesundheitsziel", "illustrationCard", true)},
                    ${feed("Gesund essen", "imageCard", false)}]}}"""
                )
            ).toString()
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        PluginConfigManager.instance.configs.clear()
        // Resets the shared login flag, the stored deep link error and the user transactions for
        // the next test.
        master.putBoolean("IS_LOGGED_IN", false)
        master.setDeeplinkError("")
        master.put(UserTransactions(), "USER_TRANSACTIONS")
    }

    @Test
    fun homePageShowsTheGreetingFeedAndRemindersAndItsCardsNavigate() {
        master.putBoolean("IS_LOGGED_IN", true)
        // Logged in, the view model fetches reminders from this path; the assertion below shows
        // that the link reaches navigateToChallenges with its scheme removed.
        replies["/common/api/v1/user-common/reminders"] =
            """{"reminders":[{"pluginID":"de.quadetia.pro.challenge","title":"Training eintragen",
            "description":"Du hast noch kein Training erfasst","deeplinkUrl":"navidapro://challenge/detail?goal_type=Food"}]}"""
        val host = compose(viewModel())

        awaitShown(host, "Training eintragen")
        assertTrue(shown(host, "Hallo Anna"))
        assertTrue(shown(host, "Deine Erinnerungen"))
        assertTrue(shown(host, "Für Dich"))
        assertTrue(shown(host, "Dein Gesundheitsziel"))
        assertTrue(shown(host, "Gesund essen"))

        // The reminder card's own click action (the card is not placed in Robolectric's layout).
        node(host, "Training eintragen").config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        // The illustration card is the login-only feed card; its link reaches navigateToPlugin
        // with the scheme removed.
        host.tap(host.byTag("ContentFeedIllustration"))
        assertEquals(listOf("challenge/detail?goal_type=Food"), challenges)
        assertEquals(listOf("challenge/overview"), plugins)
    }

    @Test
    fun onResumeTheHomePageTracksTheChallengesCompletedSinceTheLastVisit() {
        // One completed challenge with id 7 is served, and that id should appear in the tracked
        // event's log line.
        replies["/mixedgoals/api/v1/completedchallenges"] =
            """{"completedChallenges":[{"id":"7","challengeStatus":"completed","completedDate":"2026-12-01"}]}"""
        val logged = CopyOnWriteArrayList<String>()
        // Collects every Timber message; a CopyOnWriteArrayList is used because logging can happen
        // off the main thread.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        // Both flags are switched on so that the tracked event shows up in the log the tree
        // collects.
        OCAdobeAnalyticsService.trackingEnabled = true
        OCAdobeAnalyticsService.debugLogging = true
        try {
            val host = compose(viewModel())
            // Waits up to 30 s, running the main looper between short sleeps so the resume
            // handling and the background fetch can finish.
            val deadline = System.currentTimeMillis() + 30_000
            while (logged.none { "Challenge_Finished" in it } && System.currentTimeMillis() < deadline) {
                host.idle()
                Thread.sleep(20)
            }
            // The collected log is passed as the failure message, so a miss prints everything that
            // was logged.
            assertTrue(logged.toString(), logged.any { "Challenge_Finished" in it && "event247:7" in it })
        } finally {
            OCAdobeAnalyticsService.debugLogging = false
            Timber.uproot(tree)
        }
    }

    @Test
    fun loggedOutTheStaticCardStandsForTheRemindersAndLoginCardsAreHidden() {
        // No login flag is set here, so the page runs as a guest.
        master.setDeeplinkError("FeatureNotFound")
        val viewModel = viewModel()
        val host = compose(viewModel)

        awaitShown(host, "Entdecke unsere Angebote")
        assertTrue(shown(host, "Gesund essen"))
        // The login-only feed card is left out for guests.
        assertTrue(!shown(host, "Dein Gesundheitsziel"))
        // The stored deep link error is taken over once and cleared.
        assertEquals(DeeplinkErrorStates.FeatureNotFound, viewModel.deeplinkErrorState.value)
        assertEquals("", master.getString("DEEPLINK_ERROR"))

        // The static card links to the feature tab, so it calls navigateToFeature and not
        // navigateToPlugin.
        host.tap(node(host, "Entdecke unsere Angebote"))
        assertEquals(1, featureOpened)
        assertEquals(emptyList<String>(), plugins)
    }

    @Test
    fun aStoredDeeplinkErrorIsShownOverTheHomePageUntilConfirmed() {
        master.setDeeplinkError("FeatureNotFound")
        val viewModel = viewModel()
        val host = compose(viewModel)
        awaitShown(host, "Entdecke unsere Angebote")
        // The error dialog opens in its own window, which awaitDialog polls through dialogNodes.
        awaitDialog(host, "Funktion nicht gefunden")

        val dialog = dialogNodes(host)
        assertTrue(dialog.any { shows(it, "Funktion nicht gefunden") })
        // The label match is narrowed to a node that has a click action, and that action is
        // invoked directly.
        dialog.first { shows(it, "Verstanden") && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()

        // Confirming sets the view model's error state to Empty and removes the dialog.
        assertEquals(DeeplinkErrorStates.Empty, viewModel.deeplinkErrorState.value)
        assertTrue(dialogNodes(host).none { shows(it, "Funktion nicht gefunden") })
    }

    @Test
    fun theNewFeaturesDialogButtonClosesTheDialog() {
        // bodyList contains a null entry; the assertions below check only the two real names.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"home":{"homeData":{"greeting":"Hallo"}},"newFeaturePopup":{"androidVersion":"2.0","headline":"Neu",
                    "bodyText":"Das ist neu:","bodyList":["Arztsuche",null,"Dunkelmodus"]}}"""
                )
            ).toString()
        )
        val viewModel = viewModel()
        val host = compose(viewModel)
        awaitShown(host, "Hallo")
        val deadline = System.currentTimeMillis() + 30_000
        // Polls without sleeping and shares one 30 s deadline with the close wait further down.
        while (dialogNodes(host).none { shows(it, "Neu") } && System.currentTimeMillis() < deadline) host.idle()
        // The button text is read from the view model's state because the config gives no button
        // title.
        val label = viewModel.newFeaturesDialogState.value!!.buttonText
        // The dialog shows the version, the body text and a bullet for each listed feature.
        for (text in listOf("2.0", "Das ist neu:", "Arztsuche", "Dunkelmodus")) {
            assertTrue(text, dialogNodes(host).any { shows(it, text) })
        }

        dialogNodes(host).first { shows(it, label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the state turns null, then idles once more so the dialog window leaves
        // composition.
        while (viewModel.newFeaturesDialogState.value != null && System.currentTimeMillis() < deadline) host.idle()
        host.idle()

        assertEquals(null, viewModel.newFeaturesDialogState.value)
        assertTrue(dialogNodes(host).none { shows(it, "Neu") })
    }

    @Test
    fun aNewFailedTrainingShowsItsPopupWhoseButtonsOpenTheChallengeItsInfoOrTheConsent() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"home":{"homeData":{"greeting":"Hallo"},"failedActivityPopUpData":{
                    "scalableNavigationHomeFailedActivityDialogTitle":"Training verpasst",
                    "scalableNavigationHomeFailedActivityDialogDescription":"%@ verpasst",
                    "scalableNavigationHomeFailedActivityDialogPrimaryButtonTitle":"Nachholen",
                    "scalableNavigationHomeFailedActivityDialogSecondaryButtonTitle":"Mehr erfahren",
                    "scalableNavigationHomeFailedActivityDialogTertiaryButtonTitle":"Schließen"}}}"""
                )
            ).toString()
        )
        master.putBoolean("IS_LOGGED_IN", true)
        // A stored last failed training drives the popup; its description fills %@ with the
        // challenge title, giving "Radfahren verpasst".
        master.put(
            UserTransactions(lastFailedTraining = UserTransactions.LastFailedTraining(
                goalId = "g1", challengeDbId = "12", challengeId = "c1", challengeTitle = "Radfahren",
                activityId = "a1", goalType = GoalType.Sports
            )),
            "USER_TRANSACTIONS"
        )
        val viewModel = viewModel()
        val host = compose(viewModel)
        // Both home loads run dialog checks, so the test waits for them before looking for the
        // popup.
        awaitHomeLoads(host)
        awaitDialog(host, "Radfahren verpasst")
        assertTrue(dialogNodes(host).any { shows(it, "Training verpasst") })

        // The primary button opens the failed challenge's detail and closes the popup.
        clickDialogButton(host, "Nachholen")
        awaitUntil(host) { challenges.isNotEmpty() && dialogNodes(host).none { shows(it, "Training verpasst") } }
        // The detail route is built from the goal id, challenge id, db id and goal type of the
        // stored failed training.
        assertEquals(listOf("challenge/challenge_detail?goal_id=g1&challenge_id=c1&db_id=12&goal_type=Sports"), challenges)
        assertTrue(dialogNodes(host).none { shows(it, "Training verpasst") })

        // The info button closes the popup and opens the failed activity's information page.
        viewModel.showFailedActivityPopup(true)
        awaitDialog(host, "Mehr erfahren")
        clickDialogButton(host, "Mehr erfahren")
        awaitUntil(host) { challenges.size == 2 && dialogNodes(host).none { shows(it, "Training verpasst") } }
        assertEquals("challenge/info/FailedActivityInformationPage/null", challenges.last())
        assertTrue(dialogNodes(host).none { shows(it, "Training verpasst") })

        // Without the sports consent, the primary button asks for it and the popup stays.
        PluginConfigManager.instance.configs["pluginConsentDetails"] =
            """[{"pluginId":"de.quadetia.pro.challenge.sports","consentVersion":"2","contentVersion":"1"}]"""
        viewModel.showFailedActivityPopup(true)
        awaitDialog(host, "Nachholen")
        clickDialogButton(host, "Nachholen")
        awaitUntil(host) { consents.isNotEmpty() }
        assertEquals(listOf("de.quadetia.pro.challenge.sports"), consents)
        // challenges still holds only the two earlier entries, so no challenge navigation happened
        // this time.
        assertEquals(2, challenges.size)
        // The popup flag stays set while the consent is asked for.
        assertTrue(viewModel.uiState.value.failedActivityPopupUiState.showFailedPopup)
    }

    @Test
    fun aFailedFoodChallengesFeedbackDialogOpensTheFeedbackFormOrIsPutOff() {
        // homeConfig places these members beside a minimal homeData; the flag turns on the
        // feedback dialog that the failed Food challenge below triggers.
        homeConfig(
            """"shouldShowFailedChallengeInAppFeedback":true,"failedChallengeInAppFeedback":{"dialogTitle":"Wie war es?",
            "primaryButtonTitle":"Feedback geben","secondaryButtonTitle":"Später","feedbackLink":"https://feedback"}"""
        )
        master.putBoolean("IS_LOGGED_IN", true)
        // One Food goal with a failed challenge, served to the goal summary request that
        // awaitHomeLoads counts.
        replies["/mixedgoals/api/v1/goal/summary"] =
            """[{"goalID":"g1","goalDbID":"7","goalState":"progress","goalType":"Food","title":"Fasten",
            "challenges":[{"challengeId":"c1","challengeDbId":"2","status":"Failed","title":"Fasten",
            "tags":[{"title":"Essen","group":"Foodie","bgColor":null,"icon":null}]}]}]"""
        val viewModel = viewModel()
        val host = compose(viewModel)
        awaitHomeLoads(host)
        awaitDialog(host, "Wie war es?")

        // Giving feedback opens the configured form and records the feedback as given.
        clickDialogButton(host, "Feedback geben")
        // The callback, the stored flag and the dialog closing land on different threads, so all
        // three are awaited together.
        awaitUntil(host) { feedbacks.isNotEmpty() && storedFeedbackCompletedOrNull() == true && dialogNodes(host).none { shows(it, "Wie war es?") } }
        assertEquals(listOf("https://feedback"), feedbacks)
        assertTrue(dialogNodes(host).none { shows(it, "Wie war es?") })
        assertEquals(true, storedFeedbackCompleted())

        // Put off, the dialog closes without the form and the feedback stays open.
        runBlocking { configuration.deleteConfigFromStore("InAppFeedbackTriggers") }
        viewModel.updateHomeData()
        awaitDialog(host, "Wie war es?")
        clickDialogButton(host, "Später")
        // Waiting for false rather than not-true requires the store to have been written, since
        // null means nothing is stored yet.
        awaitUntil(host) { storedFeedbackCompletedOrNull() == false && dialogNodes(host).none { shows(it, "Wie war es?") } }
        assertEquals(listOf("https://feedback"), feedbacks)
        assertTrue(dialogNodes(host).none { shows(it, "Wie war es?") })
        assertEquals(false, storedFeedbackCompleted())
    }

    @Test
    fun theGoalAchievedDialogsPrimaryButtonOpensItsLinkAndClosesTheDialog() {
        homeConfig(
            """"goalAchievedDialog":{"title":"Geschafft","descriptionSingleGoal":"Ziel %@ erreicht",
            "primaryButtonTitle":"Zur Übersicht","primaryActionDeeplink":"challenge/overview","secondaryButtonTitle":"Später"}"""
        )
        master.putBoolean("IS_LOGGED_IN", true)
        // A completed goal triggers the goal achieved dialog, whose single-goal description fills
        // %@ with the goal title "Laufen".
        replies["/mixedgoals/api/v1/goal/summary"] =
            """[{"goalID":"g1","goalDbID":"7","goalState":"completed","goalType":"Sports","title":"Laufen",
            "updatedTimestamp":"2000-01-01T10:00:00+01:00"}]"""
        val viewModel = viewModel()
        val host = compose(viewModel)
        awaitHomeLoads(host)
        awaitDialog(host, "Ziel Laufen erreicht")

        clickDialogButton(host, "Zur Übersicht")
        awaitUntil(host) { plugins.isNotEmpty() && dialogNodes(host).none { shows(it, "Geschafft") } }

        assertEquals(listOf("challenge/overview"), plugins)
        // The dialog flag in the view model's state is cleared as well as the window being gone.
        assertTrue(!viewModel.uiState.value.showGoalAchievedDialog)
        assertTrue(dialogNodes(host).none { shows(it, "Geschafft") })
    }

    @Test
    fun severalRemindersBecomeSliderCardsThatEachOpenTheirOwnLink() {
        // The slider's pager lays out no pages under Robolectric: its cards are read from their configs.
        val calls = mutableListOf<String>()
        lateinit var cards: List<OCInfoCardSliderConfig>
        // cards is read right after setContent, so the composable has already run and returned its
        // configs by then.
        ComposeHost().setContent {
            cards = getListOfInformation(
                reminders = listOf(
                    ReminderObjectDataModel(pluginId = "de.quadetia.pro.challenge", title = "Training eintragen", description = "Noch kein Training",
                        deeplinkUrl = "navidapro://challenge/detail?goal_type=Food"),
                    ReminderObjectDataModel(pluginId = "de.quadetia.pro.vorsorgekompass", title = "Vorsorge planen", description = null, deeplinkUrl = "navidapro://vorsorgekompass/home")
                ),
                navigateToPlugin = { calls += "plugin:$it" },
                navigateToChallenges = { calls += "challenges:$it" },
                navigateBasedOnConsent = { calls += "consent:$it" },
                setConsentDeepLink = {},
                handleKomootReminderCardClick = {},
                trackAction = { _, _, _, _, _, _ -> }
            )
        }

        // Each card's description is the reminder's title and its caption is the reminder's
        // description, with null turned into an empty string.
        assertEquals(listOf("Training eintragen", "Vorsorge planen"), cards.map { it.description })
        assertEquals(listOf("Noch kein Training", ""), cards.map { it.caption })
        // Clicked in reverse order to show that each card keeps its own link.
        cards[1].onClick()
        cards[0].onClick()
        // The challenge link goes to navigateToChallenges and the other plugin's link goes to
        // navigateToPlugin, both with the scheme removed.
        assertEquals(listOf("plugin:vorsorgekompass/home", "challenges:challenge/detail?goal_type=Food"), calls)
    }

    @Test
    fun theHomeConfigDecidesTheGreetingSubtitleTheStaticCardsLinkAndAPathErrorsTexts() {
        // The flags are spelled "False" and "TRUE", and the expected texts show that both are read
        // without regard to case.
        master.setDeeplinkError("PathNotFound")
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"home":{"homeData":{"greeting":"Hallo","infoCardIsHidden":"False","infoCardIsEmpty":"TRUE",
                    "greetingSubtitleInfoCardAvailable":"Deine Erinnerungen","greetingSubtitleEmptyInfoCard":"Los geht's",
                    "staticInfoCardDescription":"Zur Vorsorge","staticInfoCardDeeplinkUrl":"vorsorgekompass/home",
                    "deeplinkErrorInvalidFeatureTitle":"Funktion nicht gefunden","deeplinkErrorInvalidPathTitle":"Seite nicht gefunden",
                    "buttonTitleOk":"Verstanden"}}}"""
                )
            ).toString()
        )
        val viewModel = viewModel()
        val host = compose(viewModel)
        awaitShown(host, "Zur Vorsorge")

        // With infoCardIsEmpty true, the subtitle for an empty info card is the one shown.
        assertTrue(shown(host, "Los geht's"))
        assertTrue(!shown(host, "Deine Erinnerungen"))
        // A static card linking elsewhere than the feature tab opens that plugin.
        host.tap(node(host, "Zur Vorsorge"))
        assertEquals(listOf("vorsorgekompass/home"), plugins)
        assertEquals(0, featureOpened)
        // A stored path error shows the path error's texts.
        assertEquals(DeeplinkErrorStates.PathNotFound, viewModel.deeplinkErrorState.value)
        awaitDialog(host, "Seite nicht gefunden")
        assertTrue(dialogNodes(host).any { shows(it, "Seite nicht gefunden") })
        assertTrue(dialogNodes(host).none { shows(it, "Funktion nicht gefunden") })
    }

    @Test
    fun aFeedCardWithAWebLinkOpensItInTheBrowser() {
        homeConfig(
            """"homeContentFeedData":[{"buttonTitle":"","category":"Artikel","contentType":"imageCard",
            "deeplinkUrlUpdated":"https://www.aok.de/artikel","description":"","iconName":"event","iconURLString":"",
            "imageName":"","imageURLString":"","title":"Gesund schlafen"}]"""
        )
        val host = compose(viewModel())
        awaitShown(host, "Gesund schlafen")

        host.tap(host.byTag("ContentFeedImageCard"))
        host.idle()

        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals("https://www.aok.de/artikel", started?.dataString)
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(emptyList<String>(), plugins)
    }

    @Test
    fun aHiddenInfoCardHidesTheWholeReminderSection() {
        master.putBoolean("IS_LOGGED_IN", true)
        replies["/common/api/v1/user-common/reminders"] =
            """{"reminders":[{"pluginID":"de.quadetia.pro.challenge","title":"Training eintragen"}]}"""
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.scalablenavigation",
                JSONObject(
                    """{"home":{"homeData":{"greeting":"Hallo","infoCardIsHidden":"true","staticInfoCardDescription":"Zur Vorsorge",
                    "contentFeedTitle":"Für Dich"}}}"""
                )
            ).toString()
        )
        val viewModel = viewModel()
        val host = compose(viewModel)
        val deadline = System.currentTimeMillis() + 30_000
        // Waits for the reminders to load successfully, so their absence from the screen comes
        // from the hidden flag and not from timing.
        while (viewModel.remindersFlow.value !is HomeViewModel.RemindersState.Success && System.currentTimeMillis() < deadline) {
            host.idle()
        }
        host.idle()

        assertTrue(shown(host, "Für Dich"))
        assertTrue(!shown(host, "Training eintragen"))
        assertTrue(!shown(host, "Zur Vorsorge"))
    }

    @Test
    fun reminderLinksRouteByTheirAction() {
        val calls = mutableListOf<String>()
        // Calls the routing function directly; each callback records its own name together with
        // its argument.
        fun open(link: String) = navigateByReminderType(
            ReminderObjectDataModel(pluginId = "p", deeplinkUrl = link),
            setConsentDeepLink = { calls += "consentLink:$it" },
            navigateBasedOnConsent = { calls += "consent:$it" },
            navigateToChallenges = { calls += "challenges:$it" },
            navigateToPlugin = { calls += "plugin:$it" },
            handleKomootReminderCardClick = { calls += "komoot" }
        )

        // "Challenge" with a capital letter goes straight to navigateToChallenges with its case
        // kept; only the lowercase sports link goes through the consent steps below.
        open("navidapro://Challenge/detail?goal_type=Food")
        // A lowercase challenge link with the sports goal type first stores the consent link, then
        // asks for consent.
        open("navidapro://challenge/detail?goal_type=sports")
        // The KomootMotivation link calls its dedicated handler and then also navigateToPlugin.
        open("navidapro://KomootMotivation/tour")
        // A link without a scheme is passed to navigateToPlugin unchanged.
        open("vorsorgekompass")

        assertEquals(
            listOf(
                "challenges:Challenge/detail?goal_type=Food",
                "consentLink:challenge/detail?goal_type=sports",
                "consent:challenge/detail?goal_type=sports",
                "komoot",
                "plugin:KomootMotivation/tour",
                "plugin:vorsorgekompass"
            ),
            calls
        )
    }

    /**
     * Builds one feed card's JSON; every card links to the challenge overview, and the login flag
     * decides whether guests see it.
     */
    private fun feed(title: String, type: String, loginRequired: Boolean) =
        """{"buttonTitle":"Ansehen","category":"Ziele","contentType":"$type","deeplinkUrlUpdated":"navidapro://challenge/overview",
        "description":"$title entdecken","iconName":"health_goal","iconURLString":"","imageName":"","imageURLString":"",
        "title":"$title","isLoginRequired":$loginRequired}"""

    /**
     * Not idled here; callers wait through awaitShown or the other polling helpers.
     */
    private fun compose(viewModel: HomeViewModel) = ComposeHost().apply {
        setContent {
            HomeScreenRoute(
                homeViewModel = viewModel,
                navigateToPlugin = { plugins += it },
                navigateToChallenges = { challenges += it },
                onNavigateToConsents = { consents += it },
                setConsentDeepLink = {},
                navigateToFeature = { featureOpened++ },
                navigateToInAppFeedback = { feedbacks += it }
            )
        }
    }

    private fun shows(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    private fun shown(host: ComposeHost, text: String) = host.nodes().any { shows(it, text) }

    /**
     * Throws when no node matches, which fails the test.
     */
    private fun node(host: ComposeHost, text: String) = host.nodes().first { shows(it, text) }

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(host: ComposeHost): List<SemanticsNode> {
        // Depth-first search for the first view that exposes compose semantics for tests.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // WindowManagerGlobal is hidden API, so its singleton and its mViews list of root views,
        // one per window added, are reached by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Drops the activity's own window, leaving dialog windows; merged semantics give one node
        // per button together with its label.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /**
     * home must be a list of JSON members; they are placed beside a homeData that holds only a
     * greeting.
     */
    private fun homeConfig(home: String) = PluginConfigManager.instance.loadConfigs(
        JSONObject().put(
            "de.quadetia.pro.scalablenavigation",
            JSONObject("""{"home":{"homeData":{"greeting":"Hallo"},$home}}""")
        ).toString()
    )

    /**
     * Reads the stored trigger JSON; this throws while nothing is stored, which
     * storedFeedbackCompletedOrNull turns into null.
     */
    private fun storedFeedbackCompleted(): Boolean = runBlocking {
        JSONObject(configuration.getConfigFromStore("InAppFeedbackTriggers") as String)
            .getJSONObject("FailedFoodChallengeFeedbackTrigger").getBoolean("feedbackCompleted")
    }

    /**
     * The route loads the home data twice on entry (on start and on resume), each ending in the
     * dialog checks: wait for both, so a late second check can't change a dialog after a click.
     */
    private fun awaitHomeLoads(host: ComposeHost) {
        val deadline = System.currentTimeMillis() + 30_000
        while (goalLoads.get() < 2 && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(20)
        }
        // Exactly 2 is required: any other count means the wait no longer matches the route's
        // loads.
        assertEquals(2, goalLoads.get())
        // Ten further rounds let the second load's dialog checks settle.
        repeat(10) {
            host.idle()
            Thread.sleep(20)
        }
    }

    /** The store read by [storedFeedbackCompleted], or null while nothing is stored yet. */
    private fun storedFeedbackCompletedOrNull(): Boolean? = runCatching { storedFeedbackCompleted() }.getOrNull()

    /** A dialog button's effects go through the store and other threads: let the main looper run until [done] holds. */
    private fun awaitUntil(host: ComposeHost, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(20)
        }
    }

    private fun awaitDialog(host: ComposeHost, text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (dialogNodes(host).none { shows(it, text) } && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(20)
        }
        assertTrue("$text not shown", dialogNodes(host).any { shows(it, text) })
    }

    /** Clicks a dialog button by its label and lets the view model's event reach the page. */
    private fun clickDialogButton(host: ComposeHost, label: String) {
        dialogNodes(host).first { shows(it, label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // A fixed 20 rounds, roughly 200 ms of sleep, because the callers then poll their own
        // conditions.
        repeat(20) {
            host.idle()
            Thread.sleep(10)
        }
    }

    /** The view model loads on other threads: let the main looper run until [text] is shown. */
    private fun awaitShown(host: ComposeHost, text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!shown(host, text) && System.currentTimeMillis() < deadline) {
            host.idle()
            Thread.sleep(20)
        }
        assertTrue("$text not shown", shown(host, text))
        // Let the new content be laid out before it is tapped.
        host.idle()
    }

    /**
     * Builds the view model on the test's network manager and configuration. The same repository
     * object fills two constructor slots, and the same failed-challenge repository goes both to
     * the view model and to IafDelegate.
     */
    private fun viewModel(): HomeViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val analytics = OCAnalyticsManager(OCAdobeAnalyticsService(), configuration)
        val repository = ScalableNavigationRepositoryImpl(manager, configuration, master)
        val failed = ChallengesFailedRepositoryImpl(configuration, master)
        return HomeViewModel(
            repository,
            analytics,
            UserCommonRepositoryImpl(
                manager, analytics, configuration, app, master, MainScope(), Dispatchers.IO, OCPushServiceImpl()
            ),
            master,
            ChallengesCommonRepositoryImpl(manager, master, FeatureFlagRepositoryImpl(app, configuration)),
            failed,
            repository,
            IafDelegate(failed, configuration, repository)
        )
    }
}
