/*
 * A single data-free OCAppExceptionType instance shared by every use.
 */
package de.ey.opencontract.module.exceptionhandler.core

object OCUnAuthorizedException : OCAppExceptionType()
