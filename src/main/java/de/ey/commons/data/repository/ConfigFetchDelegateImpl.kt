/*
 * Fetches three kinds of configuration from the CMS through configurationManager and hands each to
 * the part that uses it. Combined configuration sections go into master data, plugin configuration
 * goes into master data and pluginConfigManager, and localization goes to localizationManager.
 * Each fetch method returns a status code: 200 on success, the failure's own status code when the
 * fetch reports one, and 400 on any other exception, while coroutine cancellation is rethrown. The
 * tenant-specific fetches put tenantId in place of a placeholder in the request path, and
 * updateMasterData is the shared step that extracts and stores a JSON section.
 */
package de.ey.commons.data.repository

import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.masterdata.OCMasterDataKey
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.utilities.PluginConfigManager

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

import kotlin.coroutines.cancellation.CancellationException

class ConfigFetchDelegateImpl @Inject constructor(
    configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val localizationManager: OCLocalizationManager,
    private val masterDataManager: OCMasterDataManagerImpl
) : ConfigFetchDelegate {

    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Fetches the combined configuration once and splits it into four master-data entries, passing
     * the timeout straight to the CMS call; no tenant substitution applies to this path.
     */
    override suspend fun fetchConfigInt(timeOutInSec: Int): Int {
        return try {
            val result =
                configurationManager.fetchDataFromCMS(
                    CONFIG_INT_URL,
                    true,
                    timeOutInSec
                )
            if (result is OCResult.Success<*>) {
                // A payload that is not a String fails this cast and lands in the catch, so the
                // method returns 400.
                val data = result.result as String
                // Each section key gets its own part of the combined configuration
                OCMasterDataKey.entries.forEach { key ->
                    when (key) {
                        OCMasterDataKey.ENVIRONMENT_CONFIGURATION, OCMasterDataKey.AOK_CONFIGURATIONS,
                        OCMasterDataKey.AOK_FEATURES, OCMasterDataKey.APP_VERSION_DETAILS -> {
                            updateMasterData(key, data)
                        }

                        else -> Unit
                    }
                }
                200
            } else {
                (result as OCResult.Failure).ocStatusCode.code
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating to the caller; without it a
            // cancelled fetch would be reported as a 400 result.
            if (e is CancellationException) throw e
            400
        }
    }

    override suspend fun fetchConfigText(timeOutInSec: Int, tenantId: String): Int {
        // An empty tenantId keeps the placeholder as it is; for tenantId "t1" the path becomes
        // api/v1/get-plugin-config-files?acmeid=t1.
        val configTextURL: String = if (tenantId.isNotEmpty()) {
            CONFIG_TEXT_URL.replace("acmenorth", tenantId)
        } else {
            CONFIG_TEXT_URL
        }
        return try {
            val result = configurationManager.fetchDataFromCMS(
                configTextURL,
                true,
                timeOutInSec
            )
            if (result is OCResult.Success<*>) {
                // The raw payload is stored before loadConfigs runs, so it stays in master data
                // even when loading returns false.
                updateMasterData(
                    OCMasterDataKey.PLUGIN_CONFIGURATION,
                    (result as OCResult.Success<String>).result
                )

                // Returning 0 separates a plugin configuration that was received but not loaded
                // from fetch failures, which carry their own code or 400.
                if (pluginConfigManager.loadConfigs(result.result)) 200 else 0
            } else {
                (result as OCResult.Failure).ocStatusCode.code
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            400
        }
    }

    override suspend fun fetchConfigValue(timeOutInSec: Int, tenantId: String): Int {
        // Same placeholder substitution as fetchConfigText; the filetype parameter of the path is
        // never changed.
        val configValueURL = if (tenantId.isNotEmpty()) {
            CONFIG_VALUE_URL.replace(
                "acmenorth",
                tenantId
            )
        } else {
            CONFIG_VALUE_URL
        }
        return try {
            val result =
                configurationManager.fetchDataFromCMS(
                    configValueURL,
                    true,
                    timeOutInSec
                )

            if (result is OCResult.Success<*>) {
                // rawData is assigned before loadLocalization parses the same string, so both hold
                // the same payload.
                localizationManager.rawData = (result as OCResult.Success<String>).result
                localizationManager.loadLocalization(result.result)
                200
            } else {
                (result as OCResult.Failure).ocStatusCode.code
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            400
        }
    }

    /**
     * Builds and stores one master-data entry per key. For the four section keys the value is the
     * string form of the top-level field named by type.value: data {"x":{"a":1}} with type.value
     * "x" gives {"a":1}. Any other key stores the whole JSON, re-serialized.
     */
    private fun updateMasterData(type: OCMasterDataKey, data: String) {
        Timber.d("**** Updating to master data $type")

        // Invalid JSON or a missing section field raises JSONException, and an empty string is
        // passed on instead of a section.
        val value = try {
            val jsonObject = JSONObject(data)
            when (type) {
                OCMasterDataKey.ENVIRONMENT_CONFIGURATION, OCMasterDataKey.AOK_CONFIGURATIONS,
                        OCMasterDataKey.AOK_FEATURES, OCMasterDataKey.APP_VERSION_DETAILS -> {
                    jsonObject[type.value].toString()
                }

                else -> {
                    jsonObject.toString()
                }
            }
        } catch (e: JSONException) {
            ""
        }
        // masterDataManager receives the enum name of the key, not type.value, together with the
        // value.
        masterDataManager.putString(value, type.name)
    }

    companion object {
        private const val CONFIG_INT_URL = "api/v1/get-acme-configs"
        private const val CONFIG_TEXT_URL = "api/v1/get-plugin-config-files?acmeid=acmenorth"
        private const val CONFIG_VALUE_URL =
            "api/v1/get-acme-localization-config-files?acmeid=acmenorth&filetype=localization"
    }
}
