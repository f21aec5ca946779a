/*
 * Holds the dashboard payload as a nullable list of weekly tracking entries, which
 * kotlinx.serialization sets to null when the key is absent.
 */
package de.quadetia.pro.motivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationDashboardResponse(
    @SerializedName("motivationWeekTracking")
    val motivationWeekTracking: List<MotivationWeekTrackingResponse>? = null,
)
