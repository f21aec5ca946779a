/*
 * Holds a single initialize function, whose body is empty.
 */
package com.garlerex.connector.bridge

object EncryptionBridge {

    fun initialize() {

    }
}
