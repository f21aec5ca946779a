package de.ey.challenge.data.repository

import com.google.common.base.RequestableFactory
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeResetResponse
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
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
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Loads reset or restart results from the mixed-goals endpoints, using the network manager's
 * client, interceptors and error handler.
 */
class ChallengeRepositoryMixedImpl(
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {
    companion object {
        /**
         * Shared by all instances. Reading it before anything assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    override suspend fun getResetOrRestartChallenge(
        userId: String,
        challengeId: String,
        challengeDBId: String,
        resetRestartTypes: ChallengeResetRestartTypes,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeResult> {
        // The outer result is always Success. A failed request is carried inside
        // ChallengeResult.Reset or ChallengeResult.Restart, so callers must check the inner
        // result.
        return when (resetRestartTypes) {
            ChallengeResetRestartTypes.Reset -> {
                val requestable = RequestableFactory.create(networkManager).apply {
                    url =
                        "/mixedgoals/api/v1/challenge/reset"
                    // Only Sports and Mixed listings send the challengeDBId header. Other listing
                    // types send none.
                    if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Mixed)
                        headers["challengeDBId"] = challengeDBId

                    method = OCHttpMethod.GET
                }

                // Interceptors run once, before the loop, so every retry reuses the same
                // intercepted request.
                networkManager.requestInterceptors.forEach { interceptor ->
                    interceptor.intercept(requestable)
                }

                var retryCount = 0
                var result: OCResult<ChallengeResetResponse>
                while (true) {
                    result = try {
                        // The request is rebuilt from requestable on each attempt.
                        val httpRequest = buildHttpRequest(requestable, networkManager.baseUrl)
                        // This dispatch reads requestable.method after the interceptors have run,
                        // so every method is handled, not only the GET set above.
                        val response: HttpResponse = when (requestable.method) {
                            OCHttpMethod.GET -> networkManager.httpClient.get(httpRequest)
                            OCHttpMethod.POST -> networkManager.executePost(requestable, httpRequest)
                            OCHttpMethod.PUT -> networkManager.executePut(requestable, httpRequest)
                            OCHttpMethod.DELETE -> networkManager.httpClient.delete(httpRequest)
                        }

                        if (response.status.isSuccess()) {
                            OCResult.Success(response.body<ChallengeResetResponse>(), fromCode(response.status.value))
                        } else {
                            // A non-2xx body becomes the exception message, and its status is
                            // mapped through fromCode.
                            OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                        }
                    } catch (e: Exception) {
                        // Response exceptions map to Unknown rather than their HTTP status. A
                        // failed host lookup maps to Network, and both timeout kinds map to
                        // RequestTimeout.
                        OCResult.Failure(e, when (e) {
                            is RedirectResponseException,
                            is ClientRequestException,
                            is ServerResponseException -> OCStatusCode.Unknown
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            else -> OCStatusCode.Unknown
                        })
                    }

                    // Repeat the request, at most three times, while the error interceptor asks for it.
                    if (result is OCResult.Failure && requestable.retryOnFailure) {
                        // Without retryOnFailure, the first failure is returned as it is.
                        retryCount++
                        val shouldRetry = networkManager.responseInterceptor?.shouldRetry(requestable, result) == true
                        // retryCount is 1 after the first failure and 3 after the third, so there
                        // are at most three attempts in all.
                        if (shouldRetry && retryCount < 3) continue
                    }
                    break
                }

                // Only the final result is reported, once, not every failed attempt.
                if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.handle(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }

                ChallengeResult.Reset(result)
            }

            // Same flow as Reset, but the body decodes as ChallengeDetailsData.
            ChallengeResetRestartTypes.Restart -> {
                val requestable = RequestableFactory.create(networkManager).apply {
                    url =
                        "/mixedgoals/api/v1/challenge/restart"
                    if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Mixed)
                        headers["challengeDBId"] = challengeDBId

                    method = OCHttpMethod.GET
                }

                networkManager.requestInterceptors.forEach { interceptor ->
                    interceptor.intercept(requestable)
                }

                var retryCount = 0
                var result: OCResult<ChallengeDetailsData>
                while (true) {
                    result = try {
                        val httpRequest = buildHttpRequest(requestable, networkManager.baseUrl)
                        val response: HttpResponse = when (requestable.method) {
                            OCHttpMethod.GET -> networkManager.httpClient.get(httpRequest)
                            OCHttpMethod.POST -> networkManager.executePost(requestable, httpRequest)
                            OCHttpMethod.PUT -> networkManager.executePut(requestable, httpRequest)
                            OCHttpMethod.DELETE -> networkManager.httpClient.delete(httpRequest)
                        }

                        if (response.status.isSuccess()) {
                            OCResult.Success(response.body<ChallengeDetailsData>(), fromCode(response.status.value))
                        } else {
                            OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                        }
                    } catch (e: Exception) {
                        OCResult.Failure(e, when (e) {
                            is RedirectResponseException,
                            is ClientRequestException,
                            is ServerResponseException -> OCStatusCode.Unknown
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            else -> OCStatusCode.Unknown
                        })
                    }

                    // Repeat the request, at most three times, while the error interceptor asks for it.
                    if (result is OCResult.Failure && requestable.retryOnFailure) {
                        retryCount++
                        val shouldRetry = networkManager.responseInterceptor?.shouldRetry(requestable, result) == true
                        // As in Reset, this allows at most three attempts in all.
                        if (shouldRetry && retryCount < 3) continue
                    }
                    break
                }

                if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.handle(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }

                ChallengeResult.Restart(result)
            }
        }.let { challengeResult ->
            OCResult.Success(challengeResult)
        }
    }
}
