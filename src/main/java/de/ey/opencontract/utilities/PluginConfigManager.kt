/*
 * Keeps plugin configuration strings keyed by plugin ID in one shared instance, filled from JSON.
 */
package de.ey.opencontract.utilities

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PluginConfigManager {

    companion object {
        val instance = PluginConfigManager()
    }

    val configs = mutableMapOf<String, String>()

    fun getConfig(pluginId: String): String {
        // An unknown ID yields an empty string, not null.
        return configs[pluginId].orEmpty()
    }

    /**
     * Invalid JSON is logged and the call returns false. On success, parsed keys overwrite
     * same-named entries and other entries are kept.
     */
    fun loadConfigs(jsonResponse: String): Boolean {
        try {
            val jsonObject = JSONObject(jsonResponse)
            for (key in jsonObject.keys()) {
                configs[key] = jsonObject.getString(key)
            }
            return true
        } catch (e: JSONException) {
            Timber.e(e)
            return false
        }
    }
}
