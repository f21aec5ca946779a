/*
 * Pairs one aokID with its list of plugin IDs; both fields are required.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SelectedPluginsItem(
    @SerializedName("aokID") val aokID: String,
    @SerializedName("pluginIDs") val pluginIDs: List<String>
)
