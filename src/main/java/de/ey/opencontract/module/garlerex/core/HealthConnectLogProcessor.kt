package de.ey.opencontract.module.garlerex.core

import android.util.Log
import com.garlerex.connector.sdk.extension.c
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor
import java.util.Date

/**
 * Builds one text line per entry: timestamp, level letter, tag, message, then any stack trace on
 * the lines below.
 */
class HealthConnectLogProcessor : GarlerexLogProcessor() {

    private val loggerName = "GarlerexLogProcessor"

    override fun a(): String = loggerName

    override fun b(
        date: Date,
        verbosity: Logger.Verbosity,
        tag: String?,
        message: String?,
        throwable: Throwable?
    ) {
        val stringBuffer = StringBuffer()
        stringBuffer.append(c(date, "yyyy-MM-dd' 'HH:mm:ss.SSS"))
        stringBuffer.append(' ')

        // Being an expression without else, this when must cover every Verbosity value.
        val verbosityChar = when (verbosity) {
            Logger.Verbosity.s -> 'E'
            Logger.Verbosity.x -> 'W'
            Logger.Verbosity.y -> 'I'
            Logger.Verbosity.z -> 'D'
            Logger.Verbosity.A -> 'V'
        }

        stringBuffer.append(verbosityChar)
        stringBuffer.append('/')
        // A null tag appends the text "null".
        stringBuffer.append(tag)
        stringBuffer.append(": ")
        if (message != null) {
            stringBuffer.append(message)
        }
        if (throwable != null) {
            stringBuffer.append("\n")
            stringBuffer.append(Log.getStackTraceString(throwable))
        }
        stringBuffer.append("\n").toString()
    }
}
