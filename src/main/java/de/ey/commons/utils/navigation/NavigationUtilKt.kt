/*
 * Decides routing rules for plugin routes from JSON configuration that is read and parsed with
 * Gson on every call, with nothing cached. It refines the challenge plugin id, checks the selected
 * AOK's enabled flag, looks up per-screen auth flags and tests deeplinks against an exemption
 * list.
 */
package de.ey.commons.utils.navigation

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.data.model.AokConfiguration
import de.ey.commons.data.model.DeeplinkExemptionModel
import de.ey.commons.data.model.PluginAuthDetailsConfig
import de.ey.commons.utils.getAokConfigurations
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager

// Maps the challenge plugin to its sports or mental variant depending on the path.
fun resolveChallengePluginId(path: String): String {
    // Only the challenge plugin id is refined. "sports" is checked before "mental", both ignoring
    // case, so a path containing both maps to sports, and any other path keeps its computed id.
    return path.toQuadetiaPluginId().run {
        if (this == "de.quadetia.pro.challenge") {
            if (path.contains("sports", ignoreCase = true)) {
                "de.quadetia.pro.challenge.sports"
            } else if (path.contains("mental", ignoreCase = true)) {
                "de.quadetia.pro.challenge.mental"
            } else {
                path.toQuadetiaPluginId()
            }
        } else {
            path.toQuadetiaPluginId()
        }
    }
}

fun OCMasterDataManagerImpl.isSelectedAokEnabled(): Boolean {
    val aokConfigurations: List<AokConfiguration> = Gson().fromJson(
        getAokConfigurations(),
        object : TypeToken<List<AokConfiguration>>() {}.type
    )
    val selectedAok = getSelectedAokIdentifier()
    // first throws if no configuration carries the selected AOK id, and a null isEnabled counts as
    // disabled.
    return aokConfigurations.first { it.aokId == selectedAok }.isEnabled == true
}

fun isAuthRequiredForRoute(route: String, config: List<PluginAuthDetailsConfig>): Boolean {
    val pluginId = route.toQuadetiaPluginId()
    // The screen path is the text before the first "?", or the whole route when there is none;
    // "challenge/goal_detail?goal_id=1" gives "challenge/goal_detail".
    val screenPath = route.split("?")[0]
    for (pluginConfig in config) {
        // The first config whose pluginId contains the route's plugin id decides the result, and
        // it yields false when none of its screens matches.
        if (pluginConfig.pluginId?.contains(pluginId) == true) {
            return pluginConfig.screens
                .firstOrNull { it?.path.equals(screenPath, ignoreCase = true) }
                ?.isAuthRequired ?: false
        }
    }
    return false
}

fun isAuthSkippedForRoute(route: String, config: List<PluginAuthDetailsConfig>): Boolean {
    val pluginId = route.toQuadetiaPluginId()
    val screenPath = route.split("?")[0]
    for (pluginConfig in config) {
        if (pluginConfig.pluginId?.contains(pluginId) == true) {
            // Same lookup as for isAuthRequired, and a null screen or path never matches.
            return pluginConfig.screens
                .firstOrNull { screenPath.equals(it?.path, ignoreCase = true) }
                ?.isAuthSkipped ?: false
        }
    }
    return false
}

fun String.isDeeplinkExempted(pluginConfigManager: PluginConfigManager): Boolean {
    val exemptionModel: DeeplinkExemptionModel? = Gson().fromJson(
        pluginConfigManager.getConfig("de.quadetia.pro"),
        DeeplinkExemptionModel::class.java
    )
    return exemptionModel?.exemptionList?.contains("navidapro://$this") ?: false
}

fun getPluginRoutingConfigurations(): List<PluginAuthDetailsConfig> {
    val gson = Gson()
    val type = object : TypeToken<List<PluginAuthDetailsConfig>>() {}.type
    var configurations: List<PluginAuthDetailsConfig>? = null
    try {
        configurations = gson.fromJson(
            PluginConfigManager.instance.getConfig("pluginRoutingConfigurations"),
            type
        )
    } catch (e: Exception) {
        // A missing or malformed configuration falls back to an empty list.
    }
    // Any parse failure or absent config yields an empty list.
    return configurations ?: emptyList()
}
