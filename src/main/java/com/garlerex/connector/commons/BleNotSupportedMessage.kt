/*
 * Supplies a constant message stating that BLE is not supported.
 */
package com.garlerex.connector.commons

internal object BleNotSupportedMessage : () -> String {
    override fun invoke(): String = "BLE is not supported"
}
