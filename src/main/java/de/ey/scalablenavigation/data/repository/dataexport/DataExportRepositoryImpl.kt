/*
 * Downloads a PDF of user data from the user profile endpoint through the shared network manager
 * and returns its bytes. exportData builds a GET requestable with two boolean query flags and a
 * PDF Accept header. It passes that requestable through every registered request interceptor, then
 * sends it inside a loop. Each pass turns the HTTP response, or the exception thrown while
 * sending, into an OCResult that carries a status code. A failure may be retried, may be shown
 * through the manager's exception handler, and is finally rethrown to the caller.
 */
package de.ey.scalablenavigation.data.repository.dataexport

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
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

import java.net.UnknownHostException

/**
 * Holds no state of its own; every request relies on the injected manager's client, base URL,
 * interceptors and exception handler.
 */
class DataExportRepositoryImpl(
    private val ocNetworkManager: OCNetworkManager,
) : DataExportRepository {

    override suspend fun exportData(exportDoctors: Boolean, exportHealthHistory: Boolean): ByteArray? {
        val requestable = a_2.l<Unit, ByteArray>(ocNetworkManager)
            .apply {
                method = OCHttpMethod.GET
                url = GENERATE_PDF
                // Booleans are sent as the strings true or false.
                queryParams.put("exportDoctors", exportDoctors.toString())
                queryParams.put("exportHealthHistory", exportHealthHistory.toString())
                headers.put("Accept", "application/pdf")
            }

        // Interceptors run once, before the loop, so every retry resends the same altered
        // requestable; they may change its method, which is why the dispatch below switches on
        // requestable.method.
        for (interceptor in ocNetworkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        var result: OCResult<ByteArray>
        var attempts = 0
        // Repeats the request while the error response interceptor asks for a retry, at most three times
        while (true) {
            result = try {
                val builder = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
                val client = ocNetworkManager.httpClient
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> client.get(builder)
                    OCHttpMethod.POST -> ocNetworkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> ocNetworkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> client.delete(builder)
                    OCHttpMethod.PATCH -> client.patch(builder)
                }
                // A non-2xx status becomes a Failure whose message is the response body text.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<ByteArray>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // An unknown host maps to Network, both timeout kinds map to RequestTimeout, and
                // everything else maps to Unknown.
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

            if (result !is OCResult.Failure) break

            if (requestable.useCache) {
                // Retries are counted only when useCache is set; attempts goes 1, 2, 3, so at most
                // three requests go out, and with no error interceptor there is no retry.
                attempts++
                val shouldRetry =
                    ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
                if (shouldRetry && attempts < 3) continue
            }

            // The display happens at most once, after retrying has ended, and it does not stop the
            // exception from being thrown below.
            if (isRetryable(false, result.ocStatusCode)) {
                ocNetworkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            break
        }

        // Callers get either the PDF bytes or the failure's original exception.
        return when (result) {
            is OCResult.Success -> result.result
            is OCResult.Failure -> throw result.exception
        }
    }

    companion object {
        private const val GENERATE_PDF = "/userprofile/api/v1/userDataPdfGeneration"
    }
}
