/*
 * Supplies a constant message asking the user to turn on BLE.
 */
package com.garlerex.connector.commons

internal object TurnOnBleMessage : () -> String {
    override fun invoke(): String = "Turn on BLE"
}
