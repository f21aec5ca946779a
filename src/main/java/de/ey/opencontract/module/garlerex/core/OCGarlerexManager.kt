/*
 * Contract for the connector wrapper; the implementation needs initialize to run before any
 * suspend method.
 */
package de.ey.opencontract.module.garlerex.core

interface OCGarlerexManager {
    fun initialize(appId: String, appSecret: String, serverUrl: String)

    suspend fun getAccessToken(): String?

    suspend fun getConnectDataSourceUrl(dataSourceId: Int): String?

    suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String?
}
