/*
 * Describes one opening-hours entry with text fields, two flags and a list of nested options,
 * mapped for both Gson and kotlinx.serialization.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CustomOpeningHours(
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("label")
    val label: String? = "",
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("selected")
    val selected: Boolean? = false,
    @SerializedName("options")
    val options: List<CustomOpeningHoursOptions>?,
    @SerializedName("hint")
    val hint: String? = "",
    @SerializedName("disabled")
    val disabled: Boolean? = false
)
