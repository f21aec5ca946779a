package de.ey.login.data

/**
 * Constants used by the Login module.
 */
object LoginConstants {

    // Error message prefixes for logging
    internal const val ERROR_EXCEPTION = "Exception: "
    /**
     * Each prefix ends in ": " so that appended error text reads as a separate field.
     */
    internal const val ERROR_COROUTINE_EXCEPTION = "CoroutineExceptionHandler: "
    internal const val ERROR_UNEXPECTED = "Unexpected: "
    internal const val ERROR_AUTH_CHECK_EXCEPTION = "Exception during authentication check: "

    // Log messages
    internal const val LOG_ON_FORGOT_PASSWORD_CLICKED = "onForgotPasswordClicked()"
}
