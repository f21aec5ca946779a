/*
 * Models the business-hours section of the details: an optional headline and a list of
 * opening-hour entries.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both properties have defaults, so the class can be built with no arguments.
 */
@Serializable
data class BusinessHours(
    @SerializedName("headline")
    val headline: String? = "",
    @SerializedName("openingHours")
    val openingHours: List<OpeningHours> = listOf()
)
