/*
 * Describes one tracked week with string start and end dates, total and target calorie figures, an
 * integer active value and a week code, readable by both Gson and kotlinx.serialization.
 */
package de.quadetia.pro.motivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization fails on an entry missing any key.
 */
@Serializable
data class MotivationWeekTrackingResponse(
    @SerializedName("weekStartDate")
    val weekStartDate: String,

    @SerializedName("weekEndDate")
    val weekEndDate: String,

    @SerializedName("totalCalorie")
    val totalCalorie: Float,

    @SerializedName("targetCalorie")
    val targetCalorie: Float,

    @SerializedName("active")
    val active: Int,

    @SerializedName("weekCode")
    val weekCode: String,
)
