/*
 * Navigates a NavHostController built with the challenge graph to a custom info page, then builds
 * ChallengeInfoViewModel from that back stack entry's arguments. It renders
 * ChallengeInfoScreenRoute and checks that the model's title and description appear and that the
 * sticky button calls its callback once. Before that, the plugin config is loaded with every info
 * key set to null, and a UserCommonRepository stub passes links through unchanged.
 */
package de.ey.challenge.info.view

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.info.viewmodel.ChallengeInfoViewModel
import de.ey.challenge.navigation.getChallengeNavs
import de.ey.challenge.navigation.navigateToChallengeInfo
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeInfoScreenRouteTest {

    /**
     * Robolectric's application context, used for the nav controller and the test managers.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Stub whose formatLink returns its input; createShortLink throws NotImplementedError if
     * anything calls it.
     */
    private val links = object : UserCommonRepository {
        override suspend fun checkUserState() = true
        override suspend fun hasAcceptedTerms() = true
        override suspend fun clearUserData() {}
        override fun clearSession() {}
        override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> = TODO()
        override fun formatLink(link: String) = link
        override suspend fun upsertUserTransactions() = Unit
    }

    @Test
    fun theInfoLinkOpensTheInfoPageOfItsModelAndItsButtonLeadsOn() {
        // The info repository reads the challenge plugin config, whatever the type.
        val none = listOf("bonusInformation", "informationRules", "goalsInformation", "informationAndSources", "mindshinePartnerInfo",
            "mentalHealthGoalRules", "healthTrackerWearableNeeded", "healthTrackerWearableNotNeeded", "failedActivityInformationPage")
        // joinToString builds {"bonusInformation":null,"informationRules":null,...}, one null
        // entry per key.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.challenge", none.joinToString(",", "{", "}") { "\"$it\":null" }).toString()
        )
        // The ComposeNavigator must be registered before composable destinations can join the
        // graph. The empty start destination gives the later navigation something to push onto.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                getChallengeNavs(this@apply)
            }
        }
        // The type and the model travel as route arguments into the info destination.
        nav.navigateToChallengeInfo(
            ChallengeInfoType.CustomInfo,
            ChallengeInfoModel(title = "Eigene Seite", description = "Mehr dazu", buttonTitle = "Zum Tracker")
        )
        // The current entry is the info route with its two argument slots, not the start
        // destination.
        assertEquals("challenge/info/{challengeInfoArg}/{challengeInfoData}", nav.currentDestination?.route)

        // The route's view model reads the entry's arguments, as Hilt hands them on.
        val args = nav.currentBackStackEntry!!.arguments!!
        // The handle is built from the entry's Bundle, key by key; Bundle.get is deprecated, hence
        // the suppression.
        val model = ChallengeInfoViewModel(
            SavedStateHandle(args.keySet().associateWith { @Suppress("DEPRECATION") args.get(it) }),
            ChallengeInfoRepositoryImpl(),
            ChallengeTestManagers(app, "challenge_info_route_test").analyticsManager,
            links,
        )
        // Counts button presses; the assertion expects exactly one.
        var next = 0
        val host = ComposeHost()
        host.setContent { ChallengeInfoScreenRoute(onBackClick = {}, buttonClickToFitness = { next++ }, viewModel = model) }

        assertEquals(1, host.byText("Eigene Seite").size)
        assertEquals(1, host.byText("Mehr dazu").size)
        // The sticky button under the page leads to the fitness tracker.
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { below(it) }
        // The first clickable node at or under the tagged button gets the click.
        below(host.byTag("InfoScreen:Button")).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, next)
    }
}
