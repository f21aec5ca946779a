/*
 * Sends the challenge and goal requests of the mixed goals and mental health endpoints, and also
 * reads stored master data, plugin configuration and a shared thumbnail list. Each network method
 * follows one pattern. It fills a requestable with url or path, method, headers and body, and runs
 * every request interceptor once. It then builds and sends a ktor request in a loop, turning a 2xx
 * response into OCResult.Success with the decoded body and anything else into OCResult.Failure
 * with a status code. A failure is resent only when the requestable's useCache flag is set and the
 * error response interceptor's shouldRetry returns true, for at most three attempts. The final
 * failure goes to the exception handler when isRetryable(false, status) is true, and is then
 * returned, turned into null or thrown, depending on the method.
 */
package de.ey.challenge.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.challenge.R
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.challengedetail.model.BonusUpdateResponse
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeResetResponse
import de.ey.challenge.challengedetail.model.UUIDData
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.common.ChallengePluginConfig
import de.ey.challenge.common.ChallengeType
import de.ey.challenge.configurations.ChallengeResetRestartTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.model.request.AssessmentPostRequest
import de.ey.challenge.data.model.response.AvailabilityData
import de.ey.challenge.goallisting.model.GoalListingOverviewData
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.mixedgoals.MixedGoalsGoalListingData
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCErrorResponseInterceptor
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
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.util.ArrayList
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.Charsets
import kotlinx.serialization.Serializable
import unnamed.GoalDetailData

/**
 * Implementation of the [ChallengeRepositoryMixed] interface.
 *
 * @property networkManager Network manager used to execute the requests.
 */
class ChallengeRepositoryMixedImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl,
) : ChallengeRepositoryMixed {

    /**
     * thumbnails lives in the companion object, so one list is shared by every instance of this
     * repository for as long as the process runs; setThumbnails replaces it and getThumbnails
     * reads it, with no network call involved.
     */
    companion object {
        /**
         * Thumbnails returned by [getThumbnails].
         */

        var thumbnails: List<Thumbnail> = emptyList()
    }

    /**
     * Sends a PUT with no body to the bonus popup update endpoint and returns the decoded
     * BonusUpdateResponse, or the last failure once the retry rules below are exhausted. Unlike
     * the other methods here, it creates the requestable with OCRequestable() directly.
     */
    override suspend fun putBonusUpdate(): OCResult<BonusUpdateResponse> {
        val requestable = OCRequestable().apply {
            url = "/mixedgoals/api/v1/goal/bonus/popup/update"
            method = OCHttpMethod.PUT
        }
        // Interceptors run once, before the loop, so every retry sends the requestable exactly as
        // they left it; they are not run again per attempt.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        // Counts only failures seen while useCache is set, so it caps the retries.
        var attempts = 0
        while (true) {
            val result: OCResult<BonusUpdateResponse> = try {
                // The ktor builder is rebuilt from the requestable on each pass, so every attempt
                // starts from a fresh builder rather than from one that was already sent.
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                // Dispatches on the method as it stands after the interceptors: POST and PUT go
                // through the network manager's executePost and executePut, while GET, DELETE and
                // PATCH set the builder's method and execute an HttpStatement on the shared
                // httpClient.
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.PATCH -> {
                        builder.method = HttpMethod.Patch
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                }
                // isSuccess is true for statuses 200 to 299, and only then is the body decoded; a
                // body that does not decode as BonusUpdateResponse throws here and is caught below
                // as an Unknown failure.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<BonusUpdateResponse>(), fromCode(response.status.value))
                } else {
                    // For any other status, for example 404, the raw response text becomes the
                    // exception message and fromCode turns 404 into an OCStatusCode; bodyAsText
                    // uses UTF-8 only as the fallback when the response declares no charset.
                    OCResult.Failure(Exception(response.bodyAsText(Charsets.UTF_8)), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Exceptions thrown while sending or reading map to a status: ktor's redirect,
                // client and server response exceptions to Unknown, a failed host lookup to
                // Network, request and connect timeouts to RequestTimeout, and anything else to
                // Unknown.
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
            // A success returns at once, so useCache and the error interceptor are consulted only
            // after a failure.
            if (result !is OCResult.Failure) {
                return result
            }
            // Retries up to three attempts in total when the error interceptor asks for it
            if (requestable.useCache) {
                attempts++
                val retry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
                if (retry && attempts < 3) {
                    continue
                }
            }
            // Only the final failure gets here. isRetryable with the flag false decides whether it
            // is shown; if so, the exception handler receives an OCAppException whose code is the
            // status code's code as text.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception),
                )
            }
            // The failure is returned to the caller whether or not it was displayed.
            return result
        }
    }


    /**
     * Sends a GET to the goal reset endpoint and returns the decoded GoalDetailData, using the
     * same send, status mapping and retry steps as putBonusUpdate.
     */
    override suspend fun getResetGoal(
        goalId: String,
        goalDbId: String,
        goalListingType: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val request = a_2.l(networkManager)
        request.url = "/mixedgoals/api/v1/goal/reset"
        request.method = OCHttpMethod.GET

        // Only Sports and Food goals carry the goalDbId and cmsGoalId headers; for any other
        // listing type the reset request is sent without goal identifiers.
        if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Food) {
            request.headers["goalDbId"] = goalDbId
            request.headers["cmsGoalId"] = goalId
        }

        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(request)
        }

        // retryCount counts failures only while useCache is set; without useCache it stays 0 and
        // the first failure is final.
        var retryCount = 0

        while (true) {
            // try is used as an expression: its value, Success or Failure, becomes result, and the
            // catch branch yields a Failure instead of rethrowing.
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
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, client).execute()
                    }
                }

                // Decoding happens only for a 2xx status; a response that does not match
                // GoalDetailData throws inside the try and is returned as an Unknown failure.
                if (response.status.isSuccess()) {

                    val dataTyped = response.body<GoalDetailData>()
                    OCResult.Success(
                        dataTyped,
                        fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(response.status.value)
                    )
                }

            } catch (e: Exception) {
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

            if (result !is OCResult.Failure) return result

            if (request.useCache) {
                retryCount++

                // The error response interceptor decides whether the request is sent again, at most three times
                val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(request, result) ?: false
                // retryCount is raised before the check, so the third failure (retryCount 3) ends
                // the loop even when shouldRetry is true.
                if (shouldRetry && retryCount < 3) continue
            }

            // Reached once per call at most, with the last failure; display is left entirely to
            // isRetryable.
            val shouldDisplayError = isRetryable(false, result.ocStatusCode)
            if (shouldDisplayError) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        code = result.ocStatusCode.code.toString(),
                        exception = result.exception,
                    )
                )
            }

            return result
        }
    }

    /**
     * Returns the companion's shared list as it was last set through setThumbnails, or the empty
     * list if it was never set.
     */
    override fun getThumbnails(): List<Thumbnail> {
        return thumbnails
    }

    /**
     * Sends a GET to the goal restart endpoint with the cmsGoalId header and returns
     * GoalDetailData. Unlike getResetGoal, failures leave the loop with break and the final
     * failure is handled after the loop.
     */
    override suspend fun getRestartGoal(
        cmsGoalId: String,
        types: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val request: OCRequestable = a_2.l(networkManager)
        request.url = "/mixedgoals/api/v1/goal/restart"
        request.headers["cmsGoalId"] = cmsGoalId
        request.method = OCHttpMethod.GET
        networkManager.requestInterceptors.forEach { it.intercept(request) }

        var retryCount = 0
        // result is declared outside the loop because the failure is handled after it; every break
        // below happens while result holds a Failure.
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
                            request,
                            httpRequest
                        )
                    }

                    OCHttpMethod.PUT -> {
                        networkManager.executePut(
                            request,
                            httpRequest
                        )
                    }

                    OCHttpMethod.DELETE -> {
                        httpRequest.method = HttpMethod.Get
                        httpRequest.method = HttpMethod.Delete
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.PATCH -> {
                        httpRequest.method = HttpMethod.Patch
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }
                }

                if (response.status.isSuccess()) {
                    // The decoded GoalDetailData becomes the Success value; a body that fails to
                    // decode throws into the catch below and becomes an Unknown failure.
                    val loginResponse = response.body<GoalDetailData>()
                    // Return success response
                    OCResult.Success(loginResponse, fromCode(response.status.value))
                } else {
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {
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
                // Without useCache the first failure breaks out at once and no retry is
                // considered.
                if (request.useCache) {
                    // retryCount counts failures. With an interceptor that always asks for a
                    // retry, failures 1 and 2 continue and failure 3 (retryCount 3) breaks; with
                    // no error response interceptor the elvis break leaves immediately.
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
                return result
            }
        }

        // The cast holds because every break above happens on a Failure, while a success returns
        // from inside the loop.
        val failure = result as OCResult.Failure
        if (isRetryable(false, failure.ocStatusCode)) {
            val ocException = OCAppException(
                failure.ocStatusCode.code.toString(),
                failure.exception
            )
            networkManager.exceptionHandler.display(ocException)
        }
        return result
    }

    /**
     * Works only through the configuration manager: saveConfigToStore is called with true and the
     * "sports_onboarding" key, and what that changes is decided there.
     */
    override suspend fun clearCache() {
        configurationManager.saveConfigToStore(true, "sports_onboarding")
    }

    /**
     * Reads stored user transactions from master data, with no network call. It is true only when
     * some active goal has a challengeType equal to ChallengeType.SPORTS's name, case ignored; a
     * null active or goal list yields null, which == true turns into false.
     */
    override fun isAvailable(): Boolean {
        val txns = masterDataManager.getStoredUserTransactions()
        return txns.active?.goal?.any { it.challengeType.equals(ChallengeType.SPORTS.name,true) } == true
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

        // Starts a challenge with a GET and returns the decoded ChallengeDetailsData, using the
        // same send and retry steps as the other methods.
        val requestable = a_2.l(networkManager)
        // Sports and Food share the mixed goals start path and Mental uses the mental health
        // session start path; any other type throws IllegalArgumentException here, before the try,
        // so it reaches the caller instead of becoming a Failure.
        val url = when (goalListingType) {
            GoalListingTypes.Sports -> "/mixedgoals/api/v1/challenge/start"
            GoalListingTypes.Mental -> "/mental-health/api/v1/user-challenge-mental/health-goal/challenge/session/start"
            GoalListingTypes.Food -> "/mixedgoals/api/v1/challenge/start"
            else -> throw IllegalArgumentException("Invalid GoalListingType provided.")
        }
        requestable.url = url
        requestable.method = OCHttpMethod.GET

        requestable.headers.apply {
            // The mixed goals API receives cmsGoalId, cmsChallengeId and challengeDBId; the else
            // branch, which only Mental can reach after the url check, sends the same two ids as
            // healthGoalId and challengeId and no challengeDBId.
            when (goalListingType) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> {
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

        while (true) {
            val result: OCResult<ChallengeDetailsData> = try {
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
                    OCHttpMethod.PATCH -> {
                        request.method = HttpMethod.Patch
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                }

                if (response.status.isSuccess()) {
                    val challengeDetails = response.body<ChallengeDetailsData>()
                    OCResult.Success(challengeDetails, fromCode(response.status.value))
                } else {
                    // The error body text becomes the failure's exception message, so callers read
                    // the server's reply from exception.message.
                    val error = response.bodyAsText()
                    OCResult.Failure(Exception(error), fromCode(response.status.value))
                }
            } catch (e: Exception) {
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
            if (requestable.useCache) {
                retryCount++
                val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
                    requestable,
                    result
                ) ?: false
                // Same limit as in the other methods: retryCount 1 and 2 allow a resend and
                // retryCount 3 stops, so at most three requests go out.
                if (shouldRetry && retryCount < 3) {
                    continue
                }
            }
            // isSilent is false, so this check behaves like the literal false the other methods
            // pass.
            if (isRetryable(isSilent, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            return result
        }
    }

  /**
   * Loads the mixed goals overview with a GET. Each attempt is delegated to executeMixedGoals, and
   * this method keeps only the retry loop and the final display check.
   */
  override suspend fun fetchMixedGoals(): OCResult<MixedGoalsGoalListingData> {
    val requestable = a_2.l(networkManager).apply {
      url = "/mixedgoals/api/v1/goal/overview"
      method = OCHttpMethod.GET
    }

    // Let the configured request interceptors prepare the request
    networkManager.requestInterceptors.forEach { it.intercept(requestable) }

    var retries = 0
    var result: OCResult<MixedGoalsGoalListingData>

    // The do-while condition caps the loop: with shouldRetry true every time, retries reaches 1, 2
    // and 3 after three failures and retries < 3 then ends it. A missing interceptor or a false
    // shouldRetry leaves earlier through break.
    do {
      result = executeMixedGoals(requestable)

      if (result !is OCResult.Failure) return result
      // Without useCache the first failure leaves the loop and is reported, and retries stays 0.
      if (!requestable.useCache) break
      retries++

      // Only retry when an error response interceptor asks for it
      val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
        requestable,
        result
      ) ?: false
      if (!shouldRetry) break

    } while (retries < 3)

    // exceptionHandled is false, the same flag value the other methods pass to isRetryable.
    val exceptionHandled = false
    // Every exit from the loop happens on a Failure, since a success returns inside it, so this
    // cast holds.
    val failure = result as OCResult.Failure
    if (isRetryable(exceptionHandled, failure.ocStatusCode)) {
      networkManager.exceptionHandler.display(
        OCAppException(
          failure.ocStatusCode.code.toString(),
          failure.exception
        )
      )
    }
    return result
  }

  /**
   * Sends one attempt for fetchMixedGoals and neither retries nor displays anything. The function
   * body is a try expression: a 2xx becomes Success with MixedGoalsGoalListingData, and any other
   * status or a thrown exception becomes a Failure with a mapped status.
   */
  private suspend fun executeMixedGoals(
    requestable: OCRequestable
  ): OCResult<MixedGoalsGoalListingData> = try {
    val request = buildHttpRequest(requestable, networkManager.baseUrl)

    val response = when (requestable.method) {
      OCHttpMethod.GET -> networkManager.httpClient.get(
        request.apply {
          method = HttpMethod.Get
        }
      )

      OCHttpMethod.POST -> networkManager.executePost(
        requestable,
        request
      )

      OCHttpMethod.PUT -> networkManager.executePut(
        requestable,
        request
      )

      OCHttpMethod.DELETE -> networkManager.httpClient.delete(
        request.apply {
          method = HttpMethod.Get
        }
      )

      OCHttpMethod.PATCH -> {
          request.method = HttpMethod.Patch
          HttpStatement(request, networkManager.httpClient).execute()
      }
    }

    if (response.status.isSuccess()) {
      OCResult.Success(
        response.body<MixedGoalsGoalListingData>(),
        fromCode(response.status.value)
      )
    } else {
      OCResult.Failure(
        Exception(response.bodyAsText()),
        fromCode(response.status.value)
      )
    }

  } catch (e: Exception) {
    when (e) {
      is RedirectResponseException,
      is ClientRequestException,
      is ServerResponseException ->

        OCResult.Failure(e, OCStatusCode.Unknown)

      is UnknownHostException -> {
        // Host could not be resolved, e.g. the device is offline
        OCResult.Failure(e, OCStatusCode.Network)

      }

      is HttpRequestTimeoutException ->
        OCResult.Failure(e, OCStatusCode.RequestTimeout)

      is ConnectTimeoutException -> OCResult.Failure(
        e,
        OCStatusCode.RequestTimeout
      )

      else -> OCResult.Failure(e, OCStatusCode.Unknown)


    }
  }

    /**
     * The goal listing of one listing type, from that type's goal overview endpoint
     * ([GoalListingTypes.goalOverviewPath]).
     */
    suspend fun fetchGoalListing(goalListingType: GoalListingTypes): OCResult<GoalListingOverviewData> {
        // The url comes from the listing type itself, so each GoalListingTypes value picks its own
        // overview endpoint; the request is otherwise a plain GET with no headers set here.
        val requestable = a_2.l(networkManager).apply {
            url = goalListingType.goalOverviewPath
            method = OCHttpMethod.GET
        }
        // Interceptors run once, before the loop, so every retry sends the same request.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        var attempts = 0
        while (true) {
            val result: OCResult<GoalListingOverviewData> = try {
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                val response: HttpResponse = when (requestable.method) {
                    // GET, PATCH and DELETE use ktor's client extension functions that take the
                    // builder; these set the HTTP method themselves, so the builder's method is
                    // not assigned in this method.
                    OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.PATCH -> networkManager.httpClient.patch(builder)
                    OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                }
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<GoalListingOverviewData>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText(Charsets.UTF_8)), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // toFailure rethrows a CancellationException, so cancelling the calling coroutine
                // ends this method instead of returning a Failure.
                e.toFailure()
            }
            if (result !is OCResult.Failure) {
                return result
            }
            // At most three attempts, and only when the error interceptor asks for a retry.
            if (requestable.useCache) {
                // attempts counts failures while useCache is set; checking attempts < 3 after the
                // increment allows two resends after the first failure.
                attempts++
                val retry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
                if (retry && attempts < 3) {
                    continue
                }
            }
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception),
                )
            }
            return result
        }
    }

    /**
     * Fetches the user UUID from the mental health API with a GET. One attempt lives in the local
     * performRequest, and the do-while around it adds the retries and the display check.
     */
    override suspend fun getUuid(): OCResult<UUIDData> {
        val request = a_2.l(networkManager).apply {
            url = "/mental-health/api/v1/user-uuid"
            method = OCHttpMethod.GET
        }

        networkManager.requestInterceptors.forEach { it.intercept(request) }


        // performRequest is a local suspend function that captures networkManager; each method
        // branch builds its own fresh builder, and the response or a thrown exception is turned
        // into an OCResult.
        suspend fun performRequest(currentRequest: OCRequestable): OCResult<UUIDData> {
            return try {
                val httpResponse: HttpResponse = when (currentRequest.method) {
                    OCHttpMethod.GET -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        httpRequestBuilder.method = HttpMethod.Get
                        HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        networkManager.executePost(currentRequest, httpRequestBuilder)
                    }

                    OCHttpMethod.PUT -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        networkManager.executePut(currentRequest, httpRequestBuilder)
                    }

                    OCHttpMethod.PATCH -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        httpRequestBuilder.method = HttpMethod.Patch
                        HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.DELETE -> {
                        val httpRequestBuilder =
                            buildHttpRequest(currentRequest, networkManager.baseUrl)
                        httpRequestBuilder.method = HttpMethod.Delete
                        HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                    }
                }

                // Here the non-2xx case is checked first: its body text becomes the exception
                // message, and only a 2xx response is decoded as UUIDData.
                if (!httpResponse.status.isSuccess()) {
                    val errorBody = httpResponse.bodyAsText()
                    OCResult.Failure(
                        Exception(errorBody),
                        fromCode(httpResponse.status.value)
                    )
                } else {
                    val responseBody = httpResponse.body<UUIDData>()
                    OCResult.Success(responseBody, fromCode(httpResponse.status.value))
                }
            } catch (e: Exception) {
                // Shorter mapping than elsewhere: ktor's response exceptions are not listed and
                // fall to else, which yields the same Unknown status.
                val statusCode = when (e) {
                    is UnknownHostException -> OCStatusCode.Network
                    is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                    else -> OCStatusCode.Unknown
                }
                OCResult.Failure(e, statusCode)
            }
        }

        var attempt = 0
        var result: OCResult<UUIDData>

        // Retries a failed request while the error interceptor asks for it, at most three attempts in all.
        do {
            // In a do-while, continue jumps to the condition, which is always true, so it starts
            // another attempt; every other path reaches break. Trace with a retrying interceptor:
            // attempt becomes 1 and 2 with resends, and at 3 the break ends the loop.
            result = performRequest(request)

            if (result is OCResult.Failure && request.useCache) {
                attempt++
                val handler = networkManager.errorResponseInterceptor
                if (handler?.shouldRetry(request, result) == true && attempt < 3) {
                    continue
                }

            }

            break
        } while (true)

        // result can be a Success here, so its type is checked before isRetryable is asked; a
        // success is returned without any display.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(
                    result.ocStatusCode.code.toString(), result.exception
                )
            )
        }

        return result
    }

    /**
     * Resets or restarts a challenge with a GET to the matching mixed goals endpoint and wraps the
     * inner result in ChallengeResult.Reset or ChallengeResult.Restart. Both branches repeat the
     * same send, retry and display steps with their own response types.
     */
    override suspend fun getResetOrRestartChallenge(
        userId: String,
        challengeId: String,
        challengeDBId: String,
        resetRestartTypes: ChallengeResetRestartTypes,
        goalListingType: GoalListingTypes
    ): OCResult<ChallengeResult> {
        // The when yields a ChallengeResult, and the let after it always wraps that in
        // OCResult.Success, so a failed reset or restart still returns Success; callers must
        // inspect dataChallengeReset or dataChallengeDetail for the real outcome.
        return when (resetRestartTypes) {
            ChallengeResetRestartTypes.Reset -> {
                val requestable = a_2.l(networkManager).apply {
                    url =
                        "/mixedgoals/api/v1/challenge/reset"
                    // challengeDBId is sent only for Sports and Food; other listing types reach
                    // the same endpoint without the header.
                    if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Food)
                        headers["challengeDBId"] = challengeDBId

                    method = OCHttpMethod.GET
                }

                networkManager.requestInterceptors.forEach { interceptor ->
                    interceptor.intercept(requestable)
                }

                var retryCount = 0
                var result: OCResult<ChallengeResetResponse>
                while (true) {
                    result = try {
                        val httpRequest = buildHttpRequest(requestable, networkManager.baseUrl)
                        // GET and DELETE rely on ktor's get and delete extensions, which set the
                        // method on the builder; POST and PUT go through the network manager.
                        val response: HttpResponse = when (requestable.method) {
                            OCHttpMethod.GET -> networkManager.httpClient.get(httpRequest)
                            OCHttpMethod.POST -> networkManager.executePost(requestable, httpRequest)
                            OCHttpMethod.PUT -> networkManager.executePut(requestable, httpRequest)
                            OCHttpMethod.DELETE -> networkManager.httpClient.delete(httpRequest)
                            OCHttpMethod.PATCH -> {
                                httpRequest.method = HttpMethod.Patch
                                HttpStatement(httpRequest, networkManager.httpClient).execute()
                            }
                        }

                        if (response.status.isSuccess()) {
                            OCResult.Success(response.body<ChallengeResetResponse>(), fromCode(response.status.value))
                        } else {
                            OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                        }
                    } catch (e: Exception) {
                        // The status for a thrown exception is chosen by the inner when and
                        // wrapped in a single Failure together with the exception.
                        OCResult.Failure(e, when (e) {
                            is RedirectResponseException,
                            is ClientRequestException,
                            is ServerResponseException -> OCStatusCode.Unknown
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            else -> OCStatusCode.Unknown
                        })
                    }

                    // Repeat the request, at most three times, while the error interceptor asks for it.
                    if (result is OCResult.Failure && requestable.useCache) {
                        // Without useCache, the first failure is returned as it is.
                        retryCount++
                        val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true
                        // retryCount 3 stops the loop, so with a retrying interceptor requests 1
                        // to 3 go out and the third failure is kept.
                        if (shouldRetry && retryCount < 3) continue
                    }
                    // Both a success and the final failure leave through this break; the failure
                    // is then checked for display and the result is wrapped.
                    break
                }

                if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }

                // The Reset wrapper carries the OCResult unchanged, whether it is a success or a
                // failure.
                ChallengeResult.Reset(result)
            }

            ChallengeResetRestartTypes.Restart -> {
                val requestable = a_2.l(networkManager).apply {
                    url =
                        "/mixedgoals/api/v1/challenge/restart"
                    // As in the reset branch, only Sports and Food send challengeDBId.
                    if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Food)
                        headers["challengeDBId"] = challengeDBId

                    method = OCHttpMethod.GET
                }

                networkManager.requestInterceptors.forEach { interceptor ->
                    interceptor.intercept(requestable)
                }

                var retryCount = 0
                // The restart endpoint's reply is decoded as ChallengeDetailsData rather than
                // ChallengeResetResponse, so this branch keeps its own result variable.
                var result: OCResult<ChallengeDetailsData>
                while (true) {
                    result = try {
                        val httpRequest = buildHttpRequest(requestable, networkManager.baseUrl)
                        val response: HttpResponse = when (requestable.method) {
                            OCHttpMethod.GET -> networkManager.httpClient.get(httpRequest)
                            OCHttpMethod.POST -> networkManager.executePost(requestable, httpRequest)
                            OCHttpMethod.PUT -> networkManager.executePut(requestable, httpRequest)
                            OCHttpMethod.DELETE -> networkManager.httpClient.delete(httpRequest)
                            OCHttpMethod.PATCH -> {
                                httpRequest.method = HttpMethod.Patch
                                HttpStatement(httpRequest, networkManager.httpClient).execute()
                            }
                        }

                        if (response.status.isSuccess()) {
                            OCResult.Success(response.body<ChallengeDetailsData>(), fromCode(response.status.value))
                        } else {
                            OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                        }
                    } catch (e: Exception) {
                        OCResult.Failure(e, when (e) {
                            is RedirectResponseException,
                            is ClientRequestException,
                            is ServerResponseException -> OCStatusCode.Unknown
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            else -> OCStatusCode.Unknown
                        })
                    }

                    // Repeat the request, at most three times, while the error interceptor asks for it.
                    if (result is OCResult.Failure && requestable.useCache) {
                        retryCount++
                        val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true
                        if (shouldRetry && retryCount < 3) continue
                    }
                    break
                }

                if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }

                // The Restart wrapper carries the OCResult unchanged; the outer Success is added
                // after the when.
                ChallengeResult.Restart(result)
            }
        }.let { challengeResult ->
            OCResult.Success(challengeResult)
        }
    }

    // Starts a goal without an assessment. A failed request is retried while the
    // error response interceptor asks for it, up to three attempts in total.
    override suspend fun startGoalWithoutAssessment(goalId: String): OCResult<GoalDetailData> {
        // The secondary constructor sets healthGoalId to goalId and userLevel to an empty string,
        // and this object becomes the POST body.
        val startGoalData = StartGoalWithoutAssessmentData(goalId)
        val httpRequest = a_2.l(networkManager).apply {
            url = "/mixedgoals/api/v1/goal/start"
            // A fixed aokid header value is sent with every start request made here.
            headers["aokid"] = "exampleinsurer"
            method = OCHttpMethod.POST
            body = startGoalData
        }
        networkManager.requestInterceptors.forEach { it.intercept(request = httpRequest) }
        var result: OCResult<GoalDetailData>
        var retryCount = 0
        do {
            // Here try is a statement: each branch assigns result itself instead of yielding a
            // value.
            try {
                val ktorRequest =
                    buildHttpRequest(httpRequest, baseUrl = networkManager.baseUrl)
                val response: HttpResponse = when (httpRequest.method) {
                    OCHttpMethod.GET -> {
                        ktorRequest.method = HttpMethod.Get
                        HttpStatement(builder = ktorRequest, client = networkManager.httpClient).execute()
                    }

                    OCHttpMethod.POST -> networkManager.executePost(httpRequest, ktorRequest)
                    OCHttpMethod.PUT -> networkManager.executePut(httpRequest, ktorRequest)
                    OCHttpMethod.DELETE -> {
                        ktorRequest.method = HttpMethod.Get
                        ktorRequest.method = HttpMethod.Delete
                        HttpStatement(builder = ktorRequest, client = networkManager.httpClient).execute()
                    }
                    OCHttpMethod.PATCH -> {
                        ktorRequest.method = HttpMethod.Patch
                        HttpStatement(ktorRequest, networkManager.httpClient).execute()
                    }
                }
                result = if (response.status.isSuccess())
                    OCResult.Success(
                        response.body<GoalDetailData>(),
                        fromCode(response.status.value)
                    )
                else OCResult.Failure(
                    Exception(response.bodyAsText()),
                    fromCode(response.status.value)
                )
            } catch (e: Exception) {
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

            if (result !is OCResult.Failure) {
                return result
            }

            if (httpRequest.useCache) {
                retryCount++
                val retryCondition = networkManager.errorResponseInterceptor?.shouldRetry(
                    httpRequest,
                    result
                )
                // The empty if block is the retry path: it falls through to while(true) and starts
                // another attempt, while the else breaks. Comparing with == true also covers a
                // missing interceptor, whose null answer stops the retry.
                if (retryCondition == true && retryCount < 3) {
                } else {
                    break
                }
            } else {
                break
            }
        } while (true)

        // The cast holds because only a Failure breaks out of the loop; after it, result is read
        // as a Failure for the status and exception.
        if (isRetryable(false, (result as OCResult.Failure).ocStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(
                    result.ocStatusCode.code.toString(),
                    exception = result.exception
                )
            )
        }

        return result
    }

    /**
     * Asks the mixed goals API for the assigned vouchers with a GET and decodes the reply as
     * ValidateKomootVoucherResponse, using the same retry and display steps as the other methods.
     */
    override suspend fun validateKomootVoucher(): OCResult<ValidateKomootVoucherResponse> {
        val endPoint = a_2.l(networkManager)
        endPoint.url = "/mixedgoals/api/v1/vouchers/assigned"
        endPoint.method = OCHttpMethod.GET

        networkManager.requestInterceptors.forEach { it.intercept(endPoint) }

        var retryCount = 0
        var result: OCResult<ValidateKomootVoucherResponse>

        while (true) {
            result = try {
                val httpRequestBuilder = buildHttpRequest(endPoint, networkManager.baseUrl)
                // POST and PUT are listed first, but the branches behave as elsewhere: GET and
                // PATCH set the method inside apply before the HttpStatement is built.
                val httpResponse = when (endPoint.method) {
                    OCHttpMethod.POST -> networkManager.executePost(endPoint, httpRequestBuilder)
                    OCHttpMethod.PUT -> networkManager.executePut(endPoint, httpRequestBuilder)
                    OCHttpMethod.PATCH -> HttpStatement(
                        httpRequestBuilder
                            .apply {
                                method = HttpMethod.Companion.Patch
                            },
                        networkManager.httpClient
                    ).execute()

                    OCHttpMethod.GET -> HttpStatement(
                        httpRequestBuilder
                            .apply {
                                method = HttpMethod.Companion.Get
                            },
                        networkManager.httpClient
                    ).execute()
                    OCHttpMethod.DELETE -> {
                        httpRequestBuilder.method = HttpMethod.Delete
                        HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                    }
                }

                if (httpResponse.status.isSuccess()) {
                    OCResult.Success(
                        httpResponse.body<ValidateKomootVoucherResponse>(),
                        fromCode(httpResponse.status.value)
                    )
                } else {
                    OCResult.Failure(
                        Exception(httpResponse.bodyAsText()),
                        fromCode(httpResponse.status.value)
                    )
                }
            } catch (e: Exception) {
                when (e) {
                    is RedirectResponseException ->
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    is ClientRequestException ->
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    is ServerResponseException ->
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    is UnknownHostException ->
                        OCResult.Failure(e, OCStatusCode.Network)

                    is HttpRequestTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)

                    is ConnectTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)

                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            if (result is OCResult.Failure) {
                if (endPoint.useCache) {
                    retryCount++

                    // Without an error response interceptor there is no retry; at most three attempts are made.
                    val shouldRetry =
                        networkManager.errorResponseInterceptor?.shouldRetry(endPoint, result)
                            ?: break
                    // Trace: retryCount 1 and 2 with shouldRetry true continue; retryCount 3 or a
                    // false answer breaks out.
                    if (shouldRetry && retryCount < 3)
                        continue
                    else
                        break
                } else
                    break
            } else {
                return result
            }
        }

        // The type check always passes here because a success returned inside the loop; it also
        // lets result be read as a Failure.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(
                    result.ocStatusCode.code.toString(),
                    result.exception
                )
            )
        }

        return result
    }

    /**
     * Stores the caller's list object itself in the companion, so later changes the caller makes
     * to that ArrayList also appear in getThumbnails.
     */
    override fun setThumbnails(thumbnailList: ArrayList<Thumbnail>) {
        thumbnails = thumbnailList
    }

    /**
     * Builds the info screen content from the plugin configuration, with no network call.
     */
    override fun getOverviewInfoConfig(overviewInfoType: OverviewInfoType): OverviewInfoConfig {
        // A new Gson parses the plugin configuration string into ChallengePluginConfig on every
        // call; nothing is kept between calls.
        val gson = Gson()
        // The !! throws NullPointerException when Gson yields null for the configuration, and a
        // malformed string makes Gson throw its parse exception; neither is caught here.
        val challengePluginConfig = gson.fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.challenge"),
            ChallengePluginConfig::class.java
        )!!

        // Both overview types take the title from the info content header and the description from
        // its footer, each localized at call time; they differ only in the UI config section read
        // and the topImage number.
        return when (overviewInfoType) {
            OverviewInfoType.CHALLENGE_OVERVIEW -> {
                OverviewInfoConfig(
                    title = challengePluginConfig.infoScreenConfig.challengeOverviewUiConfig.infoContent.header.localize(),
                    topImage = 2131231084,
                    description = challengePluginConfig.infoScreenConfig.challengeOverviewUiConfig.infoContent.footer.localize()
                )
            }

            OverviewInfoType.GOAL_OVERVIEW -> {
                OverviewInfoConfig(
                    title = challengePluginConfig.infoScreenConfig.goalOverviewUiConfig.infoContent.header.localize(),
                    topImage = 2131231448,
                    description = challengePluginConfig.infoScreenConfig.goalOverviewUiConfig.infoContent.footer.localize()
                )
            }
        }
    }

    /**
     * Loads challenge details with a GET to the mixed goals detail path for Sports and Food or the
     * mental health detail path for Mental; any other type throws IllegalArgumentException before
     * any request and outside the try.
     */
    override suspend fun loadChallengeDetails(
        goalId: String,
        challengeId: String,
        challengeDbId: String,
        type: GoalListingTypes,
    ): OCResult<ChallengeDetailsData> {
        // The local value shadows the property; every networkManager below refers to the same
        // object.
        val networkManager = this.networkManager
        val requestable = a_2.l(networkManager)

        requestable.url =
            when (type) {
                GoalListingTypes.Sports -> "/mixedgoals/api/v1/challenge/detail"
                GoalListingTypes.Food -> "/mixedgoals/api/v1/challenge/detail"
                GoalListingTypes.Mental ->
                    "/mental-health/api/v1/user-challenge-mental/health-goal/challenge-detail"
                else -> throw IllegalArgumentException("Invalid GoalListingType provided.")
            }

        requestable.method = OCHttpMethod.GET

        val headers = requestable.headers
        // Sports and Food send the same three headers; Mental sends only goalId and challengeId,
        // without a database id.
        when (type) {
            GoalListingTypes.Sports -> {
                headers["cmsGoalId"] = goalId
                headers["cmsChallengeId"] = challengeId
                headers["challengeDBId"] = challengeDbId
            }

            GoalListingTypes.Food -> {
                headers["cmsGoalId"] = goalId
                headers["cmsChallengeId"] = challengeId
                headers["challengeDBId"] = challengeDbId
            }

            GoalListingTypes.Mental -> {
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
                    // The builder is rebuilt on every pass, so each retry starts from the
                    // requestable and not from a builder already sent.
                    val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                    val httpClient = networkManager.httpClient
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
                        val message = response.bodyAsText(Charsets.UTF_8)
                        OCResult.Failure(Exception(message), fromCode(response.status.value))
                    }
                } catch (e: Exception) {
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

            if (requestable.useCache) {
                attempt++
                val errorInterceptor = networkManager.errorResponseInterceptor
                // The interceptor is checked for null first, so shouldRetry is only called when
                // one is present; the attempt counter then caps the loop at three requests.
                if (errorInterceptor != null &&
                    errorInterceptor.shouldRetry(requestable, result) &&
                    attempt < 3
                ) {
                    continue
                }
            }

            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            return result
        }
    }

    /**
     * Posts the assessment result to start a goal and returns the goal details, or null on failure.
     * A failed request is sent again, up to three attempts, while the error response interceptor allows it.
     */
    override suspend fun submitAssessmentLevel(model: AssessmentResultModel): GoalDetailData? {
        // The assessment result supplies the POST body: its goalId becomes healthGoalId and its
        // assessmentLevel becomes userLevel.
        val request = AssessmentPostRequest(
            healthGoalId = model.goalId,
            userLevel = model.assessmentLevel,
        )
        val requestable = a_2.l(networkManager)
        val listingType = GoalListingTypes.Sports
        requestable.url = "/mixedgoals/api/v1/goal/start"
        requestable.headers["aokid"] = "healthfund"
        requestable.method = OCHttpMethod.POST
        requestable.body = request
        val silent = false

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
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, httpClient).execute()
                    }
                }
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<GoalDetailData>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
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

            // A success leaves with break instead of return, so both outcomes meet at the when
            // below.
            if (result !is OCResult.Failure) {
                break
            }
            if (requestable.useCache) {
                retryCount++
                val shouldRetry = networkManager.errorResponseInterceptor
                    ?.shouldRetry(requestable, result) ?: false
                if (shouldRetry && retryCount < 3) {
                    continue
                }
            }
            // Only the last failed attempt gets here. It is passed to the exception handler only
            // when isRetryable allows this status, and the caller still receives null.
            if (isRetryable(silent, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            break
        }

        // Success yields its decoded GoalDetailData; a failure, already passed through the display
        // check, yields null, so its status is not passed on to the caller.
        return when (result) {
            is OCResult.Success -> result.result
            else -> null
        }
    }

    /**
     * GET /mental-health/api/v1/user/availability
     */
    override suspend fun getAvailability(): OCResult<AvailabilityData> {
        // Fetches the user's availability from the mental health API. The interceptors run first,
        // and the let block that follows holds the retry loop and produces the returned value.
        val requestable: OCRequestable = a_2.l(networkManager)
        requestable.url = "/mental-health/api/v1/user/availability"
        requestable.method = OCHttpMethod.GET

        // forEach returns Unit, so the let receives Unit and only sequences the loop after the
        // interceptors; its last expression, finalResult, becomes the method's result.
        return networkManager.requestInterceptors.forEach {
            it.intercept(requestable)
        }.let {
            var result: OCResult<AvailabilityData>
            var failedCount = 0

            do {
                result = try {
                    val httpRequestBuilder: HttpRequestBuilder =
                        buildHttpRequest(requestable, networkManager.baseUrl)

                    val publisher: HttpResponse = when (requestable.method) {
                        OCHttpMethod.POST -> networkManager.executePost(
                            requestable,
                            httpRequestBuilder
                        )

                        OCHttpMethod.PUT -> networkManager.executePut(
                            requestable,
                            httpRequestBuilder
                        )

                        OCHttpMethod.GET -> {
                            httpRequestBuilder.method = HttpMethod.Get
                            HttpStatement(
                                httpRequestBuilder,
                                networkManager.httpClient
                            ).execute()
                        }

                        OCHttpMethod.PATCH -> {
                            httpRequestBuilder.method = HttpMethod.Patch
                            HttpStatement(
                                httpRequestBuilder,
                                networkManager.httpClient
                            ).execute()
                        }
                        OCHttpMethod.DELETE -> {
                            httpRequestBuilder.method = HttpMethod.Delete
                            HttpStatement(httpRequestBuilder, networkManager.httpClient).execute()
                        }
                    }

                    if (publisher.status.isSuccess()) {
                        val availabilityData = publisher.body<AvailabilityData>()
                        OCResult.Success(
                            availabilityData,
                            fromCode(publisher.status.value)
                        )
                    } else {
                        val errorText = publisher.bodyAsText(Charsets.UTF_8)
                        OCResult.Failure(
                            Exception(errorText),
                            fromCode(publisher.status.value)
                        )
                    }
                } catch (exception: Exception) {
                    OCResult.Failure(
                        exception,
                        when (exception) {
                            is ServerResponseException,
                            is ClientRequestException,
                            is RedirectResponseException -> OCStatusCode.Unknown

                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException,
                            is ConnectTimeoutException ->
                                OCStatusCode.RequestTimeout

                            else -> OCStatusCode.Unknown
                        },
                    )
                }

                if (result !is OCResult.Failure) {
                    // let is inline, so this return leaves getAvailability itself with the success
                    // and skips the display check.
                    return result
                }

                if (requestable.useCache) {
                    failedCount += 1
                    // With no error response interceptor the elvis break ends the loop after the
                    // first counted failure.
                    val errorInterceptor: OCErrorResponseInterceptor =
                        networkManager.errorResponseInterceptor
                            ?: break

                    val shouldRetry: Boolean = errorInterceptor.shouldRetry(
                        requestable,
                        result as OCResult.Failure,
                    )

                    // At most three attempts in total
                    if (shouldRetry && failedCount < 3) {
                        continue
                    }
                }
                break
            } while (true)

            val finalResult: OCResult<AvailabilityData> = result

            // Only a Failure reaches this line, so finalResult is OCResult.Success is false and
            // isRetryable gets the same flag as elsewhere; the cast then exposes ocStatusCode.
            if (isRetryable(finalResult is OCResult.Success, (finalResult as OCResult.Failure).ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        finalResult.ocStatusCode.code.toString(),
                        finalResult.exception,
                    )
                )
            }
            finalResult
        }
    }

    /**
     * Starts a goal with a POST: Sports and Food use the mixed goals start path and Mental the
     * mental health user level start path, and the body always carries userLevel "LOW" from
     * StartGoalUserData's secondary constructor.
     */
    override suspend fun fetchGoalDetailByType(goalId: String,
        types: GoalListingTypes
    ): OCResult<GoalDetailData> {
        val request = a_2.l(networkManager).apply {
            url = when (types) {
                GoalListingTypes.Sports -> "/mixedgoals/api/v1/goal/start"
                GoalListingTypes.Mental -> "/mental-health/api/v1/user-challenge-mental/health-goal/userlevel/start"
                GoalListingTypes.Food -> "/mixedgoals/api/v1/goal/start"
            }

            method = OCHttpMethod.POST
            queryParams["Content-Type"] = "application/json"
            // goalId is sent twice, as the goalId header and as healthGoalId in the body.
            headers["goalId"] = goalId
            body = StartGoalUserData(goalId)


        }
        networkManager.requestInterceptors.forEach { it.intercept(request) }
        var retryCount = 0
        // maxRetries limits attempts, not resends, because the check below adds one to retryCount.
        val maxRetries = 3

        while (true) {
            val result: OCResult<GoalDetailData> = try {
                val requestBuilder = buildHttpRequest(request, networkManager.baseUrl)

                val response = when (request.method) {
                    OCHttpMethod.GET -> networkManager.httpClient.get(requestBuilder)
                    OCHttpMethod.POST -> networkManager.executePost(request, requestBuilder)
                    OCHttpMethod.PUT -> networkManager.executePut(request, requestBuilder)
                    OCHttpMethod.DELETE -> networkManager.httpClient.delete(requestBuilder)
                    OCHttpMethod.PATCH -> {
                        requestBuilder.method = HttpMethod.Patch
                        HttpStatement(requestBuilder, networkManager.httpClient).execute()
                    }
                }

                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<GoalDetailData>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {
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
                        // Reached when useCache is off, the interceptor is absent or declines, or
                        // the attempts are used up; the failure is returned right after the
                        // display check.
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
                    // retryCount counts resends. Trace with a retrying interceptor: failure 1
                    // checks 0 + 1 >= 3 and resends, failure 2 checks 1 + 1 >= 3 and resends, and
                    // failure 3 checks 2 + 1 >= 3 and is returned.
                    retryCount++
                }
            }
        }
    }

    /**
     * Downloads raw bytes for the given path with a GET and returns them; unlike the other methods
     * it returns no OCResult and throws the final failure's exception instead.
     */
    override suspend fun downloadPdf(path: String): ByteArray {
        val requestable = a_2.l(networkManager).apply {
            this.method = OCHttpMethod.GET
            // path is set rather than url, so the request target is whatever path the caller
            // passes.
            this.path = path
            this.queryParams["Accept"] = "application/pdf"
        }
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        // callNetwork is a local suspend function over the captured requestable; each call builds
        // a fresh builder and sends one attempt.
        suspend fun callNetwork(): OCResult<ByteArray> {
            return try {
                val builder = buildHttpRequest(requestable, baseUrl = networkManager.baseUrl)
                val client = networkManager.httpClient

                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> client.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.PATCH -> client.patch(builder)
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, client).execute()
                    }
                }

                if (response.status.isSuccess()) {
                    // On success the whole body is read from the response's call as a ByteArray.
                    val byteArray = response.call.body<ByteArray>()
                    OCResult.Success(byteArray, fromCode(response.status.value))
                } else {
                    val errorText = response.bodyAsText()
                    OCResult.Failure(Exception(errorText), fromCode(response.status.value))
                }
            } catch (exception: Exception) {
                // Through toFailure a cancellation escapes this method instead of being returned
                // as a Failure.
                exception.toFailure()
            }
        }

        // The first attempt runs before the loop, and the loop runs only while the latest result
        // is a failure and useCache is set. Trace with a retrying interceptor: retryCount 1 and 2
        // resend, and at 3 the loop breaks with the third failure.
        var result = callNetwork()
        var retryCount = 0
        // At most three attempts in total, each retry approved by the error response interceptor.
        while (result is OCResult.Failure && requestable.useCache) {
            retryCount++
            val response = networkManager.errorResponseInterceptor
            if (response?.shouldRetry(requestable, result) == true && retryCount < 3) {
                result = callNetwork()
            } else {
                break
            }
        }
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        // A failure is thrown after the display check, so callers must catch it; for a non-2xx
        // status the exception message is the response body text.
        return when (result) {
            is OCResult.Success -> result.result
            is OCResult.Failure -> throw result.exception
        }
    }

    /**
     * Ktor's response exceptions carry no mapped status here, so they fall back to Unknown like
     * any unlisted exception. A DNS failure maps to Network, and both timeout kinds map to
     * RequestTimeout. A cancellation is rethrown, not turned into a failure.
     */
    private fun Exception.toFailure(): OCResult.Failure {
        return when (this) {
            is RedirectResponseException,
            is ClientRequestException,
            is ServerResponseException -> OCResult.Failure(this, OCStatusCode.Unknown)

            is UnknownHostException -> OCResult.Failure(this, OCStatusCode.Network)

            is HttpRequestTimeoutException,
            is ConnectTimeoutException -> OCResult.Failure(this, OCStatusCode.RequestTimeout)

            is CancellationException -> throw this

            else -> OCResult.Failure(this, OCStatusCode.Unknown)
        }
    }

    /**
     * Checks locally stored transactions only. A blank id returns false before master data is
     * read, and missing active goals also give false.
     */
    override fun hasChallenge(challengeDbId: String): Boolean {
        if (challengeDbId.isBlank()) {
            return false
        }
        val activeTransactions =
            masterDataManager.getStoredUserTransactions().active?.goal ?: return false
        // True when any active goal has an active challenge whose dbId equals the given id; nested
        // any stops at the first match, and empty lists give false.
        return activeTransactions.any { transaction ->
            transaction.activeChallenges.any { challenge ->
                challenge.dbId == challengeDbId
            }
        }
    }

    /**
     * Sends a GET to the exercise mark endpoint with the goal, challenge and activity ids and the
     * capture date as headers, and returns the decoded ChallengeDetailsData.
     */
    override suspend fun fetchChallengeDetailsWithVoucher(cmsGoalId: String, cmsChallengeId: String, challengeDBId: String, cmsActivityId: String, captureDate: String, goalListingType: GoalListingTypes): OCResult<ChallengeDetailsData> {
        val requestable: OCRequestable = a_2.l(networkManager)
        requestable.url = "/mixedgoals/api/v1/exercise/mark"
        requestable.method = OCHttpMethod.GET
        val headers = requestable.headers
        headers["cmsGoalId"] = cmsGoalId
        headers["cmsChallengeId"] = cmsChallengeId
        headers["cmsActivityId"] = cmsActivityId
        headers["captureDate"] = captureDate
        // challengeDBId is added only for Sports and Food; the other four headers are sent for
        // every listing type.
        if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Food) {
            headers["challengeDBId"] = challengeDBId
        }
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        var attempt = 0
        while (true) {
            val result: OCResult<ChallengeDetailsData> = try {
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
                    OCHttpMethod.DELETE -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                }
                if (response.status.isSuccess()) {
                    val data = response.body<ChallengeDetailsData>()
                    OCResult.Success(data, fromCode(response.status.value))
                } else {
                    val message = response.bodyAsText(Charsets.UTF_8)
                    OCResult.Failure(Exception(message), fromCode(response.status.value))
                }
            } catch (e: Exception) {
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
            if (requestable.useCache) {
                attempt++
                val errorInterceptor = networkManager.errorResponseInterceptor
                if (errorInterceptor != null && errorInterceptor.shouldRetry(requestable, result) && attempt < 3) {
                    continue
                }
            }
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
            }
            return result
        }
    }

    /**
     * Loads goal details with a GET, choosing endpoint and headers by the listing type's ordinal,
     * with the same retry and display steps as the other methods.
     */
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


                // Ordinal 1 sends only goalId; ordinals 0 and 2 send cmsGoalId and goalDbId. An
                // ordinal above 2 has already thrown IllegalArgumentException in the url choice
                // above, outside any try.
                if (goalType.ordinal != 0 && goalType.ordinal != 2) {
                    headers["goalId"] = goalId
                } else {
                    headers["cmsGoalId"] = goalId
                    headers["goalDbId"] = goalDbId
                }
            }

        // run makes the requestable this for the interceptor calls; it is the same object that is
        // sent below.
        requestable.run {
            networkManager.requestInterceptors.forEach { interceptor ->
                interceptor.intercept(this)
            }
        }

        var retryCount = 0
        var result: OCResult<GoalDetailData>

        // The loop condition reads shouldRetry, which is declared inside the body; Kotlin lets a
        // do-while condition see variables declared in its body.
        do {
            result = try {
                val request = buildHttpRequest(
                    requestable, networkManager.baseUrl
                )
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        networkManager.httpClient.get(request)
                    }

                    OCHttpMethod.POST -> networkManager.executePost(
                        requestable, request
                    )

                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)

                    OCHttpMethod.DELETE -> {
                        networkManager.httpClient.delete(request)
                    }
                    OCHttpMethod.PATCH -> {
                        request.method = HttpMethod.Patch
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                }

                when {
                    response.status.isSuccess() -> {
                        val body =
                            response.body<GoalDetailData>()
                        OCResult.Success(body, fromCode(response.status.value))
                    }

                    else -> {
                        OCResult.Failure(
                            Exception(response.bodyAsText()), fromCode(response.status.value)
                        )
                    }
                }
            } catch (e: Exception) {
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

            if (!requestable.useCache) {
                break
            }

            // Trace with a retrying interceptor: retryCount 1 and 2 keep the loop going, and
            // retryCount 3 fails retryCount < 3, so the loop ends with the third failure.
            retryCount++
            val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
                requestable, result
            ) == true

        } while (shouldRetry && retryCount < 3)

        // A success also leaves the loop through break, so the Failure check guards the display
        // and a success goes straight to return.
        if (result is OCResult.Failure && isRetryable(
                false, result.ocStatusCode
            )
        ) networkManager.exceptionHandler.display(
            OCAppException(
                result.ocStatusCode.code.toString(),
                result.exception
            )
        )
        return result
    }

    // Both fields are required when serialized; the convenience constructor always sends user level "LOW".
    @Serializable
    data class StartGoalUserData(
        val userLevel: String,
        val healthGoalId: String,
    ) {
        /**
         * Arguments pass positionally as userLevel then healthGoalId, the reverse of the field
         * order in StartGoalWithoutAssessmentData.
         */
        constructor(healthGoalId: String) : this("LOW", healthGoalId)
    }

    // Both fields are required when serialized; the convenience constructor sends an empty user level.
    @Serializable
    data class StartGoalWithoutAssessmentData(
        val healthGoalId: String,
        val userLevel: String,
    ) {
        /**
         * Here healthGoalId is the first parameter, so the empty level is passed second.
         */
        constructor(healthGoalId: String) : this(healthGoalId, "")
    }
}
