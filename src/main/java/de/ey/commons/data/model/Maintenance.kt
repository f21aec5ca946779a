/*
 * Describes a maintenance notice: its type, animation, texts, two button titles and an external
 * link.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Usable with both kotlinx.serialization and Gson under the same keys, and each missing field
 * falls back to an empty string.
 */
@Serializable
data class Maintenance(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("animationName")
    val animationName: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("footerText")
    val footerText: String = "",
    @SerializedName("primaryButtonTitle")
    val primaryButtonTitle: String = "",
    @SerializedName("secondaryButtonTitle")
    val secondaryButtonTitle: String = "",
    @SerializedName("externalLink")
    val externalLink: String = ""
)
