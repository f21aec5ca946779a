package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Logs the backfill result and reports it to the callback.
 *
 * @param errors A list of [GarlerexError] instances that occurred during backfill. If this is empty, the backfill was
 * successfully completed.
 */
internal class BackfillResultHandler(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: List<GarlerexError?>,
    private val callback: ((GarlerexResponse<Boolean>) -> Unit)?,
) : (Unit) -> Unit {

    /**
     * The summary line is logged first, then one error line for each collected error.
     */
    override fun invoke(unit: Unit) {
        Logger.debug(simpleNameOf(connector), BackfillEpochCompletedMessage(errors.filterNotNull()))

        errors.forEach {
            Logger.error(simpleNameOf(connector), message = BackfillEpochErrorMessage(it))
        }

        // Success is true only when no errors were collected; the same error list is passed to the
        // callback.
        callback?.invoke(GarlerexResponse(errors.isEmpty(), errors = errors.filterNotNull()))
    }
}
