/*
 * Serializable request body with one required experience id, annotated for both kotlinx and Gson.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsMappingRequest(
    @SerializedName("experienceId") val experienceId: String
)
