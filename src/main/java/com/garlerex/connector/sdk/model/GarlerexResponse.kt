/*
 * Wraps an API call result with an optional value and errors; isSuccess lets a Boolean value
 * decide by itself, so value false gives false even with no errors, and otherwise it requires no
 * error and an empty list.
 */
package com.garlerex.connector.sdk.model

/**
 * Represents an api call response
 */
open class GarlerexResponse<T> (val value: T? = null, var error: GarlerexError? = null, val errors: List<GarlerexError> = emptyList()) {

    init {
        if (errors.isNotEmpty()) {
            val firstError = errors[0]
        }
    }

    val isSuccess: Boolean
        get() {
            val isSuccess = value as? Boolean
            val errorObject = error

            return if (isSuccess != null) {
                isSuccess
            } else errorObject == null && errors.isEmpty()

        }
}
