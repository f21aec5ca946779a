package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Address of a doctor in the search results; absent parts are null.
 */
@Serializable
data class DoctorAddress(
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("zip")
    val zip: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("formattedAddress")
    val formattedAddress: String? = null,
)
