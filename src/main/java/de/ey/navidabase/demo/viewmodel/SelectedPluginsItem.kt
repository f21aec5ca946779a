/*
 * Gson-mapped record pairing an aokID with its plugin IDs; the fields are private and read through
 * explicit getters.
 */
package de.ey.navidabase.demo.viewmodel

import com.google.gson.annotations.SerializedName

data class SelectedPluginsItem(
    @SerializedName("aokID") private val aokID: String,
    @SerializedName("pluginIDs") private val pluginIDs: List<String>

) {
    fun getAokID(): String {
        return aokID
    }

    fun getPluginIDs(): List<String> {
        return pluginIDs
    }
}
