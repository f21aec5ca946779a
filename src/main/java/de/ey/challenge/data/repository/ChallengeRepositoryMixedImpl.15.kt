package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes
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
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class ChallengeRepositoryMixedImpl constructor(
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {

    companion object {
        /**
         * Shared by all instances. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    override suspend fun fetchChallengeDetailsWithVoucher(cmsGoalId: String, cmsChallengeId: String, challengeDBId: String, cmsActivityId: String, captureDate: String, goalListingType: GoalListingTypes): OCResult<ChallengeDetailsData> {
        val requestable: OCRequestable = a_2.l(networkManager)
        requestable.path = "/mixedgoals/api/v1/exercise/mark"
        requestable.method = OCHttpMethod.GET
        val headers = requestable.headers
        headers["cmsGoalId"] = cmsGoalId
        headers["cmsChallengeId"] = cmsChallengeId
        headers["cmsActivityId"] = cmsActivityId
        headers["captureDate"] = captureDate
        // challengeDBId is sent only for Sports and Mixed listings. Other types omit the header
        // entirely.
        if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Mixed) {
            headers["challengeDBId"] = challengeDBId
        }
        // Interceptors run once, before the loop, so every retry sends the same path and headers.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        var attempt = 0
        while (true) {
            val result: OCResult<ChallengeDetailsData> = try {
                // The request is rebuilt from requestable on each attempt.
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.PATCH -> {
                        builder.method = HttpMethod.Get
                        builder.method = HttpMethod.Patch
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                }
                if (response.status.isSuccess()) {
                    val data = response.body<ChallengeDetailsData>()
                    OCResult.Success(data, fromCode(response.status.value))
                } else {
                    // A non-2xx body is kept as text in the exception message, alongside the real
                    // status code.
                    val message = response.bodyAsText(Charsets.UTF_8)
                    OCResult.Failure(Exception(message), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Both timeout types map to RequestTimeout and an unresolved host maps to Network.
                // Every other exception, including Ktor response exceptions, maps to Unknown.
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
                return result
            }
            // The error interceptor decides whether a failed request is sent again, at most three attempts
            if (requestable.shouldRetry) {
                // Counted before the check. The first failure gives 1 and the second 2, so both
                // continue. The third gives 3 and stops.
                attempt++
                val errorInterceptor = networkManager.errorResponseInterceptor
                // The interceptor is consulted before the attempt check, so it still runs on the
                // third failure even though no further send follows. A null interceptor means no
                // retry.
                if (errorInterceptor != null && errorInterceptor.intercept(requestable, result) && attempt < 3) {
                    continue
                }
            }
            // Only the final failure reaches the exception handler. Failures that lead to a retry
            // are never reported, and the result is still returned to the caller.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.handle(OCAppException(result.ocStatusCode.code.toString(), result.exception))
            }
            return result
        }
    }
}
