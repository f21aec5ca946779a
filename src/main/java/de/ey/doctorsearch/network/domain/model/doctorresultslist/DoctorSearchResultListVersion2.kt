/*
 * Models one page of doctor search results, together with the filters, sort options and location
 * that came with it. Gson and kotlinx.serialization both map its properties to the same JSON keys.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so under kotlinx.serialization an absent key gives an empty
 * string, zero or null. The count value stays text, not a number.
 */
@Serializable
data class DoctorSearchResultListVersion2(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("count")
    val count: String = "",
    @SerializedName("results")
    @SerialName("results")
    val doctors: List<DoctorResult>? = null,
    @SerializedName("from")
    val from: Int = 0,
    @SerializedName("size")
    val size: Int = 0,
    @SerializedName("filters")
    val filters: List<DoctorSearchFilterResponse>? = null,
    @SerializedName("sorting")
    val sorting: List<Sorting>? = null,
    @SerializedName("activeSorting")
    val activeSorting: String = "",
    @SerializedName("location")
    val location: Location? = null
)
