/*
 * Stores the changes token returned for one data type, then logs it. The key is built from the
 * user id, the Health Connect source and the type name.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.util.PreferenceUtils
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.auth.PreferencesManager
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source

class ChangesTokenHandler(
  private val connector: GarlerexHealthConnectConnector,
  private val dataType: GarlerexHealthConnectDataType
) : (GarlerexResponse<String>) -> Unit {

  public override operator fun invoke(changesTokenResponse: GarlerexResponse<String>) {
    // A failed response, or a successful one with a null token, leaves any stored token unchanged
    // and logs nothing.
    if (changesTokenResponse.isSuccess) {
      val changesToken = changesTokenResponse.value ?: return
      // The trimmed credential value forms the uid part of the key, so a token saved here is found
      // again only under the same credentials.
      val uid = connector.credentials.trimmedValue
      val key = PreferenceUtils.getChangesTokenKey(uid, Source.HEALTH_CONNECT, dataType.name)
      PreferencesManager.save(changesToken, key)
      Logger.info(
        simpleNameOf(GarlerexHealthConnectClient),
        TokenSetLogMessage(uid, dataType, changesToken)
      )
    }
  }
}
