/*
 * Optional text for a fitness banner on the goals tab: one description and two button titles, read
 * by Gson.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must handle any missing entry.
 */
data class ChallengesGoalTabFitnessBanner(
    @SerializedName("fitnessBannerDescription")
    val fitnessBannerDescription: String? = null,
    @SerializedName("fitnessBannerButtonTitle1")
    val fitnessBannerButtonTitle1: String? = null,
    @SerializedName("fitnessBannerButtonTitle2")
    val fitnessBannerButtonTitle2: String? = null
)
