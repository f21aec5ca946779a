/*
 * Connects each outcome callback of the login web view screen to an action on the navigation host
 * controller. After onboarding or consent, the current entry is popped first when
 * isLoginRedirected() reports true, and then the screen moves on. A re-login request opens the
 * login screen again on an emptied stack. Maintenance replaces the current entry, and general
 * errors go straight to the shared error route.
 */
package de.ey.login.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import de.ey.commons.ui.screens.generalerror.navigation.navigateToQuadetiaGeneralError
import de.ey.commons.ui.screens.maintenancescreens.navigation.navigateToMaintenanceScreen
import de.ey.commons.utils.navigation.isLoginRedirected
import de.ey.commons.utils.navigation.navigateToOnboardingScreen
import de.ey.login.view.LoginWebViewScreen
import de.ey.login.viewmodel.LoginType

internal class LoginWebScreenDestination(
    private val onBack: () -> Unit,
    private val controller: NavHostController,
    val onLoginSuccess: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LoginWebViewScreen(
            onNavigateToBack = onBack,
            onboarding = {
                if(isLoginRedirected())
                {
                    // Pops the top entry before navigating, so the redirected login page does not
                    // stay beneath onboarding.
                    controller.popBackStack()
                }
                controller.navigateToOnboardingScreen(it)

            },
            showInitialConsents = {
                if(isLoginRedirected())
                {
                    // This is the same pop as for onboarding. No route is named here because
                    // onLoginSuccess decides where to go next.
                    controller.popBackStack()
                }
                onLoginSuccess() },
            navigateToLogin = {
                controller.navigateToLoginScreen(
                    loginType = LoginType.ReLogin,
                    navOptions {
                        // Popping up to the start destination, including it, empties the whole
                        // stack, so nothing remains behind the new login screen.
                        popUpTo(controller.graph.startDestinationId) { inclusive = true }
                        // Avoids stacking a second copy when the login route is already on top.
                        launchSingleTop = true
                    }
                )
            },
            navigateToMaintenance = {
                controller.popBackStack()
                controller.navigateToMaintenanceScreen(
                    maintenanceType = "LoginMaintenance",
                    maintenancePageUIState = it
                )
            },
            navigateToGeneralErrorScreen = controller::navigateToQuadetiaGeneralError
        )
    }


}
