/*
 * Combines a location's required coordinates and address with an optional distance string; kotlinx
 * serialization rejects input missing either required field.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LocationInfo(
    @SerializedName("distance")
    private val distance: String? = "",
    @SerializedName("coordinates")
    val coordinates: Coordinates,
    @SerializedName("address")
    val address: Address
)
