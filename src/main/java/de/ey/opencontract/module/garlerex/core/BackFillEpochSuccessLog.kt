package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Shows only response.value's string form; no other response member is printed.
 */
private class BackFillEpochSuccessLog(private val response: GarlerexResponse<Boolean>) : () -> String {
    override fun invoke(): String {
        return "Health Connect backfillEpoch success: ${response.value}"
    }
}
