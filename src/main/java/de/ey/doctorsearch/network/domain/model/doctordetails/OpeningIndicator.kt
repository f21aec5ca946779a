/*
 * Carries an opening state and a message, both nullable strings that kotlinx serialization
 * defaults to empty when absent.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OpeningIndicator(
    @SerializedName("state")
    val state: String? = "",
    @SerializedName("message")
    val message: String? = ""
)
