/*
 * Holds a motivation id and two flags for serializing with Gson or kotlinx.serialization; both
 * libraries use the same keys because each annotated name equals its property name.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KomootMotivationBookMarkRequest(
    @SerializedName("motivationId") val motivationId: Int,
    @SerializedName("isKomoot") val isKomoot: Boolean,
    @SerializedName("isBookmarked") val isBookmarked: Boolean
)
