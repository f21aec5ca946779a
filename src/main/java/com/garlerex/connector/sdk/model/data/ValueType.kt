package com.garlerex.connector.sdk.model.data

/**
 * The type of the value a [Dynamic] carries, with the code the backend knows it by (the order of
 * the codes that DailyValue prints and of EpochValue.create's branches).
 */
enum class ValueType(private val id: Int) {
    DOUBLE(-1),
    NUMBER(0),
    LONG(1),
    BOOLEAN(2),
    DATE(3),
    STRING(4);

    fun getId(): Int = id
}
