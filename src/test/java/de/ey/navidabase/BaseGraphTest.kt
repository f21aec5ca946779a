package de.ey.navidabase

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.navidabase.navigation.getDemoScreenNavs
import de.ey.navidabase.navigation.navigateToCmsNotAvailableScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseGraphTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun baseGraphRegistersSplashDemoAndCmsNotAvailable() {
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            getDemoScreenNavs(nav)
        }

        val base = nav.graph.findNode("base") as NavGraph
        assertEquals("base/splashscreen//{splash_for_biometric_auth}", base.startDestinationRoute)
        nav.navigate("base/demoscreen/")
        assertEquals("base/demoscreen/", nav.currentDestination?.route)

        // The CMS screen clears the back stack: it is the only entry left.
        nav.navigateToCmsNotAvailableScreen()
        assertEquals("base/cmsnotavailable/", nav.currentDestination?.route)
        assertEquals(null, nav.previousBackStackEntry)
    }
}
