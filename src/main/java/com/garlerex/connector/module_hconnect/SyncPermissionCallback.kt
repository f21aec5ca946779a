/*
 * On a successful permission response, wraps the caller's callback in ActiveResponseHandler and
 * then BackfillResponseHandler. It passes that chain to connector.ensureClientReady. On failure,
 * it logs the error and forwards the original response unchanged.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse

class SyncPermissionCallback(private val connector: GarlerexHealthConnectConnector,
                             private val callback: ((GarlerexResponse<*>) -> Unit)?) : (GarlerexResponse<*>) -> Unit {
  override fun invoke(response: GarlerexResponse<*>) {
      if (response.isSuccess) {
          val activeCallback = ActiveResponseHandler(connector, callback)
          connector.ensureClientReady(BackfillResponseHandler(connector, activeCallback))
      } else {
          Logger.error(simpleNameOf(connector)) { SynchronizeFailureMessage(response)() }
          callback?.invoke(response)
      }
  }
}
