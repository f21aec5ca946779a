/*
 * Carries a weekly goal to save: an integer target plus food recommendations as one string.
 */
package de.quadetia.pro.motivation.ui.details.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationSaveWeeklyGoalRequest(
    @SerializedName("target")
    val target: Int,
    @SerializedName("foodRecommendations")
    val foodRecommendations: String
)
