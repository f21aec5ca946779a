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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import unnamed.GoalDetailData

class ChallengeRepositoryMixedImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl,
) : ChallengeRepository {



    override suspend fun getGoalDetailData(
        goalId: String,
        goalDbId: String,
        goalType: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val requestable =
            a_2.l(networkManager).apply {
                // Endpoint and identifiers are chosen by the goal type's position in GoalListingTypes
                url = when (goalType.ordinal) {
                    0 -> "/mixedgoals/api/v1/goal/detail"
                    1 -> "/mental-health/api/v1/user-challenge-mental/health-goal/goals-detail"
                    2 -> "/mixedgoals/api/v1/goal/detail"

                    else -> throw IllegalArgumentException("Invalid GoalListingType provided.")
                }

                method = OCHttpMethod.GET


                // Ordinals 0 and 2 share the mixedgoals endpoint and identify the goal by CMS id
                // plus database id. Ordinal 1 sends only goalId, so goalDbId is ignored there.
                if (goalType.ordinal != 0 && goalType.ordinal != 2) {
                    headers["goalId"] = goalId
                } else {
                    headers["cmsGoalId"] = goalId
                    headers["goalDbId"] = goalDbId
                }
            }

        // Interceptors run once, before the loop, so every retry reuses whatever they set on the
        // requestable.
        requestable.run {
            networkManager.requestInterceptors.forEach { interceptor ->
                interceptor.intercept(this)
            }
        }

        var retryCount = 0
        var result: OCResult<GoalDetailData>

        do {
            result = try {
                // The request is rebuilt on each pass from the already intercepted requestable.
                val request = buildHttpRequest(
                    requestable, networkManager.baseUrl
                )
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        networkManager.httpClient.get(request)
                    }

                    OCHttpMethod.POST -> executePost(
                        networkManager, requestable, request
                    )

                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)

                    OCHttpMethod.DELETE -> {
                        networkManager.httpClient.delete(request)
                    }
                }

                when {
                    response.status.isSuccess() -> {
                        val body =
                            response.body<GoalDetailData>()
                        OCResult.Success(body, fromCode(response.status.value))
                    }

                    else -> {
                        // A non-success status keeps the raw response text as the exception
                        // message, alongside the code mapped from the status.
                        OCResult.Failure(
                            Exception(response.bodyAsText()), fromCode(response.status.value)
                        )
                    }
                }
            } catch (e: Exception) {
                // Anything thrown while sending or decoding becomes a Failure result. Unknown
                // hosts and timeouts get their own codes, and everything else is Unknown.
                when (e) {
                    is RedirectResponseException, is ClientRequestException, is ServerResponseException -> {
                        OCResult.Failure(e, OCStatusCode.Unknown)
                    }

                    is UnknownHostException -> {
                        OCResult.Failure(e, OCStatusCode.Network)
                    }

                    is HttpRequestTimeoutException, is ConnectTimeoutException -> {
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    }

                    else -> {
                        OCResult.Failure(e, ocStatusCode = OCStatusCode.Unknown)
                    }
                }
            }
            // Retry if the result is a failure and the retry policy allows it

            if (result !is OCResult.Failure) {
                break
            }

            // Retries happen only when useCache is set; otherwise the first failure is returned.
            if (!requestable.useCache) {
                break
            }

            // The counter rises before the loop condition, so at most three attempts run:
            // retryCount 1 and 2 allow another pass, and 3 stops. A missing
            // errorResponseInterceptor counts as no retry.
            retryCount++
            val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
                requestable, result
            ) == true

        } while (shouldRetry && retryCount < 3)

        // Only the final result is shown, and only when isRetryable(false, code) holds for its
        // status.
        if (result is OCResult.Failure && isRetryable(
                false, result.ocStatusCode
            )
        ) networkManager.exceptionHandler.display(
            OCAppException(
                (result as OCResult.Failure).statusCode.code.toString(),
                (result as OCResult.Failure).exception
            )
        )
        return result
    }

    companion object {
        private lateinit var thumbnails: List<Thumbnail>
    }


}
