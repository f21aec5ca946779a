package com.garlerex.connector.commons.networking

import android.content.Context
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Connection
import com.garlerex.connector.sdk.network.Source

/**
 * The signed-in user's client for one data source: the credentials that the data service's calls
 * send, and how their answers are logged.
 */
class ServiceNetworkClient(
    val context: Context,
    val dataSource: Source,
    val accessToken: String,
    val appId: String,
    val appSecret: String,
) {

    /** Tells the server which sync sent an upload (header `X-SDK-SyncType`). */
    enum class HeaderSyncSource {
        HC_SYNC,
        HC_SYNC_RANGE,
    }

    /** Logs a failed [response] under [label] and hands it back. */
    fun <T> logResponse(response: GarlerexResponse<T>, label: String): GarlerexResponse<T> {
        if (!response.isSuccess) Logger.error(simpleNameOf(this)) { "$label failed: ${response.error}" }
        return response
    }

    /** The answer of a sent [request]: its status, logged under [label]. */
    fun execute(request: Connection, label: String): GarlerexResponse<Boolean> {
        val code = request.statusCode
        return logResponse(GarlerexResponse(code in 200..299, if (code in 200..299) null else GarlerexError(code ?: 2030, code)), label)
    }
}
