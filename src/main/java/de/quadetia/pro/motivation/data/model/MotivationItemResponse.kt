/*
 * Holds one motivation entry decoded from JSON, where every field is nullable and defaults to
 * null, so a missing key decodes to null.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both kotlinx and Gson annotations are present so either library can map this class, and each
 * SerializedName matches its property name.
 */
@Serializable
data class MotivationItemResponse(
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("isBookmarked") val isBookmarked: Boolean? = null,
    @SerializedName("motivationExternalId") val motivationExternalId: String? = null,
    @SerializedName("motivationId") val motivationId: Int? = null,
    @SerializedName("stepCalorie") val stepCalorie: Int? = null,
    @SerializedName("tags") val tags: List<MotivationTagResponse>? = null,
    @SerializedName("title") val title: String? = null,
)
