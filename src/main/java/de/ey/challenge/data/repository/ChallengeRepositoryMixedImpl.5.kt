package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.overview.model.mixedgoals.MixedGoalsGoalListingData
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
import io.ktor.client.request.delete
import io.ktor.client.request.get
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
     * Shared by all instances. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thumbnails: List<Thumbnail>
  }

  override suspend fun fetchMixedGoals(): OCResult<MixedGoalsGoalListingData> {
    val requestable = a_2.l(networkManager).apply {
      url = "/mixedgoals/api/v1/goal/overview"
      method = OCHttpMethod.GET
    }

    // Let the configured request interceptors prepare the request
    networkManager.requestInterceptors.forEach { it.intercept(requestable) }

    var retries = 0
    var result: OCResult<MixedGoalsGoalListingData>

    // Runs the request at most three times. The loop stops early on any non-failure result, when
    // useCache is off, or when no error response interceptor asks for a retry.
    do {
      result = executeMixedGoals(requestable)

      if (result !is OCResult.Failure) return result
      // A failed request is retried only when useCache is set on it.
      if (!requestable.useCache) break
      retries++

      // Only retry when an error response interceptor asks for it
      val shouldRetry = networkManager.errorResponseInterceptor?.shouldRetry(
        requestable,
        result
      ) ?: false
      if (!shouldRetry) break

    } while (retries < 3)

    val exceptionHandled = false
    // This cast cannot fail, because every path that leaves the loop without returning has just
    // stored a Failure.
    val failure = result as OCResult.Failure
    // The error is displayed only when isRetryable accepts the final failure's status code.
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
   * Never throws an Exception. Error statuses and caught exceptions both come back as a Failure
   * carrying an OCStatusCode.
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

    }

    if (response.status.isSuccess()) {
      OCResult.Success(
        response.body<MixedGoalsGoalListingData>(),
        fromCode(response.status.value)
      )
    } else {
      // A non-2xx response keeps its body text as the exception message instead of being
      // deserialized.
      OCResult.Failure(
        Exception(response.bodyAsText()),
        fromCode(response.status.value)
      )
    }

  } catch (e: Exception) {
    // Both kinds of timeout map to RequestTimeout, and an unresolved host maps to Network. Every
    // other exception maps to Unknown.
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

}
