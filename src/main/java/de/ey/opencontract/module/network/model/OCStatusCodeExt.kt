package de.ey.opencontract.module.network.model

/**
 * Liefert den OCStatusCode zum übergebenen Wert, sonst OCStatusCode.Unknown.
 */
fun fromCode(value: Int): OCStatusCode =
    OCStatusCode.values().find { it.code == value } ?: OCStatusCode.Unknown
