/*
 * Reacts to the upload of epoch values for a single data type. On a failed upload, Health Connect
 * source metadata is attached to the error, which is then added to the shared error list and
 * logged. On a successful upload, a coroutine on the given scope sets the shared changed flag. It
 * then turns the uploaded values into day ranges: each value's span runs from the start of its
 * first day to the end of its last day, and any span that crosses a day boundary is split into
 * single days. The ranges are deduplicated and sorted by start. For each day, the handler either
 * requests a Health Connect aggregation answered by UploadResponseHandler, or, for types without
 * an aggregate metric, saves the changes token with the current time.
 */
package com.garlerex.connector.module_hconnect

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.cipher.runtime.DecoderState
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.model.aggregateDataTypes
import com.garlerex.connector.sdk.extension.callCounter
import com.garlerex.connector.sdk.extension.callIndex
import com.garlerex.connector.sdk.extension.cachedValue
import com.garlerex.connector.sdk.extension.flag
import com.garlerex.connector.sdk.extension.endOfDay
import com.garlerex.connector.sdk.extension.getTomorrow
import com.garlerex.connector.sdk.extension.startOfDay
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.model.data.EpochValue
import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.attachMetaData

import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.ClassDecoder

/**
 * The errors, successes and failures lists and changedFlag belong to the caller and are changed
 * here; on success the changes happen inside the launched coroutine.
 */
internal class UploadResponseHandler2(
    private val connector: GarlerexHealthConnectConnector,
    private val errors: MutableList<GarlerexError?>,
    private val scope: CoroutineScope,
    private val dataType: GarlerexHealthConnectDataType,
    private val changedFlag: Ref.BooleanRef,
    private val results: List<EpochValue>,
    private val successes: MutableList<DailyValue>,
    private val failures: MutableList<GarlerexHealthConnectDataType>,
) : (GarlerexResponse<*>) -> Unit {

    override fun invoke(uploadResponse: GarlerexResponse<*>) {
        // The status is logged first, whichever way the upload went.
        Logger.debug(simpleNameOf(connector), null, EpochUploadStatusMessage(dataType, uploadResponse))

        if (!uploadResponse.isSuccess) {
            // After metadata is attached, the error is assigned back to the response, so whatever
            // is read from the response below carries it.
            uploadResponse.error?.let { error ->
                attachMetaData(error, Source.HEALTH_CONNECT.id, dataType)
                uploadResponse.error = error
            }
            // If a failed response has no error, a null entry is still added, because the list
            // accepts nullable elements.
            errors += uploadResponse.error
            // The message receives the whole error list, not just this upload's error.
            Logger.error(simpleNameOf(connector), message = SyncFailedMessage(errors))
        } else {
            // invoke returns before any aggregation or token save takes place, because that work
            // runs in this coroutine.
            scope.launch {
                // The flag is set even when results is empty and nothing further happens.
                changedFlag.element = true

                // An empty results list stops the chain here. Values with the same day span
                // collapse into one pair. A missing end date falls back to the end of the start's
                // day, so a value starting at 10:00 with no end becomes that whole day.
                results.takeUnless { it.isEmpty() }
                    ?.mapTo(LinkedHashSet()) { it.startDate.startOfDay() to (it.endDate?.endOfDay() ?: it.startDate.endOfDay()) }
                    ?.flatMapTo(LinkedHashSet()) { dates ->
                        // Decodes the day pattern used to tell whether both dates fall on the same day
                        val shift = 145 - ExpandableListView.getPackedPositionType(0L)
                        val rotation = 4 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val length = View.resolveSizeAndState(0, 0, 0) + 8
                        val encoded = "".toCharArray()
                        val state = DecoderState()
                        // The buffer is filled one character at a time. Each character is shifted,
                        // passed through a method fetched by reflection, and then the shared
                        // decoder state is advanced by a second such method.
                        val decoded = CharArray(length)
                        state.index = 0
                        while (state.index < length) {
                            val index = state.index
                            cachedValue = (flag + 63) % 128
                            state.current = encoded[index]
                            decoded[index] = state.current + shift
                            val methodCache = ClassDecoder.methodCache
                            val decodedChar = try {
                                // Each reflective method is looked up once and stored in
                                // methodCache under a fixed key, so later iterations and later
                                // calls reuse it.
                                var method = methodCache[-1959518603]
                                if (method == null) {
                                    val offset = 1 - SystemClock.elapsedRealtime().compareTo(0L)
                                    method = (ClassDecoder.decodeClass(
                                        (61971 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                        offset,
                                        14 - KeyEvent.keyCodeFromString("")
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    methodCache[-1959518603] = method
                                }
                                (method as Method).invoke(null, decoded[index].code, -1569087602) as Char
                            } catch (e: Throwable) {
                                // The wrapper thrown by Method.invoke is unwrapped here, so the
                                // underlying exception is what propagates.
                                throw e.cause ?: e
                            }
                            decoded[index] = decodedChar
                            try {
                                var method = methodCache[1043328308]
                                if (method == null) {
                                    val offset = TextUtils.lastIndexOf("", '0', 0) + 1
                                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                    method = (ClassDecoder.decodeClass(
                                        (61971 - packedPosition.compareTo(0L)).toChar(),
                                        offset,
                                        Process.getGidForName("") + 15
                                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                    methodCache[1043328308] = method
                                }
                                (method as Method).invoke(null, state, state)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            flag = (cachedValue + 101) % 128
                        }
                        // A positive rotation rotates the characters left by that count. For
                        // example, with length 5 and rotation 2, characters 2 to 4 move to 0 to 2,
                        // and characters 0 to 1 move to 3 to 4.
                        if (rotation > 0) {
                            state.rotation = rotation
                            val copy = CharArray(length)
                            System.arraycopy(decoded, 0, copy, 0, length)
                            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
                        }
                        val format: DateFormat = SimpleDateFormat(String(decoded).intern(), Locale.getDefault())
                        // Both ends are formatted with the same pattern and compared as text;
                        // equal text keeps the span as a single range.
                        val sameDay = format.format(dates.first) == format.format(dates.second)
                        val check = callIndex + 105
                        callCounter = check % 128
                        if (check % 2 != 0) {
                            4 / 0
                        }
                        if (sameDay) {
                            return@flatMapTo listOf(dates)
                        }
                        // Otherwise the span is cut into whole days. The sequence starts at the
                        // range start and steps to each next day's start while that start is still
                        // before the range end. For example, Monday 00:00 to Wednesday 23:59
                        // yields Monday, Tuesday and Wednesday. If the start is not before the
                        // end, no days are produced.
                        generateSequence(dates.first.takeIf { it < dates.second }) { date ->
                            date.startOfDay().getTomorrow().takeIf { it < dates.second }
                        }.map { it.startOfDay() to it.endOfDay() }.toList()
                    }
                    ?.sortedBy { it.first }
                    ?.forEach { dates ->
                        if (dataType in aggregateDataTypes && dataType.metaData?.aggregateMetric != null) {
                            // Aggregation runs only for types that are in aggregateDataTypes and
                            // also have an aggregate metric in their metadata. It is requested
                            // once per day, and the callback is given the shared successes and
                            // failures lists.
                            GarlerexHealthConnectClient.aggregateDataTypes(
                                client = connector.healthConnectClient,
                                dataTypes = listOf(dataType),
                                startDate = dates.first,
                                endDate = dates.second,
                                callback = UploadResponseHandler(
                                    connector, errors, dataType, successes, failures
                                )
                            )
                        } else {
                            // For other types, each day causes a separate token save with a fresh
                            // timestamp, so a span of several days leads to several saves.
                            val now = Date()
                            connector.saveChangesTokenAndUploadDate(dataType, now)
                        }
                    }
            }
        }
    }
}
