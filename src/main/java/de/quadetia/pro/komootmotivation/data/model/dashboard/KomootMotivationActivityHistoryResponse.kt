/*
 * Groups a week's motivation detail entries with the week's start and end dates, kept as raw
 * strings, and a calorie total.
 */
package de.quadetia.pro.komootmotivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson keys match the property names, so Gson and kotlinx serialization read the same JSON
 * fields.
 */
@Serializable
data class KomootMotivationActivityHistoryResponse(
    @SerializedName("motivationGroupedHisDetails") val motivationGroupedHisDetails: List<DomainHistoryMotivationDetailWeeklyModelResponse>? = null,
    @SerializedName("weekStartDate") val weekStartDate: String? = null,
    @SerializedName("weekEndDate") val weekEndDate: String? = null,
    @SerializedName("totalCalorie") val totalCalorie: Int? = null,
)
