package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Loads challenge details for sports, nutrition and mental health goals.
 */
class ChallengeRepositoryMixedImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl,
) : ChallengeRepository {

    companion object {
        /**
         * Shared by all instances; reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    override suspend fun loadChallengeDetails(
        goalId: String,
        challengeId: String,
        challengeDbId: String,
        type: GoalListingTypes,
    ): OCResult<ChallengeDetailsData> {
        val networkManager = this.networkManager
        val requestable = a_2.l(networkManager)

        requestable.url =
            when (type) {
                GoalListingTypes.Sports -> "/mixedgoals/api/v1/challenge/detail"
                GoalListingTypes.Nutrition -> "/mixedgoals/api/v1/challenge/detail"
                GoalListingTypes.MentalHealth ->
                    "/mental-health/api/v1/user-challenge-mental/health-goal/challenge-detail"
                else -> throw IllegalArgumentException("Invalid GoalListingType provided.")
            }

        requestable.method = OCHttpMethod.GET

        val headers = requestable.headers
        // Other types never reach this point, because choosing the URL above already threw for
        // them. MentalHealth uses different header names and does not send challengeDbId.
        when (type) {
            GoalListingTypes.Sports -> {
                headers["cmsGoalId"] = goalId
                headers["cmsChallengeId"] = challengeId
                headers["challengeDBId"] = challengeDbId
            }

            GoalListingTypes.Nutrition -> {
                headers["cmsGoalId"] = goalId
                headers["cmsChallengeId"] = challengeId
                headers["challengeDBId"] = challengeDbId
            }

            GoalListingTypes.MentalHealth -> {
                headers["goalId"] = goalId
                headers["challengeId"] = challengeId
            }
        }

        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        // Retries the request while the error interceptor asks for it, up to three attempts.
        var attempt = 0
        while (true) {
            val result: OCResult<ChallengeDetailsData> =
                try {
                    // The builder is rebuilt from requestable on every pass, but the request
                    // interceptors above ran only once, so their changes carry into each retry.
                    val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                    val httpClient = networkManager.httpClient
                    // The branch is picked by ordinal, which follows the declaration order of
                    // OCHttpMethod; 0 is expected to be the GET set above, so reordering that enum
                    // would send this request down another branch.
                    val response: HttpResponse =
                        when (requestable.method.ordinal) {
                            0 -> {
                                builder.method = HttpMethod.Get
                                HttpStatement(builder, httpClient).execute()
                            }
                            1 -> networkManager.executePost(requestable, builder)
                            2 -> networkManager.executePut(requestable, builder)
                            3 -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Patch
                                HttpStatement(builder, httpClient).execute()
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    if (response.status.isSuccess()) {
                        val data = response.body<ChallengeDetailsData>()
                        OCResult.Success(data, fromCode(response.status.value))
                    } else {
                        // The raw response body becomes the failure message.
                        val message = response.bodyAsText(Charsets.UTF_8)
                        OCResult.Failure(Exception(message), fromCode(response.status.value))
                    }
                } catch (e: Exception) {
                    // Ktor response exceptions lose their HTTP status and become Unknown; an
                    // unknown host maps to Network and both timeout kinds map to RequestTimeout.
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

            // With retry enabled, attempt is 1 and then 2 after the first two failures, so those
            // may be retried; after the third failure it is 3, so at most three requests go out.
            // With retry disabled, the first failure is final.
            if (requestable.isRetryEnabled) {
                attempt++
                val errorInterceptor = networkManager.errorResponseInterceptor
                if (errorInterceptor != null &&
                    errorInterceptor.shouldRetry(requestable, result) &&
                    attempt < 3
                ) {
                    continue
                }
            }

            // Only the final failure is reported; failures that were retried are not.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.handle(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            return result
        }
    }

}
