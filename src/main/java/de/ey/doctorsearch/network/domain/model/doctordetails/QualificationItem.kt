/*
 * Wraps one qualification entry as a single required title string.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class QualificationItem(
    @SerializedName("title")
    val title: String
)
