/*
 * Carries doctor autocomplete results grouped into categories; kotlinx serialization fills a
 * missing results field with an empty list.
 */
package de.ey.doctorsearch.network.domain.model.doctorSearchModal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AutoCompletionDoctorResults(
    @SerializedName("results") val results: List<DoctorCategory> = emptyList(),
)
