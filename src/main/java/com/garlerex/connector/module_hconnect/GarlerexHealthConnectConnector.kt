/*
 * Owns the Health Connect client and runs the availability check, permission collection, token and
 * timestamp saving, and daily reads. A companion object keeps one shared instance, plus the
 * activity, application, provider package and data types that getInstance sets. getInstance sets
 * these before it constructs, because construction already calls ensureClientReady, which reads
 * them. collectResults and readHealthData both go through ensureClientReady. That method checks
 * the SDK status, creates the client once, and always hands a success-or-error response to the
 * handler it was given.
 */
package com.garlerex.connector.module_hconnect

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.health.connect.client.HealthConnectClient
import com.garlerex.connector.commons.util.PreferenceUtils
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.auth.KeychainAssistant
import com.garlerex.connector.sdk.auth.PreferencesManager
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import java.util.Date
import kotlin.jvm.internal.Ref

public class GarlerexHealthConnectConnector @VisibleForTesting public constructor() {
  /**
   * Assigned only in ensureClientReady after a successful SDK check; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  public lateinit var healthConnectClient: HealthConnectClient

  /**
   * Not assigned in this class, but it must be set before saveChangesTokenAndUploadDate runs,
   * since its trimmed value keys both stored values.
   */
  public lateinit var credentials: KeychainAssistant

  /**
   * Construction already checks availability and creates the client when it can.
   */
  init {
      ensureClientReady(ClientInitHandler(this))
  }

  public fun collectResults(callback: (GarlerexResponse<*>) -> Unit) {
    // Each call gets a new error list and an empty map reference, shared only by the callbacks of
    // this call.
    val results = ArrayList<GarlerexError>()
    val resultRef = Ref.ObjectRef<Map<*, *>?>()
    val collector = AcquiredPermissionsCallback(this, results, callback, resultRef)
    ensureClientReady(ConnectResultHandler(this, collector))
  }

  public suspend fun saveChangesTokenAndUploadDate(dataType: GarlerexHealthConnectDataType, lastUploadDate: Date) {
    // ChangesTokenHandler stores the token only on a successful response, while the timestamp
    // below is saved whatever that response was.
    GarlerexHealthConnectClient.getChangesToken(setOf(dataType.recordType), ChangesTokenHandler(this, dataType))

    // Remember when this data type was last uploaded
    val uid = credentials.trimmedValue
    val key = PreferenceUtils.getUploadTimestampKey(uid, Source.HEALTH_CONNECT, dataType.name)
    // Saved as epoch milliseconds, taken from Date.time.
    PreferencesManager.save(lastUploadDate.time, key)
    Logger.info(simpleNameOf(GarlerexHealthConnectClient), LastUploadDateMessage(uid, dataType, lastUploadDate))
  }

  public fun ensureClientReady(callback: (GarlerexResponse<Boolean>) -> Unit) {
    val providerPackageName = currentProviderPackageName
    Logger.debug(simpleNameOf(this), null, AvailabilityMessage(providerPackageName))
    val sdkStatus = HealthConnectClient.getSdkStatus(currentApplication.applicationContext, providerPackageName)
    // Only the two unavailable statuses become errors, with codes 90000 and 90003; any other
    // status counts as ready.
    val error: GarlerexError? = when (sdkStatus) {
      HealthConnectClient.SDK_UNAVAILABLE ->
        GarlerexError(90000, message = currentApplication.applicationContext.getString(2131820802))
      HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED ->
        GarlerexError(90003, message = currentApplication.applicationContext.getString(2131820801))
      else -> null
    }
    if (error != null) {
      Logger.error(simpleNameOf(this), message = AvailabilityErrorLog(error))
    }
    // The Boolean value is true exactly when no error was found.
    val response = GarlerexResponse(error == null, error)
    // The client is created only once and reused afterwards; the same instance is shared with
    // GarlerexHealthConnectClient.
    if (response.isSuccess && !::healthConnectClient.isInitialized) {
      val newClient = HealthConnectClient.getOrCreate(currentApplication.applicationContext, currentProviderPackageName)
      healthConnectClient = newClient
      val dataTypes = currentDataTypes
      Logger.debug(simpleNameOf(GarlerexHealthConnectClient), null, InitializeTypesMessage(dataTypes))
      GarlerexHealthConnectClient.healthConnectClient = newClient
      Logger.debug(simpleNameOf(this), null, ClientInitializedLog)
    }
    // The callback runs on every path, after any client setup, with either the error or the
    // success response.
    callback(response)
  }

  @RequiresApi
  public fun readHealthData(
    startDate: Date, 
    endDate: Date, 
    dataTypes: List<GarlerexHealthConnectDataType>, 
    callback: (GarlerexResponse<*>) -> Unit
  ) {
    // (1) Log entry with backfill types info
    Logger.info(simpleNameOf(this), BackfillDailyTypesMessage(dataTypes, startDate, endDate))
    
    // (2) Ensure client is ready, then run the daily backfill
    val backfillDailyHandler = ConnectResponseHandler(this, callback, dataTypes, startDate, endDate)
    // Both handlers are built before the readiness check, and the check's response goes to
    // SyncPermissionCallback, which holds the backfill handler.
    ensureClientReady(SyncPermissionCallback(this, backfillDailyHandler))
  }

  public companion object {
    /**
     * Volatile so the initialized check in getInstance sees a write made on another thread.
     */
    @Volatile
    public lateinit var instance: GarlerexHealthConnectConnector

    public lateinit var activity: ComponentActivity

    public lateinit var currentDataTypes: List<GarlerexHealthConnectDataType>

    public lateinit var currentProviderPackageName: String

    public lateinit var currentApplication: Application

    /**
     * Activity and application are replaced on every call, but the provider package and data types
     * are set only when the instance is first created. Later dataTypes arguments are therefore
     * ignored.
     */
    public fun getInstance(activity: ComponentActivity, dataTypes: List<GarlerexHealthConnectDataType>): GarlerexHealthConnectConnector {
      this.activity = activity
      currentApplication = activity.application
      if (!::instance.isInitialized) {
        synchronized(this) {
          currentProviderPackageName = "com.google.android.apps.healthdata"
          currentDataTypes = dataTypes
          instance = GarlerexHealthConnectConnector()
          Logger.info("GarlerexHealthConnectConnector", InitializedDataTypesLog)
        }
      }
      return instance
    }
  }
}
