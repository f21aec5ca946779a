/*
 * Wraps the onboarding content under the JSON key "onboarding" as the configuration root.
 */
package de.ey.challenge.onboarding.model

import com.google.gson.annotations.SerializedName

data class ChallengeOnboardingPluginConfig(
    @SerializedName("onboarding")
    val onboarding: ChallengeOnboarding,
)
