/*
 * Holds a doctor autocomplete response as a list of DoctorCategory entries read from the results
 * key.
 */
package de.ey.doctorsearch.network.data.model

import com.google.gson.annotations.SerializedName

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategory

import kotlinx.serialization.Serializable

@Serializable
data class AutoCompletionDoctorModel(
    @SerializedName("results")
    val results: List<DoctorCategory> = emptyList(),
)
