/*
 * Holds one dated reading with its source, scale and type codes plus optional payload fields, and
 * gives it field-by-field equality, a matching hash and a readable key. toString turns the integer
 * codes into enum names and throws on any code it does not know.
 */
package com.garlerex.connector.sdk.model.data

import com.garlerex.connector.sdk.extension.formatDate
import com.garlerex.connector.sdk.network.Source

import java.util.Date

public class DailyValue(
    val date: Date,
    val sourceCode: Int,
    val scale: Int,
    val typeCode: Int,
) : DynamicValue {
    /**
     * Mutable, so a reading can be filled in after construction; when both are set, toString shows
     * numericValue ahead of longValue.
     */
    var numericValue: Double? = null
    var longValue: Long? = null
    val flag: Boolean? = null
    val startDate: Date? = null
    val label: String? = null
    val details: Details? = null

    override fun toString(): String {
        // Joins date, source name, type name and value with '#'. Only sourceCode 44 is accepted,
        // and typeCode must be -1 through 4; anything else throws an Exception. The value part is
        // the first non-null of numericValue, longValue, label, flag and startDate, or empty if
        // all are null. details never appears.
        return "${""}${this@DailyValue.date.formatDate("")}#${
            when (this@DailyValue.sourceCode) {
                44 -> {
                    Source.HEALTH_CONNECT
                }
                else -> {
                    throw Exception("")
                }
            }.name
        }#${
            when (this@DailyValue.typeCode) {
                -1 -> {
                    ValueType.DOUBLE
                }
                0 -> {
                    ValueType.NUMBER
                }
                1 -> {
                    ValueType.LONG
                }
                2 -> {
                    ValueType.BOOLEAN
                }
                3 -> {
                    ValueType.DATE
                }
                4 -> {
                    ValueType.STRING
                }
                else -> {
                    throw Exception("")
                }
            }.name
        }#${this.numericValue ?: this.longValue ?: this.label ?: this.flag ?: this.startDate ?: ""}"
    }

    override fun hashCode(): Int {
        // Starts from 7, then multiplies by 31 and adds each field in turn, with null adding 0. It
        // covers the same fields as equals, so equal values hash alike.
        return (((((((((7 * 31 + this.date.hashCode()) * 31 + Integer.hashCode(this.sourceCode)) * 31
            + Integer.hashCode(this.scale)) * 31 + Integer.hashCode(this.typeCode)) * 31
            + (this.numericValue?.hashCode() ?: 0)) * 31 + (this.longValue?.hashCode() ?: 0)) * 31
            + (this.flag?.hashCode() ?: 0)) * 31 + (this.startDate?.hashCode() ?: 0)) * 31
            + (this.label?.hashCode() ?: 0)) * 31 + (this.details?.hashCode() ?: 0)
    }

    // Two values count as equal when all their fields match.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null or any non-DailyValue is unequal. Because some fields are mutable, changing one
        // alters both equality and hash.
        return (other is DailyValue) && date == other.date && sourceCode == other.sourceCode && scale == other.scale
            && typeCode == other.typeCode && numericValue == other.numericValue && longValue == other.longValue
            && flag == other.flag && startDate == other.startDate && label == other.label && details == other.details
    }

    /**
     * Empty, but gives a DailyValue.Companion receiver that extension functions can attach to.
     */
    companion object
}
