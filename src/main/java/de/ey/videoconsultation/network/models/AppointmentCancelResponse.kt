/*
 * Holds a message and a status as nullable strings, both defaulting to null.
 */
package de.ey.videoconsultation.network.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx.serialization both map these fields to the same JSON keys.
 */
@Serializable
data class AppointmentCancelResponse(@SerializedName("message")
                                     val message: String? = null,
                                     @SerializedName("status")
                                     val status: String? = null)
