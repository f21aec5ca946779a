/*
 * Builds lazily evaluated log text listing the Health Connect read permission for every
 * GarlerexHealthConnectDataType entry.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.permission.HealthPermission
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType

internal object AllPermissionsMessage : (() -> Any) {
    override fun invoke(): Any {
        // One permission per supported data type, in declaration order
        val permissions = LinkedHashSet<Any?>()
        // If two entries share a record type, the LinkedHashSet keeps one permission in first-seen
        // order.
        GarlerexHealthConnectDataType.entries.forEach { permissions.add(HealthPermission.getReadPermission(it.recordType)) }
        return " all permissions =$permissions"
    }
}
