/*
 * Fetches motivation lists from one remote endpoint and builds an overview screen configuration
 * from plugin JSON. Both fetch methods build the same GET request, which differs only in an
 * isBookmarked header, and pass it to executeWithIntercept. That method runs the request
 * interceptors once, then calls executeDirect in a retry loop that the error-response interceptor
 * controls, and it may pass the final failure to the exception handler. executeDirect turns HTTP
 * responses and client exceptions into OCResult values, and the fetch methods reduce any failure
 * to null. getOverviewUiConfig parses the plugin config string with Gson and resolves each
 * localized field.
 */
package de.quadetia.pro.komootmotivation.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.resolveLocalizedString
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
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationListResponse
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationPluginConfig
import de.quadetia.pro.komootmotivation.data.model.toKomootMotivationResult
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationResult
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * networkManager supplies the base URL, HTTP client, interceptors and exception handler used by
 * every request, and pluginConfigManager supplies only the raw JSON read by getOverviewUiConfig.
 */
class KomootMotivationActivityRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager,
) : KomootMotivationActivityRepository {

    /**
     * One Gson instance is reused for every config parse instead of being built per call.
     */
    private val gson = Gson()

    /**
     * Returns null for any failure, so callers cannot tell a network error from a server error,
     * and the failure may already have been shown through the exception handler.
     */
    override suspend fun fetchMotivationBookmarks(): KomootMotivationResult? {
        val request = reconstructRequest()
        request.headers.apply {
            // Header values are the strings "true" and "false" produced by Boolean.toString.
            this["isBookmarked"] = true.toString()
            this["isKomoot"] = true.toString()
        }

        val result = executeWithIntercept<KomootMotivationListResponse>(request)
        return when (result) {
            is OCResult.Success -> result.result.toKomootMotivationResult()
            is OCResult.Failure -> null
        }
    }

    /**
     * Uses the same path and the same isKomoot header as fetchMotivationBookmarks; only
     * isBookmarked is set to false here.
     */
    override suspend fun fetchMotivations(): KomootMotivationResult? {
        val request = reconstructRequest()
        request.headers.apply {
            this["isBookmarked"] = false.toString()
            this["isKomoot"] = true.toString()
        }

        val result = executeWithIntercept<KomootMotivationListResponse>(request)
        return when (result) {
            is OCResult.Success -> result.result.toKomootMotivationResult()
            is OCResult.Failure -> null
        }
    }

    override fun getOverviewUiConfig(): KomootMotivationOverviewUiConfig {
        // The config is looked up by the plugin's package identifier string.
        val pluginConfigString = pluginConfigManager.getConfig("de.quadetia.pro.komootmotivation")
        // Gson returns null for null input, so a missing config string falls back to a default
        // KomootMotivationOverviewUiConfig.
        val pluginConfig = gson.fromJson(
            pluginConfigString,
            KomootMotivationPluginConfig::class.java,
        ) ?: return KomootMotivationOverviewUiConfig()

        // overviewScreen may be null, and then every safe call below yields null, so each field
        // falls back to its default.
        val overviewConfig = pluginConfig.overviewScreen
        // Text fields are resolved with resolveLocalizedString(null, null) and default to an empty
        // string, except floatingCounterButtonText, which defaults to "Zum Dashboard". Image and
        // icon fields are copied as they are, except calorieIcon, which is resolved like a
        // localized text.
        return KomootMotivationOverviewUiConfig(
            overViewPageTitle = overviewConfig?.overViewPageTitle?.resolveLocalizedString(null, null).orEmpty(),
            segmentActivities = overviewConfig?.segmentActivities?.resolveLocalizedString(null, null).orEmpty(),
            segmentNoted = overviewConfig?.segmentNoted?.resolveLocalizedString(null, null).orEmpty(),
            calorieUnit = overviewConfig?.calorieUnit?.resolveLocalizedString(null, null).orEmpty(),
            emptyStateDescription = overviewConfig?.emptyStateDescription?.resolveLocalizedString(null, null).orEmpty(),
            emptyStateImage = overviewConfig?.emptyStateImage.orEmpty(),
            emptyStateTextButton = overviewConfig?.emptyStateTextButton?.resolveLocalizedString(null, null).orEmpty(),
            emptyStateTitle = overviewConfig?.emptyStateTitle?.resolveLocalizedString(null, null).orEmpty(),
            floatingCounterIcon = overviewConfig?.floatingCounterIcon.orEmpty(),
            floatingCounterText = overviewConfig?.floatingCounterText?.resolveLocalizedString(null, null).orEmpty(),
            floatingCounterButtonText = overviewConfig?.floatingCounterButtonText?.resolveLocalizedString(null, null)
                ?: "Zum Dashboard",
            bookMarkIcon = overviewConfig?.bookMarkIcon.orEmpty(),
            bookMarkedIcon = overviewConfig?.bookMarkedIcon.orEmpty(),
            calorieIcon = overviewConfig?.calorieIcon?.resolveLocalizedString(null, null).orEmpty(),
            errorStateTitle = overviewConfig?.errorStateTitle?.resolveLocalizedString(null, null).orEmpty(),
            errorStateDescription = overviewConfig?.errorStateDescription?.resolveLocalizedString(null, null).orEmpty(),
            setWeeklyGoalSetButtonTitle = overviewConfig?.setWeeklyGoalSetButtonTitle?.resolveLocalizedString(null, null)
                .orEmpty(),
            setWeeklyGoalEditButtonTitle = overviewConfig?.setWeeklyGoalEditButtonTitle?.resolveLocalizedString(null, null)
                .orEmpty(),
        )
    }

    /**
     * The function is inline with a reified T so that the real type reaches body<T>() in
     * executeDirect.
     */
    private suspend inline fun <reified T> executeWithIntercept(
        request: OCRequestable,
    ): OCResult<T> {
        // Request interceptors run once; only the request itself is repeated on retry.
        for (interceptor in networkManager.requestInterceptors) {
            // Interceptors receive the same request object that every attempt below then sends.
            interceptor.intercept(request)
        }

        // Trace: the first attempt succeeds and is returned at once. If useCache is false, a
        // failure ends the loop after one attempt. If useCache is true and shouldRetry keeps
        // returning true, retryCount reaches 3 after the third failure, so at most three attempts
        // are made.
        var retryCount = 0
        var lastResult: OCResult<T>
        do {
            lastResult = executeDirect<T>(request)
            if (lastResult !is OCResult.Failure) return lastResult
            if (!request.useCache) break
            retryCount++
            val interceptor = networkManager.errorResponseInterceptor ?: break
            if (!interceptor.shouldRetry(request, lastResult) || retryCount >= 3) break
        } while (true)

        // The loop returns every non-failure directly, so lastResult is always a Failure when this
        // line is reached.
        val failure = lastResult as OCResult.Failure
        // The failure is passed to the exception handler only when isRetryable(false, code) holds,
        // and it is returned to the caller in either case.
        if (isRetryable(false, failure.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(failure.ocStatusCode.code.toString(), failure.exception))
        }
        return lastResult
    }

    /**
     * Apart from cancellation, the function always returns an OCResult instead of throwing, so the
     * retry loop above only has to inspect the results.
     */
    private suspend inline fun <reified T> executeDirect(
        request: OCRequestable,
    ): OCResult<T> {
        return try {
            // buildHttpRequest joins the request's relative url to networkManager.baseUrl.
            val requestBuilder = buildHttpRequest(request, networkManager.baseUrl)
            // GET and PATCH set the Ktor method and execute the statement directly, while PUT and
            // POST go through the manager's helpers. Any other method throws
            // NoWhenBranchMatchedException, which the catch below turns into a Failure with status
            // Unknown.
            val response = when (request.method) {
                OCHttpMethod.GET -> {
                    requestBuilder.method = HttpMethod.Get
                    HttpStatement(requestBuilder, networkManager.httpClient).execute()
                }
                OCHttpMethod.PUT -> networkManager.executePut(request, requestBuilder)
                OCHttpMethod.POST -> networkManager.executePost(request, requestBuilder)
                OCHttpMethod.PATCH -> {
                    requestBuilder.method = HttpMethod.Patch
                    HttpStatement(requestBuilder, networkManager.httpClient).execute()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // A 2xx response is deserialized as T, and a deserialization error is caught below as
            // Unknown. Example: a 404 becomes a Failure whose exception message is the response
            // body and whose status is fromCode(404).
            if (response.status.isSuccess()) {
                val body = response.body<T>()
                OCResult.Success(body, fromCode(response.status.value))
            } else {
                OCResult.Failure(
                    exception = Exception(response.bodyAsText()),
                    ocStatusCode = fromCode(response.status.value),
                )
            }
        } catch (e: Exception) {
            // Exceptions thrown by the client are mapped to status codes. An unknown host maps to
            // Network, both timeout kinds map to RequestTimeout, cancellation is rethrown, and
            // anything else maps to Unknown.
            when (e) {
                is ClientRequestException,
                is RedirectResponseException,
                is ServerResponseException,
                -> OCResult.Failure(e, OCStatusCode.Unknown)

                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)

                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                -> OCResult.Failure(e, OCStatusCode.RequestTimeout)

                is CancellationException -> throw e

                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }
    }

    /**
     * A new object is built on each call, so headers set by one fetch never carry over into
     * another.
     */
    private fun reconstructRequest(): OCRequestable {
        return OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/motivation/api/v2/getMotivations"
        }
    }
}
