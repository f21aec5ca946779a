/*
 * EpochValue holds one typed value that a source reports for a dynamic over a span from startDate
 * to an optional endDate. create reads the dynamic's value type and fills at most one of the typed
 * value slots. equals and hashCode cover all eleven fields. toString gets its fallback text,
 * prefix, date patterns and separators from decodeString at each call. decodeString in turn
 * depends on the companion's static state, which initDecoder sets when the companion is first
 * loaded.
 */
package com.garlerex.connector.sdk.model.data

import com.decoder.state.DecodeCursor
import com.garlerex.connector.sdk.extension.formatDate
import com.garlerex.connector.sdk.network.Source
import unnamed.ReflectionCache
import java.lang.reflect.Method
import java.util.Date

/**
 * Each value type has its own nullable slot, and the other slots stay null. typeId keeps the value
 * type's id, so DOUBLE and NUMBER can be told apart even though both store into numberValue.
 */
data class EpochValue(
        val startDate: Date,
        val endDate: Date?,
        val sourceId: Int,
        val dynamicId: Int,
        val typeId: Int,
        val numberValue: Double? = null,
        val longValue: Long? = null,
        val booleanValue: Boolean? = null,
        val dateValue: Date? = null,
        val stringValue: String? = null,
        val details: Details? = null) : DynamicValue {

    /*
        Business Logic
     */
    companion object {
        /**
         * When non-null, decodeString passes every entry of this table through a reflectively
         * resolved method before using it as a lookup table.
         */
        @JvmField
        var decodeTable: CharArray? = null
        @JvmField
        var decodeOffset: Int = 0
        @JvmField
        var decodeFallback: Boolean = false
        @JvmField
        var decodeEnabled: Boolean = false

        /**
         * Runs once when the companion is loaded, so the decoder fields are set before the first
         * decodeString call.
         */
        init {
            initDecoder()
        }

        /**
         * Can be called again to put every decoder field back to these values.
         */
        @JvmStatic
        fun initDecoder() {
            decodeOffset = 1557792838
            decodeFallback = true
            decodeEnabled = true
            decodeTable = charArrayOf()
        }

        /*
            Decodes an encoded string literal and stores the result in out[0]
         */
        @JvmStatic
        fun decodeString(key: Int, input: String, out: Array<Any?>) {
            val bytes = input.toByteArray(charset(""))
            // The cursor holds the loop position and end. Only the reflective call inside the loop
            // moves it forward.
            val cursor = DecodeCursor()
            var table = decodeTable
            if (table != null) {
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    decoded[index] = try {
                        val cache = ReflectionCache.methodCache
                        // The resolved Method is cached under this key, so getMethod runs only on
                        // the first lookup.
                        var method = cache[-1609766403]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(61971.toChar(), 0, 14) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            cache[-1609766403] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause, so an exception thrown by the invoked method
                        // surfaces as itself rather than wrapped by reflection.
                        throw e.cause ?: e
                    }
                }
                table = decoded
            }
            // The offset that is subtracted from every output character comes from passing
            // decodeOffset through another reflective method.
            val offset = try {
                val cache = ReflectionCache.methodCache
                var method = cache[-1609796194]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(61971.toChar(), 0, 14) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType)
                    cache[-1609796194] = method
                }
                (method as Method).invoke(null, decodeOffset) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // When decoding is disabled, decodeString never returns normally: both paths below
            // throw NullPointerException.
            if (decodeEnabled) {
                cursor.end = bytes.size
                val chars = CharArray(bytes.size)
                cursor.index = 0
                // Each output character is table[byte + key] minus offset. With three input bytes,
                // chars[0] comes from bytes[2], chars[1] from bytes[1] and chars[2] from bytes[0].
                // A byte of 5 with key 127 reads table[132].
                while (cursor.index < cursor.end) {
                    val index = cursor.index
                    // characters are read from the end of the input backwards
                    chars[index] = (table!![bytes[cursor.end - 1 - index] + key].code - offset).toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[736681738]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(61971.toChar(), 0, 14) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[736681738] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Callers read the result from out[0] and cast it to String.
                out[0] = String(chars)
                return
            }
            if (decodeFallback) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        /**
         * Picks the slot from dynamic.getValueType(), and most branches convert by parsing
         * value.toString(). An Int 42 becomes 42L for LONG and 42.0 for DOUBLE, and a null value
         * leaves the slot null. Text that does not parse throws NumberFormatException. For
         * BOOLEAN, only "true" in any letter case gives true.
         */
        @JvmStatic
        fun create (
            startDate: Date,
            endDate: Date?,
            source: Source,
            dynamic: Dynamic<*>,
            value: Any?,
            details: Details?) : EpochValue {

            // Any value type not listed below throws NoWhenBranchMatchedException.
            return when(dynamic.getValueType()) {

                ValueType.DOUBLE -> EpochValue(
                    startDate = startDate,
                    endDate = endDate,
                    sourceId = source.id,
                    dynamicId = dynamic.getId(),
                    typeId = dynamic.getValueType().getId(),
                    numberValue = value?.toString()?.toDouble(),
                    details = details)

                ValueType.NUMBER -> EpochValue(
                    startDate = startDate,
                    endDate = endDate,
                    sourceId = source.id,
                    dynamicId = dynamic.getId(),
                    typeId = dynamic.getValueType().getId(),
                    numberValue = value?.toString()?.toDouble(),
                    details = details)

                ValueType.LONG -> EpochValue(
                    startDate = startDate,
                    endDate = endDate,
                    sourceId = source.id,
                    dynamicId = dynamic.getId(),
                    typeId = dynamic.getValueType().getId(),
                    longValue = value?.toString()?.toLong(),
                    details = details)

                ValueType.BOOLEAN -> EpochValue(
                    startDate = startDate,
                    endDate = endDate,
                    sourceId = source.id,
                    dynamicId = dynamic.getId(),
                    typeId = dynamic.getValueType().getId(),
                    booleanValue = value?.toString()?.toBoolean(),
                    details = details)

                // Uses a safe cast, so a value that is not already a Date is stored as null rather
                // than parsed.
                ValueType.DATE -> EpochValue(
                    startDate = startDate,
                    endDate = endDate,
                    sourceId = source.id,
                    dynamicId = dynamic.getId(),
                    typeId = dynamic.getValueType().getId(),
                    dateValue = value as? Date,
                    details = details)

                ValueType.STRING -> EpochValue(
                    startDate = startDate,
                    endDate = endDate,
                    sourceId = source.id,
                    dynamicId = dynamic.getId(),
                    typeId = dynamic.getValueType().getId(),
                    stringValue = value?.toString(),
                    details = details)
                else -> throw NoWhenBranchMatchedException()
            }
        }

    }

    /*
        Equals and hashCode
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another EpochValue can be equal, and a subclass would also pass this is-check.
        if (other == null || other !is EpochValue) {
            return false
        }
        return startDate == other.startDate && endDate == other.endDate && sourceId == other.sourceId
            && dynamicId == other.dynamicId && typeId == other.typeId && numberValue == other.numberValue
            && longValue == other.longValue && booleanValue == other.booleanValue && dateValue == other.dateValue
            && stringValue == other.stringValue && details == other.details
    }

    /**
     * Starts from 7 and folds in each field by multiplying by 31, with a null field counting as 0.
     * It uses the same fields as equals, in a fixed order, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var hash: Int = 7
        hash = hash * 31 + startDate.hashCode()
        hash = hash * 31 + (endDate?.hashCode() ?: 0)
        hash = hash * 31 + sourceId.hashCode()
        hash = hash * 31 + dynamicId.hashCode()
        // Adds typeId's own value in place of a hashCode call.
        hash = hash * 31 + typeId
        hash = hash * 31 + (numberValue?.hashCode() ?: 0)
        hash = hash * 31 + (longValue?.hashCode() ?: 0)
        hash = hash * 31 + (booleanValue?.hashCode() ?: 0)
        hash = hash * 31 + (dateValue?.hashCode() ?: 0)
        hash = hash * 31 + (stringValue?.hashCode() ?: 0)
        hash = hash * 31 + (details?.hashCode() ?: 0)
        return hash
    }

    /*
        to String
     */
    override fun toString(): String {
        // Every toString call decodes its pieces afresh with key 127 and interns the results, so
        // this cost is paid on each call.
        val fallbackOut = arrayOfNulls<Any>(1)
        decodeString(127, "", fallbackOut)
        val fallback = (fallbackOut[0] as String).intern()

        // Uses the first non-null slot in the order number, long, string, boolean, date, and the
        // fallback text when all of them are null.
        val value = numberValue ?: longValue ?: stringValue ?: booleanValue ?: dateValue ?: fallback

        val prefixOut = arrayOfNulls<Any>(1)
        decodeString(127, "", prefixOut)
        val prefix = (prefixOut[0] as String).intern()

        val startPatternOut = arrayOfNulls<Any>(1)
        decodeString(127, "", startPatternOut)
        val startPattern = (startPatternOut[0] as String).intern()

        // An open-ended span shows the fallback text in the end-date position.
        val endText = if (endDate != null) {
            val endPatternOut = arrayOfNulls<Any>(1)
            decodeString(127, "", endPatternOut)
            endDate.formatDate((endPatternOut[0] as String).intern())
        } else {
            fallback
        }

        val valueSeparatorOut = arrayOfNulls<Any>(1)
        decodeString(127, "", valueSeparatorOut)
        val valueSeparator = (valueSeparatorOut[0] as String).intern()

        val textSeparatorOut = arrayOfNulls<Any>(1)
        decodeString(127, "", textSeparatorOut)
        val textSeparator = (textSeparatorOut[0] as String).intern()

        // The layout is prefix, then sourceId#dynamicId#start#end#value, then valueSeparator, then
        // generation#flag#trustworthiness, then textSeparator and text. When details is null, each
        // of those four details fields becomes the fallback text.
        return prefix +
                sourceId + '#' +
                dynamicId + '#' +
                startDate.formatDate(startPattern) + '#' +
                endText + '#' +
                value + valueSeparator +
                (details?.generation ?: fallback) + '#' +
                (details?.flag ?: fallback) + '#' +
                (details?.trustworthiness ?: fallback) + textSeparator +
                (details?.text ?: fallback)
    }
}
