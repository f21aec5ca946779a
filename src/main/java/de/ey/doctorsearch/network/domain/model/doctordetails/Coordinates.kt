/*
 * Holds a location's latitude and longitude as nullable strings rather than numbers.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both values default to an empty string.
 */
@Serializable
data class Coordinates(
    @SerializedName("lat")
    val lat: String? = "",
    @SerializedName("lon")
    val lon: String? = ""
)
