package de.ey.challenge.data.repository

import de.ey.challenge.challengedetail.model.BonusUpdateResponse
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException

/**
 * Implementation of the [ChallengeRepositoryMixed] interface.
 *
 * @property networkManager Network manager used to execute the requests.
 */

class ChallengeRepositoryMixedImpl(
    private val networkManager: OCNetworkManager,
) : ChallengeRepositoryMixed {
    override suspend fun putBonusUpdate(): OCResult<BonusUpdateResponse> {
        val requestable = OCRequestable().apply {
            path = "/mixedgoals/api/v1/goal/bonus/popup/update"
            method = OCHttpMethod.PUT
        }
        // Interceptors run once, before the loop, so every retry sends the same
        // already-intercepted request.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        // Counts only failures seen while retryOnFailure is set, so it caps the retries.
        var attempts = 0
        while (true) {
            val result: OCResult<BonusUpdateResponse> = try {
                // The builder is rebuilt on each attempt so a retry never reuses a consumed
                // request.
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                }
                // A non-2xx response is still read here: the body text becomes the failure message
                // and the real status code is kept.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<BonusUpdateResponse>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText(Charsets.UTF_8)), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Exceptions carry no status, so Ktor response exceptions map to Unknown, an
                // unresolved host to Network and both timeout types to RequestTimeout.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // A success returns at once and never reaches the retry or error-handler steps.
            if (result !is OCResult.Failure) {
                return result
            }
            // Retries up to three attempts in total when the error interceptor asks for it
            if (requestable.retryOnFailure) {
                // Example: failures one and two give attempts 1 and 2 and retry; the third gives 3
                // and stops.
                attempts++
                val retry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
                if (retry && attempts < 3) {
                    continue
                }
            }
            // The exception handler is told only once, after retrying has ended, never for a
            // failure that was retried.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.handle(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception),
                )
            }
            // The failure is still returned after the handler has seen it, so callers must check
            // it too.
            return result
        }
    }
}
