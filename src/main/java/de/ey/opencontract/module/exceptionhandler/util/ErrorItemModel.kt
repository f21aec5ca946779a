/*
 * Holds an error code and an error message of any type, both null by default.
 */
package de.ey.opencontract.module.exceptionhandler.util

data class ErrorItemModel(
    val errorCode: Any? = null,
    val errorMessage: Any? = null
)
