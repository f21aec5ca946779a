/*
 * Holds one motivation's details, including its activities list and nested status object, for
 * decoding by Gson or kotlinx.serialization.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so any key missing from the input ends up null,
 * motivationId included. The nested activity and status types must also be serializable.
 */
@Serializable
data class KomootMotivationDetailItemResponse(
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("isBookmarked") val isBookmarked: Boolean? = null,
    @SerializedName("motivationExternalId") val motivationExternalId: String? = null,
    @SerializedName("motivationId") val motivationId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("updatedOn") val updatedOn: String? = null,
    @SerializedName("activities") val activities: List<KomootMotivationActivityResponse>? = null,
    @SerializedName("motivationStatus") val motivationStatus: KomootMotivationStatusResponse? = null
)
