package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse

/**
 * Permission result handler. On failure it logs the response and passes it unchanged to the
 * caller's callback, if one is set.
 */
class SyncPermissionCallback(private val connector: GarlerexHealthConnectConnector,
                             private val callback: ((GarlerexResponse<*>) -> Unit)?) : (GarlerexResponse<*>) -> Unit {
  override fun invoke(p1: GarlerexResponse<*>) {
      if (p1.isSuccess) {
          val callback2 = ActiveResponseHandler(connector, callback)
          // On success the caller's callback is handed on inside a wrapper rather than invoked
          // here.
          connector.ensureClientReady(BackfillResponseHandler(connector, callback2))
      } else {
          Logger.error(simpleNameOf(connector)) { SynchronizeFailureMessage(p1)() }
          callback?.invoke(p1)
      }
  }
}
