package com.garlerex.connector.commons.networking

import com.garlerex.connector.commons.DailyUploadFailureMessage
import com.garlerex.connector.commons.DailyUploadSuccessMessage
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleName
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import java.util.ArrayList

class UploadResultHandler(
    private val values: ArrayList<DailyValue>,
    private val dataService: GarlerexDataService,
    private val callback: ((GarlerexResponse<*>) -> Unit)?
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(uploadResponse: GarlerexResponse<*>) {
        if (uploadResponse.isSuccess) {
            for (value in this.values) {
                GarlerexDataCache.dailyCache.put(value.hashCode(), value)
            }
            Logger.info(
                dataService.simpleName,
                DailyUploadSuccessMessage(dataService, this.values)
            )
        } else {
            for (value in values) {
                GarlerexDataCache.dailyCache.remove(value.hashCode())
            }
            Logger.e(
                dataService.simpleName,
                null,
                DailyUploadFailureMessage(dataService, this.values, uploadResponse)
            )
        }
        this.callback?.invoke(uploadResponse)
    }
}
