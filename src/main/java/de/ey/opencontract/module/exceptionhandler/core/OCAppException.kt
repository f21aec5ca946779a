package de.ey.opencontract.module.exceptionhandler.core

/**
 *  Exception passed to the exception handler.
 *
 *  @property errorMessage For network exceptions, this field is not required as the message will be
 *  sent to the backend for associated [code]. For local generated exceptions the message can be
 *  added to this field
 *
 *  @property exception [Exception] which has to be reported/logged
 *
 *  @property mode Handling type for crash report library
 *
 *  @property code Error code for network exceptions (if available).
 */
data class OCAppException(
    val code: String,
    val errorMessage: String = "",
    val exception: Exception,
    val mode: OCExceptionHandlingMode = OCExceptionHandlingMode.LOG_AND_REPORT,
) {

    /**
     * For network exceptions: leaves errorMessage empty and mode LOG_AND_REPORT, since the backend
     * supplies the message for the code.
     */
    constructor(code: String, exception: Exception) : this(code, "", exception)

}
