package com.garlerex.connector.sdk.network

/**
 * A data source the SDK uploads values for, with the id the Garlerex backend knows it by.
 */
enum class Source(val id: Int) {
    HEALTH_CONNECT(44),
    ;

    /** The name that uploads give the source (`dataSource`). */
    fun apiName(): String = name
}
