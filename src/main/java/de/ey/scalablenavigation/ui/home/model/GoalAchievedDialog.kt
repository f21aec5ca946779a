/*
 * Plain data holder of six nullable strings (a title, two descriptions, two button titles and a
 * deeplink) that both Gson and kotlinx.serialization can read from JSON.
 */
package de.ey.scalablenavigation.ui.home.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName key equals its property name, so both libraries read the same JSON keys. A
 * missing key falls back to an empty string, but an explicit JSON null stays null.
 */
@Serializable
data class GoalAchievedDialog(
    @SerializedName("title") val title: String? = "",
    @SerializedName("descriptionSingleGoal") val descriptionSingleGoal: String? = "",
    @SerializedName("descriptionMultipleGoal") val descriptionMultipleGoal: String? = "",
    @SerializedName("primaryButtonTitle") val primaryButtonTitle: String? = "",
    @SerializedName("primaryActionDeeplink") val primaryActionDeeplink: String? = "",
    @SerializedName("secondaryButtonTitle") val secondaryButtonTitle: String? = ""
)
