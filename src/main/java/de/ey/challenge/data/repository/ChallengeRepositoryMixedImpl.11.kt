package de.ey.challenge.data.repository

import com.google.common.base.a_2

import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.model.request.AssessmentPostRequest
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

internal class ChallengeRepositoryMixedImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl,
) : ChallengeRepository {

    /**
     * Posts the assessment result to start a goal and returns the goal details, or null on failure.
     * A failed request is sent again, up to three attempts, while the error response interceptor allows it.
     */
    override suspend fun submitAssessmentLevel(model: AssessmentResultModel): GoalDetailData? {
        val request = AssessmentPostRequest(
            goalId = model.goalId,
            assessmentLevel = model.assessmentLevel,
        )
        val requestable = a_2.l(networkManager)
        val listingType = GoalListingTypes.Sports
        requestable.path = "/mixedgoals/api/v1/goal/start"
        requestable.headers["aokid"] = "healthfund"
        requestable.method = OCHttpMethod.POST
        requestable.body = request
        val silent = false

        // Interceptors run once, before the loop, so every retry resends the same
        // already-intercepted request.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        var retryCount = 0
        var result: OCResult<GoalDetailData>
        while (true) {
            result = try {
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                val httpClient = networkManager.httpClient
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.PATCH -> {
                        builder.method = HttpMethod.Get
                        builder.method = HttpMethod.Patch
                        HttpStatement(builder, httpClient).execute()
                    }
                }
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<GoalDetailData>(), fromCode(response.status.value))
                } else {
                    // A non-success status is treated like a thrown error and keeps the response
                    // text. If reading that text throws, the catch below maps the exception
                    // instead.
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Every exception becomes a Failure, so network errors also pass through the retry
                // and reporting steps below. Only an unknown host maps to Network, and both
                // timeout kinds map to RequestTimeout.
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

            if (result !is OCResult.Failure) {
                break
            }
            // Retries happen only when the request allows them and the error response interceptor
            // returns true; with no interceptor set, the failure goes straight to reporting.
            // retryCount counts failed attempts, so with the limit of 3 the request is sent at
            // most three times.
            if (requestable.isRetryEnabled) {
                retryCount++
                val shouldRetry = networkManager.errorResponseInterceptor
                    ?.onErrorResponse(requestable, result) ?: false
                if (shouldRetry && retryCount < 3) {
                    continue
                }
            }
            // Only the last failed attempt gets here. It is passed to the exception handler only
            // when isRetryable allows this status, and the caller still receives null.
            if (isRetryable(silent, result.ocStatusCode)) {
                networkManager.exceptionHandler.handle(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            break
        }

        return when (result) {
            is OCResult.Success -> result.result
            else -> null
        }
    }

    companion object {
        /**
         * Shared by all instances. Reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }
}
