/*
 * Builds preference keys scoped by user id, source id and data type: one key for change tokens and
 * one for upload timestamps.
 */
package com.garlerex.connector.commons.util

import com.garlerex.connector.sdk.network.Source

public object PreferenceUtils {
  @JvmStatic
  public fun getChangesTokenKey(uid: String, source: Source, dataType: String): String = "${uid}_ChangesToken_${source.id}_EPOCH_$dataType"

  @JvmStatic
  public fun getUploadTimestampKey(uid: String, source: Source, dataType: String): String = "${uid}_UploadTimestamp_${source.id}_EPOCH_$dataType"
}
