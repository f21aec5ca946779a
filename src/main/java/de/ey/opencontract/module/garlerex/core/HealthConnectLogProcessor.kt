/*
 * Turns each SDK log entry into one text line made of a timestamp, a one-letter level, the tag,
 * the message and an optional stack trace, then writes that line to Android logcat at a matching
 * priority. Both when blocks are expressions with no else branch, so they must cover every
 * Logger.Verbosity value, and adding a value means updating both.
 */
package de.ey.opencontract.module.garlerex.core

import android.util.Log
import com.garlerex.connector.sdk.extension.formatDate
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor
import java.util.Date

class HealthConnectLogProcessor : GarlerexLogProcessor() {

    private val loggerName = "GarlerexLogProcessor"

    override val name: String = loggerName

    override fun logEntry(
        date: Date,
        verbosity: Logger.Verbosity,
        message: String?,
        tag: String?,
        throwable: Throwable?
    ) {
        val stringBuffer = StringBuffer()
        // The pattern gives the date, a space, then the time down to milliseconds.
        stringBuffer.append(date.formatDate("yyyy-MM-dd' 'HH:mm:ss.SSS"))
        stringBuffer.append(' ')

        val verbosityChar = when (verbosity) {
            Logger.Verbosity.ERROR -> 'E'
            Logger.Verbosity.WARN -> 'W'
            Logger.Verbosity.INFO -> 'I'
            Logger.Verbosity.DEBUG -> 'D'
            Logger.Verbosity.HIGHEST -> 'V'
        }

        stringBuffer.append(verbosityChar)
        stringBuffer.append('/')
        // A null tag is appended as the text "null", while a null message adds nothing.
        stringBuffer.append(tag)
        stringBuffer.append(": ")
        if (message != null) {
            stringBuffer.append(message)
        }
        if (throwable != null) {
            stringBuffer.append("\n")
            stringBuffer.append(Log.getStackTraceString(throwable))
        }
        val line = stringBuffer.append("\n").toString()
        val priority = when (verbosity) {
            Logger.Verbosity.ERROR -> Log.ERROR
            Logger.Verbosity.WARN -> Log.WARN
            Logger.Verbosity.INFO -> Log.INFO
            Logger.Verbosity.DEBUG -> Log.DEBUG
            Logger.Verbosity.HIGHEST -> Log.VERBOSE
        }
        // The logcat tag is always loggerName, so the entry's own tag appears only inside the line
        // text.
        Log.println(priority, loggerName, line)
    }
}
