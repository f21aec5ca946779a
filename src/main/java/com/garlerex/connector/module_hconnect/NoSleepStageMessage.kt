/*
 * Supplies the fixed log text for when no sleep stage is available.
 */
package com.garlerex.connector.module_hconnect

object NoSleepStageMessage : () -> Any {
    override fun invoke(): String = " NO SLEEP STAGE is available"
}
