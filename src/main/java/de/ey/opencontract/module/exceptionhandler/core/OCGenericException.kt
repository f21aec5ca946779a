package de.ey.opencontract.module.exceptionhandler.core

/**
 *  Generic error representing all the other local generated exception.
 */
object OCGenericException : OCAppExceptionType()
