/*
 * Suspending connector extension that only calls saveChangesTokenAndUploadDate with the given type
 * and date.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import java.util.Date

internal suspend fun GarlerexHealthConnectConnector.backfillDailyCoroutine2(
    type: GarlerexHealthConnectDataType,
    date: Date
) {
    saveChangesTokenAndUploadDate(type, date)
}
