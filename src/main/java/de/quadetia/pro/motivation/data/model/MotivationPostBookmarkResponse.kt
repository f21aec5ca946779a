/*
 * Carries one motivation's bookmark flag; an absent id stays null, while an absent flag reads as
 * false.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationPostBookmarkResponse(
    @SerializedName("motivationId")
    val motivationId: String? = null,
    @SerializedName("isBookmarked")
    val isBookmarked: Boolean? = false
)
