package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating that Health Connect is not available.
 *
 * @param isAvailable The response from checking if Health Connect is available.
 */
internal class IsAvailableFailureLog(private val isAvailable: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Shows only the error part; a null error appears as the text "null".
     */
    override fun invoke() = "Health Connect is not available. Error: ${isAvailable.error}"
}
