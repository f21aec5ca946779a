package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating the response from checking the availability of Health Connect.
 *
 * @param isAvailable The response from checking if Health Connect is available.
 */
internal class IsAvailableResponseLog(private val isAvailable: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Unlike the isActive response log, this also shows the data value; all parts are read at call
     * time.
     */
    override fun invoke() = "Health Connect isAvailable response: " +
    "successful = ${isAvailable.isSuccess}, data = ${isAvailable.value}, error = ${isAvailable.error}"
}
