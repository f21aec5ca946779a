/*
 * Turns the stored external deeplink URL into the route to open, or into an empty string when it
 * is absent or rejected. Mental links become a goal detail path, but only for AOKPLUS with a
 * non-empty urlPath. Other links must be exempted or belong to a plugin listed for the selected
 * AOK under AOK_FEATURES. Rejected links are cleared from storage, and a missing feature also
 * records a FeatureNotFound deeplink error.
 */
package de.ey.commons.utils.navigation

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.data.model.SelectedPluginsItem
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.commons.utils.setDeeplinkError
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager

fun OCMasterDataManagerImpl.resolveExternalDeeplink(urlPath: String?): String {
    val pluginConfigManager = PluginConfigManager.instance
    return getString(
        key = "EXTERNAL_DEEPLINK_URL"
    ).orEmpty().let { externalUrl ->
        when {
            externalUrl.isEmpty() -> ""
            // The match is case-sensitive, and urlPath fills goal_id, so "42" gives
            // "challenge/goal_detail?goal_id=42&goal_type=Mental&goal_db_id=0".
            externalUrl.contains("MENTAL") -> {
                val pluginPath =
                    "challenge/goal_detail?goal_id=ID&goal_type=Mental&goal_db_id=0".replace(
                        oldValue = "ID",
                        newValue = urlPath ?: ""
                    )
                val currentSelectedAok =
                    getSelectedAokIdentifier().uppercase()
                if (currentSelectedAok == "AOKPLUS" && !urlPath.isNullOrEmpty()) {
                    pluginPath
                } else {
                    clearExternalDeeplinkUrl()
                    ""
                }
            }

            else -> {
                if (!externalUrl.isDeeplinkExempted(pluginConfigManager)) {
                    val pluginId = externalUrl.toQuadetiaPluginId()
                    // Any failure here, such as malformed AOK_FEATURES or first finding no entry
                    // for the selected AOK, counts as not included.
                    val isPluginIncluded = try {
                        val currentSelectedAok = getSelectedAokIdentifier()
                        getString("AOK_FEATURES")
                            .let {
                                val gson = Gson().apply { }
                                val selectedPlugins = gson.fromJson<List<SelectedPluginsItem>>(
                                    it,
                                    object : TypeToken<List<SelectedPluginsItem>>() {}.type
                                )
                                val current = selectedPlugins.first { it.aokID == currentSelectedAok }
                                current.pluginIDs?.contains(pluginId)
                                    ?: false
                            }
                    } catch (e: Exception) {
                        false
                    }
                    if (!isPluginIncluded) {
                        setDeeplinkError("FeatureNotFound")
                        clearExternalDeeplinkUrl()
                        // Returns from the whole function, not just the lambda.
                        return ""
                    }
                }
                // Exempted or included links are returned unchanged and stay stored.
                externalUrl
            }
        }
    }
}

/**
 * Passes an empty string and the EXTERNAL_DEEPLINK_URL key to putString.
 */
fun OCMasterDataManagerImpl.clearExternalDeeplinkUrl() =
    putString(
        "",
        "EXTERNAL_DEEPLINK_URL"
    )
