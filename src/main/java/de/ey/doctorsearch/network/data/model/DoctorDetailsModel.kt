/*
 * Wraps the single Doctor read from the JSON key result of a details response.
 */
package de.ey.doctorsearch.network.data.model

import com.google.gson.annotations.SerializedName

import de.ey.doctorsearch.network.domain.model.doctordetails.Doctor

import kotlinx.serialization.Serializable

@Serializable
data class DoctorDetailsModel(
    @SerializedName("result")
    val result: Doctor,
)
