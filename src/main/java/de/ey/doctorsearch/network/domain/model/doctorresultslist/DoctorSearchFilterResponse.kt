package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One filter of the v2 doctor search answer, with its own sub-filters (one level is read). Absent
 * keys are null.
 */
@Serializable
data class DoctorSearchFilterResponse(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("selected")
    val selected: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("isDuplicate")
    val isDuplicate: String? = null,
    @SerializedName("subFilter")
    val subFilter: List<DoctorSearchFilterResponse>? = null,
)
