package de.ey.opencontract.module.exceptionhandler.core

/**
 * How the crash report library handles an [OCAppException].
 */
enum class OCExceptionHandlingMode {
    LOG_AND_REPORT
}
