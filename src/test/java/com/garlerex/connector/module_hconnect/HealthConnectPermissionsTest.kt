/*
 * Checks how Garlerex data types map to Health Connect read permissions and daily aggregate
 * metrics. It also checks that a granted permission set reaches HealthConnectResultCallback as a
 * successful response, and the text logged when a record read fails. Tests run under Robolectric
 * with a bare Application.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import app.garlerex.callback.HealthConnectResultCallback
import com.garlerex.connector.module_hconnect.data.SupportedDataTypes
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HealthConnectPermissionsTest {

    @Test
    fun requestedPermissionsAreTheReadPermissionsOfTheDataTypes() {
        // STEPS is passed twice; the result is a set, so the duplicate adds no second permission.
        val permissions = SupportedDataTypes.permissionsFor(
            listOf(GarlerexHealthConnectDataType.STEPS, GarlerexHealthConnectDataType.WEIGHT, GarlerexHealthConnectDataType.STEPS)
        )

        assertEquals(
            setOf(
                HealthPermission.getReadPermission(StepsRecord::class),
                HealthPermission.getReadPermission(WeightRecord::class),
            ),
            permissions,
        )
    }

    @Test
    fun dailyAggregationUsesTheMetricsOfTypesThatHaveOne() {
        // BLOODPRESSURE is passed but adds no metric, so only the STEPS and DISTANCE totals are
        // expected.
        val metrics = SupportedDataTypes.aggregateMetricsFor(
            listOf(GarlerexHealthConnectDataType.STEPS, GarlerexHealthConnectDataType.BLOODPRESSURE, GarlerexHealthConnectDataType.DISTANCE)
        )

        assertEquals(setOf(StepsRecord.COUNT_TOTAL, DistanceRecord.DISTANCE_TOTAL), metrics)
    }

    @Test
    fun grantedPermissionsReachTheCallbackAsASuccessfulResponse() {
        // Set by the callback lambda; if onActivityResult never calls it, the value stays null and
        // the !! below throws.
        var received: GarlerexResponse<Set<String>>? = null
        val granted = setOf(HealthPermission.getReadPermission(StepsRecord::class))

        // The assertions right after this line rely on the callback running before
        // onActivityResult returns.
        HealthConnectResultCallback { received = it }.onActivityResult(granted)

        assertEquals(granted, received?.value)
        // The granted set must come back unchanged as the response's value, and the response must
        // count as a success.
        assertTrue(received!!.isSuccess)
    }

    @Test
    fun aFailedRecordReadLogsTheResponseError() {
        // Only the error's string form matters here: the expected text embeds the error object
        // itself.
        val error = GarlerexError(code = 90007, message = "read denied")

        // The message object is invoked to build its text, which must match word for word,
        // including the type name STEPS.
        val text = ReadRecordFailedMessage(GarlerexHealthConnectDataType.STEPS, GarlerexResponse<Any>(error = error))()

        assertEquals("Health Connect readRecord for STEPS failed with errors $error", text)
    }
}
