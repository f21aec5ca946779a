/*
 * Wraps one optional url string; kotlinx serialization fills in an empty string when it is absent.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EditInformationLink(
    @SerializedName("url")
    private val url: String? = ""
)
