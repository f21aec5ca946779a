/*
 * Holds one doctor search result, readable by both Gson and kotlinx.serialization, with nested
 * address, opening-indicator and coordinate objects.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so absent JSON keys fall back to those values; the Gson names
 * equal the property names. Only isBookMarked is mutable and nullable, so it can be toggled after
 * parsing or be null.
 */
@Serializable
data class DoctorResult(
    @SerializedName("id") val id: Int = 0,

    @SerializedName("title") val title: String = "",

    @SerializedName("subjectArea") val subjectArea: String = "",

    @SerializedName("distance") val distance: String = "",

    @SerializedName("isBookMarked") var isBookMarked: Boolean? = false,

    @SerializedName("address") val address: DoctorAddress? = null,

    @SerializedName("openIndicator") val openIndicator: OpenIndicator = OpenIndicator(),

    @SerializedName("coordinates") val coordinates: Coordinates? = null,

    @SerializedName("isSelected") val isSelected: Boolean = false
)
