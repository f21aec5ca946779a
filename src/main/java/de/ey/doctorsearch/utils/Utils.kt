/*
 * Holds two stateless top-level helpers. One turns a distance string into kilometre text. The
 * other reads the plugin config string from a PluginConfigManager and parses it with Gson into a
 * DoctorSearchPluginConfig.
 */
package de.ey.doctorsearch.utils

import com.google.gson.Gson
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.opencontract.utilities.PluginConfigManager
import java.util.Locale

// Divides the distance by 1000 and formats it with two decimals; an empty input gives "0.00".
fun formatDistance(distance: String): String {
    if (distance.isEmpty()) {
        return "0.00"
    }
    val distanceInKm = distance.toDouble() / 1000
    return String.format(
        Locale.US,
        "%.2f",
        distanceInKm,
    )
}


fun loadPluginConfig(pluginConfigManager: PluginConfigManager): DoctorSearchPluginConfig {
    val doctorSearchPluginConfigString: String? =
        pluginConfigManager.getConfig("de.quadetia.pro.doctorsearch")

    // Gson fills the config's fields by reflection from the JSON text.
    val doctorSearchPluginConfig: DoctorSearchPluginConfig =
        Gson().fromJson(
            doctorSearchPluginConfigString,
            DoctorSearchPluginConfig::class.java,
        )
    return doctorSearchPluginConfig
}
