/*
 * Groups empty nested objects as namespaces for onboarding screen names and actions; none of them
 * declares any member yet.
 */
package de.ey.onboarding.analytics

object OnboardingAnalytics {
    //########## ScreenNames ##########//
    object ScreenNames

    //########## Actions ##########//

    object IntroAction

    object OnboardingBiometricReEnablerAction

    object BiometricsInitializeAction

    object OnboardingNotificationAction

    object BlockSecondUserActions
    object BlockYoungUserAction
    object NoDeviceProtectionAction
}
