/*
 * Maps a Health Connect DataOrigin to its package name, returned as Any?.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.metadata.DataOrigin

internal object OriginPackageMapper : ((DataOrigin) -> Any?) {
    override fun invoke(type: DataOrigin): Any? {
        return type.packageName
    }
}
