/*
 * Checks which source the FAQ view model draws its page from. The challenge plugin config, loaded
 * into the shared PluginConfigManager singleton, holds a sport FAQ, a mental FAQ and a page title.
 * A loopback server answers only the backend FAQ path, with two questions tagged Komoot and Sport.
 * viewModel() passes the FAQ type and Komoot flag as saved-state arguments, together with a stub
 * feature flag repository that can switch on only the general FAQ. Each test spins the main looper
 * with idleMainUntil until sections appear, because the view model fills its state asynchronously.
 */
package de.ey.challenge

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.data.repository.ChallengeFAQRepositoryImpl
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.faq.viewmodel.ChallengeFAQViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeFAQViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: HttpServer
    private lateinit var managers: ChallengeTestManagers

    private val pluginConfig = """{"challengeFAQ":{
        "sportFAQ":{"title":"Sport-FAQ","moreQuestionText":"Noch Fragen?","moreQuestionButtonTitle":"Schreiben",
            "supportEmailLink":"mailto:a@b","categories":[{"title":"Start","questions":[{"title":"Wie?","answer":"So."}]}]},
        "mentalFAQ":{"title":"Mental-FAQ","categories":[{"title":"Ruhe","questions":[{"title":"Warum?","answer":"Darum."}]}]},
        "pageTitle":"FAQ-Seite"}}"""

    @Before
    fun setUp() {
        // loadConfigs takes one JSON object keyed by plugin id, with that plugin's config as a
        // JSON string value rather than a nested object.
        PluginConfigManager.instance.loadConfigs(JSONObject().put("de.quadetia.pro.challenge", pluginConfig).toString())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only this path is served; a request to any other path gets the built-in server's
        // not-found answer.
        server.createContext("/common/api/v1/user-common/faq") { ex ->
            val bytes = """{"id":"challenges","title":"Challenges","sections":[{"id":1,"title":"Allgemein",
                "questionsAndAnswers":[{"id":1,"question":"Komoot?","answer":"Ja.","categories":["Komoot"]},
                {"id":2,"question":"Sport?","answer":"Ja.","categories":["Sport"]}]}]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The name selects this test's own DataStore file under the app's files directory.
        managers = ChallengeTestManagers(app, "challenge_faq_test")
        managers.networkManager.setBaseURL("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * The route arguments are handed over under the keys faq_type and is_komoot_faq; type defaults
     * to Sports.
     */
    private fun viewModel(generalFaq: Boolean, komoot: Boolean, type: ChallengeFAQType = ChallengeFAQType.Sports) = ChallengeFAQViewModel(
        SavedStateHandle(mapOf("faq_type" to type, "is_komoot_faq" to komoot)),
        ChallengeFAQRepositoryImpl(managers.networkManager),
        managers.analyticsManager,
        object : FeatureFlagRepository {
            // True only for GeneralFaqEnabled, and then only when the test asks for it, so every
            // other flag reads as off.
            override fun isEnabled(featureFlag: FeatureFlag) = featureFlag == FeatureFlag.GeneralFaqEnabled && generalFaq
            override fun isDefaultEnabled(featureFlag: FeatureFlag) = false
            override suspend fun initialize() {}
            override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {}
            override suspend fun resetValue(featureFlag: FeatureFlag) {}
        },
    )

    @Test
    fun withoutGeneralFaqTheSportsPluginConfigIsShown() {
        val model = viewModel(generalFaq = false, komoot = false)
        // If sections never fill up before idleMainUntil gives up, the asserts below fail on the
        // empty state instead of hanging.
        idleMainUntil { model.uiState.value.sections.isNotEmpty() }

        val state = model.uiState.value
        assertEquals("Sport-FAQ", state.pageTitle)
        assertEquals("So.", state.sections.single().questionsAndAnswers.single().answer)
        // With the flag off the page is built from the sportFAQ plugin section, so its title and
        // its one answer show.
        assertEquals(false, state.isGeneralFAQEnabled)
    }

    @Test
    fun theMentalFaqShowsTheMentalPluginConfig() {
        val model = viewModel(generalFaq = false, komoot = false, type = ChallengeFAQType.Mental)
        idleMainUntil { model.uiState.value.sections.isNotEmpty() }

        assertEquals("Mental-FAQ", model.uiState.value.pageTitle)
        assertEquals("Darum.", model.uiState.value.sections.single().questionsAndAnswers.single().answer)
    }

    @Test
    fun generalFaqComesFromTheBackendWithKomootPreselected() {
        val model = viewModel(generalFaq = true, komoot = true)
        idleMainUntil { model.uiState.value.sections.isNotEmpty() }

        val state = model.uiState.value
        assertTrue(state.isGeneralFAQEnabled)
        // The filter chips follow the backend questions' category tags, in the order Komoot,
        // Sport.
        assertEquals(listOf("Komoot", "Sport"), state.filterCategories.map { it.value })
        // The Komoot argument set to true preselects exactly the Komoot chip.
        assertEquals(listOf("Komoot"), state.filterCategories.filter { it.isSelected }.map { it.id })
        // Only the question tagged Komoot stays.
        assertEquals(listOf("Komoot?"), state.sections.single().questionsAndAnswers.map { it.question })
        // Even with backend content the page title comes from the plugin config's pageTitle, not
        // the backend's "Challenges".
        assertEquals("FAQ-Seite", state.pageTitle)
    }
}
