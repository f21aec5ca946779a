/*
 * Aggregates the distance covered during one exercise session, but only while the app holds read
 * permission for distance records. Granted permissions are fetched again on each run, then
 * aggregateGroupByPeriod runs over the session's start and end times, limited to the data origin
 * of the session's own record. Its result goes to ExerciseDistanceCallback together with the
 * shared distanceValues list. Without the permission the code only logs a debug message and leaves
 * distanceValues untouched.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.permission.HealthPermission
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.parser.ExerciseSession
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.data.EpochValue

class ExerciseDistanceAggregation(
    private val it: ExerciseSession,
    private val distanceValues: MutableList<EpochValue>,
)  {
    suspend operator fun invoke() {
        val healthConnectClient = GarlerexHealthConnectClient.healthConnectClient
        val permissions = healthConnectClient.permissionController.getGrantedPermissions()
        if(HealthPermission.getReadPermission(GarlerexHealthConnectDataType.DISTANCE.recordType) in permissions) {
            Logger.debug(
                simpleNameOf(it),
                null,
                ExerciseDistanceLog(
                    it
                )
            )

            // If DISTANCE has no metadata or no aggregate metric, the method returns after the
            // debug log without aggregating.
            val metric = GarlerexHealthConnectDataType.DISTANCE.metaData?.aggregateMetric ?: return
            GarlerexHealthConnectClient.aggregateGroupByPeriod(
                GarlerexHealthConnectClient.healthConnectClient,
                setOf(metric),
                it.startTime,
                it.endTime,
                setOf(it.record.metadata.dataOrigin),
                false,
                ExerciseDistanceCallback(
                    it,
                    distanceValues
                )
            )
        }else{
            Logger.debug(
                simpleNameOf(it),
                null,
                DistancePermissionMissingMessage
            )
        }
    }

}
