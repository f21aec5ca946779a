/*
 * Builds a log message naming the data type of the epoch parser, read at the moment the message is
 * invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.EpochParser

@Suppress("ClassName")
internal class EpochParsingLog(private val parser: EpochParser) : Function0<Any> {
    override fun invoke() = "Parsing Epoch values for record ${parser.dataType.name}"
}
