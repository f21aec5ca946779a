/*
 * Holds a location autocomplete response: a LocationResult list plus its count.
 */
package de.ey.doctorsearch.network.data.model

import com.google.gson.annotations.SerializedName

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.LocationResult

import kotlinx.serialization.Serializable

/**
 * resultsCount has no default and must be present; a missing results key decodes as an empty list.
 */
@Serializable
data class AutoCompletionLocationModel(
    @SerializedName("resultsCount")
    val resultsCount: Int,
    @SerializedName("results")
    val results: List<LocationResult> = emptyList()
)
