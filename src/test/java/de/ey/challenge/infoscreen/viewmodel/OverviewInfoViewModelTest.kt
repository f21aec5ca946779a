/*
 * Builds OverviewInfoViewModel directly on the real challenge repository over the loaded plugin
 * config. It checks overviewInfoConfig for the goal overview and for a handle without info_type,
 * which falls back to the challenge overview image and texts. It also checks that
 * getFormattedUrlForNavigation passes links through the stub's formatLink.
 */
package de.ey.challenge.infoscreen.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.R
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverviewInfoViewModelTest {

    /**
     * Stub whose formatLink appends "?ecid=1", which makes its use visible in the returned URL.
     */
    private val links = object : UserCommonRepository {
        override suspend fun checkUserState() = true
        override suspend fun hasAcceptedTerms() = true
        override suspend fun clearUserData() {}
        override fun clearSession() {}
        override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> = TODO()
        override fun formatLink(link: String) = "$link?ecid=1"
        override suspend fun upsertUserTransactions() = Unit
    }

    /**
     * Each call builds new managers and a new repository over the same plugin config singleton, so
     * both models read the config loaded before them.
     */
    private fun viewModel(args: Map<String, Any?>): OverviewInfoViewModel {
        val managers = ChallengeTestManagers(ApplicationProvider.getApplicationContext(), "overview_info")
        val repository = ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(
                managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance,
            )
        )
        return OverviewInfoViewModel(SavedStateHandle(args), repository, links)
    }

    @Test
    fun theInfoPageOfTheRoutesTypeIsLoadedAndTheBonusPageIsTheDefault() {
        // Loads both entries, so each expected image and text pair can come only from its own
        // entry.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"infoScreenConfig":{"challengeOverview":{"infoContent":{"header":"Bonus","footer":"Punkte sammeln"}},
                "goalOverview":{"infoContent":{"header":"Ziele","footer":"Ziele erreichen"}}}}"""
            ).toString()
        )

        assertEquals(
            OverviewInfoConfig(R.drawable.img_goal_overview_info, "Ziele", "Ziele erreichen"),
            viewModel(mapOf("info_type" to OverviewInfoType.GOAL_OVERVIEW)).overviewInfoConfig,
        )
        // No info_type argument, so the model takes its default: the challenge overview page.
        val fallback = viewModel(emptyMap())
        assertEquals(OverviewInfoConfig(R.drawable.img_challenge_overview_info, "Bonus", "Punkte sammeln"), fallback.overviewInfoConfig)
        // Links on the page leave through the user repository's formatting.
        assertEquals("https://127.0.0.1/bonus?ecid=1", fallback.getFormattedUrlForNavigation("https://127.0.0.1/bonus"))
    }
}
