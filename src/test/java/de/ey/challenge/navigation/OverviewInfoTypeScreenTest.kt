/*
 * Checks the overview's info route: navigating with an OverviewInfoType path segment puts the enum
 * into the entry's arguments. A view model placed by hand in the entry's store then makes the
 * screen show that type's header and footer from the plugin config. Clicking the illustration pops
 * back to the start screen. The content is a NavHost with a plain start route beneath
 * getChallengeNavs.
 */
package de.ey.challenge.navigation

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoViewModel
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.ui.screens.SharedScreensJobsTest
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.opencontract.utilities.PluginConfigManager
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewInfoTypeScreenTest {

    /**
     * Fixed answers for the view model: the user state and terms checks report true, formatLink
     * returns the link unchanged, and clearing and transactions do nothing.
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
     * Ten steps of 100 ms main-looper time, one second in all.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theOverviewsInfoLinkOpensThePageOfItsTypeAndBackLeavesIt() {
        // Two info pages with different texts, so the shown header and footer tell which type the
        // route used.
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"infoScreenConfig":{"challengeOverview":{"infoContent":{"header":"Bonus","footer":"Punkte sammeln"}},
                "goalOverview":{"infoContent":{"header":"Ziele","footer":"Ziele erreichen"}}}}"""
            ).toString()
        )
        val activity = Robolectric.buildActivity(SharedScreensJobsTest.EntryPointActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            OCTheme {
                nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") { Text("Start") }
                    getChallengeNavs(nav)
                }
            }
        }
        // Composes the content, which assigns nav before it is used.
        idle()

        // As the overview's info link navigates.
        nav.navigate("challenge/info/${OverviewInfoType.CHALLENGE_OVERVIEW}") { launchSingleTop = true }
        // Hilt would build the entry's view model from the entry's saved state; here it is put in
        // the entry's store the same way, and the route's hiltViewModel() finds it there.
        val entry = nav.currentBackStackEntry!!
        // The path segment arrives as the enum the view model reads (the bonus page is also its fallback).
        assertEquals(OverviewInfoType.CHALLENGE_OVERVIEW, @Suppress("DEPRECATION") entry.arguments!!.get("info_type"))
        // Managers for the repository the view model needs.
        val managers = ChallengeTestManagers(activity.application, "overview_info_route")
        val repository = ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance)
        )
        // With the entry as owner, the provider uses the entry's creation extras, so
        // createSavedStateHandle sees the route's arguments and the view model is kept in the
        // entry's store under its class.
        ViewModelProvider(entry, viewModelFactory { initializer { OverviewInfoViewModel(createSavedStateHandle(), repository, links) } })[OverviewInfoViewModel::class.java]
        // Lets the screen pick up the view model and render.
        idle()

        // Header and footer of challengeOverview, once each.
        assertEquals(1, WindowRoots.withText("Bonus").size)
        assertEquals(1, WindowRoots.withText("Punkte sammeln").size)
        // The first node whose content description contains "Illustration" is clicked; it pops the
        // info entry.
        WindowRoots.click(WindowRoots.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Illustration") == true })
        idle()
        assertEquals("start", nav.currentDestination?.route)
    }
}
