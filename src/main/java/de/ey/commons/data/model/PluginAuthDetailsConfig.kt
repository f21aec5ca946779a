/*
 * Serializable plugin auth settings with an optional plugin id and its screen configs. It has both
 * Gson and kotlinx annotations, and screens default to empty.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PluginAuthDetailsConfig(
    @SerializedName("pluginId")
    val pluginId: String? = null,

    @SerializedName("screens")
    val screens: List<ScreenConfig> = listOf()
)
