/*
 * Pairs a numeric tag id with its name; both are nullable and default to null.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationTagResponse(
    @SerializedName("tagId") val tagId: Int? = null,
    @SerializedName("tagName") val tagName: String? = null
)
