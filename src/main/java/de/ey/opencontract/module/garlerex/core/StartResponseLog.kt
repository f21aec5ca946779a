package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating the response received for the HealthConnect start process.
 *
 * @property response The response received for the HealthConnect start process.
 */
internal class StartResponseLog(private val response: GarlerexResponse<Boolean>) : () -> String {
    /**
     * StartResultHandler logs this before choosing an outcome, so both success and failure follow
     * this full line.
     */
    override fun invoke() = "Received response for startHealthConnect: " +
    "successful = ${response.isSuccess}, data = ${response.value}, error = ${response.error}"
}
