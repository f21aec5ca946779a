package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import unnamed.GoalDetailData

class ChallengeRepositoryMixedImpl(
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
    val masterDataManager: OCMasterDataManagerImpl,
) : ChallengeRepository {
    companion object {
        /**
         * Reading this before it has been assigned throws UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    // Starts a goal without an assessment. A failed request is retried while the
    // error response interceptor asks for it, up to three attempts in total.
    override suspend fun startGoalWithoutAssessment(goalId: String): OCResult<GoalDetailData> {
        val startGoalData = StartGoalWithoutAssessmentData(goalId = goalId)
        val httpRequest = a_2.l(networkManager).apply {
            url = "/mixedgoals/api/v1/goal/start"
            headers["aokid"] = "exampleinsurer"
            method = OCHttpMethod.POST
            body = startGoalData
        }
        // Interceptors run once, before the loop, so every retry sends the same
        // already-intercepted request.
        networkManager.requestInterceptors.forEach { it.intercept(request = httpRequest) }
        var result: OCResult<GoalDetailData>
        var retryCount = 0
        do {
            try {
                val ktorRequest =
                    buildHttpRequest(httpRequest, baseUrl = networkManager.baseUrl)
                val response: HttpResponse = when (httpRequest.method) {
                    OCHttpMethod.GET -> {
                        ktorRequest.e(HttpMethod.c)
                        ktorRequest.b = HttpMethod.c
                        HttpStatement(builder = ktorRequest, client = networkManager.httpClient).execute()
                    }

                    OCHttpMethod.POST -> networkManager.executePost(networkRequest = httpRequest, ktorRequest = ktorRequest)
                    OCHttpMethod.PUT -> networkManager.executePut(networkRequest = httpRequest, ktorRequest = ktorRequest)
                    OCHttpMethod.DELETE -> {
                        ktorRequest.e(HttpMethod.c)
                        ktorRequest.e(HttpMethod.f)
                        HttpStatement(builder = ktorRequest, client = networkManager.httpClient).execute()
                    }
                }
                // A non-2xx response is not thrown; it becomes a Failure whose message is the raw
                // response body.
                result = if (response.status.isSuccess())
                    OCResult.Success(
                        data = response.body<GoalDetailData>(),
                        statusCode = response.status.value.fromCode()
                    )
                else OCResult.Failure(
                    exception = Exception(response.bodyAsText()),
                    statusCode = response.status.value.fromCode()
                )
            } catch (e: Exception) {
                // Thrown errors, including a body that fails to parse as GoalDetailData, are
                // turned into a Failure: an unknown host maps to Network, timeouts map to
                // RequestTimeout, and everything else maps to Unknown.
                result = when (e) {
                    is RedirectResponseException, is ClientRequestException, is ServerResponseException -> OCResult.Failure(
                        e,
                        OCStatusCode.Unknown
                    )

                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException, is ConnectTimeoutException -> OCResult.Failure(
                        e,
                        OCStatusCode.RequestTimeout
                    )

                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // Any non-Failure result returns at once and never reaches the exception handler.
            if (result !is OCResult.Failure) {
                return result
            }

            // Retries happen only when the request has useCache set; otherwise the first failure
            // ends the loop.
            if (httpRequest.useCache) {
                retryCount++
                val retryCondition = networkManager.errorResponseInterceptor?.shouldRetry(
                    networkRequest = httpRequest,
                    result = result
                )
                // retryCount is raised before this check, so failures one and two may retry and
                // the third always stops. A missing interceptor or a null answer counts as no
                // retry.
                if (retryCondition == true && retryCount < 3) {
                } else {
                    break
                }
            } else {
                break
            }
        } while (true)

        // The loop only exits through a break after a Failure, so this cast holds. Only status
        // codes accepted by isRetryable reach the exception handler, with the numeric code as the
        // message.
        if (isRetryable(false, (result as OCResult.Failure).statusCode)) {
            networkManager.exceptionHandler.display(
                ocAppException = OCAppException(
                    message = result.ocStatusCode.code.toString(),
                    throwable = result.exception
                )
            )
        }

        return result
    }
}
