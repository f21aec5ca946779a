/*
 * Exercises deep-link handling under Robolectric: turning link text into app routes and plugin
 * ids, reading per-plugin routing config for login needs, and navigating a NavHostController whose
 * graph holds stub destinations. The navigation tests write straight into shared singletons, the
 * master data store and PluginConfigManager. Values such as the selected AOK, the AOK
 * configurations and the redirect flag carry from one step to the next inside a test, so the order
 * of puts and navigations matters.
 */
package de.ey.commons.utils.navigation

import android.app.Application
import android.content.Intent
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkNavigationTest {

    /**
     * Robolectric's application context, used by the controllers and by shadowOf to see which
     * activities were started.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a fresh controller for each test, holding only the routes the navigation helpers are
     * expected to reach, with empty composable bodies since no UI is drawn. Each pattern must
     * match the app's placeholders exactly, for example login?login_type={login_type}; otherwise
     * navigating by route finds no destination.
     */
    private fun navController() = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "start") {
            composable("start") {}
            composable("aokselection") {}
            composable("login?login_type={login_type}") {}
            composable("challenge/goal_detail?goal_id={goal_id}") {}
            composable("aokSelection/{snack_bar_type}") {}
            composable("onboarding/introScreen") {}
            composable("onboarding/pushNotification") {}
            composable("scalablenavigation?selected_tab={selected_tab}") {}
        }
    }

    @Test
    fun linksBecomeTheRoutesTheAppRegisters() {
        // For the custom scheme only the scheme prefix is dropped; for an https link the host goes
        // too, leaving path and query.
        assertEquals(
            "challenge/goal_detail?goal_id=42",
            "navidapro://challenge/goal_detail?goal_id=42".resolveDeeplink()
        )
        assertEquals("healthmagazin?filter=x", "https://www.example.org/healthmagazin?filter=x".resolveDeeplink())
        // Not a link: stays as it is.
        assertEquals("login", "login".resolveDeeplink())

        // removeQueryParameter splits off cid, returning its value second and the link without it
        // first; goal_id stays in the rebuilt URL.
        val (uri, cid) = DeeplinkUri.parse("navidapro://challenge/goal_detail?goal_id=42&cid=7").removeQueryParameter()
        assertEquals("7", cid)
        assertEquals("challenge/goal_detail?goal_id=42", uri.buildUrl())

        // Plugin ids take the first path segment, ignoring the rest of the path and the query;
        // resolveChallengePluginId adds a further sub-id for the sports onboarding route.
        assertEquals("de.quadetia.pro.healthmagazin", "healthmagazin?filter=x".toQuadetiaPluginId())
        assertEquals("de.quadetia.pro.challenge", "challenge/goal_detail?goal_id=42".toQuadetiaPluginId())
        assertEquals("de.quadetia.pro.challenge.sports", resolveChallengePluginId("challenge/sports_onboarding"))
    }

    @Test
    fun routingConfigTellsWhichLinkedScreensNeedOrSkipLogin() {
        // The JSON goes in under the key getPluginRoutingConfigurations reads and is removed right
        // after parsing, so later tests don't see it; the checks use only the parsed config.
        PluginConfigManager.instance.configs["pluginRoutingConfigurations"] = """[{"pluginId":"de.quadetia.pro.challenge.sports",
            "screens":[{"path":"challenge/Detail","isAuthRequired":true},{"path":"challenge/overview","isAuthRequired":true,"isAuthSkipped":true}]}]"""
        val config = getPluginRoutingConfigurations()
        PluginConfigManager.instance.configs.remove("pluginRoutingConfigurations")
        // Matching ignores case and query: challenge/detail?goal_id=42 finds the challenge/Detail
        // screen. An unlisted screen, or a plugin with no entry at all, needs no login.
        assertTrue(isAuthRequiredForRoute("challenge/detail?goal_id=42", config))
        assertFalse(isAuthSkippedForRoute("challenge/detail?goal_id=42", config))
        assertTrue(isAuthSkippedForRoute("challenge/overview", config))
        assertFalse(isAuthRequiredForRoute("challenge/info", config))
        assertFalse(isAuthRequiredForRoute("healthmagazin/detail", config))
    }

    @Test
    fun pluginIdsAndRoutesAreNavigated() {
        val nav = navController()
        // A plugin id is resolved to its route, aokselection here.
        assertTrue(nav.navigateToRoute("de.quadetia.pro.aokselection", null))
        assertEquals("aokselection", nav.currentDestination?.route)
        // The screen shown already is not stacked a second time.
        val depth = nav.currentBackStack.value.size
        // The depth is read before the second call, so a second entry for the same screen would
        // raise the count.
        assertTrue(nav.navigateToRoute("de.quadetia.pro.aokselection", null))
        assertEquals(depth, nav.currentBackStack.value.size)

        // A concrete route matches the pattern with its placeholder, and the value arrives in the
        // entry's arguments.
        assertTrue(nav.navigateToRoute("login?login_type=ReLogin", null))
        assertEquals("login?login_type={login_type}", nav.currentDestination?.route)
        assertEquals("ReLogin", nav.currentBackStackEntry?.arguments?.getString("login_type"))

        // The snack-bar type's name fills the aokSelection/{snack_bar_type} route.
        nav.navigateWithSnackBar(AOKSelectionSnackBarType.ConsentBeforeLoginFailure)
        assertEquals(
            "ConsentBeforeLoginFailure",
            nav.currentBackStackEntry?.arguments?.getString("snack_bar_type")
        )
    }

    @Test
    fun unknownRoutesOpenAbsoluteLinksAndFailOtherwise() {
        val nav = navController()
        // An absolute link with no matching destination is handed to the system as an ACTION_VIEW
        // intent, which Robolectric records instead of launching.
        assertTrue(nav.navigateToRoute("https://www.example.org/page", null))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.example.org/page", started.dataString)

        // A relative route with no destination returns false and leaves the controller on start.
        assertFalse(nav.navigateTo("nowhere", null))
        assertEquals("start", nav.currentDestination?.route)
    }

    @Test
    fun onboardingStepsOpenTheirScreens() {
        // The selected AOK is set and the redirect flag cleared before navigating, since master
        // data outlives each test; putString takes the value first and the key second.
        val masterData = OCMasterDataManagerImpl.instance
        masterData.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        masterData.putBoolean("IS_LOGIN_REDIRECTED", false)
        val nav = navController()

        nav.navigateToOnboardingScreen(OnboardingNavigationScreen.IntroPageScreen)
        assertEquals("onboarding/introScreen", nav.currentDestination?.route)

        // The login step navigates with login_type set to ReLogin.
        nav.navigateToOnboardingScreen(OnboardingNavigationScreen.Login)
        assertEquals("ReLogin", nav.currentBackStackEntry?.arguments?.getString("login_type"))

        // The push step only for an AOK that is enabled; otherwise onboarding ends at the home.
        masterData.putString("""[{"aokId":"aokplus","isEnabled":true}]""", "AOK_CONFIGURATIONS")
        // The AOK configurations are matched against the selected id aokplus: isEnabled true leads
        // to the push screen, false to the home.
        nav.navigateToOnboardingScreen(OnboardingNavigationScreen.ActivationPushNotificationsScreen)
        assertEquals("onboarding/pushNotification", nav.currentDestination?.route)

        masterData.putString("""[{"aokId":"aokplus","isEnabled":false}]""", "AOK_CONFIGURATIONS")
        nav.navigateToOnboardingScreen(OnboardingNavigationScreen.ActivationPushNotificationsScreen)
        assertEquals("scalablenavigation?selected_tab={selected_tab}", nav.currentDestination?.route)
        // The graph was cleared on the way, so back leaves the app.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.route != null })
    }

    @Test
    fun theHomeOpensWithItsTabsOverAClearedBackStack() {
        // A graph of its own, because here the home route carries four query placeholders instead
        // of the single one in navController.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                composable("onboarding/introScreen") {}
                composable(
                    "scalablenavigation?selected_tab={selected_tab}&selected_domain_tab={selected_domain_tab}" +
                        "&is_symptom_check_completed={is_symptom_check_completed}&isInitial_activated_push={isInitial_activated_push}"
                ) {}
            }
        }
        // A non-start entry goes on the stack first, so the check at the end shows that it was
        // cleared.
        nav.navigate("onboarding/introScreen")

        // Only the tab, the domain tab and the push flag are given; is_symptom_check_completed is
        // left out.
        nav.navigateToScalableNavigation(ScalableNavScreenRoute.YourDomain.name, "History", isInitialActivatedPush = "true")

        val arguments = nav.currentBackStackEntry?.arguments
        assertEquals("YourDomain", arguments?.getString("selected_tab"))
        assertEquals("History", arguments?.getString("selected_domain_tab"))
        assertEquals("true", arguments?.getString("isInitial_activated_push"))
        // Counting only entries with a route leaves out the graph's own entry, so 1 means start
        // and intro were both popped.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.route != null })
    }

    @Test
    fun afterARedirectedLoginTheStoredTargetOpens() {
        val masterData = OCMasterDataManagerImpl.instance
        // A redirected login with a stored plugin-id target: the home step is expected to open
        // that target instead.
        masterData.putBoolean("IS_LOGIN_REDIRECTED", true)
        masterData.putString("de.quadetia.pro.aokselection", "INTERNAL_NAV_TARGET_PATH")
        val nav = navController()

        nav.navigateToOnboardingScreen(OnboardingNavigationScreen.ScalableNavigation)

        assertEquals("aokselection", nav.currentDestination?.route)
        // The target is used once: flag and target are reset.
        assertFalse(isLoginRedirected())
        // The cleared target reads back as an empty string.
        assertEquals("", getInternalNavTargetPath())

        // Without the push step (AOK disabled) the redirected login also ends at its target, once.
        masterData.putString("aokplus", "SELECTED_AOK_IDENTIFIER")
        masterData.putString("""[{"aokId":"aokplus","isEnabled":false}]""", "AOK_CONFIGURATIONS")
        masterData.putBoolean("IS_LOGIN_REDIRECTED", true)
        masterData.putString("login?login_type=ReLogin", "INTERNAL_NAV_TARGET_PATH")
        // With the AOK disabled the push step is skipped, and the stored login route opens instead
        // of the home.
        nav.navigateToOnboardingScreen(OnboardingNavigationScreen.ActivationPushNotificationsScreen)
        assertEquals("ReLogin", nav.currentBackStackEntry?.arguments?.getString("login_type"))
        assertFalse(isLoginRedirected())
        assertEquals("", getInternalNavTargetPath())
    }
}
