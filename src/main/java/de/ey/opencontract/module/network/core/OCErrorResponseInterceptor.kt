/*
 * Suspending hook that decides from a failed result whether its request is retried.
 */
package de.ey.opencontract.module.network.core

interface OCErrorResponseInterceptor {
    suspend fun shouldRetry(
        request: OCRequestable,
        failure: OCResult.Failure
    ): Boolean
}
