/*
 * Contract for fetching content by id as a string result, and for saving, reading, deleting and
 * boolean-reading values stored under string keys.
 */
package de.ey.opencontract.module.configuration

import de.ey.opencontract.module.network.core.OCResult

interface OCConfigurationManager {
    suspend fun fetchDataFromCMS(contentId: String, useCache: Boolean, maxRetries: Int): OCResult<String>
    suspend fun saveConfigToStore(value: Any, key: String): Any?
    suspend fun deleteConfigFromStore(key: String)
    suspend fun getConfigFromStore(key: String): Any?
    suspend fun getConfigValueAsBoolean(key: String): Boolean
}
