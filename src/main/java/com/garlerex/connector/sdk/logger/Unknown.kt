package com.garlerex.connector.sdk.logger

/**
 * Used when datatype is null
 * and null safety is needed
 */
internal class Unknown
