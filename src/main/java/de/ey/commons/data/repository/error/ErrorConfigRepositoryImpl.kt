/*
 * Builds the general error screen configuration from the JSON plugin config stored under the
 * de.quadetia.pro key, mapping the parsed model with toUiConfig.
 */
package de.ey.commons.data.repository.error

import com.google.gson.Gson
import de.ey.commons.data.mapper.error.toUiConfig
import de.ey.commons.data.model.error.QuadetiaGeneralErrorPluginConfig
import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import timber.log.Timber

class ErrorConfigRepositoryImpl @Inject constructor(
    private val pluginConfigManager: PluginConfigManager
) : ErrorConfigRepository {

    override fun getGeneralErrorUiConfig(): QuadetiaGeneralErrorUiConfig {
        return try {
            with(Gson()) {
                // The !! turns a null parse result into an exception, so it reaches the catch and
                // a default config is returned instead.
                fromJson(
                    pluginConfigManager.getConfig("de.quadetia.pro"),
                    QuadetiaGeneralErrorPluginConfig::class.java
                )!!
                    .run { toUiConfig() }
            }
        } catch (e: Exception) {
            Timber.e(e)
            QuadetiaGeneralErrorUiConfig()
        }
    }
}
