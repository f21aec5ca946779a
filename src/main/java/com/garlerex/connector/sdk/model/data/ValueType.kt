package com.garlerex.connector.sdk.model.data

/**
 * The type of the value a [Dynamic] carries.
 */
enum class ValueType {
    DOUBLE,
    LONG,
    BOOLEAN,
    DATE,
    STRING,
}
