/*
 * Turns a Health Connect permission result into the response sent to the caller. On success, the
 * value is read as a map from GarlerexHealthConnectDataType keys to Boolean grants. Granted
 * entries are stored in the caller-owned grantedPermissions ref. Each refused entry adds an error
 * with code 90005 to the shared errors list. On failure, only the response's own error is passed
 * on.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.R
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class AcquiredPermissionsCallback(private val connector: GarlerexHealthConnectConnector,
                                  private val errors: ArrayList<GarlerexError>,
                                  private val callback: ((GarlerexResponse<*>) -> Unit)?,
                                  private val grantedPermissions: Ref.ObjectRef<Map<*, *>?>) : (GarlerexResponse<*>) -> Unit {
  override fun invoke(permissionsResponse: GarlerexResponse<*>) {
      if (permissionsResponse.isSuccess){
          val permissions = permissionsResponse.value as Map<*, *>?
          grantedPermissions.element = permissions?.filter { r -> r.value as Boolean }
          val rejectedTypes = permissions?.filter { r -> !(r.value as Boolean) }
          rejectedTypes?.map {
              errors.add(
                  GarlerexError(
                      90005,
                      message = GarlerexHealthConnectConnector.currentApplication.applicationContext.getString(R.string.authorization_rejected, (it.key as GarlerexHealthConnectDataType).name),
                      metaData = GarlerexError.MetaData(Source.HEALTH_CONNECT.id, it.key as GarlerexHealthConnectDataType))
              )


          }
          // Only a non-null, empty granted map takes this branch, and it logs every collected
          // error. A null permission map gives a null element, which fails the check, so the else
          // branch sends a null value.
          if (grantedPermissions.element?.isEmpty() == true){
              val response = GarlerexResponse(emptyMap<Any, Any>(), errors = errors)
              errors.forEach { error -> Logger.error(simpleNameOf(connector)) { SyncErrorMessage2(error)() } }
              callback?.invoke(response)
          }else{
              callback?.invoke(GarlerexResponse((grantedPermissions.element), errors = errors))
          }
      }else{
          // A failure passes only permissionsResponse.error, without the errors list.
          callback?.invoke(GarlerexResponse(emptyMap<Any, Any>(), permissionsResponse.error))
      }

  }
}
