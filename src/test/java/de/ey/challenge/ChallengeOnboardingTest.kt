/*
 * Covers three parts of the sports onboarding: the view model reading its content from the
 * challenge plugin config and, on finish, storing a flag and sending a finish event; the challenge
 * routes registered in a navigation graph; and the onboarding screen's footer button label. The
 * view model test loads the config first, because the view model reads it when built, and
 * subscribes to the events before triggering the save. The screen test builds the onboarding model
 * directly and needs no config.
 */
package de.ey.challenge

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.data.repository.ChallengeOnboardingRepositoryImpl
import de.ey.challenge.navigation.getChallengeNavs
import de.ey.challenge.navigation.navigateToInAppFeedback
import de.ey.challenge.onboarding.model.ChallengeOnboarding
import de.ey.challenge.onboarding.model.OnboardingCardModel
import de.ey.challenge.onboarding.view.ChallengeOnboardingScreen
import de.ey.challenge.onboarding.viewmodel.ChallengeOnboardingViewModel
import de.ey.challenge.onboarding.viewmodel.OnOnBoardingFinish
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeOnboardingTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val onboardingJson = """{"onboarding":{"onboardingTitle":"Sport","introductionText":"Intro",
        "sportButtonTitle":"Los","bottomViewTitle":"So geht's","bottomViewTexts":["Eins","Zwei"],
        "sportBottomButtonTitle":"Starten","onboardingCards":[{"title":"Karte","description":"Text",
        "imageName":"card","imageURLString":"https://img/card.png"}]}}"""

    @Test
    fun finishingOnboardingStoresTheFlagAndSendsTheFinishEvent() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.challenge", onboardingJson).toString()
        )
        val managers = ChallengeTestManagers(app, "challenge_onboarding_test")
        val viewModel = ChallengeOnboardingViewModel(
            ChallengeOnboardingRepositoryImpl(),
            managers.configurationManager,
            managers.analyticsManager,
        )

        // The plugin config is parsed into ChallengeOnboarding, including the list of bottom texts
        // and each card's image URL.
        val onboarding = viewModel.challengeOnboardingPluginConfig
        assertEquals("Sport", onboarding.onboardingTitle)
        assertEquals(listOf("Eins", "Zwei"), onboarding.bottomViewTexts)
        assertEquals("https://img/card.png", onboarding.onboardingCards.single().imageURLString)

        var event: Any? = null
        // The collector starts on an unconfined dispatcher, so it runs up to its first suspension
        // right away and is already waiting before saveOnBoardingStatus sends the event.
        CoroutineScope(Dispatchers.Unconfined).launch { event = viewModel.navigationEvents.first() }
        viewModel.saveOnBoardingStatus()
        // Saving and sending happen on the main looper, which only runs while idleMainUntil spins
        // it.
        idleMainUntil { event != null }

        assertEquals(OnOnBoardingFinish, event)
        // The flag is read back from this test's DataStore file under the key sports_onboarding;
        // runBlocking waits for the first stored snapshot.
        assertEquals(true, runBlocking { managers.dataStore.data.first()[booleanPreferencesKey("sports_onboarding")] })
    }

    @Test
    fun challengeRoutesAreRegistered() {
        // The Compose navigator must be added before the graph is set, because the graph's
        // destinations are composable ones.
        val navController = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The start destination has to be one of the routes getChallengeNavs registers, or
            // building the graph fails.
            graph = createGraph(startDestination = "challenge/sports_onboarding") {
                getChallengeNavs(this@apply)
            }
        }

        assertNotNull(navController.graph.findNode("challenge/sports_onboarding"))
        // The link the detail screens open resolves to the feedback form with its URL argument.
        navController.navigateToInAppFeedback("https%3A%2F%2Fexample.org%2Fform")
        // The current destination carries the route template, while the argument below comes back
        // URL-decoded.
        assertEquals("challenge/iaf?iafurl={iafurl}", navController.currentDestination?.route)
        assertEquals("https://example.org/form", navController.currentBackStackEntry?.arguments?.getString("iafurl"))
    }

    @Test
    fun theFooterButtonIsLabelledWithTheBottomButtonTitle() {
        val onboarding = ChallengeOnboarding(
            bottomViewTexts = listOf("Eins"), bottomViewTitle = "So geht's", sportButtonTitle = "Los",
            introductionText = "Intro", onboardingCards = listOf(OnboardingCardModel("Text", "card", "https://img/card.png", "Karte")),
            onboardingTitle = "Sport", sportBottomButtonTitle = "Starten",
        )
        val host = ComposeHost()
        // All callbacks are empty, since only the rendered semantics are checked.
        host.setContent { ChallengeOnboardingScreen(onboarding, {}, {}, { _, _, _ -> }) }

        // The footer button's content description is exactly one entry, the
        // sportBottomButtonTitle.
        assertEquals(listOf("Starten"), host.byTag("ChallengeOnboardingFooterButton").config[SemanticsProperties.ContentDescription])
    }
}
