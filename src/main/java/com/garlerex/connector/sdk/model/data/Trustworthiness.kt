package com.garlerex.connector.sdk.model.data

/**
 * How far a value can be trusted; the code names no grade, and nothing sets one.
 */
enum class Trustworthiness
