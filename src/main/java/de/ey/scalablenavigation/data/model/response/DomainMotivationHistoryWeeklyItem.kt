/*
 * Holds one week of motivation history: start and end dates as strings plus a calorie total.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so absent keys leave it null.
 */
@Serializable
data class DomainMotivationHistoryWeeklyItem(
    @SerializedName("weekStartDate") val weekStartDate: String? = null,
    @SerializedName("weekEndDate") val weekEndDate: String? = null,
    @SerializedName("totalCalorie") val totalCalorie: Int? = null
)
