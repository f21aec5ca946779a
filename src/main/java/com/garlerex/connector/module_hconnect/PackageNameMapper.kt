/*
 * Extracts the package name from a DataOrigin, with the same body as OriginPackageMapper.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.metadata.DataOrigin

internal object PackageNameMapper : ((DataOrigin) -> Any?) {
    override fun invoke(type: DataOrigin): Any? {
        return type.packageName
    }
}
