/*
 * Produces a debug message with the stage value of one sleep session stage, built when invoked.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.records.SleepSessionRecord

class SleepStageMessage(
    private val stage: SleepSessionRecord.Stage
) : () -> Any {
    override fun invoke(): String = " Reading Sleep Stage ${stage.stage}"
}
