/*
 * Models a qualification section of doctor details: a nullable headline, defaulting to empty,
 * above its item list.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Qualification(
    @SerializedName("headline")
    val headline: String? = "",
    @SerializedName("items")
    val items: List<QualificationItem>
)
