package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Also includes response.errors; the whole text is assembled only on invoke.
 */
private class BackFillDailyResponseLog(private val response: GarlerexResponse<Boolean>) :
    () -> String {
    override fun invoke(): String {
        return "Received response for backfillDaily: " +
                "success = ${response.isSuccess}, data = ${response.value}, " +
                "error = ${response.error}, errors = ${response.errors}"
    }
}
