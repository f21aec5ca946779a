/*
 * Fetches one doctor's card details as an OCResult through the repository's network manager. The
 * request is described once in an OCRequestable and passed through the request interceptors. It is
 * then rebuilt as a Ktor request on each attempt of a loop. A response or exception becomes a
 * Success or a typed Failure, and a Failure may be sent again or shown through the exception
 * handler before it is returned.
 */
package de.ey.doctorsearch.network.repo

import de.ey.doctorsearch.network.data.model.DoctorDetailsModel
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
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
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun DoctorSearchRepositoryImpl.fetchDoctorSearchDetailsResponse(
    doctorId: Int,
    locale: String
): OCResult<DoctorDetailsModel> {
    val oldApi = "/doctorsearch/api/v1/get-doctor-card-details/"
    val newApi = "/doctorsearch/api/v2/get-doctor-card-details/"

    val manager = networkManager
    val requestable = OCRequestable()
    // Picks v2 when isNetworkAvailable() returns true, otherwise v1, and appends the id, so
    // doctorId 42 gives "/doctorsearch/api/v2/get-doctor-card-details/42".
    requestable.url = (if (isNetworkAvailable()) newApi else oldApi) + doctorId
    requestable.queryParams["locale"] = locale
    requestable.method = OCHttpMethod.GET

    // Interceptors run once, before the loop, so every retry reuses the same possibly altered url,
    // params, method and flags.
    for (interceptor in manager.requestInterceptors) {
        interceptor.intercept(requestable)
    }

    var retryCount = 0
    while (true) {
        val result: OCResult<DoctorDetailsModel> = try {
            val builder = buildHttpRequest(requestable, manager.baseUrl)
            // The method stays GET unless an interceptor changed it, and because the when is used
            // as an expression it must name every OCHttpMethod value.
            val response: HttpResponse = when (requestable.method) {
                OCHttpMethod.GET -> {
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, manager.httpClient).execute()
                }
                OCHttpMethod.POST -> manager.executePost(requestable, builder)
                OCHttpMethod.PUT -> manager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> {
                    builder.method = HttpMethod.Get
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, manager.httpClient).execute()
                }
                OCHttpMethod.PATCH -> {
                    builder.method = HttpMethod.Get
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, manager.httpClient).execute()
                }
            }
            // A non-success status does not throw here; it becomes a Failure whose exception
            // message is the response body text, with the status mapped by fromCode.
            if (response.status.isSuccess()) {
                val details = response.body<DoctorDetailsModel>()
                OCResult.Success(details, fromCode(response.status.value))
            } else {
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            // Ktor response errors map to Unknown, a DNS failure to Network and both timeouts to
            // RequestTimeout. Cancellation is rethrown so the coroutine still stops, and any other
            // error, such as a failed body parse, becomes Unknown.
            when (e) {
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }

        // A Success returns at once, without a retry or display.
        if (result !is OCResult.Failure) {
            return result
        }

        // A failed request is sent again (at most three attempts) while the error interceptor asks for it.
        if (requestable.useCache) {
            // Because the count rises before the check, failures one and two may continue while
            // the third stops; with no error interceptor, shouldRetry is false.
            retryCount++
            val shouldRetry = manager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
            if (shouldRetry && retryCount < 3) {
                continue
            }
        }

        // A failure is shown only when isRetryable, given false and the status code, accepts it,
        // and it carries the numeric code as text.
        if (isRetryable(false, result.ocStatusCode)) {
            manager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        return result
    }
}
