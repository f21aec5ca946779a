/*
 * Registers two Compose navigation destinations: a push-notification onboarding screen that
 * swallows back presses, and a web view that shows a privacy page whose URL arrives as a route
 * argument. When onboarding finishes, the screen either returns to a stored post-login target or
 * continues to the main navigation. It opens the privacy destination by filling that destination's
 * route pattern.
 */
package de.ey.onboarding.activatepushnotifications.navigation

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import de.ey.commons.ui.webview.CommonWebview
import de.ey.commons.utils.navigation.getInternalNavTargetPath
import de.ey.commons.utils.navigation.isLoginRedirected
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.commons.utils.setLoginRedirected
import de.ey.onboarding.activatepushnotifications.view.OnboardingPushNotificationView
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.net.URLEncoder

fun NavGraphBuilder.onBoardingNotificationScreen(controller: NavHostController) {
    composable(route = "onboarding/pushNotification") {
        BackHandler {
            // disable back button
        }
        OnboardingPushNotificationView(
            redirectTome = { successMessage ->
                if(isLoginRedirected()) {
                    // After a login redirect, the onboarding entry is popped first, so the stored
                    // target replaces it instead of stacking on top of it.
                    controller.popBackStack()
                    controller.navigateToRoute(getInternalNavTargetPath(), null)
                    // The target path was already fetched on the line above before this key is
                    // overwritten. Resetting the redirect flag next sends later completions to the
                    // else branch.
                    OCMasterDataManagerImpl.instance.putString("", "INTERNAL_NAV_TARGET_PATH")
                    OCMasterDataManagerImpl.instance.setLoginRedirected(false)
                } else {
                    // Without a pending redirect, the callback's successMessage is passed on as
                    // the initial-push flag.
                    controller.navigateToScalableNavigation(isInitialActivatedPush = successMessage)
                }
            },
            navigateToTermsPrivacyScreen = {
                val encodedPrivacyUrl = URLEncoder.encode(it, Charsets.UTF_8.name())
                val route =
                    "aokSelection/privacy/{url}".replace(
                        oldValue = "{url}",
                        newValue = encodedPrivacyUrl,
                    )
                controller.navigate(route)
            },
        )
    }
}

/**
 * Matches the route built by the privacy callback. The web view is shown only when the url
 * argument is present; otherwise the destination draws nothing, and back pops the entry.
 */
fun NavGraphBuilder.termsPrivacyScreen(controller: NavHostController) {
    composable(
        route = "aokSelection/privacy/{url}",
        arguments = listOf(
            navArgument("url") { type = NavType.StringType },
        ),
    ) { backStack ->
        backStack.arguments?.getString("url")?.let { privacyUrl ->
            CommonWebview(
                url = privacyUrl,
                title = "",
                onNavigateToBack = { controller.popBackStack() },
            )
        }
    }
}
