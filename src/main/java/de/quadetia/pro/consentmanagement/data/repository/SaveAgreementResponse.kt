/*
 * Sends a consent agreement for one consent type to the agreement save endpoint and turns the
 * outcome into an OCResult. One OCRequestable is built and passed through the network manager's
 * request interceptors. A loop then rebuilds the HTTP request from it on each pass and maps either
 * the response status or a caught exception to Success or Failure. A failure repeats the loop only
 * when requestable.useCache is set and the error response interceptor agrees. After the loop, the
 * last failure may be passed to the exception handler, and the last result is returned.
 */
package de.quadetia.pro.consentmanagement.data.repository

import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.quadetia.pro.consentmanagement.data.model.Consent
import de.quadetia.pro.consentmanagement.data.model.ConsentListDataModel
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import com.google.common.base.a_2

internal suspend inline fun ConsentRepositoryImpl.saveAgreementResponse(
    consentType: String,
    data: Consent
): OCResult<ConsentListDataModel> {
    // Only this one requestable is created, so any change an interceptor makes to it carries into
    // every retry.
    val requestable = OCRequestable()
    requestable.method = OCHttpMethod.POST
    requestable.url = "/consent/consmgmt/agreement/save"
    requestable.queryParams["consentType"] = consentType
    requestable.body = data

    // Request interceptors run once, before the first attempt
    for (interceptor in networkManager.requestInterceptors) {
        interceptor.intercept(requestable)
    }

    // This stays false because it is a val; its only use is as the first argument to isRetryable
    // at the end.
    val isRetrying = false
    // Counts failed passes that reach the retry check: failures one and two give counts 1 and 2,
    // which are below 3 and may continue, while a third failure gives 3 and breaks.
    var retryCount = 0
    var result: OCResult<ConsentListDataModel>

    while (true) {
        try {
            // The builder is rebuilt on every pass from the shared requestable and the manager's
            // base URL, so each retry sends a fresh request.
            val httpRequestBuilder =
                buildHttpRequest(requestable, networkManager.baseUrl)
            val client = networkManager.httpClient
            // The method was set to POST above, so the POST branch runs unless an interceptor
            // changed it. GET, DELETE and PATCH set the Ktor method and execute the statement
            // directly, while POST and PUT go through the manager's helpers.
            val response: HttpResponse = when (requestable.method) {
                OCHttpMethod.GET -> {
                    httpRequestBuilder.method = HttpMethod.Get
                    HttpStatement(httpRequestBuilder, client).execute()
                }

                OCHttpMethod.POST -> {
                    networkManager.executePost(requestable, httpRequestBuilder)
                }

                OCHttpMethod.PUT -> {
                    networkManager.executePut(requestable, httpRequestBuilder)
                }

                OCHttpMethod.DELETE -> {
                    httpRequestBuilder.method = HttpMethod.Delete
                    HttpStatement(httpRequestBuilder, client).execute()
                }

                OCHttpMethod.PATCH -> {
                    httpRequestBuilder.method = HttpMethod.Patch
                    HttpStatement(httpRequestBuilder, client).execute()
                }
            }

            // For a 2xx status the body is read as ConsentListDataModel. For any other status,
            // such as 404, the raw body text becomes the exception message and fromCode(404)
            // becomes the status code.
            if (response.status.isSuccess()) {
                result = OCResult.Success(
                    response.body<ConsentListDataModel>(),
                    fromCode(response.status.value)
                )
            } else {
                val exception: Exception = Exception(response.bodyAsText())
                result = OCResult.Failure(
                    exception,
                    fromCode(response.status.value)
                )
            }

        } catch (exception: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is neither wrapped as a
            // Failure nor retried. Redirect, client, server and unlisted errors map to Unknown, an
            // unknown host maps to Network, and both timeouts map to RequestTimeout.
            result = when (exception) {
                is CancellationException -> throw exception

                is RedirectResponseException -> {
                    OCResult.Failure(exception, OCStatusCode.Unknown)
                }

                is ClientRequestException -> {
                    OCResult.Failure(exception, OCStatusCode.Unknown)
                }

                is ServerResponseException -> {
                    OCResult.Failure(exception, OCStatusCode.Unknown)
                }

                is UnknownHostException -> {
                    OCResult.Failure(exception, OCStatusCode.Network)
                }

                is HttpRequestTimeoutException -> {
                    OCResult.Failure(exception, OCStatusCode.RequestTimeout)
                }

                is ConnectTimeoutException -> {
                    OCResult.Failure(exception, OCStatusCode.RequestTimeout)
                }

                else -> {
                    OCResult.Failure(exception, OCStatusCode.Unknown)
                }
            }
        }

        // A Success, or a failure while useCache is false, leaves the loop after one pass. If
        // there is no error response interceptor, shouldRetry is false and the loop breaks.
        if (result is OCResult.Failure && requestable.useCache) {
            retryCount++

            val shouldRetry =
                networkManager.errorResponseInterceptor?.shouldRetry(requestable, result)
                    ?: false

            // At most three attempts in total
            if (shouldRetry && retryCount < 3) continue else break
        } else {
            break
        }
    }

    // Logging runs once, for the final failure only, and only when isRetryable accepts its
    // status code.
    if (result is OCResult.Failure) {
        // The status code's numeric code is passed as text to OCAppException, together with the
        // original exception.
        if (isRetryable(isRetrying, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(
                    result.ocStatusCode.code.toString(),
                    result.exception
                )
            )
        }
    }
    // This is the result of the last attempt, whether a Success or a Failure.
    return result
}
