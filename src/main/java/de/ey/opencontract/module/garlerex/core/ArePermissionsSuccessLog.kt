package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Interpolates response.value through its toString; a null value prints as "null".
 */
private class ArePermissionsSuccessLog(private val response: GarlerexResponse<Boolean>) :
    () -> String {
    override fun invoke(): String {
        return "Health Connect permissions acquired: ${response.value}"
    }
}
