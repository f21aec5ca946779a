/*
 * Holds a doctor search response (doctor list, from and size values, filters, sorting options and
 * location), read from JSON under the same key names by either Gson or kotlinx.serialization.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key gives an empty string, zero or null; count is a
 * String, so numeric use needs parsing.
 */
@Serializable
data class DoctorSearchResultList(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("count")
    val count: String = "",
    @SerializedName("doctors")
    val doctors: List<DoctorResult>? = null,
    @SerializedName("from")
    val from: Int = 0,
    @SerializedName("size")
    val size: Int = 0,
    @SerializedName("filter")
    val filter: Filters? = null,
    @SerializedName("sorting")
    val sorting: List<Sorting>? = null,

    @SerializedName("activeSorting")
    val activeSorting: String = "",
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("resultInfo")
    val resultInfo: String = ""
)
