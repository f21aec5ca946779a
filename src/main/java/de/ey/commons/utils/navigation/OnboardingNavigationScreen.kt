package de.ey.commons.utils.navigation

/**
 * The onboarding step to show next, as the base repository decides it before and after login.
 * NavController.navigateToOnboardingScreen turns it into a route.
 */
enum class OnboardingNavigationScreen {
    IntroPageScreen,
    AokSelection,
    Login,
    NoDeviceProtectionScreen,
    BlockSecondUserScreen,
    BlockYoungUserScreen,
    InitializationBioMetricsScreen,
    ActivationPushNotificationsScreen,
    BioMetricsReEnablerScreen,
    ScalableNavigation,
}
