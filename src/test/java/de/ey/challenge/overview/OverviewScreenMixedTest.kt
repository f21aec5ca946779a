/*
 * Robolectric tests that render the mixed-goal overview route against a local HTTP server and
 * check what the composed screen shows. Each test points its network manager at the server, loads
 * the challenge plugin config and builds the view model over ChallengeRepositoryMixedImpl wrapped
 * in ChallengeRepositoryImpl. It then sets the route as the content of a ComposeHost. Before
 * querying semantics nodes, each test waits until the view model reports the overview request
 * COMPLETED and then idles the host, so the assertions see the screen built from the server's
 * reply. Texts are found by the strings the plugin config supplies, so the config and the
 * assertions must match.
 */
package de.ey.challenge.overview

import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.idleMainUntil
import de.ey.challenge.overview.view.mixedgoals.OverviewScreenRouteMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.utils.NetworkStatus
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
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
class OverviewScreenMixedTest {

    /**
     * Port 0 makes the OS pick a free loopback port, which the tests read back through
     * server.address.port. JUnit builds a new instance for each test method, so every test gets
     * its own server, which tearDown stops.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The root context receives every path. Only a path ending in /goal/overview, such as GET
        // /mixedgoals/api/v1/goal/overview, gets one active goal in progress and no inactive ones.
        // Any other path gets a plain success body.
        createContext("/") { ex ->
            val bytes = (if (ex.requestURI.path.endsWith("/goal/overview")) {
                """{"activeGoals":[{"goalID":"g1","goalDbID":"d1","goalState":"progress","title":"Laufen"}],"inactiveGoals":[]}"""
            } else """{"success":true}""").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The fixed length passed here must equal the number of bytes written next. Closing
            // the body stream through use ends the exchange.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun overviewShowsGoalsAndBonusWithTheMenuButtonAndTheBackArrow() {
        // Counts the calls of onBackClick, so the last assertion can prove the back arrow called
        // it exactly once.
        var backs = 0
        val app = ApplicationProvider.getApplicationContext<Application>()
        val managers = ChallengeTestManagers(app, "overviewscreen")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        // loadConfigs takes a JSON string keyed by the plugin id. The title, segment, subtitle,
        // bonus description and options label given here are the texts the test later looks up.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"challengeOverview":{"challengesOverviewTitle":"Deine Ziele","challengesOverviewGoalsTabTitle":"Ziele",
                "challengesOverviewBonusTabTitle":"Bonus","goalsTab":{"challengesGoalTabSubtitle":"Aktive Ziele"},
                "bonusTab":{"description":"Punkte sammeln"},
                "challengesTopMenus":{"iconbuttonOptionsLabelA11y":"Optionen"}}}"""
            ).toString()
        )
        val viewModel = OverviewScreenViewModelMixed(
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager,
                    managers.configurationManager,
                    PluginConfigManager.instance,
                    OCMasterDataManagerImpl.instance,
                )
            ),
            managers.analyticsManager,
        )
        val host = ComposeHost()
        host.setContent {
            OverviewScreenRouteMixed(
                viewModel = viewModel,
                onBackClick = { backs++ },
                onNavigateToGoalDetail = { _, _, _, _ -> },
                onNavigateToInfoScreen = {},
                onNavigateToFaqScreen = {},
                onNavigateToPushNotifications = {},
                onNavigateToFitnessTracker = {},
            )
        }
        // Waiting for COMPLETED makes sure the goal list has reached the state. host.idle then
        // lets the composition draw that state before anything is checked.
        idleMainUntil { viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }
        host.idle()

        // Goals tab: title, segments and the active goal's card.
        assertEquals(1, host.byText("Deine Ziele").size)
        assertEquals(1, host.byText("Aktive Ziele").size)
        // Exactly one card tagged ActiveGoalCard, matching the single goal g1 in the server's
        // overview reply.
        assertEquals(1, host.nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "ActiveGoalCard" })
        // While the goals segment is selected, the bonus tab's description must not be composed at
        // all.
        assertTrue(host.byText("Punkte sammeln").isEmpty())

        // The bonus segment shows the bonus tab.
        host.tap(host.byText("Bonus").single())
        // Index 1 is the second segment, the bonus one, so the tap has gone through to the view
        // model's state.
        assertEquals(1, viewModel.uiState.value.selectedIndex)
        assertEquals(1, host.byText("Punkte sammeln").size)

        // The top bar carries the options button of the context menu (its popup can't be idled
        // under Robolectric: the popup polls its position every frame).
        assertEquals(1, host.byDescription("Optionen").size)
        // Tapping the scaffold's back button must reach onBackClick, raising backs from 0 to 1.
        host.tap(host.byTag("OCScaffoldBackButton"))
        assertEquals(1, backs)
    }

    @Test
    fun theBonusTabIsHeadedByTheTitleOfTheBonusTabConfig() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val managers = ChallengeTestManagers(app, "overviewscreen_bonus_title")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        managers.networkManager.addInterceptor(HeaderInterceptor(app, "device"))
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"challengeOverview":{"challengesOverviewTitle":"Deine Ziele","challengesOverviewGoalsTabTitle":"Ziele",
                "challengesOverviewBonusTabTitle":"Bonus","bonusTab":{"title":"Deine Bonuspunkte","description":"Punkte sammeln"}}}"""
            ).toString()
        )
        val viewModel = OverviewScreenViewModelMixed(
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
                )
            ),
            managers.analyticsManager,
        )
        val host = ComposeHost()
        host.setContent {
            // The callbacks are positional, in the same order as the named arguments of the first
            // test. Every callback is a no-op.
            OverviewScreenRouteMixed(viewModel, {}, { _, _, _, _ -> }, {}, {}, {}, {})
        }
        idleMainUntil { viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }
        host.idle()

        host.tap(host.byText("Bonus").single())
        assertEquals(1, host.byText("Deine Bonuspunkte").size)
    }

    @Test
    fun theGoalsAndBonusSegmentsShareTheWidth() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val managers = ChallengeTestManagers(app, "overviewscreen_segments")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"challengeOverview":{"challengesOverviewGoalsTabTitle":"Ziele","challengesOverviewBonusTabTitle":"Bonus"}}"""
            ).toString()
        )
        val viewModel = OverviewScreenViewModelMixed(
            ChallengeRepositoryImpl(
                ChallengeRepositoryMixedImpl(
                    managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
                )
            ),
            managers.analyticsManager,
        )
        val host = ComposeHost()
        host.setContent {
            OverviewScreenRouteMixed(viewModel, {}, { _, _, _, _ -> }, {}, {}, {}, {})
        }
        idleMainUntil { viewModel.uiState.value.networkResponse == NetworkStatus.COMPLETED }
        host.idle()

        // The window width comes from the root semantics node, in pixels.
        val width = host.root()!!.semanticsOwner.rootSemanticsNode.size.width
        val tabs = host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        assertEquals(2, tabs.size)
        // Integer division is used. For a root 320 px wide, each of the two tabs must be wider
        // than 106 px.
        assertTrue(tabs.all { it.size.width > width / 3 })
    }
}
