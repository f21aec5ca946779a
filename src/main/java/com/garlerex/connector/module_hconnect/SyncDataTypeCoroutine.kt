/*
 * Syncs one Health Connect data type. With no stored changes token, records are read from the last
 * upload time up to now. With a token, only the changes since that token are read and uploaded as
 * epoch values. Both paths pass the caller's shared lists and foundChanges flag to a handler
 * object, so results from every data type collect in one place. Daily values gathered so far are
 * uploaded only on the call where index + 1 equals the size of dataTypeEntries.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.commons.model.data.SyncType
import com.garlerex.connector.commons.networking.ServiceNetworkClient
import com.garlerex.connector.commons.networking.GarlerexDataService
import com.garlerex.connector.commons.util.PreferenceUtils
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.auth.PreferencesManager
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.network.Source

import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal suspend fun GarlerexHealthConnectConnector.syncDataTypeCoroutine(
    dataType: GarlerexHealthConnectDataType,
    foundChanges: Ref.BooleanRef,
    index: Int,
    dataTypeEntries: Map<GarlerexHealthConnectDataType, Boolean>,
    dailyValues: MutableList<DailyValue>,
    dataTypes: MutableList<GarlerexError?>,
    pendingRequestErrors: MutableList<GarlerexHealthConnectDataType>,
    coroutineScope: CoroutineScope
) {

    with(GarlerexHealthConnectClient) {

        val trimmedSource = credentials.trimmedValue
        val source = Source.HEALTH_CONNECT
        val dataTypeName = dataType.name

        // The key combines the trimmed credentials value, the Health Connect source and the data
        // type name, so each credentials/type pair keeps its own token; a missing key reads as the
        // empty default.
        val changesToken = PreferencesManager.read(
            "",
            PreferenceUtils.getChangesTokenKey(
                trimmedSource,
                source,
                dataTypeName
            )
        )

        // An empty token is logged as null rather than as an empty string.
        Logger.debug(
            simpleNameOf(GarlerexHealthConnectClient),
            ChangesTokenLog(trimmedSource, dataType, changesToken.takeIf { it != "" })
        )

        // A blank token, including one of only spaces, is treated as no token, so a date-range
        // read is done instead of a changes read.
        if (changesToken.trim().isEmpty()) {

            val uploadTrimmedSource = credentials.trimmedValue
            val lastUploadKey = PreferenceUtils.getUploadTimestampKey(uploadTrimmedSource, source, dataTypeName)
            // -1 is the default for a missing timestamp and is mapped to a null date below.
            val lastUploadRaw = PreferencesManager.read(-1L, lastUploadKey)
            val lastUpload: Date? = if (lastUploadRaw != -1L) Date(lastUploadRaw) else null

            Logger.debug(simpleNameOf(GarlerexHealthConnectClient), UploadDateLog(uploadTrimmedSource, dataType, lastUpload))

            // With no stored upload time the range starts now, so both dates are taken at almost
            // the same moment and the window is nearly empty; with a stored time of yesterday, it
            // covers yesterday until now.
            val startDate = lastUpload ?: Date()
            val endDate = Date()

            // The handler receives the same shared lists, flag and scope as the changes path, so
            // both paths report into one set of results.
            readAllRecords(
                healthConnectClient,
                listOf(dataType),
                startDate,
                endDate,
                emptySet(),
                HealthConnectReadResponseHandler(
                    this@syncDataTypeCoroutine,
                    dataType,
                    startDate,
                    endDate,
                    dataTypes,
                    dailyValues,
                    pendingRequestErrors,
                    foundChanges,
                    coroutineScope
                )
            )
        } else {
            Logger.debug(simpleNameOf(this@syncDataTypeCoroutine), ChangeTokenMessage(changesToken, dataType))

            // readChanges returns a pair: the next token and the list of changes for this type
            // since the stored token.
            val (nextToken, changes) = readChanges(changesToken, dataType, SyncType.EPOCH)

            Logger.debug(simpleNameOf(this@syncDataTypeCoroutine), ChangesFoundMessage(changes))
            Logger.debug(simpleNameOf(this@syncDataTypeCoroutine), NextTokenMessage(nextToken))
            if (changes.isNotEmpty()) {
                Logger.debug(simpleNameOf(this@syncDataTypeCoroutine), ChangesMessage(changes))
                GarlerexDataService(
                    GarlerexHealthConnectConnector.currentApplication.applicationContext,
                    source
                ).uploadEpochValues(
                    changes,
                    ServiceNetworkClient.HeaderSyncSource.HC_SYNC,
                    UploadResponseHandler2(
                        this@syncDataTypeCoroutine,
                        dataTypes,
                        coroutineScope,
                        dataType,
                        foundChanges,
                        changes,
                        dailyValues,
                        pendingRequestErrors,
                    )
                )
            } else {
                // Nothing to upload; the data type still counts as handled
                foundChanges.element = true
                Logger.debug(simpleNameOf(this@syncDataTypeCoroutine), NoChangesLogMessage(dataType))
            }
        }

        // The batched daily upload starts only on the last data type, for example index 2 of 3
        // entries since 2 + 1 == 3, and only if some daily values were collected; an empty list
        // skips it.
        if (
            index + 1 == dataTypeEntries.size &&
            dailyValues.isNotEmpty()
        ) {
            Logger.info(
                simpleNameOf(this@syncDataTypeCoroutine),
                null,
                UploadingValuesMessage(
                    pendingRequestErrors
                )
            )
            Logger.info(simpleNameOf(this@syncDataTypeCoroutine), null, DailyValuesMessage(dailyValues))

            GarlerexDataService(
                GarlerexHealthConnectConnector.currentApplication.applicationContext,
                source
            ).uploadDailyValues(
                dailyValues,
                ServiceNetworkClient.HeaderSyncSource.HC_SYNC,
                ResponseErrorCollector2(
                    pendingRequestErrors,
                    this@syncDataTypeCoroutine,
                    dataTypes,
                ),
            )
        }
    }
}
