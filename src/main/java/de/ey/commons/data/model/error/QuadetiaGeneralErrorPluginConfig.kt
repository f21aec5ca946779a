/*
 * Holds the optional general error screen settings read from JSON configuration.
 */
package de.ey.commons.data.model.error

import com.google.gson.annotations.SerializedName

data class QuadetiaGeneralErrorPluginConfig(
    @SerializedName("generalErrorScreen")
    val generalErrorScreen: QuadetiaGeneralErrorPluginConfigItem? = null
)
