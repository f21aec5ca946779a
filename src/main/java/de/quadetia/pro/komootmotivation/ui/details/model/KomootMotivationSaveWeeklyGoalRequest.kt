/*
 * Holds a weekly target and food recommendation text; its Gson keys equal the property names, so
 * both serializers agree.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KomootMotivationSaveWeeklyGoalRequest(
    @SerializedName("target")
    val target: Int,
    @SerializedName("foodRecommendations")
    val foodRecommendations: String
)
