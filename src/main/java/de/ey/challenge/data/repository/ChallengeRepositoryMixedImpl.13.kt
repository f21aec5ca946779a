package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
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
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable
import unnamed.GoalDetailData
import java.net.UnknownHostException

class ChallengeRepositoryMixedImpl(
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {

    @Serializable
    data class StartGoalUserData(
        val goalId:String
    )

    companion object{
        /**
         * Shared by all instances; reading it before assignment throws.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    override suspend fun fetchGoalDetailByType(goalId: String,
        types: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val request = a_2.l(networkManager).apply {
            // Sports and Goal share one endpoint. Because the when is an expression, any new
            // listing type needs a path here.
            url = when (types) {
                GoalListingTypes.Sports -> "/mixedgoals/api/v1/goal/start"
                GoalListingTypes.MINDFULNESS -> "/mental-health/api/v1/user-challenge-mental/health-goal/userlevel/start"
                GoalListingTypes.Goal -> "/mixedgoals/api/v1/goal/start"
            }

            method = OCHttpMethod.POST
            queryParams["Content-Type"] = "application/json"
            // The goal id travels both as a header and in the JSON body.
            headers["goalId"] = goalId
            body = StartGoalUserData(goalId)


        }
        // Interceptors run once, before the loop, so every retry sends the same intercepted
        // request; only the builder is rebuilt on each attempt.
        networkManager.requestInterceptors.forEach { it.intercept(request) }
        var retryCount = 0
        val maxRetries = 3

        // The loop ends only through a return, on success or on the final failure.
        while (true) {
            val result: OCResult<GoalDetailData> = try {
                val requestBuilder = buildHttpRequest(request, networkManager.baseUrl)

                val response = when (request.method) {
                    OCHttpMethod.GET -> networkManager.httpClient.get(requestBuilder)
                    OCHttpMethod.POST -> networkManager.executePost(request, requestBuilder)
                    OCHttpMethod.PUT -> networkManager.executePut(request, requestBuilder)
                    OCHttpMethod.DELETE -> networkManager.httpClient.delete(requestBuilder)
                }

                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<GoalDetailData>(), fromCode(response.status.value))
                } else {
                    // The raw response body becomes the exception message, so a failure keeps the
                    // server's text and its status code.
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {
                // Redirect, client and server response exceptions all map to Unknown. Only an
                // unresolved host maps to Network, and both timeout kinds map to RequestTimeout.
                val statusCode = when (e) {
                    is RedirectResponseException -> OCStatusCode.Unknown
                    is ClientRequestException -> OCStatusCode.Unknown
                    is ServerResponseException -> OCStatusCode.Unknown
                    is UnknownHostException -> OCStatusCode.Network
                    is HttpRequestTimeoutException -> OCStatusCode.RequestTimeout
                    is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                    else -> OCStatusCode.Unknown
                }
                OCResult.Failure(e, statusCode)
            }

            when (result) {
                is OCResult.Success -> {
                    return result
                }
                is OCResult.Failure -> {
                    // The error interceptor decides on a retry; at most maxRetries attempts are made
                    if (!request.useCache || networkManager.errorResponseInterceptor?.shouldRetry(
                            request,
                            result
                        ) != true || retryCount + 1 >= maxRetries
                    ) {
                        // Only the last failure reaches the handler; failures that lead to a retry
                        // are never displayed.
                        if (isRetryable(
                                false,
                                result.ocStatusCode
                            )
                        ) {
                            networkManager.exceptionHandler.display(
                                OCAppException(
                                    result.ocStatusCode.code.toString(),
                                    result.exception
                                )
                            )
                        }
                        return result
                    }
                    retryCount++
                }
            }
        }
    }
}
