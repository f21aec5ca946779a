/*
 * Groups languages, location, business hours, qualifications and accessibility entries into one
 * details record, and every section can be null.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only languages has a default, so the other four properties must be passed when constructing,
 * though each accepts null.
 */
@Serializable
data class Details(
    @SerializedName("languages")
    val languages: String? = "",
    @SerializedName("locationInfo")
    val locationInfo: LocationInfo?,
    @SerializedName("businessHours")
    val businessHours: BusinessHours?,
    @SerializedName("qualifications")
    val qualifications: List<Qualification>?,
    @SerializedName("accessibility")
    val accessibility: List<Accessibility>?
)
