package de.ey.commons.ui.screens.error

/**
 * Which error the error dialog shows; travels by name in the route "error/{error_type_arg}".
 */
enum class QuadetiaErrorType {
    QuadetiaNetworkError,
    QuadetiaGenericError,
}
