package de.ey.challenge.util

import de.ey.opencontract.module.network.core.OCResult

/**
 * Helpers for API results.
 */
object APIUtilChallenge {

    /**
     * Returns the value of a successful [OCResult] or throws the exception of a failed one.
     */
    fun <T> unwrap(ocResult: OCResult<T>): T {
        // A failure is rethrown as is, so callers must catch it. A success may hold null, and
        // callers cast the result themselves.
        return when (ocResult) {
            is OCResult.Success -> ocResult.result
            is OCResult.Failure -> throw ocResult.exception
        }
    }
}
