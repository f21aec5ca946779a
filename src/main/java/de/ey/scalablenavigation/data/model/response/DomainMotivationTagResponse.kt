package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * This data class represents a motivation tag with the specified tag ID and tag name.
 *
 * @property tagId (Optional) The ID of the motivation tag.
 * @property tagName (Optional) The name of the motivation tag.
 */
@Serializable
data class DomainMotivationTagResponse(
    @SerializedName("tagId") val tagId: Int? = null,
    @SerializedName("tagName") val tagName: String? = null
)
