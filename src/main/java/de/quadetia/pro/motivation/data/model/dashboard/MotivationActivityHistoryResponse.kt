/*
 * Describes one week of activity history: the week's start and end as strings, a calorie total,
 * and the per-motivation entries.
 */
package de.quadetia.pro.motivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The entry list can be null as well as empty, so check both before reading entries.
 */
@Serializable
data class MotivationActivityHistoryResponse(

    @SerializedName("motivationGroupedHisDetails")
    val motivationGroupedHisDetails: List<DomainHistoryMotivationDetailWeeklyModelResponse>? = null,

    @SerializedName("weekStartDate")
    val weekStartDate: String? = null,

    @SerializedName("weekEndDate")
    val weekEndDate: String? = null,

    @SerializedName("totalCalorie")
    val totalCalorie: Int? = null,
)
