/*
 * Holds one motivation item decoded from JSON; every field is nullable and defaults to null, so a
 * missing key yields null instead of a decoding error.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KomootMotivationItemResponse(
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
    @SerializedName("stepCalorie")
    val stepCalorie: Int? = null,
    @SerializedName("tags")
    val tags: List<KomootMotivationTagResponse>? = null,
    @SerializedName("title")
    val title: String? = null
)
