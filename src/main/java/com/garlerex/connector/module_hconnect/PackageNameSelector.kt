/*
 * Maps a DataOrigin to its package name for joining into log text.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.metadata.DataOrigin

object PackageNameSelector : Function1<DataOrigin, Any?> {
    override fun invoke(origin: DataOrigin): Any = origin.packageName
}
