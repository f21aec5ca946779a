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

/**
 * Construction calls ensureClientReady at once, which reads currentApplication,
 * currentProviderPackageName and currentDataTypes, so these must be set before the constructor
 * runs or the lateinit access throws.
 */
public class GarlerexHealthConnectConnector @VisibleForTesting public constructor() {
  public var client: HealthConnectClient? = null

  /**
   * Must be assigned before saveChangesTokenAndUploadDate runs or a token response arrives, since
   * both read credentials.trimmedValue.
   */
  public lateinit var credentials: KeychainAssistant

  init {
      ensureClientReady(InitClientReadyHandler(this))
  }

  public fun collectResults(callback: (Any?) -> Unit) {
    val results = ArrayList<Any?>()
    val resultRef = Ref.ObjectRef<Any?>()
    val collector = ResultsCollector(this, results, callback, resultRef)
    ensureClientReady(CollectClientReadyHandler(this, collector))
  }

  public suspend fun saveChangesTokenAndUploadDate(dataType: GarlerexHealthConnectDataType, lastUploadDate: Date) {
    GarlerexHealthConnectClient.getChangesToken(setOf(dataType.recordType), ChangesTokenHandler(this, dataType))

    // Remember when this data type was last uploaded
    val uid = credentials.trimmedValue
    val key = PreferenceUtils.getUploadTimestampKey(uid, Source.HEALTH_CONNECT, dataType.name)
    // Stored as epoch milliseconds under a key per user and data type.
    PreferencesManager.save(lastUploadDate.time, key)
    Logger.info(GarlerexHealthConnectClient.simpleNameOf, UploadDateSetLogMessage(uid, dataType, lastUploadDate))
  }

  public fun ensureClientReady(callback: (GarlerexResponse<Boolean>) -> Unit) {
    val providerPackageName = currentProviderPackageName
    Logger.debug(this.simpleNameOf, null, SdkStatusCheckMessage(providerPackageName))
    val sdkStatus = HealthConnectClient.getSdkStatus(currentApplication.applicationContext, providerPackageName)
    // Any status other than these two yields no error and a successful response.
    val error: GarlerexError? = when (sdkStatus) {
      HealthConnectClient.SDK_UNAVAILABLE ->
        GarlerexError(90000, message = currentApplication.applicationContext.getString(2131820802))
      HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED ->
        GarlerexError(90003, message = currentApplication.applicationContext.getString(2131820801))
      else -> null
    }
    if (error != null) {
      Logger.error(this.simpleNameOf, message = SdkUnavailableLogMessage(error))
    }
    val response = GarlerexResponse(error == null, error)
    // The client is created only once and reused afterwards; the same instance is shared with
    // GarlerexHealthConnectClient.
    if (response.isSuccess && client == null) {
      val newClient = HealthConnectClient.getOrCreate(currentApplication.applicationContext, currentProviderPackageName)
      client = newClient
      val dataTypes = currentDataTypes
      Logger.debug(GarlerexHealthConnectClient.simpleNameOf, null, DataTypesLogMessage(dataTypes))
      GarlerexHealthConnectClient.healthConnectClient = newClient
      Logger.debug(this.simpleNameOf, null, ClientCreatedLogMessage)
    }
    // The callback runs on every call, whether the SDK is available or not.
    callback(response)
  }

  @RequiresApi
  public fun readHealthData(
    startDate: Date, 
    endDate: Date, 
    dataTypes: List<GarlerexHealthConnectDataType>, 
    callback: (GarlerexResponse<Boolean>) -> Unit
  ) {
    // (1) Log entry with backfill types info
    Logger.info(this.simpleNameOf, BackfillRequestLogMessage(dataTypes, startDate, endDate))
    
    // (2) Ensure client is ready, then run the daily backfill
    val backfillDailyHandler = BackfillDailyHandler(this, callback, dataTypes, startDate, endDate)
    ensureClientReady(ReadClientReadyHandler(this, backfillDailyHandler))
  }

  public companion object {
    @Volatile
    public lateinit var instance: GarlerexHealthConnectConnector

    public lateinit var activity: ComponentActivity

    public lateinit var currentDataTypes: List<GarlerexHealthConnectDataType>

    public lateinit var currentProviderPackageName: String

    public lateinit var currentApplication: Application

    public fun getInstance(activity: ComponentActivity, dataTypes: List<GarlerexHealthConnectDataType>): GarlerexHealthConnectConnector {
      // Activity and application are replaced on every call, but provider package and data types
      // are fixed by the first call; later dataTypes arguments are ignored.
      this.activity = activity
      currentApplication = activity.application
      if (!::instance.isInitialized) {
        synchronized(this) {
          currentProviderPackageName = "com.google.android.apps.healthdata"
          currentDataTypes = dataTypes
          // Fields above are assigned before construction because the constructor immediately
          // checks SDK status.
          instance = GarlerexHealthConnectConnector()
          Logger.info("GarlerexHealthConnectConnector", ConnectorCreatedLogMessage)
        }
      }
      return instance
    }
  }
}
