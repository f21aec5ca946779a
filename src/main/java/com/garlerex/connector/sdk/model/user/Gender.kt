package com.garlerex.connector.sdk.model.user

/**
 * A user's gender as the SDK hands it over; the code names no value.
 */
enum class Gender
