/*
 * Loads the plugin's settings by reading the JSON text stored under the plugin's name and parsing
 * it into VorsorgekompassPluginConfig with Gson.
 */
package de.quadetia.pro.vorsorgekompass.common

import com.google.gson.Gson
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.vorsorgekompass.VorsorgekompassPlugin
import de.quadetia.pro.vorsorgekompass.data.model.VorsorgekompassPluginConfig

object VorsorgekompassUtils {

    internal fun getConfig(): VorsorgekompassPluginConfig {
        val gson = Gson()
        // Each call builds a new Gson and re-parses the stored text, and malformed JSON throws
        // JsonSyntaxException.
        return gson.fromJson(
            /* json = */ PluginConfigManager.instance
                .getConfig(VorsorgekompassPlugin.instance.pluginName),
            /* classOfT = */ VorsorgekompassPluginConfig::class.java
        )
    }
}
