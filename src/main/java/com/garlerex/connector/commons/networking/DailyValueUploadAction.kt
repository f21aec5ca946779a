/*
 * Uploads a batch of daily values to the service as one JSON POST, encrypting the body when it
 * can. The values are serialized into a `data` array tagged with the client's data source. Each
 * entry carries a typed value, optional generation details and the device's UTC offset for that
 * day. The body goes to `v5/dailyDynamicValuesInternal` through a `ValueUploadConnection`, and the
 * outcome is passed through `client.logResponse` before it is returned.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.commons.EncryptionFailureMessage
import com.garlerex.connector.sdk.encryption.AESCrypter
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.network.CoreNetworkClient
import com.garlerex.connector.sdk.network.Http
import java.security.GeneralSecurityException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the batch it will send, so each instance uploads one fixed list and is run by calling it
 * with no arguments.
 */
class DailyValueUploadAction(private val dataService: GarlerexDataService, private val values: ArrayList<DailyValue>, private val syncSource: ServiceNetworkClient.HeaderSyncSource?) : () -> GarlerexResponse<Boolean> {
    override fun invoke(): GarlerexResponse<Boolean> {
        // A missing client yields a plain false response that is neither logged nor sent.
        val client = dataService.client ?: return GarlerexResponse(false)

        // No-op when values is empty
        if (this.values.isEmpty()) {
            // An empty batch also returns false without any request or logging.
            return GarlerexResponse(false)
        }

        val dataSource = client.dataSource
        // The connection is created before the try block so the JSON error path can still read its
        // `statusCode`.
        val connection = ValueUploadConnection(client.context)
        var response: GarlerexResponse<Boolean>

        try {
            val uploadData = JSONObject()
            uploadData.put("dataSource", dataSource.apiName())
            val uploadValues = JSONArray()
            for (value in this.values) {
                val uploadValue = JSONObject()
                uploadValue.put(
                    "day",
                    SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).format(value.date)
                )
                uploadValue.put("dailyDynamicValueType", value.scale)
                // These checks run in order and each non-null field overwrites `value` and
                // `valueType`, because `JSONObject.put` replaces an existing key. If several are
                // set, the last one wins: for example, a set `label` replaces a set
                // `numericValue`.
                value.numericValue?.let { numericValue ->
                    uploadValue.put("value", numericValue.toDouble())
                    uploadValue.put("valueType", "DOUBLE")
                }
                value.longValue?.let { numericValue ->
                    uploadValue.put("value", numericValue.toLong())
                    uploadValue.put("valueType", "LONG")
                }
                value.flag?.let { flag ->
                    uploadValue.put("value", flag)
                    uploadValue.put("valueType", "BOOLEAN")
                }
                value.startDate?.let { startDate ->
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        Locale.GERMANY
                    ).format(startDate)
                    uploadValue.put("value", date)
                    uploadValue.put("valueType", "DATE")
                }
                value.label?.let { label ->
                    uploadValue.put("value", label)
                    uploadValue.put("valueType", "STRING")
                }

                val uploadDetails = JSONObject()

                // `generation` is added only when present, but a `details` object is always sent
                // because it carries the time zone offset.
                value.details?.generation?.let {
                    uploadDetails.put("generation", it)
                }

                val calendar = Calendar.getInstance()
                calendar.time = value.date

                // The raw offset and the daylight saving offset are added in milliseconds for the
                // zone in effect on that date. For example, 3,600,000 + 3,600,000 = 7,200,000 ms,
                // which divides by 60,000 to give 120 minutes.
                val offset =
                    calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
                val offsetMin = offset / (60 * 1000)
                uploadDetails.put("timezoneOffset", offsetMin)
                uploadValue.put("details", uploadDetails)

                uploadValues.put(uploadValue)
            }
            uploadData.put("data", uploadValues)
            var encodedContent = uploadData.toString()
            var encodingHeaderValue = Http.HeaderValue.PLAIN
            // Falls back to the unencrypted content if encryption fails
            try {
                // On success, both the body and the encoding header change together. If a
                // `GeneralSecurityException` is thrown, both keep their plain values, so the
                // header always matches the body that is sent.
                encodedContent = AESCrypter(Http.encryptionKey()).encrypt(encodedContent)
                encodingHeaderValue = Http.HeaderValue.ENCRYPTED
            } catch (e: GeneralSecurityException) {
                Logger.warn(simpleNameOf(connection), e, EncryptionFailureMessage(e))
            }

            val extraHeaders = mutableSetOf<Pair<String, String>>()
            // The sync type header is sent only when a sync source was given, using its `toString`
            // form.
            syncSource?.let {
                extraHeaders.add("X-SDK-SyncType" to it.toString())
            }

            connection.configure(
                "v5/",
                "dailyDynamicValuesInternal",
                Http.Method.POST,
                encodingHeaderValue,
                client.appId!!,
                client.appSecret!!,
                extraHeaders
            )
            // The token is set directly on the underlying connection after `configure`; if
            // `urlConnection` is null the header is silently skipped.
            connection.urlConnection?.setRequestProperty("authenticationToken", client.accessToken)
            val responseData = connection.send(encodedContent)
            response = GarlerexResponse(responseData.isSuccess, responseData.error)
        } catch (e: JSONException) {
            // Only JSON building failures are caught here. They are reported with the core JSON
            // error code and whatever status code the connection holds at that point.
            val error = GarlerexError(
                CoreNetworkClient.Companion.CoreErrorMap.JSON_ERROR.code,
                connection.statusCode,
                e.message,
                e
            )
            response = GarlerexResponse(false, error)
            return client.logResponse(response, "Uploading daily for source ${dataSource.apiName()}")
        }

        // Both the success and the JSON error paths return the result of `logResponse` rather than
        // the raw response.
        return client.logResponse(response, "Uploading daily for source ${dataSource.apiName()}")
    }
}
