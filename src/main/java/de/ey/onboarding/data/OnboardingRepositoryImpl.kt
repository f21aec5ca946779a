/*
 * Implements the onboarding repository: it stores a flag that push activation was skipped, posts
 * push-notification consent settings to the backend, and reads plugin and AOK configuration. The
 * save call builds one OCRequestable and passes it through the network manager's request
 * interceptors. It then loops: it builds the HTTP request, dispatches it by method, and folds
 * either the response or a thrown exception into an OCResult. Failures may go to the network
 * manager's exception handler, and callers receive only a successful result or null.
 */
package de.ey.onboarding.data

import com.google.gson.Gson
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.data.model.RequestResponseData
import de.ey.onboarding.data.model.defaultConfig
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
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
import javax.inject.Inject
import timber.log.Timber

class OnboardingRepositoryImpl @Inject constructor(
    private val aokConfigRepository: AOKConfigRepository,
    configurationManager: OCConfigurationManagerImpl,
    val masterDataManager: OCMasterDataManagerImpl,
    val networkManager: OCNetworkManager,
    val pluginConfigManager: PluginConfigManager,
) : OnboardingRepository {

    /**
     * Keeps the injected implementation but exposes it only through the OCConfigurationManager
     * interface.
     */
    val configurationManager: OCConfigurationManager = configurationManager

    override suspend fun clearOnboarding() {
        // Writes true under the key "userSkippedPushActivation" through the configuration store;
        // no other onboarding state is touched here.
        configurationManager.saveConfigToStore(true, "userSkippedPushActivation")
    }

    override suspend fun savePushNotificationSettings(data: RequestResponseData) : RequestResponseData? {

        val requestable = OCRequestable()
        requestable.url = "/consent/consmgmt/ops/service/push-notification"
        requestable.method = OCHttpMethod.POST
        val headers = requestable.headers
        headers.put("Accept", "application/json")
        requestable.body = data

        // Interceptors run once, before the loop, so any headers or fields they set on the
        // requestable carry over to every attempt.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        // The local useCache is always false and feeds isRetryable below; it is separate from
        // requestable.useCache, which the loop checks.
        var retryCount = 0
        val maxRetries = 3
        val useCache = false
        var response: OCResult<RequestResponseData>

        do {
            response = try {
                // The HTTP request is rebuilt from the requestable and base URL on every attempt,
                // so each try starts from the same state.
                val request = buildHttpRequest(
                    requestable,
                    networkManager.baseUrl
                )
                // The method is set to POST above, so this call goes through the network module's
                // executePost.
                val httpResponse: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        request.method = HttpMethod.Get
                        HttpStatement(
                            request,
                            networkManager.httpClient
                        ).execute()
                    }

                    OCHttpMethod.POST -> networkManager.executePost(requestable, request)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)
                    OCHttpMethod.DELETE -> {
                        request.method = HttpMethod.Get
                        request.method = HttpMethod.Delete
                        HttpStatement(
                            request,
                            networkManager.httpClient
                        ).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // A 2xx response body is deserialized into RequestResponseData. Any other status
                // that returns without throwing becomes a Failure whose exception message is the
                // body read as UTF-8.
                if (httpResponse.status.isSuccess()) {
                    OCResult.Success(
                        result = httpResponse.call.body<RequestResponseData>(),
                        ocStatusCode = fromCode(httpResponse.status.value)
                    )
                } else {
                    OCResult.Failure(
                        exception = Exception(
                            httpResponse.bodyAsText(Charsets.UTF_8)
                        ),
                        ocStatusCode = fromCode(httpResponse.status.value)
                    )
                }

            } catch (e: Exception) {
                val exception = e

                // A thrown exception maps to a status code: UnknownHostException gives Network,
                // request and connect timeouts give RequestTimeout, and anything else gives
                // Unknown. This includes errors raised while deserializing the body.
                when (exception) {
                    is ClientRequestException, is RedirectResponseException, is ServerResponseException -> OCResult.Failure(
                        exception = exception,
                        ocStatusCode = OCStatusCode.Unknown
                    )

                    is UnknownHostException -> OCResult.Failure(
                        exception = exception,
                        ocStatusCode = OCStatusCode.Network
                    )

                    is HttpRequestTimeoutException, is ConnectTimeoutException -> OCResult.Failure(
                        exception = exception,
                        ocStatusCode = OCStatusCode.RequestTimeout
                    )

                    else -> OCResult.Failure(
                        exception = exception,
                        ocStatusCode = OCStatusCode.Unknown
                    )
                }

            }

            // A Success ends the loop at once, and a Failure continues only when
            // requestable.useCache is true.
            if (response !is OCResult.Failure || !requestable.useCache) break

            retryCount++

            // Retry only when the error interceptor asks for it and attempts are left
            val shouldRetry = networkManager.errorResponseInterceptor
                ?.shouldRetry(requestable, response)
                ?: false

            // A null error interceptor means no retry. With maxRetries 3, the third failure raises
            // retryCount to 3 and stops the loop, so there are at most three attempts.
            if (!shouldRetry || retryCount >= maxRetries) break

        } while (true)

        when (response) {
            is OCResult.Failure -> {
                // Display depends on isRetryable with the local useCache and the failure's status
                // code. The code passed to the handler is the numeric status code as a string.
                if (isRetryable(
                        useCache,
                        response.ocStatusCode
                    )
                ) {
                    networkManager.exceptionHandler.display(
                        OCAppException(
                            response.ocStatusCode.code.toString(),
                            response.exception
                        )
                    )
                }
            }

            else -> {
            }
        }

        // Every failure collapses to null, so callers cannot tell a network error from an HTTP
        // error status.
        return when (response) {
            is OCResult.Success<RequestResponseData> -> response.result
            else -> {
                null
            }
        }

    }

    /**
     * Parses the plugin's JSON config with Gson into OnboardingPluginConfig. Any exception from
     * reading or parsing is logged, and defaultConfig is returned instead.
     */
    fun getPluginConfig() : OnboardingPluginConfig{
       return try {
            Gson().fromJson(
                pluginConfigManager.getConfig("de.quadetia.pro.onboarding"),
                OnboardingPluginConfig::class.java
            )
        } catch (ex: Exception) {
            Timber.e(ex)
            defaultConfig
        }
    }

    /**
     * Returns the aokDataPrivacyLink field of the AOK config, or an empty string when either the
     * config or the field is null.
     */
    fun getAokConfigId() : String = aokConfigRepository.getAOKConfig()?.aokDataPrivacyLink ?: ""
}
