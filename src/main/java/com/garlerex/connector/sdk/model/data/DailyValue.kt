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
    var numericValue: Double? = null
    var longValue: Long? = null
    val flag: Boolean? = null
    val startDate: Date? = null
    val label: String? = null
    val details: Details? = null

    override fun toString(): String {
        return "${""}${this@DailyValue.date.formatDate("")}#${
            when (this@DailyValue.sourceCode) {
                1 -> {
                    Source.CODE_1
                }
                2 -> {
                    Source.CODE_2
                }
                3 -> {
                    Source.CODE_3
                }
                5 -> {
                    Source.CODE_5
                }
                6 -> {
                    Source.CODE_6
                }
                7 -> {
                    Source.CODE_7
                }
                8 -> {
                    Source.CODE_8
                }
                9 -> {
                    Source.CODE_9
                }
                11 -> {
                    Source.CODE_11
                }
                12 -> {
                    Source.CODE_12
                }
                16 -> {
                    Source.CODE_16
                }
                17 -> {
                    Source.CODE_17
                }
                18 -> {
                    Source.CODE_18
                }
                21 -> {
                    Source.CODE_21
                }
                23 -> {
                    Source.CODE_23
                }
                24 -> {
                    Source.CODE_24
                }
                29 -> {
                    Source.CODE_29
                }
                35 -> {
                    Source.CODE_35
                }
                36 -> {
                    Source.CODE_36
                }
                38 -> {
                    Source.CODE_38
                }
                40 -> {
                    Source.CODE_40
                }
                44 -> {
                    Source.CODE_44
                }
                else -> {
                    throw Exception("")
                }
            }.name
        }#${
            when (this@DailyValue.typeCode) {
                -1 -> {
                    ValueType.CODE_MINUS_1
                }
                0 -> {
                    ValueType.CODE_0
                }
                1 -> {
                    ValueType.CODE_1
                }
                2 -> {
                    ValueType.CODE_2
                }
                3 -> {
                    ValueType.CODE_3
                }
                4 -> {
                    ValueType.CODE_4
                }
                else -> {
                    throw Exception("")
                }
            }.name
        }#${this.numericValue ?: this.longValue ?: this.label ?: this.flag ?: this.startDate ?: ""}"
    }

    override fun hashCode(): Int {
        return (((((((((7 * 31 + this.date.hashCode()) * 31 + Integer.hashCode(this.sourceCode)) * 31
            + Integer.hashCode(this.scale)) * 31 + Integer.hashCode(this.typeCode)) * 31
            + (this.numericValue?.hashCode() ?: 0)) * 31 + (this.longValue?.hashCode() ?: 0)) * 31
            + (this.flag?.hashCode() ?: 0)) * 31 + (this.startDate?.hashCode() ?: 0)) * 31
            + (this.label?.hashCode() ?: 0)) * 31 + (this.details?.hashCode() ?: 0)
    }

    // Two values count as equal when their hash codes match.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is DailyValue) && hashCode() == other.hashCode()
    }

    companion object
}
