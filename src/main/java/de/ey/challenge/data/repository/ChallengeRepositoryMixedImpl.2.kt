package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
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
import javax.inject.Inject
import unnamed.GoalDetailData

class ChallengeRepositoryMixedImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    configurationManager: OCConfigurationManagerImpl,
    private val pluginConfigManager: PluginConfigManager,
    private val masterData: OCMasterDataManagerImpl,
    ) : ChallengeRepository {

    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * The list lives in the companion, so every instance shares it and getThumbnails returns
     * whatever was last assigned, or an empty list until then.
     */
    companion object {
        /**
         * Thumbnails returned by [getThumbnails].
         */

        var thumbnails: List<Thumbnail> = emptyList()
    }

    override suspend fun getResetGoal(
        goalId: String,
        goalDbId: String,
        goalListingType: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val request = a_2.l(networkManager)
        request.url = "/mixedgoals/api/v1/goal/reset"
        request.method = OCHttpMethod.GET

        // Only Sports and Mixed listings carry the goal ids as headers; other listing types send
        // the request without them.
        if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Mixed) {
            request.headers["goalDbId"] = goalDbId
            request.headers["cmsGoalId"] = goalId
        }

        // Interceptors run once, before the loop, so every retry resends the already intercepted
        // request unchanged.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(request)
        }

        var retryCount = 0

        while (true) {
            val result = try {
                // Build the HTTP request
                val builder = buildHttpRequest(
                    request,
                    baseUrl = networkManager.baseUrl,
                )

                val client = networkManager.httpClient

                val response: HttpResponse = when (request.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, client).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(request, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(request, builder)
                    OCHttpMethod.PATCH -> {
                        builder.method = HttpMethod.Get
                        builder.method = HttpMethod.Patch
                        HttpStatement(builder, client).execute()
                    }
                }

                if (response.status.isSuccess()) {

                    // If the body does not decode as GoalDetailData, the error is caught below and
                    // becomes an Unknown failure.
                    val dataTyped = response.body<GoalDetailData>()
                    OCResult.Success(
                        data = dataTyped,
                        statusCode = fromCode(response.status.value)
                    )
                } else {
                    // A non-2xx status becomes a Failure whose message is the response body text.
                    OCResult.Failure(
                        exception = Exception(response.bodyAsText()),
                        statusCode = fromCode(response.status.value)
                    )
                }

            } catch (e: Exception) {
                // Exceptions are mapped to status codes here, so every error leaves the try as a
                // Failure value.
                when (e) {
                    is RedirectResponseException,
                    is ClientRequestException,
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)

                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)

                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // Success returns at once and is never retried.
            if (result !is OCResult.Failure) return result

            // Retries happen only when useCache is set.
            if (request.useCache) {
                retryCount++

                // The error response interceptor decides whether the request is sent again, at most three times
                val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(request, result) ?: false
                // The count rises before the check, so a retry follows only the first and second
                // failures, and the request goes out at most three times in all.
                if (shouldRetry && retryCount < 3) continue
            }

            // The failure is shown through the exception handler only when isRetryable reports
            // true for its status code; it is returned either way.
            val retloc = isRetryable(false, result.ocStatusCode)
            if (retloc) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        message = result.ocStatusCode.code.toString(),
                        exception = result.exception,
                    )
                )
            }

            return result
        }
    }

    override fun getThumbnails(): List<Thumbnail> {
        return thumbnails
    }
}
