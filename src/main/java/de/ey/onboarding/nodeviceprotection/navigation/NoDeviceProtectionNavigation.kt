/*
 * Registers two composable destinations: the no-device-protection screen and its FAQ screen. The
 * first screen's callbacks lead to guest navigation, login, the login web screen or the FAQ route,
 * and the FAQ id travels as a query argument that the second destination reads back.
 */
package de.ey.onboarding.nodeviceprotection.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToOnboardingScreen
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.onboarding.nodeviceprotection.view.NoDeviceProtectionFAQScreen
import de.ey.onboarding.nodeviceprotection.view.NoDeviceProtectionScreenRoute

fun NavGraphBuilder.noDeviceProtectionScreen(
    navController: NavHostController
) {

    composable(
        route = "onboarding/noDeviceProtection"
    ) {
        // The FAQ value is appended as-is to the query string and must line up with the
        // faq_no_device argument declared in the FAQ route below.
        NoDeviceProtectionScreenRoute(
            onNavigateAsAGuestUser = { navController.navigateToScalableNavigation() },
            onNavigateToFaqScreen = { faqNoDevice ->
                navController.navigate(
                    "onboarding/noDeviceProtection/noDeviceProtectionFAQ?faq_no_device=" + faqNoDevice
                )
            },
            navigateToLogin = { navController.navigateToOnboardingScreen(OnboardingNavigationScreen.Login) },
            navigateToLoginWebView = {
                // Leave this screen, then open the login web screen as a single top entry
                navController.popBackStack()
                navController.navigateToLoginWebScreen(
                    navOptions = navOptions {
                        // Dropping any existing login web entry, inclusive, together with
                        // launchSingleTop leaves a single instance on the stack.
                        popUpTo("login/login_web_screen_route/{is_biometrics_required}") { inclusive = true }
                        launchSingleTop = true
                    }
                )
            }
        )
    }

    // A missing argument becomes an empty string, so the FAQ screen always receives a non-null
    // url.
    composable(
        route = "onboarding/noDeviceProtection/noDeviceProtectionFAQ?faq_no_device={faq_no_device}",
    ) { backStackEntry ->
        val faqId = backStackEntry.arguments?.getString(
            "faq_no_device"
        ).orEmpty()
        NoDeviceProtectionFAQScreen(
            urlFAQ = faqId,
            onBackClick = { navController.popBackStack() }
        )
    }
}
