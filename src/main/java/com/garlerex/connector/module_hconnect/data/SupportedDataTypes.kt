/*
 * Holds the Health Connect data types the connector supports and maps them to read permissions and
 * aggregate metrics; every enum entry counts as supported, and the full permission set is built
 * once, when the object is first accessed.
 */
package com.garlerex.connector.module_hconnect.data

import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.permission.HealthPermission

import com.garlerex.connector.module_hconnect.AllPermissionsMessage
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

internal object SupportedDataTypes {

    val supportedTypes = GarlerexHealthConnectDataType.entries

    val permissions = mutableSetOf<String>().apply {
        supportedTypes.forEach { add(HealthPermission.getReadPermission(it.recordType)) }

        Logger.info(simpleNameOf(this@SupportedDataTypes), null, AllPermissionsMessage)
    }

    fun aggregateMetricsFor(records: List<GarlerexHealthConnectDataType>): Set<AggregateMetric<*>> {
        val set = mutableSetOf<AggregateMetric<*>>()
        // Types with no metaData or no aggregateMetric are skipped, and the set drops duplicate
        // metrics.
        records.forEach { set.add(it.metaData?.aggregateMetric ?: return@forEach) }
        return set
    }

    fun permissionFor(record: GarlerexHealthConnectDataType): GarlerexResponse<String?> {
        // An unsupported type yields an empty value with error code 90007 rather than a null
        // value.
        return if (supportedTypes.contains(record)) GarlerexResponse(value = HealthPermission.getReadPermission(record.recordType))
        else {
            val message = "${record.name} is not a supported data type."

            GarlerexResponse(
                value = "",
                error = GarlerexError(code = 90007, message = message),
            )
        }
    }

    fun permissionsFor(records: List<GarlerexHealthConnectDataType>): Set<String> {
        val set = mutableSetOf<String>()
        records.forEach {
            val response = permissionFor(it)
            // Only responses whose isSuccess is true and whose value is non-null are added, so
            // unsupported types are left out without failing the whole call.
            if (response.isSuccess) response.value?.let { set.add(it) }
        }
        return set
    }
}
