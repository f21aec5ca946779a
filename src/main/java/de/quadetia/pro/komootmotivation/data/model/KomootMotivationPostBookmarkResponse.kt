/*
 * Holds the reply to a bookmark request: which motivation item it concerns and whether that item
 * is now bookmarked.
 */
package de.quadetia.pro.komootmotivation.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, a reply lacking isBookmarked reads as false, while a missing
 * motivationId stays null.
 */
@Keep
@Serializable
data class KomootMotivationPostBookmarkResponse(

    @SerializedName("motivationId")
    val motivationId: String? = null,
    @SerializedName("isBookmarked")
    val isBookmarked: Boolean? = false,

)
