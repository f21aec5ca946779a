/*
 * Sealed root of the exception display categories, so a `when` over them can be exhaustive.
 */
package de.ey.opencontract.module.exceptionhandler.core

sealed class OCAppExceptionType
