/*
 * Holds the dashboard payload's weekly tracking entries, mapped by Gson or kotlinx.serialization;
 * an absent list stays null.
 */
package de.quadetia.pro.komootmotivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KomootMotivationDashboardResponse(
    @SerializedName("motivationWeekTracking")
    val motivationWeekTracking: List<KomootMotivationWeekTrackingResponse>? = null
)
