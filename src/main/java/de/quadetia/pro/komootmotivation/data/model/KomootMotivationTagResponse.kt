/*
 * Describes one tag as a numeric id paired with a name, both optional in the payload.
 */
package de.quadetia.pro.komootmotivation.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class KomootMotivationTagResponse(

    @SerializedName("tagId")
    val tagId: Int? = null,
    @SerializedName("tagName")
    val tagName: String? = null,

)
