/*
 * Pairs a motivation id with its bookmark flag, using the same JSON keys for Gson and
 * kotlinx.serialization.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DomainMotivationBookMarkRequest(
    @SerializedName("motivationId")
    val motivationId: Int,
    @SerializedName("isBookmarked")
    val isBookmarked: Boolean
)
