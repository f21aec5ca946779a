/*
 * Builds a navigation graph from the onboarding module's screen builders on a bare
 * NavHostController with a ComposeNavigator, and checks that each route string resolves to a
 * destination. No composition runs. The test walks the routes one by one, then checks that a query
 * argument and a percent-encoded path argument arrive decoded in the back stack entry's arguments.
 */
package de.ey.onboarding.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import de.ey.onboarding.activatepushnotifications.navigation.onBoardingNotificationScreen
import de.ey.onboarding.activatepushnotifications.navigation.termsPrivacyScreen
import de.ey.onboarding.biometricsreenabler.navigation.addBiometricReEnablerScreen
import de.ey.onboarding.blockseconduser.navigation.blockSecondUserScreen
import de.ey.onboarding.blockyounguser.navigation.addBlockYoungUserScreen
import de.ey.onboarding.initializebiometrics.navigation.biometricInitialisationScreen
import de.ey.onboarding.intropage.navigation.onBoardingIntroScreen
import de.ey.onboarding.nodeviceprotection.navigation.noDeviceProtectionScreen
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
        // The controller needs a navigator for composable destinations before the graph can be
        // built.
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        // start is a placeholder, since the graph needs a start destination outside the tested
        // routes.
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            // The builders the app's NavHost registers in its onboarding graph.
            noDeviceProtectionScreen(nav)
            onBoardingNotificationScreen(nav)
            onBoardingIntroScreen(nav)
            addBlockYoungUserScreen(nav)
            blockSecondUserScreen(nav)
            biometricInitialisationScreen(nav)
            addBiometricReEnablerScreen(nav)
            termsPrivacyScreen(nav)
        }

        // termsPrivacyScreen is not in this list; its route is checked by the encoded privacy URL
        // below.
        for (route in listOf(
            "onboarding/noDeviceProtection", "onboarding/pushNotification", "onboarding/introScreen",
            "onboarding/blockYoungUser", "onboarding/blockSecondUser", "onboarding/biometricInitialisation",
            "onboarding/biometricReEnabler",
        )) {
            // navigate throws if no destination matches, so each builder must register exactly
            // this string.
            nav.navigate(route)
            assertEquals(route, nav.currentDestination?.route)
        }
        // The FAQ route takes faq_no_device as a query argument.
        nav.navigate("onboarding/noDeviceProtection/noDeviceProtectionFAQ?faq_no_device=faq-7")
        assertEquals("faq-7", nav.currentBackStackEntry?.arguments?.getString("faq_no_device"))
        // The URL is percent-encoded so its slashes stay inside one path segment; the url argument
        // comes back decoded.
        nav.navigate("aokSelection/privacy/https%3A%2F%2Fexample.org%2Fprivacy")
        assertEquals("https://example.org/privacy", nav.currentBackStackEntry?.arguments?.getString("url"))
    }
}
