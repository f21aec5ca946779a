/*
 * Loads FAQ content over the network and reads FAQ screen settings from the plugin's JSON
 * configuration. fetchFaq fills a request with the FAQ path, the GET method and an identifier
 * query parameter, lets the request interceptors adjust it, then runs it through the network
 * manager's HTTP client inside a bounded retry loop. Each attempt yields an OCResult, and a final
 * Failure may be handed to the manager's exception handler. getUiConfig and getPluginConfig parse
 * the same config string into different model types.
 */
package de.ey.challenge.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson

import de.ey.challenge.ChallengePlugin
import de.ey.challenge.faq.model.ChallengeFAQPluginConfig
import de.ey.challenge.faq.model.ChallengeFAQPluginConfigResponse
import de.ey.challenge.faq.model.ChallengeFAQUiConfig
import de.ey.challenge.faq.model.localizeConfig
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.commons.data.model.FaqResponse
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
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
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException

import javax.inject.Inject

internal class ChallengeFAQRepositoryImpl @Inject constructor(
    private val ocNetworkManager: OCNetworkManager
) :
    ChallengeFAQRepository {
    override suspend fun fetchFaq(faqId: String): OCResult<FaqResponse> {
        val requestable = a_2.l(ocNetworkManager)
        requestable.url = "/common/api/v1/user-common/faq"
        requestable.method = OCHttpMethod.GET
        requestable.queryParams["identifier"] = faqId
        // Interceptors run once, in list order, before the loop, so every retry reuses the request
        // as they left it instead of intercepting again.
        for (interceptor in ocNetworkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        val displayError = false
        var retryCount = 0
        var result: OCResult<FaqResponse>
        // Up to three attempts, retried only while the request allows it and the error interceptor asks for it
        do {
            result = try {
                // A fresh builder is made from requestable on every attempt, joined with the
                // manager's base URL.
                val builder = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, ocNetworkManager.httpClient).execute()
                    }

                    OCHttpMethod.POST -> ocNetworkManager.executePost(requestable, builder)

                    OCHttpMethod.PUT -> ocNetworkManager.executePut(requestable, builder)

                    else -> {
                        builder.method = HttpMethod.Get
                        builder.method = HttpMethod.Patch
                        HttpStatement(builder, ocNetworkManager.httpClient).execute()
                    }
                }
                // A status outside 2xx does not throw here; it becomes a Failure whose exception
                // message is the raw response body, e.g. a 404 gives fromCode(404) as the status.
                if (response.status.isSuccess()) {
                    OCResult.Success(response.body<FaqResponse>(), fromCode(response.status.value))
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Thrown errors are sorted into status codes: a failed host lookup maps to
                // Network, request or connect timeouts to RequestTimeout, and everything else,
                // including Ktor's response exceptions, to Unknown.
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
            // Success leaves the method at once, so the error display below only ever sees
            // failures.
            if (result !is OCResult.Failure) {
                return result
            }
            // When useCache is false, a failure ends the loop after one attempt, whatever the
            // error interceptor would say.
            if (!requestable.useCache) {
                break
            }
            // retryCount counts failed attempts: after the third failure it is 3 and the loop
            // stops even if shouldRetry is true.
            retryCount++
            val errorInterceptor = ocNetworkManager.errorResponseInterceptor
            // Without an errorResponseInterceptor no retry happens.
            val shouldRetry = errorInterceptor != null && errorInterceptor.shouldRetry(requestable, result)
        } while (shouldRetry && retryCount < 3)

        // The loop only exits without returning when the last result was a Failure, so this cast
        // holds.
        val failure = result as OCResult.Failure
        // isRetryable gets displayError, fixed at false, and the final status code; when it
        // returns true the handler receives an OCAppException with that code as a string and the
        // original exception.
        if (isRetryable(displayError, failure.ocStatusCode)) {
            ocNetworkManager.exceptionHandler.display(
                OCAppException(code = failure.ocStatusCode.code.toString(), exception = failure.exception)
            )
        }
        return result
    }

    override fun getUiConfig(faqType: ChallengeFAQType): ChallengeFAQUiConfig {
        val gson = Gson()
        // The config is fetched and parsed again on every call; nothing is cached.
        val json = PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)
        val model = gson.fromJson(json, ChallengeFAQPluginConfig::class.java)
        // ONBOARDING, Mental and EMPTY all read mentalFAQ; only Sports reads sportFAQ, and the
        // chosen section goes through localizeConfig.
        return when (faqType) {
            ChallengeFAQType.ONBOARDING -> {
                localizeConfig(model.challengeFAQ.mentalFAQ)
            }

            ChallengeFAQType.Sports -> {
                localizeConfig(model.challengeFAQ.sportFAQ)
            }

            ChallengeFAQType.Mental -> {
                localizeConfig(model.challengeFAQ.mentalFAQ)
            }

            ChallengeFAQType.EMPTY -> {
                localizeConfig(model.challengeFAQ.mentalFAQ)
            }
        }
    }

    /**
     * Parses the same plugin config string as getUiConfig, but into the response model and without
     * localizeConfig.
     */
    override fun getPluginConfig(): ChallengeFAQPluginConfigResponse {
        val gson = Gson()
        val json = PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId)
        return gson.fromJson(json, ChallengeFAQPluginConfigResponse::class.java)
    }

}
