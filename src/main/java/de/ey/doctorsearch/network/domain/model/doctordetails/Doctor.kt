package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One doctor as the doctor card details answer holds it under "result": the header texts, the
 * contact data and the detail blocks (location, business hours, qualifications, accessibility).
 */
@Serializable
data class Doctor(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("subject")
    val subject: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("specification")
    val specification: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("website")
    val website: String? = "",
    @SerializedName("lastUpdate")
    val lastUpdate: String? = "",
    @SerializedName("openingIndicator")
    val openingIndicator: OpeningIndicator? = null,
    @SerializedName("details")
    val details: Details = Details(locationInfo = null, businessHours = null, qualifications = null, accessibility = null),
)
