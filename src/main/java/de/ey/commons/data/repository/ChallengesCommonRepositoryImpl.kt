/*
 * Fetches bonus, challenge and goal data from backend paths and returns each result as an OCResult
 * or as a nullable value. Each public method gets a requestable from a_2.l on the network manager,
 * sets a path and GET, and passes it to executeRequest. executeRequest runs the request
 * interceptors, sends the request by its HTTP method, and decodes a successful body or wraps a
 * failed body's text in a Failure. Thrown exceptions are mapped to status codes. The feature flag
 * read at construction picks the overview path, and the eligibility call also writes into master
 * data.
 */
package de.ey.commons.data.repository

import com.google.common.base.a_2
import de.ey.commons.data.model.BonusTransferEligibilityResponse
import de.ey.commons.data.model.BonusTransferResponse
import de.ey.commons.data.model.ChallengeType
import de.ey.commons.data.model.ChallengesOverviewEntity
import de.ey.commons.data.model.CompletedChallengesResponse
import de.ey.commons.data.model.GoalSummary
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.executeDelete
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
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

internal class ChallengesCommonRepositoryImpl
@Inject
constructor(
    private val ocNetworkManager: OCNetworkManager,
    private val masterData: OCMasterDataManager,
    private val featureFlagRepository: FeatureFlagRepository
) : ChallengesCommonRepository {

    // The flag is read once, when the instance is built, so a later change of the flag does not
    // alter which paths this instance uses.
    private val mixedGoalBffEnabled =
        featureFlagRepository.isEnabled(FeatureFlag.MixedGoalBffEnabled)

    override suspend fun getBonusTransfer(): BonusTransferResponse? {
        val requestable = a_2.l(ocNetworkManager).apply {
            url = "/bonus/api/v1/bonus/userBonusTransfer"
            method = OCHttpMethod.GET
        }
        val response = executeRequest<BonusTransferResponse>(requestable)
        // Every failure becomes null here, so callers cannot see the status code or exception,
        // unlike getCompletedChallenges and getCompletedGoals, which return the OCResult itself.
        return if (response is OCResult.Success) response.result else null
    }

    // The return type is inferred from the block's last expression,
    // OCResult<ChallengesOverviewEntity>.
    override suspend fun getChallengesOverview(type: ChallengeType) = run {
        val requestable = a_2.l(ocNetworkManager).apply {
            // For example, MIXED with the flag on goes to the mixedgoals path. With the flag off,
            // MIXED falls to the else branch and gets the mental-health path.
            url = when {
                mixedGoalBffEnabled -> when (type) {
                    ChallengeType.SPORTS, ChallengeType.MIXED -> "/mixedgoals/api/v1/completedgoal"
                    else -> "/mental-health/api/v1/user-challenge-mental/health-goal/completedgoal"
                }
                else -> when (type) {
                    ChallengeType.SPORTS -> "/userchallenge/api/v1/user-challenge-sports/health-goal/completedgoal"
                    else -> "/mental-health/api/v1/user-challenge-mental/health-goal/completedgoal"
                }
            }
            method = OCHttpMethod.GET
        }
        executeRequest<ChallengesOverviewEntity>(requestable)
    }

    override suspend fun getCompletedChallenges(): OCResult<CompletedChallengesResponse> {
        return executeRequest(
            a_2.l(ocNetworkManager).apply {
                url = "/mixedgoals/api/v1/completedchallenges"
                method = OCHttpMethod.GET
            }
        )
    }

    override suspend fun getCompletedGoals(): OCResult<List<GoalSummary>> =
        executeRequest(
            a_2.l(ocNetworkManager).apply {
                url = "/mixedgoals/api/v1/goal/summary"
                method = OCHttpMethod.GET
            }
        )

    override suspend fun getBonusTransferEligibility(): BonusTransferEligibilityResponse? {
        val requestable = a_2.l(ocNetworkManager).apply {
            url = "/bonus/api/v1/bonus/policyStatus"
            method = OCHttpMethod.GET
        }

        val response = executeRequest<BonusTransferEligibilityResponse>(requestable)
        return if (response is OCResult.Success) {
            // The value is stored only when the field is non-null, so a null field leaves any
            // earlier BONUS_ELIGIBILITY entry as it was.
            response.result.isUserEligibleToParticipateBonus?.let { isEligible ->
                masterData.putBoolean("BONUS_ELIGIBILITY", isEligible)
            }
            response.result
        } else null
    }

    // reified lets response.body<T>() know the target type at runtime, which needs the function to
    // be inline.
    private suspend inline fun <reified T> executeRequest(requestable: OCRequestable): OCResult<T> {
        // Interceptors run once, before the loop, so a retry resends the same requestable without
        // intercepting it again.
        ocNetworkManager.requestInterceptors.forEach { it.intercept(requestable) }

        var attempt = 0
        while (true) {
            val result = try {
                // The builder is made anew on each pass, so a retry does not reuse a builder
                // changed by the earlier send.
                val httpBuilder =
                    buildHttpRequest(requestable, ocNetworkManager.baseUrl)

                // This when is used as an expression with no else, so it has to cover every
                // OCHttpMethod value, and a new value needs a branch here.
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.POST -> ocNetworkManager.executePost(requestable, httpBuilder)
                    OCHttpMethod.PUT -> ocNetworkManager.executePut(requestable, httpBuilder)
                    OCHttpMethod.DELETE -> ocNetworkManager.executeDelete(httpBuilder)
                    OCHttpMethod.GET -> HttpStatement(
                        httpBuilder.apply { method = HttpMethod.Get },
                        ocNetworkManager.httpClient
                    ).execute()

                    OCHttpMethod.PATCH ->
                        HttpStatement(
                            httpBuilder.apply {
                                method = HttpMethod.Get
                                method = HttpMethod.Patch
                            },
                            ocNetworkManager.httpClient
                        ).execute()

                }

                // A non-success status does not throw here. The body text becomes the Failure's
                // exception message, and the code is mapped with fromCode.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        result = response.body<T>(),
                        ocStatusCode =
                            fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(
                        exception = Exception(response.bodyAsText()),
                        ocStatusCode =
                            fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {
                // This also catches a failing body<T>() decode after a success status, which then
                // becomes a Failure.
                mapException(e)
            }

            // A failed request is sent again while the error interceptor asks for it, at most three times in all
            if (result is OCResult.Failure && requestable.useCache) {
                attempt++
                val shouldRetry =
                    ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, result)
                        ?: false
                // Trace: the first failure sets attempt to 1 and retries, the second sets it to 2
                // and retries, and the third sets it to 3 and returns. A missing interceptor
                // counts as no retry.
                if (shouldRetry && attempt < 3) {
                    continue
                }
            }

            // The display step runs once, on the final result after any retries, and only for
            // failures where isRetryable(false, code) holds.
            return result.also {
                if (it is OCResult.Failure && isRetryable(false, it.ocStatusCode)) {
                    ocNetworkManager.exceptionHandler.display(
                        OCAppException(
                            exception = it.exception,
                            code = it.ocStatusCode.code.toString()
                        )
                    )
                }
            }
        }
    }

    // Redirect, client and server response exceptions all map to Unknown, as does any other
    // exception. Both timeout types map to RequestTimeout, and an unknown host maps to Network.
    private fun mapException(e: Exception) = when (e) {
        is RedirectResponseException,
        is ClientRequestException,
        is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)

        is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)

        is HttpRequestTimeoutException,
        is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)

        else -> OCResult.Failure(e, OCStatusCode.Unknown)
    }
}
