/*
 * Holds one motivation item from a response, annotated for both Gson and kotlinx serialization so
 * either library maps the same JSON keys.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a missing key yields null and readers must
 * check each field.
 */
@Serializable
data class DomainMotivationItemResponse(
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
    val tags: List<DomainMotivationTagResponse>? = null,
    @SerializedName("title")
    val title: String? = null
)
