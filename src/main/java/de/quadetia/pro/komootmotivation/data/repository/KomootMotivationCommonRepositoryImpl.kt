/*
 * Serves the login prompt and the bookmark and food recommendation calls. The login state comes
 * from master data, and the prompt texts come from the plugin config JSON parsed with Gson. Every
 * network call follows the same path: build an OCRequestable, let each of the network manager's
 * request interceptors modify it, then send it through executeRequestWithRetry. That method turns
 * the response or the exception into an OCResult, which the public methods reduce to a nullable
 * value.
 */
package de.quadetia.pro.komootmotivation.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.commons.utils.isLoggedInStored
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.resolveLocalizedString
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
import de.quadetia.pro.komootmotivation.data.mapper.toFoodRecommendationModels
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationBookMarkRequest
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationFoodRecommendationsResponse
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationPluginConfig
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationPostBookmarkResponse
import de.quadetia.pro.komootmotivation.ui.activity.model.LoginPromptDialogUiConfig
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

class KomootMotivationCommonRepositoryImpl @Inject constructor(
    val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterData: OCMasterDataManagerImpl
) : KomootMotivationCommonRepository {

    override fun shouldShowLoginPrompt(): Boolean {
        return masterData.isLoggedInStored()
    }

    /**
     * Parses the plugin config stored under this module's key. When Gson yields null, a default
     * LoginPromptDialogUiConfig is returned. Otherwise each text or icon missing from
     * loginPromptDialogScreen becomes an empty string, so the result never holds null fields.
     */
    override fun getLoginPromptUiConfig(): LoginPromptDialogUiConfig {
        val json = Gson()
        val komootMotivationConfig = pluginConfigManager.getConfig("de.quadetia.pro.komootmotivation")
        val resultData: KomootMotivationPluginConfig =
            json.fromJson(komootMotivationConfig, KomootMotivationPluginConfig::class.java)
                ?: return LoginPromptDialogUiConfig()
        return LoginPromptDialogUiConfig(
            description = resultData.loginPromptDialogScreen?.description?.resolveLocalizedString(null, null) ?: "",
            icon = resultData.loginPromptDialogScreen?.icon ?: "",
            negativeButton = resultData.loginPromptDialogScreen?.negativeButton?.resolveLocalizedString(null, null) ?: "",
            positiveButton = resultData.loginPromptDialogScreen?.positiveButton?.resolveLocalizedString(null, null) ?: "",
            title = resultData.loginPromptDialogScreen?.title?.resolveLocalizedString(null, null) ?: "",
        )
    }



    /**
     * The when expression is the last statement in run, so its value is the function's result.
     */
    override suspend fun fetchRecommendations(): List<KomootMotivationFoodRecommendationModel>? = run {
        val requestable = OCRequestable().apply {
            url = "/motivation/api/v1/getFoodRecommendations"
            method = OCHttpMethod.GET
            // The Accept value is put into queryParams of the request rather than set as a header.
            queryParams["Accept"] = "application/json"
        }

        // Interceptors are applied in list order and change the same requestable. This has to
        // happen before sending, because buildHttpRequest reads the request's final state.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        val resultOCRequest = executeRequestWithRetry<List<KomootMotivationFoodRecommendationsResponse>>(requestable)
        // A successful response with a null body gives null, the same value as a failure, so
        // callers cannot tell the two apart.
        when (resultOCRequest) {
            is OCResult.Success -> resultOCRequest.result?.toFoodRecommendationModels()
            is OCResult.Failure -> null
        }
    }

    /**
     * Sends a bookmark request carrying the step count with both flags true. On success the input
     * stepCount is returned and the response body is ignored. On any failure the result is null.
     */
    override suspend fun postBookMark(stepCount: Int): Int? {
        val data = KomootMotivationBookMarkRequest(stepCount, true, true)

        val resultOCRequest = createPostRequestable(data)

        return when (resultOCRequest) {
            is OCResult.Success -> stepCount
            is OCResult.Failure -> null
        }
    }


    /**
     * Same call as postBookMark except that the second flag is false. It returns counterValue on
     * success and null on failure.
     */
    override suspend fun removeBookmark(counterValue: Int): Int? {
        val data = KomootMotivationBookMarkRequest(counterValue, true, false)
        val resultOCRequest = createPostRequestable(data)

        return when (resultOCRequest) {
            is OCResult.Success -> counterValue
            is OCResult.Failure -> null
        }
    }


    /**
     * Builds the POST request, runs the interceptors and sends it, so calling this method performs
     * the network call.
     */
    private suspend fun createPostRequestable(
        data: KomootMotivationBookMarkRequest
    ): OCResult<KomootMotivationPostBookmarkResponse> {
        val requestable = OCRequestable().apply {
            method = OCHttpMethod.POST
            url = "/motivation/api/v1/motivationBookmark"
            body = data
        }
        requestable.also { networkManager.requestInterceptors.forEach { interceptor -> interceptor.intercept(it) } }
        return executeRequestWithRetry(requestable)
    }

    /**
     * Sends the request and maps the response or the thrown exception to an [OCResult].
     * A failed retryable request is sent again (at most three attempts) when the error
     * response interceptor asks for it; a final failure is passed to the exception handler.
     */
    private suspend inline fun <reified T> executeRequestWithRetry(requestable: OCRequestable): OCResult<T> {
        // Counts failed attempts; it only increases when requestable.useCache is true.
        var retryCount = 0
        while (true) {
            val result: OCResult<T> = try {
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                // GET and PATCH set the builder's method and execute the statement directly, while
                // POST and PUT go through the network manager's helpers. Any other method throws
                // inside the try, so it ends up as a Failure with OCStatusCode.Unknown.
                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.PATCH -> {
                        builder.method = HttpMethod.Patch
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // On a 2xx status the body is deserialized to the reified T. On any other status
                // the raw body text becomes the message of the failure's exception, and the status
                // code is carried along.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<T>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Ktor response exceptions map to Unknown, an unresolved host maps to Network, and
                // both timeout types map to RequestTimeout. CancellationException is rethrown so
                // that coroutine cancellation propagates instead of being turned into a Failure.
                val statusCode = when (e) {
                    is RedirectResponseException -> OCStatusCode.Unknown
                    is ClientRequestException -> OCStatusCode.Unknown
                    is ServerResponseException -> OCStatusCode.Unknown
                    is UnknownHostException -> OCStatusCode.Network
                    is HttpRequestTimeoutException -> OCStatusCode.RequestTimeout
                    is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                    is CancellationException -> throw e
                    else -> OCStatusCode.Unknown
                }
                OCResult.Failure(e, statusCode)
            }

            // A Success is returned at once, with no retry and no error display.
            if (result !is OCResult.Failure) return result

            // Retries are considered only for requests whose useCache is true. Other failures go
            // straight to reporting.
            if (requestable.useCache) {
                retryCount++
                val errorResponseInterceptor = networkManager.errorResponseInterceptor
                // Example: first failure makes retryCount 1, so it retries; the second makes it 2
                // and retries again; the third makes it 3 and stops. The interceptor must exist
                // and agree every time.
                if (errorResponseInterceptor != null &&
                    errorResponseInterceptor.shouldRetry(requestable, result) &&
                    retryCount < 3
                ) {
                    continue
                }
            }

            // Failures are reported only after retries are exhausted or not allowed, and only for
            // status codes that isRetryable accepts.
            if (isRetryable(false, result.ocStatusCode)) {
                // The status code number becomes the OCAppException's code string, and the
                // failure's exception is attached to it.
                networkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            // The Failure is returned whether or not it was displayed.
            return result
        }
    }

}
