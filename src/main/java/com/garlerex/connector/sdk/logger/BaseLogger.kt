package com.garlerex.connector.sdk.logger

import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A base Logger which allows for logging entries
 *
 * Stores the processors that handle a log entry
 *
 * @property processors the list of [GarlerexLogProcessor] to be stored by [BaseLogger]
 */
abstract class BaseLogger {

    internal var processors = mutableListOf<GarlerexLogProcessor>()
    var enabled = true

    /**
     * Hands the entry to every stored processor that has no name
     *
     * Each processor receives the entry on its own coroutine, together
     * with the [verbosity], the [tag] and, if it exists, the [throwable]
     *
     * @param verbosity the [Logger.Verbosity] the message should be displayed in
     * @param tag the ```String``` tag of the message
     * @param message the ```String``` message to be displayed
     * @param throwable the [Throwable] object from the message to also be displayed
     */
    internal fun dispatchDisplayHint(verbosity: Logger.Verbosity, tag: String?, message: String?, throwable: Throwable?) {
        // early exit if logger is not enabled
        if (!isEnabled()) return

        // The date is taken once, before any coroutine starts, so every processor records the same
        // time however late it runs.
        val date = Date()
        processors.filter { it.name == null }.forEach { processor ->
            GlobalScope.launch {
                // Fire-and-forget on GlobalScope: the caller never waits, and entries from
                // successive calls may reach a processor out of order.
                processor.logEntry(date, verbosity, message, tag, throwable)
            }
        }
    } // end of dispatchDisplayHint method

    /**
     * Returns the current status of the logger
     *
     * @return ```true``` if the logger is enabled, ```false``` if not
     */
    internal fun isEnabled() : Boolean
        = enabled
} // end of BaseLogger class
