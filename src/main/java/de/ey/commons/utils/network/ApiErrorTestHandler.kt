/*
 * Hook that may replace a request's result with a simulated failure.
 */
package de.ey.commons.utils.network

import de.ey.opencontract.module.network.core.OCResult

interface ApiErrorTestHandler {
    suspend fun interceptForCustomErrorResult(url: String): OCResult.Failure?
}
