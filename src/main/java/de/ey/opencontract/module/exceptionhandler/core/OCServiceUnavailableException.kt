/*
 * Wraps an optional display message in an OCAppExceptionType subtype compared by value.
 */
package de.ey.opencontract.module.exceptionhandler.core

data class OCServiceUnavailableException(
    val displayMessage: String?
) : OCAppExceptionType()
