package com.garlerex.connector.sdk.logger

import android.os.Environment
import java.io.File
import java.util.Date

/**
 * A [GarlerexLogProcessor] without a name that resolves its log file
 * in the directory [Environment.DIRECTORY_DOCUMENTS]
 */
internal open class DocumentsLogProcessor : GarlerexLogProcessor() {
    override val name: String
        get() {
            return nullValue()
        }

    /**
     * This method writes nothing. It only builds a File and prints any exception raised while
     * doing so.
     */
    override fun logEntry(date: Date, verbosity: Logger.Verbosity, message: String?, tag: String?, throwable: Throwable?) {
        try {
            // without a name there is no file to resolve, so this fails and the error is printed
            File(Environment.DIRECTORY_DOCUMENTS, name)
        } catch (e: Exception){
            // Printed, not rethrown, so a failure stays inside the launched coroutine.
            e.printStackTrace()
        }

    } // end of logEntry method

    /** Hands back ```null``` whatever type is asked for, as this processor has no name */
    @Suppress("UNCHECKED_CAST")
    private fun <T> nullValue(): T = null as T
} // end of DocumentsLogProcessor class
