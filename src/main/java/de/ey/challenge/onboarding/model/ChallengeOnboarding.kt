/*
 * Holds the onboarding texts and card list read from JSON by Gson. Each property is bound by
 * @SerializedName to a key of the same name, so renaming a property keeps its JSON key unchanged.
 */
package de.ey.challenge.onboarding.model

import com.google.gson.annotations.SerializedName

data class ChallengeOnboarding(
    @SerializedName("bottomViewTexts")
    val bottomViewTexts: List<String>,
    @SerializedName("bottomViewTitle")
    val bottomViewTitle: String,
    @SerializedName("sportButtonTitle")
    val sportButtonTitle: String,
    @SerializedName("introductionText")
    val introductionText: String,
    @SerializedName("onboardingCards")
    val onboardingCards: List<OnboardingCardModel>,
    @SerializedName("onboardingTitle")
    val onboardingTitle: String,
    @SerializedName("sportBottomButtonTitle")
    val sportBottomButtonTitle: String,
)
