package com.garlerex.connector.sdk.logger

/**
 * The SDK's logger. Entries at or above the set [verbosity] are handed to the stored processors
 * (see [BaseLogger]); messages are built only then.
 */
object Logger : BaseLogger() {

    /** Log levels, from the most to the least important. */
    enum class Verbosity {
        ERROR,
        WARN,
        INFO,
        DEBUG,
        HIGHEST,
    }

    var verbosity: Verbosity = Verbosity.ERROR

    fun addProcessor(processor: GarlerexLogProcessor) {
        synchronized(processors) {
            if (!processors.contains(processor)) processors.add(processor)
        }
    }

    fun error(tag: String?, throwable: Throwable? = null, message: (() -> Any?)? = null) =
        log(Verbosity.ERROR, tag, throwable, message)

    fun error(tag: String?, message: () -> Any?) = error(tag, null, message)

    fun warn(tag: String?, throwable: Throwable? = null, message: (() -> Any?)? = null) =
        log(Verbosity.WARN, tag, throwable, message)

    fun warn(tag: String?, message: () -> Any?) = warn(tag, null, message)

    fun info(tag: String?, throwable: Throwable? = null, message: (() -> Any?)? = null) =
        log(Verbosity.INFO, tag, throwable, message)

    fun info(tag: String?, message: () -> Any?) = info(tag, null, message)

    fun debug(tag: String?, throwable: Throwable? = null, message: (() -> Any?)? = null) =
        log(Verbosity.DEBUG, tag, throwable, message)

    fun debug(tag: String?, message: () -> Any?) = debug(tag, null, message)

    fun verbose(tag: String?, throwable: Throwable? = null, message: (() -> Any?)? = null) =
        log(Verbosity.HIGHEST, tag, throwable, message)

    fun verbose(tag: String?, message: () -> Any?) = verbose(tag, null, message)

    private fun log(level: Verbosity, tag: String?, throwable: Throwable?, message: (() -> Any?)?) {
        if (level > verbosity) return
        dispatchDisplayHint(level, tag, message?.invoke()?.toString(), throwable)
    }
}
