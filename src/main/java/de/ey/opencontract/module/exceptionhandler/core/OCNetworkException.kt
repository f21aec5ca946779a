package de.ey.opencontract.module.exceptionhandler.core

/**
 *  Network error.
 */
object OCNetworkException : OCAppExceptionType()
