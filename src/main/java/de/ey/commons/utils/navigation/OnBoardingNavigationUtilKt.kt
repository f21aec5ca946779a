/*
 * Sends a NavController to the next onboarding screen by mapping each OnboardingNavigationScreen
 * value to a route and a set of navigation options. Most branches clear the whole back stack and
 * use single-top launch, so the new screen is the only entry left. When isLoginRedirected() is
 * true, the biometric, push-notification and scalable-navigation branches keep the existing stack.
 * The last two of these go to the stored internal target path, then overwrite that path and reset
 * the redirect flag. Whether the push-notification step runs depends on isSelectedAokEnabled() on
 * the master data manager.
 */
package de.ey.commons.utils.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl

fun NavController.navigateToOnboardingScreen(screen: OnboardingNavigationScreen) {
    when (screen) {

        OnboardingNavigationScreen.BioMetricsReEnablerScreen -> {
            navigate(
                "onboarding/biometricReEnabler",
                navOptions = navOptions {
                    // Popping up to the graph id inclusively removes every entry, start
                    // destination included, so Back cannot return to earlier onboarding steps.
                    popUpTo(graph.id) { inclusive = true }
                    // Single-top launch avoids a second copy when this route is already on top of
                    // the stack.
                    launchSingleTop = true
                },
            )
        }

        OnboardingNavigationScreen.IntroPageScreen ->
            navigateToOnBoardingIntroScreen()

        OnboardingNavigationScreen.InitializationBioMetricsScreen -> {
            // An empty navOptions block keeps the current back stack, so after a login redirect
            // the biometric screen is pushed on top of it.
            val options = if (isLoginRedirected()) {
                navOptions {
                }
            } else {
                navOptions {
                    popUpTo(graph.id) { inclusive = true }
                    launchSingleTop = true
                }
            }
            navigate(
                "onboarding/biometricInitialisation",
                options,
            )
        }

        OnboardingNavigationScreen.ActivationPushNotificationsScreen -> {
            if (OCMasterDataManagerImpl.instance.isSelectedAokEnabled()) {
                // Continue with the push notification onboarding step
                val options = if (isLoginRedirected()) {
                    // Popping first makes the push screen replace the current top entry instead of
                    // stacking on it.
                    popBackStack()
                    navOptions {
                    }
                } else {
                    navOptions {
                        popUpTo(graph.id) { inclusive = true }
                        launchSingleTop = true
                    }
                }
                navigate(
                    "onboarding/pushNotification",
                    options,
                )
            } else {
                // Go to the pending target or the scalable navigation plugin directly
                if (isLoginRedirected()) {
                    popBackStack()
                    // The stored path is read here, before the next line overwrites it, so this
                    // order must stay.
                    navigateToRoute(getInternalNavTargetPath(), null)
                    OCMasterDataManagerImpl.instance.putString("", "INTERNAL_NAV_TARGET_PATH")
                    // Resetting the flag makes later calls take the non-redirect branches.
                    OCMasterDataManagerImpl.instance.setLoginRedirected(false)
                } else {
                    val route = "de.quadetia.pro.scalablenavigation"
                    navigateToRoute(route, navOptions {
                        popUpTo(graph.id) { inclusive = true }
                    })
                }
            }
        }

        // With no options, this screen is pushed onto the current stack, and Back returns to the
        // previous entry.
        OnboardingNavigationScreen.NoDeviceProtectionScreen ->
            navigate(
                "onboarding/noDeviceProtection",
            )

        OnboardingNavigationScreen.BlockYoungUserScreen ->
            navigate(
                "onboarding/blockYoungUser",
                navOptions = navOptions {
                    popUpTo(graph.id) { inclusive = true }
                    launchSingleTop = true
                },
            )

        OnboardingNavigationScreen.BlockSecondUserScreen ->
            navigate(
                "onboarding/blockSecondUser",
                navOptions = navOptions {
                    popUpTo(graph.id) { inclusive = true }
                    launchSingleTop = true
                },
            )

        OnboardingNavigationScreen.Login ->
            navigateToRoute(
                "login?login_type=ReLogin",
                navOptions {
                    popUpTo(graph.id) { inclusive = true }
                    launchSingleTop = true
                },
            )

        OnboardingNavigationScreen.AokSelection ->
            navigateToAOKSelection()

        OnboardingNavigationScreen.ScalableNavigation -> {
            if (isLoginRedirected()) {
                // Unlike the push-notification branch, nothing is popped here, so the current
                // entry stays below the target.
                navigateToRoute(getInternalNavTargetPath(), null)
                OCMasterDataManagerImpl.instance.putString("", "INTERNAL_NAV_TARGET_PATH")
                OCMasterDataManagerImpl.instance.setLoginRedirected(false)
            } else {
                val route = "de.quadetia.pro.scalablenavigation"
                navigateToRoute(route, navOptions {
                    popUpTo(graph.id) { inclusive = true }
                    launchSingleTop = true
                })
            }
        }
    }
}

/**
 * Shared with the IntroPageScreen branch; it clears the whole stack the same way the blocking
 * screens do.
 */
fun NavController.navigateToOnBoardingIntroScreen() {
    navigate(
        "onboarding/introScreen",
        navOptions = navOptions {
            popUpTo(graph.id) { inclusive = true }
            launchSingleTop = true
        },
    )
}
