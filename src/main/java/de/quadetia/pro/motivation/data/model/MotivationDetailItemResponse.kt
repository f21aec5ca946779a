/*
 * Holds one motivation's detail as read from JSON, including nested activity and status objects;
 * every field is nullable and defaults to null, so a key absent from the JSON leaves that field
 * null.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationDetailItemResponse(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("isBookmarked")
    val isBookmarked: Boolean? = null,
    @SerializedName("motivationExternalId")
    val motivationExternalId: String? = null,
    @SerializedName("motivationId")
    val motivationId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("updatedOn")
    val updatedOn: String? = null,
    @SerializedName("activities")
    val activities: List<MotivationActivityResponse>? = null,
    @SerializedName("motivationStatus")
    val motivationStatus: MotivationStatusResponse? = null
)
