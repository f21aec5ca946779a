/*
 * Hands a message only to the processors whose name matches the given source, each on its own
 * coroutine, at highest verbosity, with the formatted message in the tag slot.
 */
package com.garlerex.connector.sdk.logger

import com.garlerex.connector.sdk.network.Source
import com.garlerex.connector.sdk.util.formatMessage
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object SourceLogger : BaseLogger() {

        /**
         * Hands [message] to every processor named after [source],
         * each on its own coroutine
         */
        fun log(source: Source, message: String, function: () -> Any) {
            // A disabled logger returns before any formatting or dispatch.
            if (isEnabled().not()) return
            // Taken once before launching, so every processor gets the same timestamp even though
            // the coroutines run later.
            val date = Date()
            // A single space that prefixes the tag.
            val callerName = "" + " "
            processors.filter { it.name == source.name }.forEach { processor ->
                GlobalScope.launch {
                    processor.logEntry(
                        date,
                        Logger.Verbosity.HIGHEST,
                        message,
                        "$callerName${formatMessage(message, function)}",
                        null
                    )
                }
            }
        }
    } // end of SourceLogger object
