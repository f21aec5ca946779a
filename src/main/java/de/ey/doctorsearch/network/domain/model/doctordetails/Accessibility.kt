/*
 * Models JSON with an optional, private headline and a required items list of strings.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Accessibility(
    @SerializedName("headline")
    private val headline: String? = "",
    @SerializedName("items")
    val items: List<String>
)
