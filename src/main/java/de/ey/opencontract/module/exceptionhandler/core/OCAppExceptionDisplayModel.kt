/*
 * What the UI receives: an exception category and an optional retry action, disabled by default.
 */
package de.ey.opencontract.module.exceptionhandler.core

data class OCAppExceptionDisplayModel(
    val exceptionType: OCAppExceptionType,
    val isRetryEnabled: Boolean = false,
    val retryLambda: (() -> Unit)? = null
)
