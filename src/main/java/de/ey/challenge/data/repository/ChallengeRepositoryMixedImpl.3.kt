package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.common.ChallengeType
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.commons.utils.getStoredUserTransactions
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
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {

    companion object {
        /**
         * This is shared by all instances. Reading it before it has been assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    /**
     * Sends cmsGoalId as a header on a GET, retries failed attempts under the rules below, and
     * returns the last result.
     */
    override suspend fun getRestartGoal(
        cmsGoalId: String,
        types: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val request: OCRequestable = a_2.l(networkManager)
        request.url = "/mixedgoals/api/v1/goal/restart"
        request.headers["cmsGoalId"] = cmsGoalId
        request.method = OCHttpMethod.GET
        // Interceptors run once, before the loop, so every retry sends the same intercepted
        // request. Only the HTTP spec is rebuilt on each attempt.
        networkManager.requestInterceptors.forEach { it.intercept(request) }

        var retryCount = 0
        var result: OCResult<GoalDetailData>

        while (true) {
            result = try {
                val httpRequest = buildHttpRequest(request, networkManager.baseUrl)

                val response: HttpResponse = when (request.method) {
                    OCHttpMethod.GET -> {
                        httpRequest.method = HttpMethod.Get
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }

                    OCHttpMethod.POST -> {
                        networkManager.executePost(
                            request = request,
                            spec = httpRequest
                        )
                    }

                    OCHttpMethod.PUT -> {
                        networkManager.executePut(
                            request = request,
                            spec = httpRequest
                        )
                    }

                    OCHttpMethod.DELETE -> {
                        httpRequest.method = HttpMethod.Get
                        httpRequest.method = HttpMethod.Delete
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }
                }

                if (response.status.isSuccess()) {
                    val loginResponse = response.body<GoalDetailData>()
                    // Return success response
                    OCResult.Success(loginResponse, fromCode(response.status.value))
                } else {
                    // A non-2xx response that did not throw keeps its real status, and the
                    // response body text becomes the exception message.
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {
                // Thrown 3xx, 4xx and 5xx exceptions are all mapped to Unknown rather than their
                // real status. Only unresolved hosts and timeouts get their own status codes.
                when (e) {
                    is RedirectResponseException -> {
                        //Handle for 3XX responses
                        OCResult.Failure(e, OCStatusCode.Unknown)
                    }

                    is ClientRequestException -> {
                       //Handle for 4XX responses.
                        OCResult.Failure(e, OCStatusCode.Unknown)
                    }

                    is ServerResponseException -> {
                       //Handle for 5XX responses
                        OCResult.Failure(e, OCStatusCode.Unknown)
                    }

                    is UnknownHostException -> {
                        OCResult.Failure(e, OCStatusCode.Network)
                    }

                    is HttpRequestTimeoutException, is ConnectTimeoutException -> {
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    }

                    else -> {
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    }
                }
            }

            if (result is OCResult.Failure) {
                // Retries happen only when useCache is set. Any other request stops after its
                // first failure.
                if (request.useCache) {
                    retryCount++
                    val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
                        request, result
                    ) ?: break
                    // At most three attempts in total
                    if (!shouldRetry || retryCount >= 3) {
                        break
                    }
                } else {
                    break
                }
            } else {
                // Success returns at once and skips the error display below.
                return result
            }
        }

        // The cast cannot fail because the loop only ends through a break, and every break happens
        // after a Failure.
        val failure = result as OCResult.Failure
        // The failure is shown through exceptionHandler only when isRetryable(false, statusCode)
        // is true. The result is returned to the caller either way.
        if (isRetryable(false, failure.ocStatusCode)) {
            val ocException = OCAppException(
                failure.ocStatusCode.code.toString(),
                failure.exception
            )
            networkManager.exceptionHandler.display(ocException)
        }
        return result
    }

    override suspend fun clearCache() {
        configurationManager.saveConfigToStore(true, "sports_onboarding")
    }

    override fun isAvailable(): Boolean {
        val txns = masterDataManager.getStoredUserTransactions()
        // The type is matched against the enum name, ignoring case. A null active or goals value
        // gives false.
        return txns.active?.goals?.any { it.challengeType.equals(ChallengeType.SPORTS.name,true) } == true
    }
}
