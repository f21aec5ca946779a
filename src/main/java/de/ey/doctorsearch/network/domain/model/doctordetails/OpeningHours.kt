/*
 * Pairs a day name with its list of hour strings, each left empty when kotlinx serialization finds
 * the field absent.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OpeningHours(
    @SerializedName("dayName")
    val dayName: String? = "",
    @SerializedName("hours")
    val hours: List<String>? = emptyList()
)
