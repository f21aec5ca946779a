/*
 * Implements the configuration contract with two collaborators. Content is fetched through
 * OCNetworkManager's JSON helper, and stored values go through OCConfigurationVault. Reads and
 * deletes turn the plain key into a DataStore preference key before calling the vault. Writes pass
 * the raw value and key straight through.
 */
package de.ey.opencontract.module.configuration

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.executeApiJson
import de.ey.opencontract.module.network.model.OCHttpMethod

import javax.inject.Inject

class OCConfigurationManagerImpl @Inject constructor(
    private val configurationVault: OCConfigurationVault,
    private val networkClient: OCNetworkManager
) : OCConfigurationManager {


    /**
     * Either value of useCache yields the same GET to /content/{contentId}, with maxRetries
     * forwarded and useErrorHandling false. The helper's OCResult is returned unchanged.
     */
    override suspend fun fetchDataFromCMS(contentId: String, useCache: Boolean, maxRetries: Int): OCResult<String> {

        return when (useCache) {
            false -> {
                networkClient.executeApiJson(useErrorHandling = false) {
                    url = "/content/$contentId"
                    method = OCHttpMethod.GET
                    // The explicit this targets the builder property, because the function
                    // parameter of the same name shadows it.
                    this.maxRetries = maxRetries
                }
            }
            true -> {
                // Content is requested without the exception handler being notified of failures.
                networkClient.executeApiJson(useErrorHandling = false) {

                    url = "/content/$contentId"
                    method = OCHttpMethod.GET
                    this.maxRetries = maxRetries
                }
            }
        }
    }

    override suspend fun saveConfigToStore(value: Any, key: String) {
        configurationVault.insertDataToPref(value, key)
    }

    /**
     * The key is typed as String here, whereas getConfigValueAsBoolean reads the same name through
     * a Boolean key.
     */
    override suspend fun getConfigFromStore(key: String): Any? {
        val preferenceKey = stringPreferencesKey(key)
        return configurationVault.getDataFromPref(preferenceKey)
    }

    // Reads the boolean-typed preference that saveConfigToStore writes for a Boolean value.
    override suspend fun getConfigValueAsBoolean(key: String): Boolean =
        configurationVault.getDataFromPref(booleanPreferencesKey(key)) as? Boolean ?: false

    override suspend fun deleteConfigFromStore(key: String) {
        val preferenceKey = stringPreferencesKey(key)
        configurationVault.removeDataFromStore(preferenceKey)
    }

    /**
     * Clears the entire vault rather than a single key.
     */
    private suspend fun deleteAllConfigFromStore() {
        configurationVault.clearVault()
    }

}
