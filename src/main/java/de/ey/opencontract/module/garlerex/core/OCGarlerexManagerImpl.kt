/*
 * Holds the connector created by initialize and runs each lookup on the IO dispatcher, so callers
 * do not block their own thread.
 */
package de.ey.opencontract.module.garlerex.core

import android.content.Context
import com.garlerex.connector.sdk.CoreConnector
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OCGarlerexManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : OCGarlerexManager {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException, and
     * a second initialize replaces the connector.
     */
    lateinit var coreConnector: CoreConnector

    override fun initialize(appId: String, appSecret: String, serverUrl: String) {
        coreConnector = CoreConnector(
            context,
            appId,
            appSecret,
            serverUrl,
        )
    }

    override suspend fun getAccessToken(): String? = withContext(Dispatchers.IO) {
        try {
            // This catch also covers the uninitialized-property exception, so a call made before
            // initialize returns null instead of throwing.
            coreConnector.b().value
        } catch (ignored: Exception) {
            // Any failure while fetching the token is reported as no token
            null
        }
    }

    /**
     * Unlike getAccessToken, failures here and in the revoke lookup propagate to the caller.
     */
    override suspend fun getConnectDataSourceUrl(dataSourceId: Int): String? = withContext(Dispatchers.IO) {
        CoreConnector.c(coreConnector, dataSourceId).value
    }

    override suspend fun getRevokeDataSourceUrl(dataSourceId: Int): String? = withContext(Dispatchers.IO) {
        CoreConnector.f(coreConnector, dataSourceId).value
    }
}
