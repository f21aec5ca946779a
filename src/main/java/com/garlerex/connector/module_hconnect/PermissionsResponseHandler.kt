/*
 * Handles the result of the connector's collectResults call and decides whether a daily backfill
 * starts. Errors are appended to the shared permissionList. An empty map ends the flow with a
 * failed response. Any other value is stored in the shared allRecords reference and the dates are
 * checked with DateUtils.validateDateRange using 30L; if the check passes, BackfillDailyCoroutine
 * runs on MainScope.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.util.DateUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Date

internal class PermissionsResponseHandler(
    private val permissionList: MutableList<GarlerexError?>,
    private val callback: ((GarlerexResponse<*>) -> Unit)?,
    private val allRecords: Ref.ObjectRef<Map<*, *>?>,
    private val startDate: Date,
    private val endDate: Date,
    private val connector: GarlerexHealthConnectConnector
) : ((GarlerexResponse<*>) -> Unit) {
    override fun invoke(response: GarlerexResponse<*>) {
        permissionList.addAll(response.errors)

        // A null value skips the empty-map branch, so null is stored in allRecords and the date
        // check still runs.
        val permissions = response.value as Map<*, *>?
        if (permissions != null && permissions.isEmpty()) {
            // Success is false here even when no errors were collected, and null entries are
            // dropped from the reported list.
            val validatedResponse = GarlerexResponse(false, errors = permissionList.filterNotNull())
            permissionList.forEach { error -> Logger.error(simpleNameOf(connector), null, BackfillEpochErrorMessage(error)) }
            callback?.invoke(validatedResponse)
        } else {
            allRecords.element = permissions
            val validatedResponse = DateUtils.validateDateRange(startDate, endDate, 30L)

            if (validatedResponse.isSuccess) {
                // The coroutine receives the same permissionList and allRecords, so later errors
                // and records land in these shared objects.
                MainScope()
                    .launch(block = BackfillDailyCoroutine(connector, startDate, endDate, permissionList, callback, allRecords))
            } else {
                Logger.debug(simpleNameOf(connector), null, BackfillFailedMessage(validatedResponse))
                callback?.invoke(validatedResponse)
            }
        }
    }
}
