/*
 * Builds the motivation detail screen's texts and icons from the plugin config and reads and
 * writes motivation detail data over HTTP. Each network method sets up an OCRequestable, lets
 * every request interceptor of the network manager change it once, then sends it in a loop that
 * catches errors as OCResult.Failure. Only when useCache is set can the error interceptor ask for
 * a retry. The final failure may be shown through the exception handler, and then the response is
 * mapped to a UI model or a success flag.
 */
package de.quadetia.pro.motivation.data.repository

import de.ey.opencontract.module.network.core.OCRequestable
import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.model.MotivationActivitySaveActivityResponse
import de.quadetia.pro.motivation.data.model.MotivationDetailResponse
import de.quadetia.pro.motivation.data.model.MotivationPluginConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailModel
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveActivityRequest
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import javax.inject.Inject

/**
 * Gets the shared OCNetworkManager and PluginConfigManager by injection and keeps no state between
 * calls apart from the Gson parser.
 */
class MotivationDetailRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager
) : MotivationDetailRepository {

    /**
     * Parses only the plugin config string; response bodies are decoded by Ktor's body(), not by
     * this instance.
     */
    private val gson = Gson()

    /**
     * Gson returns null for a null or empty config string, and then the default
     * MotivationDetailUiConfig is returned. Malformed JSON throws and is not caught here.
     */
    override fun getDetailUiConfig(): MotivationDetailUiConfig {
        val response = gson.fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.motivation"),
            MotivationPluginConfig::class.java
        ) ?: return MotivationDetailUiConfig()

        // A missing motivationDetailScreen section is not treated as an error: every field below
        // then takes its fallback value.
        val detailUt = response.motivationDetailScreen

        // Text fields go through resolveLocalizedString(null, null), while icon fields,
        // bookMarkedIcon and recomendationLockedText are used as given. Each fallback is an empty
        // string except floatingCounterButtonText, which falls back to "Zum Dashboard".
        return MotivationDetailUiConfig(
            bookMarkIcon = detailUt?.bookMarkIcon?.resolveLocalizedString(null, null) ?: "",
            bookMarkedIcon = detailUt?.bookMarkedIcon ?: "",
            calorieConsumptionTitle = detailUt?.calorieConsumptionTitle?.resolveLocalizedString(null, null) ?: "",
            calorieCounterAddIcon = detailUt?.calorieCounterAddIcon ?: "",
            calorieCounterMinusIcon = detailUt?.calorieCounterMinusIcon ?: "",
            calorieCounterTrackActivityMotivationText = detailUt?.calorieCounterTrackActivityMotivationText
                ?.resolveLocalizedString(null, null) ?: "",
            calorieIcon = detailUt?.calorieIcon ?: "",
            calorieUnit = detailUt?.calorieUnit
                ?.resolveLocalizedString(null, null) ?: "",
            floatingCounterIcon = detailUt?.floatingCounterIcon ?: "",
            floatingCounterText = detailUt?.floatingCounterText
                ?.resolveLocalizedString(null, null) ?: "",
            floatingCounterButtonText = detailUt?.floatingCounterButtonText
                ?.resolveLocalizedString(null, null) ?: "Zum Dashboard",
            recomendationCalorieIcon = detailUt?.recomendationCalorieIcon ?: "",
            recomendationLockedText = detailUt?.recomendationLockedText ?: "",
            recordButtonTitle = detailUt?.recordButtonTitle
                ?.resolveLocalizedString(null, null) ?: "",
            trackActivityNutritionAdditionText = detailUt?.trackActivityNutritionAdditionText
                ?.resolveLocalizedString(null, null) ?: "",
            trackActivityNutritionText = detailUt?.trackActivityNutritionText
                ?.resolveLocalizedString(null, null) ?: "",
            errorStateTitle = detailUt?.errorStateTitle
                ?.resolveLocalizedString(null, null) ?: "",
            errorStateDescription = detailUt?.errorStateDescription?.resolveLocalizedString(null, null) ?: ""
        )
    }

    /**
     * Returns null on any failed request, including one that fails after retries, so the caller
     * cannot tell a network error from an empty answer.
     */
    override suspend fun fetchMotivationDetails(motivationId: String): MotivationDetailModel? {
        val requestable = OCRequestable()
        requestable.url = "/motivation/api/v2/getMotivationDetail"
        requestable.method = OCHttpMethod.GET
        requestable.headers["Accept"] = "application/json"
        // The id is sent as a query parameter and not in the path, because the URL above is fixed.
        requestable.queryParams["motivationId"] = motivationId
        // Interceptors run once, before the loop, so a retry sends the same changed requestable
        // again and does not run them a second time.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        // attempts counts only failures that happen while useCache is set; it is not a count of
        // all requests sent.
        var attempts = 0
        var result: OCResult<MotivationDetailResponse>
        while (true) {
            result = try {
                // The request is built again on every pass, so a retry uses the current baseUrl
                // and requestable.
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                // The method is set to GET above, but an interceptor may have changed it, so every
                // method is dispatched here.
                val response = when (requestable.method) {
                    OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                    else -> throw NoWhenBranchMatchedException()
                }
                // A response that is not 2xx is not thrown. It becomes a Failure whose exception
                // message is the response body as UTF-8 text and whose status comes from fromCode.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<MotivationDetailResponse>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText(Charsets.UTF_8)), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Exceptions carry no response status here, so only host lookup and timeout errors
                // get a specific code. Everything else, including redirect, client and server
                // response exceptions, maps to Unknown. Cancellation is passed on to the caller.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is CancellationException -> throw e
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // A Success ends the loop at once, so the retry and display steps below run only for
            // failures.
            if (result !is OCResult.Failure) break

            // The error interceptor decides on a retry, with at most three attempts in total.
            var retry = false
            // attempts is counted before the interceptor is asked, so the check after it sees the
            // number of failures so far.
            if (requestable.useCache) {
                attempts++
                val errorInterceptor = networkManager.errorResponseInterceptor
                if (errorInterceptor != null) {
                    retry = errorInterceptor.shouldRetry(requestable, result)
                }
            }
            // A retry needs useCache and an error interceptor that returns true. Without
            // useCache, attempts stays 0 and the call is made once.
            if (retry && attempts < 3) continue

            // Before the loop ends on a failure, the status code is passed to isRetryable with
            // false. If that returns true, the error is shown through the exception handler as an
            // OCAppException carrying the code as a string and the caught exception.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            break
        }

        // Only a Success carries data. A Failure leaves data null, and the let block below is
        // skipped.
        val data = if (result is OCResult.Success) result.result else null
        return data?.let {
            val motivation = it.motivationItem
            // Only the first activity is read, and any later ones are ignored. An empty or missing
            // list makes every field taken from the activity fall back to "", 0 or false.
            val firstActivity = motivation?.activities?.firstOrNull()
            val status = it.motivationStatus

            // The ids, title and bookmark flag come from motivationItem and the two counters from
            // motivationStatus. description comes from the first activity's
            // dailyCaloryCounterText, and stepCalorie and totalCalorie both read that activity's
            // stepCalorie.
            MotivationDetailModel(
                motivationId = motivation?.motivationId ?: 0,
                motivationExternalId = motivation?.motivationExternalId ?: "",
                title = motivation?.title ?: "",
                description = firstActivity?.dailyCaloryCounterText ?: "",
                isBookmarked = motivation?.isBookmarked ?: false,
                stepText = firstActivity?.stepText ?: "",
                stepTextPlural = firstActivity?.stepTextPlural ?: "",
                stepCalorie = firstActivity?.stepCalorie ?: 0,
                totalCalorie = firstActivity?.stepCalorie ?: 0,
                stepCount = firstActivity?.stepCount ?: "",
                maxCalorie = firstActivity?.maxCalorie ?: "",
                activityCount = status?.motivationCount ?: 0,
                caloriesBurned = status?.totalCalCount ?: 0,
                unitLabel = firstActivity?.unitLabel ?: ""

            )
        }
    }

    /**
     * Returns true only when the final result is a Success. The response body is decoded, but its
     * content is not used.
     */
    override suspend fun saveMotivationActivity(request: MotivationSaveActivityRequest): Boolean {
        val requestable = OCRequestable()
        requestable.method = OCHttpMethod.POST
        requestable.url = "/motivation/api/v1/motivationDetail"
        // The request object is set as the body as given; executePost handles how it is sent.
        requestable.body = request
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        var attempts = 0
        var result: OCResult<MotivationActivitySaveActivityResponse>
        while (true) {
            // This uses the same send-and-classify steps as fetchMotivationDetails, but decodes
            // MotivationActivitySaveActivityResponse.
            result = try {
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                val response = when (requestable.method) {
                    OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                    else -> throw NoWhenBranchMatchedException()
                }
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<MotivationActivitySaveActivityResponse>(),
                        fromCode(response.status.value)
                    )
                } else {
                    // For a POST, a 4xx or 5xx answer arrives here as a Failure with the body text
                    // as its message, not as a caught exception.
                    OCResult.Failure(Exception(response.bodyAsText(Charsets.UTF_8)), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Cancellation is thrown again so the calling coroutine stops. The other cases
                // become Failures, with only host lookup and timeout errors getting a specific
                // status.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is CancellationException -> throw e
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // A save that succeeds on its first try never reaches the interceptor and never counts
            // an attempt.
            if (result !is OCResult.Failure) break

            // The error interceptor decides on a retry, with at most three attempts in total.
            var retry = false
            if (requestable.useCache) {
                attempts++
                val errorInterceptor = networkManager.errorResponseInterceptor
                if (errorInterceptor != null) {
                    retry = errorInterceptor.shouldRetry(requestable, result)
                }
            }
            // Example with useCache set and an interceptor that always says yes: the first failure
            // makes attempts 1 and the loop continues, the second makes it 2 and the loop
            // continues, and the third makes it 3, so 3 < 3 is false and the loop stops.
            if (retry && attempts < 3) continue

            // The error is shown here, so a caller that only sees false does not need to show it
            // again.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            break
        }

        // A Success with any 2xx status counts as saved, whatever the decoded body holds.
        return result is OCResult.Success
    }

}
