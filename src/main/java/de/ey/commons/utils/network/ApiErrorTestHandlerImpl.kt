/*
 * When a feature flag is on, this handler simulates API failures. Each call fetches an error list
 * from the CMS, matches the request URL against it and builds a failure with the configured status
 * code. Nothing is cached, so every intercepted request triggers its own config fetch.
 */
package de.ey.commons.utils.network

import com.google.gson.Gson
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.json.JSONObject
import timber.log.Timber

class ApiErrorTestHandlerImpl @Inject constructor(
    private val configurationManager: OCConfigurationManager,
    private val featureFlagRepository: FeatureFlagRepository,
): ApiErrorTestHandler {
    override suspend fun interceptForCustomErrorResult(url: String): OCResult.Failure? {
        if (featureFlagRepository.isEnabled(FeatureFlag.TestErrorForEnabledApis)) {
            val config = fetchPluginConfig()
            // The first entry whose url is a substring of the request URL wins, so a short
            // fragment listed early can shadow later, more specific entries.
            val configItem = config?.customErrorList?.firstOrNull { url.contains(it.url) }
            if (configItem != null) {
                val statusCode = fromCode(configItem.errorCode)
                when(statusCode.ordinal) {
                    // status codes at these positions never produce a custom failure
                    6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> return null
                    else -> if (statusCode == OCStatusCode.RequestTimeout) delay(10_000)
                }
                // A RequestTimeout failure is returned only after the ten-second delay above;
                // every other status code is returned at once.
                return OCResult.Failure(Exception("Custom Error"), statusCode)
            }
        }
        return null
    }

    private suspend fun fetchPluginConfig(): CustomErrorApiListConfig? {
        return try {
            val selectedProviderId = configurationManager.getConfigFromStore("SELECTED_AOK").toString()
            // The default provider id in the query is replaced by the stored selection, so "x"
            // gives "api/v1/get-plugin-config-files?aokid=x". An empty selection keeps the
            // default.
            var url = "api/v1/get-plugin-config-files?aokid=aokplus"
            if (selectedProviderId.isNotEmpty()) {
                url = url.replace("aokplus", selectedProviderId)
            }
            val result = configurationManager.fetchDataFromCMS(url, true, 0)
            when (result) {
                is OCResult.Success -> {
                    // A missing "de.quadetia.pro" key or malformed JSON throws. The error is logged
                    // and null is returned.
                    val json = JSONObject(result.result.toString())
                    val config = json.getString("de.quadetia.pro")
                    val gson = Gson()
                    // The value under that key is parsed again by Gson, and the list inside its
                    // customErrorApiConfig is what the caller searches.
                    gson.fromJson(config, CustomErrorApiConfig::class.java).customErrorApiConfig
                }

                else -> null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

}
