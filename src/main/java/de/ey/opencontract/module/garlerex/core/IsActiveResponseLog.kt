package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating the response from checking if Health Connect is active.
 *
 * @property isActive The response from checking if Health Connect is active.
 */
internal class IsActiveResponseLog(private val isActive: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Built on each call, so it reflects the response at the moment of logging.
     */
    override fun invoke() =
        "Health Connect isActive response: successful = ${isActive.isSuccess}, error = ${isActive.error}"
}
