package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating successful HealthConnect stop.
 *
 * @property response The response from the HealthConnect stop process.
 */
internal class StopSuccessLog(private val response: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Shows only response.value; the error part is left out on success.
     */
    override fun invoke() = "Health Connect stopped successfully: ${response.value}"
}
