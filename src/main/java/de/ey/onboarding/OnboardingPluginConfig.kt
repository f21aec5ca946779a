package de.ey.onboarding

import com.google.gson.annotations.SerializedName

/**
 * Represents the whole config
 */
data class OnboardingPluginConfig(
    @SerializedName("onboardingIntroPage")
    val onboardingIntroPage: OnboardingIntroPage,
    @SerializedName("biometricReenablerPage")
    val biometricReenablerPage: BiometricReenablerPage,
    @SerializedName("initializeBiometricPage")
    val initializeBiometricPage: InitializeBiometricPage,
    @SerializedName("trackingBeforeLoginConsent")
    val trackingBeforeLoginConsent: TrackingBeforeLoginConsent,
    @SerializedName("activatePushNotificationPage")
    val activatePushNotificationPage: ActivatePushNotificationPage,
    @SerializedName("noDeviceProtectionPage")
    val noDeviceProtectionPage: NoDeviceProtectionPage,
    @SerializedName("blockYoungUser")
    val blockYoungUser: BlockYoungUser,
    @SerializedName("blockSecondUser")
    val blockSecondUser: BlockSecondUser
)
