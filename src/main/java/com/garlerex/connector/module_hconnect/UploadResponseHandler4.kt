/*
 * Passes an upload response, the connector and the callback to revokeAndCheckConnection inside a
 * new main-scope coroutine. Because the coroutine is dispatched on the main dispatcher rather than
 * run inline, invoke returns before that work starts.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class UploadResponseHandler4(
    private val connector: GarlerexHealthConnectConnector,
    private val callback: (GarlerexResponse<Boolean>) -> Unit
) : (GarlerexResponse<Boolean>) -> Unit
{
    override fun invoke(garlerexResponse: GarlerexResponse<Boolean>)
    {
        MainScope().launch {
            revokeAndCheckConnection(garlerexResponse, connector, callback)
        }
    }
}
