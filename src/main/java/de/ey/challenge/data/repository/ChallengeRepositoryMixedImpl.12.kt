package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.data.model.response.AvailabilityData
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCErrorResponseInterceptor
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
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlin.text.Charsets

class ChallengeRepositoryMixedImpl(
    val masterDataManager: OCMasterDataManagerImpl,
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
) : ChallengeRepository {

    companion object {
        /**
         * Shared by all instances; reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    /**
     * GET /mental-health/api/v1/user/availability
     */
    override suspend fun getAvailability(): OCResult<AvailabilityData> {
        val requestable: OCRequestable = a_2.l(networkManager)
        requestable.path = "/mental-health/api/v1/user/availability"
        requestable.method = OCHttpMethod.GET

        // forEach yields Unit, so let only sequences the steps; interceptors change requestable
        // once, before the first attempt, not on each retry.
        return networkManager.requestInterceptors.forEach {
            it.intercept(requestable)
        }.let {
            var result: OCResult<AvailabilityData>
            var failedCount = 0

            do {
                result = try {
                    // The builder is rebuilt from requestable on every attempt, so each retry
                    // starts fresh.
                    val httpRequestBuilder: HttpRequestBuilder =
                        buildHttpRequest(requestable, networkManager.baseUrl)

                    val publisher: HttpResponse = when (requestable.method) {
                        OCHttpMethod.POST -> executePost(
                            networkManager,
                            requestable,
                            httpRequestBuilder
                        )

                        OCHttpMethod.PUT -> executePut(
                            networkManager,
                            requestable,
                            httpRequestBuilder
                        )

                        OCHttpMethod.GET -> {
                            httpRequestBuilder.method = HttpMethod.Get
                            HttpStatement(
                                httpRequestBuilder,
                                networkManager.httpClient
                            ).execute()
                        }

                        OCHttpMethod.PATCH -> {
                            httpRequestBuilder.method = HttpMethod.Patch
                            HttpStatement(
                                httpRequestBuilder,
                                networkManager.httpClient
                            ).execute()
                        }
                    }

                    if (publisher.status.isSuccess()) {
                        val availabilityData = publisher.body<AvailabilityData>()
                        OCResult.Success(
                            data = availabilityData,
                            statusCode = fromCode(publisher.status.value)
                        )
                    } else {
                        // For a non-2xx status the body is read as UTF-8 text and becomes the
                        // exception message, keeping the server's status code.
                        val errorText = publisher.bodyAsText(Charsets.UTF_8)
                        OCResult.Failure(
                            exception = Exception(errorText),
                            statusCode = fromCode(code = publisher.status.value)
                        )
                    }
                } catch (exception: Exception) {
                    // Only UnknownHostException and the two timeout types get specific codes;
                    // every other exception, including Ktor's response exceptions, maps to
                    // Unknown.
                    OCResult.Failure(
                        exception,
                        when (exception) {
                            is ServerResponseException,
                            is ClientRequestException,
                            is RedirectResponseException -> OCStatusCode.Unknown

                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException,
                            is ConnectTimeoutException ->
                                OCStatusCode.RequestTimeout

                            else -> OCStatusCode.Unknown
                        },
                    )
                }

                // A Success leaves getAvailability at once from inside the inline let, skipping
                // the exception handler display below.
                if (result !is OCResult.Failure) {
                    return result
                }

                // Retries are considered only when useCache is set; otherwise the first Failure
                // ends the loop.
                if (requestable.useCache) {
                    // failedCount 1 and 2 may retry; the third failure reaches 3 and breaks.
                    failedCount += 1
                    val errorInterceptor: OCErrorResponseInterceptor =
                        networkManager.errorResponseInterceptor
                            ?: break

                    val shouldRetry: Boolean = errorInterceptor.shouldRetry(
                        requestable,
                        result as OCResult.Failure,
                    )

                    // At most three attempts in total
                    if (shouldRetry && failedCount < 3) {
                        continue
                    }
                }
                break
            } while (true)

            // Success already returned inside the loop, so only a Failure reaches this point; that
            // is why the cast below holds and the first argument to isRetryable is always false
            // here.
            val finalResult: OCResult<AvailabilityData> = result

            if (isRetryable(finalResult is OCResult.Success, (finalResult as OCResult.Failure).statusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        finalResult.ocStatusCode.code.toString(),
                        finalResult.exception,
                    )
                )
            }
            finalResult
        }
    }

}
