/*
 * Holds an optional tag id and tag name, read by Gson from keys of the same names.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

data class MotivationFilterArrayPluginConfig(
    @SerializedName("tagId")
    val tagId: String? = null,
    @SerializedName("tagName")
    val tagName: String? = null,
)
