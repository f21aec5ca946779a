/*
 * Handles the result of a daily value upload by updating `GarlerexDataCache.dailyCache` and
 * logging the outcome. On success, each uploaded value is stored in the cache, and on failure its
 * entry is removed. The optional callback is then invoked with the same response.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.commons.DailyUploadFailureMessage
import com.garlerex.connector.commons.DailyUploadSuccessMessage
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import java.util.ArrayList

class UploadResultHandler(
    private val values: ArrayList<DailyValue>,
    private val dataService: GarlerexDataService,
    private val callback: ((GarlerexResponse<Boolean>) -> Unit)?
) : (GarlerexResponse<Boolean>) -> Unit {
    override fun invoke(uploadResponse: GarlerexResponse<Boolean>) {
        if (uploadResponse.isSuccess) {
            for (value in this.values) {
                // Entries are keyed by the value's `hashCode`, so equal values share one slot and
                // a later upload replaces the earlier entry.
                GarlerexDataCache.dailyCache.put(value.hashCode(), value)
            }
            Logger.info(
                simpleNameOf(dataService),
                DailyUploadSuccessMessage(dataService, this.values)
            )
        } else {
            for (value in values) {
                // Uses the same `hashCode` key as the success path, so a failed upload clears
                // exactly the entries a successful one would have written.
                GarlerexDataCache.dailyCache.invalidate(value.hashCode())
            }
            Logger.error(
                simpleNameOf(dataService),
                null,
                DailyUploadFailureMessage(dataService, this.values, uploadResponse)
            )
        }
        // The callback runs after the cache update in both cases, so it sees the cache already
        // changed.
        this.callback?.invoke(uploadResponse)
    }
}
