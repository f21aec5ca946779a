/*
 * Reply to a bookmark post: a String motivationId (an Int in the item response) and a flag
 * defaulting to false.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DomainMotivationPostBookmarkResponse(
    @SerializedName("motivationId")
    val motivationId: String? = null,
    @SerializedName("isBookmarked")
    val isBookmarked: Boolean? = false
)
