/*
 * Describes one week of motivation history read from JSON: raw start and end date strings, a
 * calorie total and a list of per-motivation weekly entries.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON leaves that value null.
 */
@Serializable
data class DomainHistoryMotivationDetailItemsModelResponse(
    @field:SerializedName("motivationGroupedHisDetails")
    val motivationGroupedHisDetails: List<DomainHistoryMotivationDetailWeeklyModelResponse>? = null,

    @field:SerializedName("weekStartDate")
    val weekStartDate: String? = null,

    @field:SerializedName("weekEndDate")
    val weekEndDate: String? = null,

    @field:SerializedName("totalCalorie")
    val totalCalorie: Int? = null
)
