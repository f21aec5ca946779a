package de.ey.onboarding.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.onboarding.blockyounguser.navigation.addBlockYoungUserScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingGraphTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun onboardingBuildersRegisterTheRoutesTheAppNavigatesTo() {
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            addBlockYoungUserScreen(nav)
        }

        nav.navigate("onboarding/blockYoungUser")
        assertEquals("onboarding/blockYoungUser", nav.currentDestination?.route)
    }
}
