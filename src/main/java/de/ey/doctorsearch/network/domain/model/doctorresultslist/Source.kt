/*
 * Holds one location entry read from JSON by either Gson or kotlinx.serialization, with both
 * annotations giving each property the same wire name.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable yet has a zero or empty default, so a missing key gets the default but
 * an explicit JSON null still gives null.
 */
@Serializable
data class Source(
    @SerializedName("lat")
    @SerialName("lat")
    val lat: Double? = 0.0,

    @SerializedName("lng")
    @SerialName("lng")
    val lng: Double? = 0.0,

    @SerializedName("name")
    @SerialName("name")
    val name: String? = "",

    @SerializedName("state_ags")
    @SerialName("state_ags")
    val stateAgs: String? = "",

    @SerializedName("street")
    @SerialName("street")
    val street: String? = "",

    @SerializedName("zip_code")
    @SerialName("zip_code")
    val zipCode: String? = "",
)
