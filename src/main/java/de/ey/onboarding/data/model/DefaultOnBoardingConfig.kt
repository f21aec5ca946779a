/*
 * Builds one internal fallback OnboardingPluginConfig that gives a value to every onboarding page
 * model. The intro, biometric re-enabler, biometric setup, pre-login tracking consent and push
 * notification page models receive empty strings. Each of their two lists holds exactly one entry.
 * The device protection, young-user block and second-user block pages instead carry fixed English
 * titles, button labels and exit warnings. Because it is a top-level internal val, it is built
 * once and the same instance is read by all callers within the module.
 */
package de.ey.onboarding.data.model

import de.ey.onboarding.ActivatePushNotificationPage
import de.ey.onboarding.BiometricReenablerPage
import de.ey.onboarding.BlockSecondUser
import de.ey.onboarding.BlockYoungUser
import de.ey.onboarding.InitializeBiometricPage
import de.ey.onboarding.NoDeviceProtectionPage
import de.ey.onboarding.OnboardingCards
import de.ey.onboarding.OnboardingIntroPage
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.PushNotificationPageCategory
import de.ey.onboarding.TrackingBeforeLoginConsent

/**
 * Every argument is passed by name, so the order of parameters in the page classes does not matter
 * here. Any parameter without a default that is later added to one of these classes must also be
 * supplied here, or this file stops compiling. For example, OnboardingIntroPage currently gets
 * four arguments, one of which is a one-element card list.
 */
internal val defaultConfig = OnboardingPluginConfig(
    onboardingIntroPage = OnboardingIntroPage(
        introscreen1Textbutton = "",
        onboardingCards = listOf(
            OnboardingCards(
                title = "",
                description = "",
                jsonName = "",
                introScreenButton = ""
            )
        ),
        nextButtonLabelA11y = "",
        backButtonLabelA11y = ""
    ),
    biometricReenablerPage = BiometricReenablerPage(
        title = "",
        description = "",
        passwordButtonTitle = "",
        biometricButtonTitle = "",
        guestButtonTitle = ""
    ),
    initializeBiometricPage = InitializeBiometricPage(
        title = "",
        description = "",
        activateBiometricsButton = "",
        skipBiometricsButton = "",
        activateBiometricFailDailogTitle = "",
        activateBiometricFailDailogText = "",
        activateBiometricFailDailogButton = "",
        activateBiometricFailDialogNotEnrolledTitle = "",
        activateBiometricFailDialogNotEnrolledText = "",
        activateBiometricFailDialogNotEnrolledPrimaryButton = "",
        activateBiometricFailDialogNotEnrolledSecondaryButton = "",
        skipOptionDescription = ""
    ),
    trackingBeforeLoginConsent = TrackingBeforeLoginConsent(
        title = "",
        description = "",
        trackingContentTitle1 = "",
        biometricButtonTitle2 = "",
        agreeButtonTitle = "",
        refuseButtonTitle = ""
    ),
    activatePushNotificationPage = ActivatePushNotificationPage(
        title = "",
        description = "",
        activatePushPraivayPolicyButton = "",
        activatePushNotificationButton = "",
        skipPushNotificationButton = "",
    pushNotificationPageCategories = listOf(
            PushNotificationPageCategory(
                text = "",
                caption = "n",
             categoryID = "",
                categoryName = ""
            )
        )
    ),

    noDeviceProtectionPage = NoDeviceProtectionPage(
        title = "Device Protection",
        description = "Protect your device with security features.",
        faqButtonTitle = "FAQ",
        settingsButtonTitle = "Settings",
        guestButtonTitle = "Continue as Guest",
        appExitWarningMessage = "Are you sure you want to exit?"
    ),
    blockYoungUser = BlockYoungUser(
        title = "Age Restriction",
        description = "This service is restricted to users above a certain age.",
        guestButtonTitle = "Continue as Guest",
        appExitWarningMessage = "Exiting the app."
    ),
    blockSecondUser = BlockSecondUser(
        title = "Second User Detected",
        description = "Only one user is allowed per device.",
        resetButtonTitle = "Reset",
        cancelButtonTitle = "Cancel",
        dialogTitle = "Confirm Reset",
        dialogDescription = "This will reset the app for a new user.",
        resetDialogButtonTitle = "Confirm",
        cancelDialogButtonTitle = "Cancel",
        appExitWarningMessage = "Exiting the app."
    )
)
