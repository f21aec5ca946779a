/*
 * Holds one location record, an id with a title and a plain title, readable from JSON by either
 * Gson or kotlinx.serialization.
 */
package de.ey.doctorsearch.network.domain.model.doctorSearchModal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization rejects input that lacks any key; the property
 * names already match the JSON keys.
 */
@Serializable
data class LocationResult(
    @SerializedName("title")
    val title: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("plainTitle")
    val plainTitle: String
)
