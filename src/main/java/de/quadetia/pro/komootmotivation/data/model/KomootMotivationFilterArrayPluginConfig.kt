/*
 * Carries a tag id and tag name, both nullable, bound by Gson to matching JSON keys.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

data class KomootMotivationFilterArrayPluginConfig(
    @SerializedName("tagId") val tagId: String? = null,
    @SerializedName("tagName") val tagName: String? = null
)
