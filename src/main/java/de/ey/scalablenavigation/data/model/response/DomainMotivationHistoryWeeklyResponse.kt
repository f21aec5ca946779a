/*
 * Bundles the list of weekly motivation items with one motivation status in a single response.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a missing history stays null rather than an empty list.
 */
@Serializable
data class DomainMotivationHistoryWeeklyResponse(
    @SerializedName("motivationHistory") val motivationHistory: List<DomainMotivationHistoryWeeklyItem>? = null,
    @SerializedName("motivationStatus") val motivationStatus: MotivationStatusItem? = null
)
