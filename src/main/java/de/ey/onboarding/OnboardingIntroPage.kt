/*
 * Holds the intro screen's button texts, accessibility labels and card list, each read by Gson
 * from the JSON key of the same name.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

data class OnboardingIntroPage(
    @SerializedName("introscreen1Textbutton")
    val introscreen1Textbutton: String,
    @SerializedName("onboardingCards")
    val onboardingCards: List<OnboardingCards>,
    @SerializedName("nextButtonLabelA11y")
    val nextButtonLabelA11y: String,
    @SerializedName("backButtonLabelA11y")
    val backButtonLabelA11y: String
)
