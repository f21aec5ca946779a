package de.ey.challenge.data.repository

import com.google.common.base.RequestableFactory
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.core.OCResult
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

class ChallengeRepositoryMixedImpl(
    val networkManager: OCNetworkManager,
    val configurationManager: OCConfigurationManager,
    val pluginConfigManager: PluginConfigManager,
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {

    companion object {
        /**
         * Shared by every instance of this class; reading it before any assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    /**
     * Starts a challenge via the mixed goals or mental health API.
     * */
    override suspend fun getStartChallenge(
        cmsGoalId: String,
        cmsChallengeId: String,
        challengeDBId: String,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeDetailsData> {

        val requestable = RequestableFactory.create(networkManager)
        // Sports and Mixed share one endpoint; any other type throws here before a request is
        // built, so the header switch below only ever sees Sports, Mixed or Health.
        val url = when (goalListingType) {
            GoalListingTypes.Sports -> "/mixedgoals/api/v1/challenge/start"
            GoalListingTypes.Health -> "/mental-health/api/v1/user-challenge-mental/health-goal/challenge/session/start"
            GoalListingTypes.Mixed -> "/mixedgoals/api/v1/challenge/start"
            else -> throw IllegalArgumentException("Invalid GoalListingType provided.")
        }
        requestable.url = url
        // The ids travel as headers, not as a body, since the call is a GET.
        requestable.method = OCHttpMethod.GET

        requestable.headers.apply {
            when (goalListingType) {
                GoalListingTypes.Sports, GoalListingTypes.Mixed -> {
                    put("cmsGoalId", cmsGoalId)
                    put("cmsChallengeId", cmsChallengeId)
                    put("challengeDBId", challengeDBId)
                }
                // mentalGoals
                else -> {
                    put("healthGoalId", cmsGoalId)
                    put("challengeId", cmsChallengeId)
                }
            }
        }

        // Apply interceptors
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        // Flag handed to the error report check, never changed here
        val isSilent = false
        var retryCount = 0

        // Leaves only through a return; a retry continues from the top.
        while (true) {
            val result: OCResult<ChallengeDetailsData> = try {
                // The request is rebuilt from the requestable on each attempt.
                val request = buildHttpRequest(requestable, networkManager.baseUrl)
                // Send the request with the ktor call matching the HTTP method
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        request.method = HttpMethod.Get
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, request)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)
                    OCHttpMethod.DELETE -> {
                        request.method = HttpMethod.Get
                        request.method = HttpMethod.Delete
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                }

                if (response.status.isSuccess()) {
                    // A body that fails to deserialize throws and becomes an Unknown failure
                    // below.
                    val challengeDetails = response.body<ChallengeDetailsData>()
                    OCResult.Success(challengeDetails, fromCode(response.status.value))
                } else {
                    val error = response.bodyAsText()
                    OCResult.Failure(Exception(error), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Response exceptions map to Unknown rather than their HTTP status; only
                // unreachable hosts and timeouts get a specific code.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> {OCResult.Failure(e, OCStatusCode.Unknown)}
                }
            }

            if (result !is OCResult.Failure) {
                return result
            }
            // Retries happen only for cached requests whose error interceptor asks for one; a
            // missing interceptor means no retry.
            if (requestable.useCache) {
                retryCount++
                val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
                    requestable,
                    result
                ) ?: false
                // The count rises before this check, so there are at most three attempts: retries
                // at counts 1 and 2, and the third failure falls through.
                if (shouldRetry && retryCount < 3) {
                    continue
                }
            }
            // Only failures that pass this check reach the exception handler; the failure is
            // returned either way.
            if (isRetryable(isSilent, result.ocStatusCode)) {
                networkManager.exceptionHandler.handle(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            return result
        }
    }
}
