/*
 * Holds a health history ID and an appointment cancel link, both as nullable strings.
 */
package de.ey.videoconsultation.network.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx.serialization both map these fields to the same JSON keys.
 */
@Serializable
data class AppointmentCancelReqBody(
    @SerializedName("healthHistoryId")
    val healthHistoryId: String?,
    @SerializedName("appointmentCancelLink")
    val appointmentCancelLink: String?
)
