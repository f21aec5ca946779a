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
 * Every text field is an empty string except in the last three pages (no device protection, young
 * user, second user), which carry literal English text. The intro card list and the push category
 * list each hold exactly one entry, so code that walks either list always finds one item here,
 * never an empty list. This value is internal, so it is visible only inside this module.
 */
internal val defaultConfig = OnboardingPluginConfig(
    onboardingIntroPageVariables = OnboardingIntroPage(
        pageTitle = "",
        cards = listOf(
            OnboardingCards(
                cardTitle = "",
                image = "",
                cardDescription = "",
                altText = ""
            )
        ),
        bottomText = "",
        buttonText = ""
    ),
    biometricReenablerPageVariables = BiometricReenablerPage(
        bodyText = "",
        title = "",
        removeBiometricsButtonText = "",
        settingsButtonText = "",
        finishLaterButtonText = ""
    ),
    initializeBiometricPageVariables = InitializeBiometricPage(
        biometricTurnedOffHint = "",
        title = "",
        devicePasscodeBodyText = "",
        biometricBodyText = "",
        hintTurnedOnTitleText = "",
        hintTurnedOnBodyText = "",
        hintTurnedOffTitleText = "",
        yesBiometricButton = "",
        noBiometricButton = "",
        hintTurnedOffBodyText = "",
        devicePasscodeListItem = "",
        settingsHowToButtonText = ""
    ),
    trackingBeforeLoginConsentPageVariables = TrackingBeforeLoginConsent(
        title = "",
        bodyText = "",
        approvalStatement = "",
        privacyPolicyVersion = "",
        lastAdjustmentDate = "",
        acceptButton = ""
    ),
    activatePushNotificationPageVariables = ActivatePushNotificationPage(
        bodyText = "",
        buttonText = "",
        title = "",
        hintTitle = "",
        hintBodyText = "",
    pushNotificationCategories = listOf(
            PushNotificationPageCategory(
                pushText = "",
                pushTitle = "n",
             pushButtonDeactivateText = "",
                pushButtonActivateText = ""
            )
        )
    ),

    noDeviceProtectionPageVariables = NoDeviceProtectionPage(
        title = "Device Protection",
        description = "Protect your device with security features.",
        infoLink = "FAQ",
        buttonSettingsText = "Settings",
        guestText = "Continue as Guest",
        exitText = "Are you sure you want to exit?"
    ),
    blockYoungUserPageVariables = BlockYoungUser(
        title = "Age Restriction",
        bodyText = "This service is restricted to users above a certain age.",
        guestText = "Continue as Guest",
        exitText = "Exiting the app."
    ),
    secondUserPageVariables = BlockSecondUser(
        title = "Second User Detected",
        infoText = "Only one user is allowed per device.",
        infoLink = "Reset",
        shortHint = "Cancel",
        modalTitle = "Confirm Reset",
        modalText = "This will reset the app for a new user.",
        okButton = "Confirm",
        cancelButton = "Cancel",
        exitText = "Exiting the app."
    )
)
