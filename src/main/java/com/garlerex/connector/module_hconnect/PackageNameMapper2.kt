/*
 * Maps a Health Connect DataOrigin to its package name, typed as Any.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.metadata.DataOrigin

internal object PackageNameMapper2 : (DataOrigin) -> Any {

    override fun invoke(dataOrigin: DataOrigin) = dataOrigin.packageName
}
