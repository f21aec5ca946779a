/*
 * Checks where the info view model takes its content from: a plugin config section chosen by the
 * ChallengeInfoType, a URL-encoded JSON model carried in the route, or the model cached by the
 * info repository. viewModel() builds fresh managers for each model and passes the type and data
 * under the route keys the test uses. Each test loads its own challenge plugin config into the
 * shared PluginConfigManager before it builds a model, since the model reads the config when it is
 * created.
 */
package de.ey.challenge

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.info.viewmodel.ChallengeInfoViewModel
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeInfoViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A stub link repository: user checks succeed, formatLink hands links back unchanged, and
     * createShortLink would throw NotImplementedError if the view model ever called it.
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

    /**
     * data is null for types whose content comes from config or cache, and the encoded JSON model
     * for CustomInfo.
     */
    private fun viewModel(type: ChallengeInfoType, data: String?): ChallengeInfoViewModel {
        val managers = ChallengeTestManagers(app, "challenge_info_test")
        return ChallengeInfoViewModel(
            SavedStateHandle(mapOf("challengeInfoArg" to type, "challengeInfoData" to data)),
            ChallengeInfoRepositoryImpl(),
            managers.analyticsManager,
            links,
        )
    }

    @Test
    fun rulesComeFromThePluginConfigAndCustomInfoFromTheRoute() {
        // The challenge config also holds the sections other screens read, such as the recipe listing.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"recipeListing":{"challengesFoodRecipeSearchTitle":"Rezepte"},
                "bonusInformation":null,"informationRules":{"title":"Regeln","description":"Jeden Tag","imageName":null},
                "goalsInformation":null,"informationAndSources":null,"mindshinePartnerInfo":null,"mentalHealthGoalRules":null,
                "healthTrackerWearableNeeded":null,"healthTrackerWearableNotNeeded":null,"failedActivityInformationPage":null}"""
            ).toString()
        )

        // For the rules type the model is filled from the informationRules section, so infoModel
        // is not null here.
        val rules = viewModel(ChallengeInfoType.InformationRulesInfo, null).infoModel!!
        assertEquals("Regeln", rules.title)
        assertEquals("Jeden Tag", rules.description)
        // The icon is ic_info even though the config's imageName is null.
        assertEquals(R.drawable.ic_info, rules.icon)

        val custom = ChallengeInfoModel(title = "Eigene", description = "Seite")
        // The model is serialised to JSON and then URL-encoded, as a route argument carries it;
        // the view model must decode it back to an equal model.
        val encoded = URLEncoder.encode(Json.encodeToString(ChallengeInfoModel.serializer(), custom), "UTF-8")
        assertEquals(custom, viewModel(ChallengeInfoType.CustomInfo, encoded).infoModel)
    }

    @Test
    fun theInformationAndSourcesPageShowsTheInfoCachedByTheFindOutMoreLinkUnderItsOwnTitle() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"bonusInformation":null,"informationRules":null,"goalsInformation":null,
                "informationAndSources":{"title":"Quellen","description":"Allgemein","linkText":null},"mindshinePartnerInfo":null,
                "mentalHealthGoalRules":null,"healthTrackerWearableNeeded":null,"healthTrackerWearableNotNeeded":null,
                "failedActivityInformationPage":null}"""
            ).toString()
        )
        // Saved through one repository instance and read by the view model through another, so the
        // test relies on that cache being shared between instances.
        ChallengeInfoRepositoryImpl().saveChallengeInfo(ChallengeInfoModel(title = "Challenge", description = "Studie 42"))

        val page = viewModel(ChallengeInfoType.InformationAndSourcesInfo, null).infoModel!!
        assertEquals("Quellen", page.title)
        // The title comes from the informationAndSources config section, while the description is
        // the cached text "Studie 42".
        assertEquals("Studie 42", page.description)
    }
}
