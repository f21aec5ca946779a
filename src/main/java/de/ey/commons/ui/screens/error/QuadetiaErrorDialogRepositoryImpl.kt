/*
 * Reads the plugin configuration stored under a fixed key, parses it as JSON with Gson and maps it
 * to the UI error config. A null parse result or any thrown exception yields a default
 * NetworkErrorUiConfig instead.
 */
package de.ey.commons.ui.screens.error

import com.google.gson.Gson
import de.ey.commons.data.model.NetworkErrorConfigResponse
import de.ey.commons.data.model.toNetworkErrorUiConfig
import de.ey.commons.ui.model.NetworkErrorUiConfig
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import timber.log.Timber

class QuadetiaErrorDialogRepositoryImpl @Inject constructor(private val pluginConfigManager: PluginConfigManager) : QuadetiaErrorDialogRepository {

    fun loadErrorConfig(): NetworkErrorUiConfig {
        return try {
            val config = pluginConfigManager.getConfig(QUADETIA_PLUGIN)
            val error = Gson().fromJson(config, NetworkErrorConfigResponse::class.java)
            // Gson returns null for empty input, which also falls back to the defaults.
            error?.toNetworkErrorUiConfig() ?: NetworkErrorUiConfig()
        } catch (e: Exception) {
            Timber.e(e)
            NetworkErrorUiConfig()
        }
    }

    companion object {
        private const val QUADETIA_PLUGIN = "de.quadetia.pro"
    }

}
