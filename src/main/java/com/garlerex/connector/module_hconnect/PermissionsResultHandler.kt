/*
 * Handles the permissions response in the activation flow and appends its errors to the shared
 * list. An empty permission map ends the flow with a false result and each error logged. Otherwise
 * the map is stored in dataRef, and syncDataTypesCoroutine is launched on the main scope with that
 * holder and the same error list.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class PermissionsResultHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: ArrayList<GarlerexError?>,
    private val callback: ((GarlerexResponse<*>) -> Unit)?,
    private val dataRef: Ref.ObjectRef<Any?>
) : (GarlerexResponse<*>) -> Unit {
    override fun invoke(permissionsResponse: GarlerexResponse<*>) {
        errors.addAll(permissionsResponse.errors)

        val data = permissionsResponse.value

        if ((data as Map<*, *>?)?.isEmpty() == true) {
            // Null entries are dropped from the response's errors but are still passed to the
            // logging loop below.
            val result = GarlerexResponse(value = false, errors = errors.filterNotNull())

            errors.forEach { error ->
                Logger.error(simpleNameOf(connector), message = SyncErrorDetailMessage(error))
            }
            callback?.invoke(result)
        } else {
            dataRef.element = data

            MainScope().launch {
                syncDataTypesCoroutine(
                    permissionMapRef = dataRef,
                    connector = connector, from = errors,
                    callback = callback
                )
            }
        }
    }
}
