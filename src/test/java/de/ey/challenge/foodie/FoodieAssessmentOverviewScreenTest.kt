/*
 * Loads the foodie initialInfo texts into the plugin config, builds the overview view model on the
 * configuration-backed assessment repository and composes its route. It checks that the configured
 * title and description are shown and that the button tagged ChallengeFoodInfoButtonText calls
 * onAssessmentClick.
 */
package de.ey.challenge.foodie

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.FoodieAssessmentRepositoryImpl
import de.ey.challenge.foodie.foodieAssessment.initialInfo.view.FoodieAssessmentOverviewScreenRoute
import de.ey.challenge.foodie.foodieAssessment.initialInfo.viewmodel.FoodieAssessmentOverviewViewModel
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
class FoodieAssessmentOverviewScreenTest {

    @Test
    fun introShowsTheConfiguredTextsAndItsButtonStartsTheAssessment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val managers = ChallengeTestManagers(app, "foodieintro")
        // Loaded before the view model is built and the route composed, so both see these texts.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"foodiePreference":{"initialInfo":{"title":"Deine Ernährung","description":"Erzähl uns mehr",
                "infoCardTitle":"Hinweis","infoCardText":"Dauert 2 Minuten","chooseButtonTitle":"Vorlieben wählen"}}}"""
            ).toString()
        )
        val viewModel = FoodieAssessmentOverviewViewModel(
            FoodieAssessmentRepositoryImpl(managers.configurationManager),
            managers.analyticsManager,
        )
        var started = 0
        val host = ComposeHost()
        host.setContent {
            FoodieAssessmentOverviewScreenRoute(viewModel = viewModel, onAssessmentClick = { started++ }, onBackPressed = {})
        }

        // byText counts matching nodes; each text appears exactly once.
        assertEquals(1, host.byText("Deine Ernährung").size)
        assertEquals(1, host.byText("Erzähl uns mehr").size)
        host.tap(host.byTag("ChallengeFoodInfoButtonText"))
        // Checked right after the tap with no waiting; one tap starts the assessment once.
        assertEquals(1, started)
    }
}
