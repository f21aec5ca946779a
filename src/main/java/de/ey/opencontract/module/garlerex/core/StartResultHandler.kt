package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A co-routine handler that is called after a HealthConnect start process has finished.
 *
 * @param manager The manager whose logger tag is used.
 * @param continuation The continuation so we can [continuation.resumeWith] the result.
 */
internal class StartResultHandler(
    val manager: OCHealthConnectManagerImpl,
    val continuation: Continuation<OCHealthConnectManagerImpl.HealthConnectResult>
) :
    (GarlerexResponse<Boolean>) -> Unit {
    /**
     * Both branches resume the same continuation, so this handler must be invoked at most once.
     */
    override fun invoke(response: GarlerexResponse<Boolean>) {
        Logger.info(simpleNameOf(manager), null, StartResponseLog(response))
        // A null error becomes "Unknown error", so Failure and its log never carry null.
        val error = response.error?.toString() ?: "Unknown error"
        if (response.isSuccess) {
            Logger.info(simpleNameOf(manager), null, StartSuccessLog(response))
            // Success text is "HConnect start: " followed by response.value.
            continuation.resume(
                OCHealthConnectManagerImpl.HealthConnectResult.Success("HConnect start: ${response.value}")
            )
        } else {
            Logger.error(simpleNameOf(manager),
                message = StartFailureLog(error))
            continuation.resume(OCHealthConnectManagerImpl.HealthConnectResult.Failure(error))
        }
    }
}
