/*
 * Receives a permissions response during a date-range read and adds its errors to the shared list.
 * If the permission map is empty, the flow ends with a false result. Otherwise it stores the map
 * in dateRef, validates the range and launches readDataRangeCoroutine on the main scope. The error
 * list and dateRef are shared with that coroutine, which reads the map from dateRef, so the store
 * has to happen before the launch.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.extension.startOfDay
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.util.DateUtils
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class PermissionsDateRangeHandler(
    private val errors: ArrayList<GarlerexError>,
    private val callback: (GarlerexResponse<*>) -> Unit,
    private val dateRef: Ref.ObjectRef<Any?>,
    private val startDate: Date,
    private val endDate: Date,
    private val connector: GarlerexHealthConnectConnector
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(permissionsResponse: GarlerexResponse<*>) {
        errors.addAll(permissionsResponse.errors)

        val data = permissionsResponse.value

        // A null value makes this test false and goes to the else branch, so only an empty map
        // ends the flow here.
        if ((data as Map<*, *>?)?.isEmpty() == true) {
            val result =
                GarlerexResponse(value = false, errors = errors).let { response ->

                    errors.forEach { error ->
                        Logger.error(
                            simpleNameOf(connector),
                            message = BackfillDailyErrorMessage2(error)
                        )
                    }

                    response
                }
            callback(result)
        } else {
            dateRef.element = data

            // Validation uses the start truncated to the start of its day, with 365 as the range
            // limit, but the read below is given the unmodified startDate.
            val validationResponse = DateUtils.validateDateRange(startDate.startOfDay(), endDate, 365)

            if (validationResponse.isSuccess) {

                MainScope().launch {
                    connector.readDataRangeCoroutine(
                        startDate = startDate,
                        endDate = endDate,
                        errors = errors,
                        callback = callback,
                        dateHolder = dateRef
                    )
                }
            } else {

                Logger.debug(
                    simpleNameOf(connector),
                    null,
                    BackfillDailyResponseMessage(validationResponse)
                )
                callback(validationResponse)
            }

        }
    }
}
