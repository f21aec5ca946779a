/*
 * Builds a log line showing the data type and the recording method from the parser's record
 * metadata.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.EpochParser

class EpochGenerationMessage(private val parser: EpochParser): Function0<Any?> {
    override fun invoke(): Any? = "Epoch Generation value for record ${parser.dataType.name} is ${parser.record.metadata.recordingMethod}"
}
