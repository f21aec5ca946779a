/*
 * Runs when synchronization finishes. It ignores its list argument, logs the error count and each
 * error, then reports success only if the shared errors list is empty. Null entries count against
 * success but are dropped from the reported errors.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class SyncCompletionHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError?>,
    private val callback: ((GarlerexResponse<*>) -> Unit)?
) : ((List<*>) -> Unit) {
    override fun invoke(it: List<*>) {
        Logger.info(simpleNameOf(connector), SyncCompletedMessage(errors))
        errors.forEach { error ->
            Logger.error(simpleNameOf(connector), null, SyncErrorMessage(error))
        }
        callback?.invoke(
            GarlerexResponse(
                errors.isEmpty(),
                errors = errors.filterNotNull()
            )
        )
    }
}
