/*
 * On a successful response, blocks until DataTypeReadLoop has saved a changes token and upload
 * date for every type. After that, whatever the outcome, it adds the response's single error to
 * the shared list when one is present.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlinx.coroutines.runBlocking

class ResponseErrorCollector2(
    private val values: List<GarlerexHealthConnectDataType>,
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError?>
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(response: GarlerexResponse<*>) {
        if(response.isSuccess) runBlocking { DataTypeReadLoop(values, this@ResponseErrorCollector2.connector)() }
        // Only the error field is taken here, while HealthConnectReadResponseHandler adds the
        // whole errors list.
        response.error?.let { errors.add(it) }
    }
}
