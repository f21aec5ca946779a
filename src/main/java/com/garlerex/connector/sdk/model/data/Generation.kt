package com.garlerex.connector.sdk.model.data

/**
 * How a value was recorded (Health Connect's recording method), sent with it as its generation.
 */
enum class Generation {
    ACTIVELY_RECORDED,
    AUTOMATICALLY_RECORDED,
    MANUAL_ENTRY,
}
