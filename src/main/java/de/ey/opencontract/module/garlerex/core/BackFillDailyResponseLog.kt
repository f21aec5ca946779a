package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Also includes response.c; the whole text is assembled only on invoke.
 */
private class BackFillDailyResponseLog(private val response: GarlerexResponse<Boolean>) :
    () -> String {
    override fun invoke(): String {
        return "Received response for backfillDaily: " +
                "success = ${response.a()}, data = ${response.a}, " +
                "error = ${response.b}, errors = ${response.c}"
    }
}
