/*
 * Downloads the PDF for one consent as raw bytes and wraps the outcome in an OCResult. A GET
 * request is built once and passed through each request interceptor. Inside a loop it is turned
 * into a Ktor request and sent on every pass. Non-success statuses and caught exceptions both
 * become a Failure with an OCStatusCode. A Failure loops again only when useCache is set and
 * errorResponseInterceptor agrees; otherwise it may be shown through exceptionHandler and is then
 * returned.
 */
package de.quadetia.pro.consentmanagement.data.repository

import com.google.common.base.a_2
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.network.core.OCNetworkManager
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
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Exceptions raised while building or sending the request are caught and returned as a Failure
 * rather than propagated.
 */
internal suspend fun OCNetworkManager.fetchConsentPdfResponse(consentId: String): OCResult<ByteArray> {
    val requestable = a_2.l(this).apply {
        method = OCHttpMethod.GET
        url = "/consent/consmgmt/agreement/agreementPdfGeneration"
        queryParams["consentId"] = consentId
        headers["Accept"] = "application/pdf"
    }

    // Interceptors run once, before the loop, so every retry resends the same intercepted request.
    requestInterceptors.forEach {
        it.intercept(requestable)
    }

    var attempt = 0

    while (true) {
        val result = try {
            // The Ktor request is rebuilt from requestable on each pass, so a retry starts from a
            // fresh builder.
            val httpRequest = buildHttpRequest(requestable, baseUrl)

            // Dispatch on the position of the request method within OCHttpMethod
            val response = when (requestable.method.ordinal) {
                // Ordinal 0 sets the Ktor method to GET and executes the statement on httpClient
                // directly, while ordinals 1 and 2 hand off to executePost and executePut.
                0 -> {
                    httpRequest.method = HttpMethod.Get
                    HttpStatement(builder = httpRequest, client = httpClient).execute()
                }
                1 -> executePost(requestable, httpRequest)
                2 -> executePut(requestable, httpRequest)
                3 -> {
                    httpRequest.method = HttpMethod.Get
                    httpRequest.method = HttpMethod.Delete
                    HttpStatement(builder = httpRequest, client = httpClient).execute()
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // A 2xx status yields the body as raw bytes; any other status keeps the body text as
            // the exception message, with the status converted by fromCode.
            if (response.status.isSuccess()) {
                OCResult.Success(
                    response.body<ByteArray>(),
                    fromCode(response.status.value)
                )
            } else {
                OCResult.Failure(
                    Exception(response.bodyAsText()),
                    fromCode(response.status.value)
                )
            }
        } catch (e: Exception) {
            // Redirect, client and server response exceptions map to Unknown, an unknown host maps
            // to Network, and either timeout maps to RequestTimeout.
            OCResult.Failure(
                e,
                when (e) {
                    is RedirectResponseException -> OCStatusCode.Unknown
                    is ClientRequestException -> OCStatusCode.Unknown
                    is ServerResponseException -> OCStatusCode.Unknown
                    is UnknownHostException -> OCStatusCode.Network
                    is HttpRequestTimeoutException -> OCStatusCode.RequestTimeout
                    is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                    else -> OCStatusCode.Unknown
                }
            )
        }

        when (result) {
            is OCResult.Success -> return result
            is OCResult.Failure -> {
                if (requestable.useCache) {
                    // attempt counts only failures seen while useCache is set: after the first and
                    // second failures it is 1 and 2, so the loop continues, and the third failure
                    // makes it 3 and falls through.
                    attempt++
                    val handler = errorResponseInterceptor
                    // At most three attempts in total
                    if (handler != null && handler.shouldRetry(requestable, result) && attempt < 3) {
                        continue
                    }
                }

                // The failure is shown through exceptionHandler only when isRetryable, called with
                // false, accepts its status code; it is returned either way.
                if (isRetryable(false, result.ocStatusCode)) {
                    exceptionHandler.display(
                        OCAppException(
                            result.ocStatusCode.code.toString(),
                            result.exception
                        )
                    )
                }

                return result
            }
        }
    }
}
