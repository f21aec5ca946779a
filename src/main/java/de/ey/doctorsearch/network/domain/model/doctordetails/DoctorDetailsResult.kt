package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The doctor card details answer as the screens read it: the doctor under "result", null when the
 * answer has none.
 */
@Serializable
data class DoctorDetailsResult(
    @SerializedName("result")
    val result: Doctor? = null,
)
