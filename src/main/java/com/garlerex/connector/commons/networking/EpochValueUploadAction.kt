/*
 * Uploads a list of epoch values to `v5/dynamicEpochValues` as one JSON POST. Entries with four
 * specific dynamic IDs are left out, and each remaining entry gets ISO-style timestamps, its
 * dynamic type, a value and optional details. The body and its encoding header come from
 * `connection.encryptContent`. The response is passed through `client.logResponse`, and if that
 * logged result is unsuccessful, every input value is logged as an individual upload error.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.Epoch
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.network.CoreNetworkClient
import com.garlerex.connector.sdk.network.Http
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Unlike the daily upload, the values arrive as the call argument, so one instance can upload
 * several lists.
 */
class EpochValueUploadAction(private val dataService: GarlerexDataService, private val syncSource: ServiceNetworkClient.HeaderSyncSource?) : (List<EpochValue>) -> GarlerexResponse<*>? {
    override fun invoke(epochValues: List<EpochValue>): GarlerexResponse<*>? {
        // A missing client returns null instead of a false response, so callers must handle both
        // null and unsuccessful results.
        val client = dataService.client ?: return null

        // No-op when values list is empty
        if (epochValues.isEmpty()) {
            // An empty list returns false without sending or logging.
            return GarlerexResponse(false)
        }

        val dataSource = client.dataSource
        val connection = ValueUploadConnection(client.context)
        val response: GarlerexResponse<*>
        try {
            val valuesObject = JSONObject()
            valuesObject.put("dataSource", dataSource.apiName())
            val data = JSONArray()

            for (epochValue in epochValues) {
                // Entries whose `dynamicId` matches any of these four `Epoch` IDs are skipped and
                // never sent.
                if (epochValue.dynamicId == Epoch.dynamicValueMinusOne.getId() ||
                    epochValue.dynamicId == Epoch.dynamicValueMinusTwo.getId() ||
                    epochValue.dynamicId == Epoch.dynamicValueMinusThree.getId() ||
                    epochValue.dynamicId == Epoch.dynamicValueMinusFour.getId()
                ) {
                    continue
                }

                val dataEntryObject = JSONObject()
                // `startTimestamp` is always written, while `endTimestamp` is added only when
                // `endDate` is non-null.
                dataEntryObject.put(
                    "startTimestamp",
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        Locale.GERMANY
                    ).format(epochValue.startDate)
                )
                epochValue.endDate?.let { endDate ->
                    dataEntryObject.put(
                        "endTimestamp",
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                            Locale.GERMANY
                        ).format(endDate)
                    )
                }
                dataEntryObject.put("dynamicValueType", epochValue.dynamicId)
                // Each non-null field overwrites `value` in the order number, long, boolean, date,
                // string, so the last set field wins. Unlike the daily payload, no `valueType` key
                // is written.
                epochValue.numberValue?.let { dataEntryObject.put("value", it.toDouble()) }
                epochValue.longValue?.let { dataEntryObject.put("value", it.toLong()) }
                epochValue.booleanValue?.let { dataEntryObject.put("value", it) }
                epochValue.dateValue?.let { date ->
                    dataEntryObject.put(
                        "value",
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                            Locale.GERMANY
                        ).format(date)
                    )
                }
                epochValue.stringValue?.let { dataEntryObject.put("value", it) }
                // `details` is sent only when present. Its `text` field is written under the key
                // `origin`.
                epochValue.details?.let { details ->
                    val detailsObject = JSONObject()
                    details.generation?.let { detailsObject.put("generation", it) }
                    details.text?.let { detailsObject.put("origin", it) }
                    dataEntryObject.put("details", detailsObject)
                }
                data.put(dataEntryObject)
            }
            valuesObject.put("data", data)

            // The call starts from the plain header value and returns the content and header as a
            // pair, so the header sent always comes from the same call as the body.
            val (encodedContent, encodingHeaderValue) = connection.encryptContent(
                valuesObject.toString(),
                Http.HeaderValue.PLAIN
            )

            val extraHeaders = mutableSetOf<Pair<String, String>>()
            syncSource?.let {
                extraHeaders.add("X-SDK-SyncType" to it.toString())
            }

            connection.configure(
                "v5/",
                "dynamicEpochValues",
                Http.Method.POST,
                encodingHeaderValue,
                client.appId!!,
                client.appSecret!!,
                extraHeaders
            )
            connection.urlConnection?.setRequestProperty("authenticationToken", client.accessToken)
            val responseData = connection.send(encodedContent)
            response = GarlerexResponse(responseData.isSuccess, responseData.error)
        } catch (e: JSONException) {
            val error = GarlerexError(
                CoreNetworkClient.Companion.CoreErrorMap.JSON_ERROR.code,
                connection.statusCode,
                e.message,
                e
            )
            val errorResponse = GarlerexResponse(false, error)
            val logResponse = client.logResponse(
                errorResponse,
                "Uploading epoch for source ${dataSource.apiName()}"
            )
            // The per-value error lines cover the whole input list, including entries that were
            // skipped above.
            if (!logResponse.isSuccess) {
                for (value in epochValues) {
                    Logger.error(simpleNameOf(client), null, EpochUploadErrorMessage(value))
                }
            }
            return logResponse
        }

        // The success path repeats the JSON error path's logging, so both report failures the same
        // way.
        val logResponse =
            client.logResponse(response, "Uploading epoch for source ${dataSource.apiName()}")
        if (!logResponse.isSuccess) {
            for (value in epochValues) {
                Logger.error(simpleNameOf(client), null, EpochUploadErrorMessage(value))
            }
        }
        return logResponse
    }
}
