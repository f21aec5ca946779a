/*
 * Carries location autocomplete suggestions together with a count that is stored apart from the
 * list.
 */
package de.ey.doctorsearch.network.domain.model.doctorSearchModal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Unlike results, resultsCount has no default, so kotlinx decoding requires it.
 */
@Serializable
data class AutoCompletionLocationResults(
    @SerializedName("resultsCount") val resultsCount: Int,
    @SerializedName("results") val results: List<LocationResult> = emptyList()
)
