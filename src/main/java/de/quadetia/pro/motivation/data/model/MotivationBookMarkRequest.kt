/*
 * Request body pairing a motivation id with a bookmark flag, using the same JSON keys for Gson and
 * kotlinx.serialization.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationBookMarkRequest(

    @SerializedName("motivationId")
    val motivationId: Int,

    @SerializedName("isBookmarked")
    val isBookmarked: Boolean,

    )
