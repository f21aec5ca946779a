/*
 * One tracked dashboard week: start and end date strings, total and target calories, an active
 * value and a week code; every field defaults to null, so absent keys still decode.
 */
package de.quadetia.pro.komootmotivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KomootMotivationWeekTrackingResponse(
    @SerializedName("weekStartDate")
    val weekStartDate: String? = null,
    @SerializedName("weekEndDate")
    val weekEndDate: String? = null,
    @SerializedName("totalCalorie")
    val totalCalorie: Float? = null,
    @SerializedName("targetCalorie")
    val targetCalorie: Float? = null,
    @SerializedName("active")
    val active: Int? = null,
    @SerializedName("weekCode")
    val weekCode: String? = null
)
