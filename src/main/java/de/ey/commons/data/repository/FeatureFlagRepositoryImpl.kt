/*
 * Resolves feature flags from in-memory overrides and falls back to each flag's Boolean resource
 * when no override exists. Overrides are kept as one JSON object that maps flag names to booleans,
 * stored under a single key in configurationManager's store. initialize copies the stored
 * overrides into memory, and until it runs isEnabled answers from resources unless setCurrentValue
 * was called. setCurrentValue and resetValue change memory first, then read, modify and write back
 * the whole stored JSON.
 */
package de.ey.commons.data.repository

import android.content.Context

import de.ey.opencontract.module.configuration.OCConfigurationManager

import javax.inject.Inject

import org.json.JSONObject

class FeatureFlagRepositoryImpl @Inject constructor(
    private val context: Context,
    private val configurationManager: OCConfigurationManager,
) : FeatureFlagRepository {

    /**
     * Holds only flags that have an override; when a flag is absent, its resource default applies.
     */
    private val flagValues = mutableMapOf<FeatureFlag, Boolean>()

    override fun isEnabled(featureFlag: FeatureFlag): Boolean {
        return flagValues.getOrElse(featureFlag) {
            context.resources.getBoolean(featureFlag.boolResId)
        }
    }

    override fun isDefaultEnabled(featureFlag: FeatureFlag): Boolean {
        return context.resources.getBoolean(featureFlag.boolResId)
    }

    override suspend fun initialize() {
        val configurationJson = readConfigurationJson()
        // Flags missing from the stored JSON are skipped, and existing map entries are never
        // cleared here.
        FeatureFlag.entries.forEach { featureFlag ->
            if (configurationJson.has(featureFlag.name)) {
                // optBoolean falls back to the resource default when the stored value is neither a
                // boolean nor a boolean string.
                flagValues[featureFlag] =
                    configurationJson.optBoolean(
                        featureFlag.name,
                        context.resources.getBoolean(featureFlag.boolResId)
                    )
            }
        }
    }

    override suspend fun setCurrentValue(featureFlag: FeatureFlag, value: Boolean) {
        flagValues[featureFlag] = value

        val configurationJson = readConfigurationJson()
        configurationJson.put(featureFlag.name, value)
        configurationManager.saveConfigToStore(
            configurationJson.toString(),
            FEATURE_FLAG_CONFIGURATION_JSON_KEY
        )
    }

    override suspend fun resetValue(featureFlag: FeatureFlag) {
        flagValues.remove(featureFlag)

        val configurationJson = readConfigurationJson()
        configurationJson.remove(featureFlag.name)
        configurationManager.saveConfigToStore(
            configurationJson.toString(),
            FEATURE_FLAG_CONFIGURATION_JSON_KEY
        )
    }

    private suspend fun readConfigurationJson(): JSONObject {
        val configuration = configurationManager.getConfigFromStore(
            FEATURE_FLAG_CONFIGURATION_JSON_KEY
        ) as? String
        // A missing, non-String or empty stored value becomes an empty object; a malformed
        // non-empty string makes the JSONObject constructor throw.
        return JSONObject(if (configuration.isNullOrEmpty()) "{}" else configuration)
    }

    companion object {
        private const val FEATURE_FLAG_CONFIGURATION_JSON_KEY = "FEATURE_FLAG_CONFIGURATION_JSON_KEY"
    }
}
