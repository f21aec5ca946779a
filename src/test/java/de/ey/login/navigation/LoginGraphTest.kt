/*
 * Checks which routes the login navigation graph registers and which arguments the navigation
 * helpers put on the back stack. Each test builds a NavHostController with a ComposeNavigator, a
 * blank start destination and the graph from getLoginScreenNavs, then navigates and reads the
 * current destination's route and arguments.
 */
package de.ey.login.navigation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navOptions
import androidx.test.core.app.ApplicationProvider
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.login.viewmodel.LoginType
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.navigation.navigateToLoginWithClearBackstack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginGraphTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun loginGraphRegistersLoginReLoginAndTheWebLogin() {
        // composable() looks this navigator up, so it has to be added before the graph is built.
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        // The start destination sits outside the login graph, so login routes are reached by
        // navigating.
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            getLoginScreenNavs(nav)
        }

        // The nested graph login_base starts at the login route.
        assertEquals("login", (nav.graph.findNode("login_base") as NavGraph).startDestinationRoute)
        nav.navigateToLoginWebScreen(redirect = false)
        assertEquals("login/login_web_screen_route/{is_biometrics_required}", nav.currentDestination?.route)
        // redirect = false arrives as the false is_biometrics_required argument.
        assertEquals(false, nav.currentBackStackEntry?.arguments?.getBoolean("is_biometrics_required"))

        // The LoginType is passed on as its name in the login_type argument.
        nav.navigateToLoginScreen(LoginType.SecurityReLogin, navOptions { })
        assertEquals("login?login_type={login_type}", nav.currentDestination?.route)
        assertEquals("SecurityReLogin", nav.currentBackStackEntry?.arguments?.getString("login_type"))
    }

    @Test
    fun aForcedLogoutOpensTheLoginAsTheForcedReLogin() {
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            getLoginScreenNavs(nav)
        }

        // The navigation clears the shared redirect flag; the flag is put back afterwards.
        val redirected = OCMasterDataManagerImpl.instance.getBoolean("IS_LOGIN_REDIRECTED")
        try {
            nav.navigateToLoginWithClearBackstack()
        } finally {
            // Runs even if navigation throws, so the shared flag is always put back.
            redirected?.let { OCMasterDataManagerImpl.instance.putBoolean("IS_LOGIN_REDIRECTED", it) }
        }
        assertEquals("login?login_type={login_type}", nav.currentDestination?.route)
        // LoginViewModel reads this argument; only this type shows the logout message.
        assertEquals("ForcedPostLogoutReLogin", nav.currentBackStackEntry?.arguments?.getString("login_type"))
    }
}
