package com.garlerex.connector.sdk.logger

import java.util.Date

/**
 * Represents a Log processor used by [BaseLogger] to
 * display a message to the required log.
 *
 * Subclasses provide a [name] and decide in [logEntry]
 * how an entry is written. Processors with the same
 * [name] are equal.
 */
abstract class GarlerexLogProcessor {
    /** The ```String``` label of the [GarlerexLogProcessor] to be displayed */
    abstract val name: String

    /**
     * Boolean value if the input processor instance equals the current processors
     *
     * @param other the object to be compared
     */
    final override fun equals(other: Any?): Boolean
            = other is GarlerexLogProcessor
            && other.name == name

    /**
     * the hash code for the current [GarlerexLogProcessor] object
     *
     * @return the hash code of the [name]
     */
    final override fun hashCode(): Int
            = name.hashCode()

    /**
     * Returns the label of the [GarlerexLogProcessor] object as a [String]
     *
     * @return the name to display
     */
    final override fun toString(): String
            = name

    /**
     * Receives the log entry and forwards it to the redirect
     *
     * @param date the [Date] at which the entry was registered
     * @param verbosity the [Logger.Verbosity] the message should be displayed in
     * @param message the ```String``` message to be displayed
     * @param tag the ```String``` tag of the message
     * @param throwable the [Throwable] object from the message
     */
    abstract fun logEntry(date: Date, verbosity: Logger.Verbosity, message: String?, tag: String?, throwable: Throwable?)
} // end of GarlerexLogProcessor class
