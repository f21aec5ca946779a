/*
 * Formats the backfillDaily success line from response.value alone, so a null value prints as
 * "null" and no other response member appears.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse

private class BackFillDailySuccessLog(private val response: GarlerexResponse<Boolean>) :
    () -> String {
    override fun invoke(): String {
        return "Health Connect backfillDaily success: ${response.value}"
    }
}
