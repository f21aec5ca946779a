package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * A log message indicating that Health Connect is not active.
 *
 * @property isActive The response indicating that Health Connect is not active.
 */
internal class IsActiveFailureLog(private val isActive: GarlerexResponse<Boolean>) : () -> String {
    /**
     * Only the error part of the response appears here; a null error prints as "null".
     */
    override fun invoke() = "Health Connect is not active. Error: ${isActive.error}"
}
