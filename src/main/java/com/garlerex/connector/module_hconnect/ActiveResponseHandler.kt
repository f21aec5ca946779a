/*
 * Hands a synchronize result to the optional callback, first logging an error when the result
 * failed. Both branches pass the same response on unchanged, so the callback receives failures as
 * well as successes, and nothing happens when the callback is null.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class ActiveResponseHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: ((GarlerexResponse<*>) -> Unit)?
) : (GarlerexResponse<*>) -> Unit
{
    override fun invoke(isActiveResponse: GarlerexResponse<*>)
    {
        val isSuccess = isActiveResponse.isSuccess
        if (!isSuccess)
        {
            Logger.error(simpleNameOf(connector)) { "Health Connect synchronize failed with error ${isActiveResponse.error}" }
            callback?.invoke(isActiveResponse)
        }
        else
            callback?.invoke(isActiveResponse)
    }
}
