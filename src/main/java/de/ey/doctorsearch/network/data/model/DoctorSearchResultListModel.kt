/*
 * Holds one page of doctor search results as decoded from JSON: title, count, doctor list,
 * filters, sort options with the active one, and location, so either Gson or kotlinx.serialization
 * can build it.
 */
package de.ey.doctorsearch.network.data.model

import com.google.gson.annotations.SerializedName
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Filters
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Location
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Sorting
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two libraries use different keys for three fields, for example "results" versus "doctors".
 * Only activeSorting lacks a default, so kotlinx decoding fails if "active_sorting" is absent.
 */
@Serializable
data class DoctorSearchResultListModel(

    @SerializedName("title")
    val title: String = "",
    @SerializedName("count")
    val count: String = "",

    @SerializedName("doctors")
    @SerialName("results")
    val doctors: List<DoctorResult>? = null,

    @SerializedName("filter")
    @SerialName("filters")
    val filter: Filters? = null,
    @SerializedName("sorting")
    val sorting: List<Sorting>? = null,
    @SerialName("active_sorting")
    @SerializedName("activeSorting")
    val activeSorting: String,
    @SerializedName("location")
    val location: Location? = null

)
