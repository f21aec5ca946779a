/*
 * Builds a log message naming the parser's data type and the parsed details, with both read only
 * when the message is invoked.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.parser.EpochParser
import com.garlerex.connector.sdk.model.data.Details

@Suppress("ClassName")
internal class EpochDetailsLog(private val parser: EpochParser, private val details: Details) :
    Function0<Any> {
    override fun invoke(): Any = "Epoch Details for record ${parser.dataType.name} is $details"
}
