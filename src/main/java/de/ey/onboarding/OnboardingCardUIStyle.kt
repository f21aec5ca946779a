/*
 * Pairs a card type with its slider card configuration and optional styling, all filled by Gson
 * from matching JSON keys.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName
import de.ey.opencontract.uicomponents.onboardingcardslider.OCOnboardingCardModelConfig

/**
 * The last three fields default to null, so an absent key and an omitted argument both leave them
 * null.
 */
data class OnboardingCardUIStyle(
    @SerializedName("type") val type: OnboardingCardUI,
    @SerializedName("onboardingCard") val onboardingCard: OCOnboardingCardModelConfig,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("animationID") val animationID: Int? = null,
    @SerializedName("doneButtonText") val doneButtonText: String? = null
)
