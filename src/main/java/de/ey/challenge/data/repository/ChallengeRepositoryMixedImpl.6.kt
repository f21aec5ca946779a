package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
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
import de.ey.opencontract.utilities.PluginConfigManager

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

internal class ChallengeRepositoryMixedImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {

    override suspend fun getUuid(): OCResult<UUIDData> {
        val request = a_2.l(networkManager).apply {
            url = "/mental-health/api/v1/user-uuid"
            method = OCHttpMethod.GET
        }

        // Interceptors run once, before the loop, so every retry sends the same
        // already-intercepted request.
        networkManager.requestInterceptors.forEach { it.intercept(request) }


        // Each attempt builds a new HTTP request from currentRequest and networkManager.baseUrl.
        suspend fun performRequest(currentRequest: OCRequestable): OCResult<UUIDData> {
            return try {
                val httpResponse: HttpResponse = when (currentRequest.method) {
                    OCHttpMethod.GET -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        httpRequestBuilder.method = HttpMethod.Get
                        HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        networkManager.executePost(currentRequest, httpRequestBuilder)
                    }

                    OCHttpMethod.PUT -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        networkManager.executePut(currentRequest, httpRequestBuilder)
                    }

                    OCHttpMethod.PATCH -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        httpRequestBuilder.method = HttpMethod.Patch
                        HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                    }
                }

                // A non-2xx status comes back as a Failure carrying the response body text and the
                // mapped status code; nothing is thrown for it.
                if (!httpResponse.status.isSuccess()) {
                    val errorBody = httpResponse.bodyAsText()
                    OCResult.Failure(
                        Exception(errorBody),
                        fromCode(httpResponse.status.value)
                    )
                } else {
                    val responseBody = httpResponse.body<UUIDData>()
                    OCResult.Success(responseBody, fromCode(httpResponse.status.value))
                }
            } catch (e: Exception) {
                // Any exception not listed here, such as an error while decoding the body, maps to
                // OCStatusCode.Unknown.
                val statusCode = when (e) {
                    is UnknownHostException -> OCStatusCode.Network
                    is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                    else -> OCStatusCode.Unknown
                }
                OCResult.Failure(e, statusCode)
            }
        }

        var attempt = 0
        var result: OCResult<UUIDData>

        // Retries a failed request while the error interceptor asks for it, at most three attempts in all.
        do {
            result = performRequest(request)

            // Only requests with useCache set are retried; any other failure leaves the loop after
            // the first attempt.
            if (result is OCResult.Failure && request.useCache) {
                attempt++
                val handler = networkManager.errorResponseInterceptor
                // attempt counts failures, so the third failure ends the loop even if the handler
                // still asks for a retry. The continue jumps to the always-true condition and runs
                // the request again.
                if (handler?.shouldRetry(request, result) == true && attempt < 3) {
                    continue
                }

            }

            break
        } while (true)

        // This runs once, after the loop, so earlier failed attempts are never displayed.
        if (result is OCResult.Failure && isRetryable(false, result.oCHttpStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(
                    result.oCHttpStatusCode.code.toString(), result.exception
                )
            )
        }

        return result
    }

    companion object {
        /**
         * Reading this before it is assigned throws. All instances share the one value.
         */
        lateinit var thumbnails: List<Thumbnail>
    }
}
