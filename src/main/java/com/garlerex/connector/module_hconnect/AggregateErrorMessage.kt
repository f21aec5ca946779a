/*
 * Produces a log message for a failed aggregateGroupByPeriod call, naming every requested data
 * type and the response error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse

class AggregateErrorMessage(
    private val types: List<GarlerexHealthConnectDataType>,
    private val response: GarlerexResponse<*>
) : () -> Any {
    /**
     * DataTypeNameProvider turns each type into its name, and joinToString separates them with ",
     * ".
     */
    override fun invoke(): String = "Health Connect aggregateGroupByPeriod for ${types.joinToString(transform = DataTypeNameProvider)} failed with errors ${response.error}"
}
