package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating the response received for the HealthConnect stop process.
 *
 * @property response The response received for the HealthConnect stop process.
 */
internal class StopResponseLog(private val response: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Reads all three parts of the response at call time, matching the start response layout.
     */
    override fun invoke() = "Received response for stopHealthConnect: " +
    "successful = ${response.isSuccess}, data = ${response.value}, error = ${response.error}"
}
