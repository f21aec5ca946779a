/*
 * Sets priority and data type on an error's metadata, changing the existing object in place or
 * creating one when absent.
 */
package com.garlerex.connector.sdk.util

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexError

fun attachMetaData(
    error: GarlerexError,
    priority: Int,
    dataType: GarlerexHealthConnectDataType,
) {
    if (error.metaData != null) {
        error.metaData?.priority = priority
        error.metaData?.dataType = dataType
    } else {
        // A new MetaData also gets 3 as its third value.
        error.metaData = GarlerexError.MetaData(priority, dataType, 3)
    }
}
