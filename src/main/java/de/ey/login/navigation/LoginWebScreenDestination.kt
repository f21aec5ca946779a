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
            onBackPress = onBack,
            onCompletion = {
                if(isLoginRedirected())
                {
                    controller.o()
                }
                navigateToOnboardingScreen(controller, it)

            },
            navigateToHome = {
                if(isLoginRedirected())
                {
                    controller.o()
                }
                onLoginSuccess() },
            navigateToReLogin = {
                navigateToLoginScreen(
                    controller,
                    loginType = LoginType.ReLogin,
                    navOptions {
                        // inclusive = true also removes the popUpTo target itself, so the re-login
                        // screen replaces it instead of stacking above it.
                        popUpTo(controller.h().C) { inclusive = true }
                        // If the login destination is already on top, it is reused rather than
                        // pushed again.
                        launchSingleTop = true
                    }
                )
            },
            navigateToMaintenanceScreen = {
                controller.o()
                navigateToMaintenanceScreen(
                    navController = controller,
                    source = "LoginMaintenance",
                    commonAppInfo = it
                )
            },
            navigateToGeneralError = controller::navigateToQuadetiaGeneralError
        )
    }


}
