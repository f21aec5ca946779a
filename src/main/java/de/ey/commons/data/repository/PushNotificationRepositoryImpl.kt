/*
 * Fetches and sends the push-notification consent data for this device through the network
 * manager's HTTP client, and builds a local notification list from plugin config. Both network
 * calls set up a request on the same endpoint path and pass it to execute. execute applies the
 * manager's request interceptors and repeats performRequest while the error interceptor asks for
 * another try. It turns a failure into null, first showing it through the manager's exception
 * handler when the status qualifies. performRequest picks the HTTP verb and reads a successful
 * body into RequestResponseData, while getErrorFromException maps thrown exceptions to status
 * codes.
 */
package de.ey.commons.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.model.pushnotification.PushNotificationRepositoryConfig
import de.ey.commons.utils.currentTimestamp
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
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
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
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
import timber.log.Timber
import java.net.UnknownHostException
import javax.inject.Inject

internal class PushNotificationRepositoryImpl @Inject constructor(
    private val ocNetworkManager: OCNetworkManager,
    pushService: OCPushServiceImpl,
    private val pluginConfigManager: PluginConfigManager
) : PushNotificationRepository {

    /**
     * Held as the OCPushService interface although the injected instance is the concrete
     * OCPushServiceImpl, so only interface members are used here.
     */
    private val pushService: OCPushService = pushService

    override suspend fun fetchRequestResponse(): RequestResponseData? {
        // New request bound to the network manager
        val ocRequestable = a_2.l(ocNetworkManager)
        ocRequestable.url = "/consent/consmgmt/ops/service/push-notification"
        // The device ID header is added only here; sendRequest does not set it. No method is set,
        // so the requestable's default method decides which branch performRequest takes.
        ocRequestable.headers["X-WonderPushDeviceID"] = pushService.getDeviceId()
        ocRequestable.headers["Accept"] = "application/json"

        return execute(ocRequestable)
    }

    override fun getRequests(): ArrayList<Notification>? {
        // A missing or malformed "de.quadetia.pro" config, or any other failure, is logged and
        // yields null; a config with no pages yields an empty list.
        return try {
            val gson = Gson()
            val pushNotificationRepositoryConfig = gson.fromJson(
                pluginConfigManager.getConfig("de.quadetia.pro"),
                PushNotificationRepositoryConfig::class.java
            )
            val deviceId = pushService.getDeviceId()
            // One Notification is built per page category, each with status true and its own
            // currentTimestamp() call, so timestamps may differ slightly between items.
            val notifications = pushNotificationRepositoryConfig.pushNotificationRepositoryConfigItem.pushNotificationPageCategories.map{
                Notification(
                    deviceId = deviceId,
                    moduleId = it.categoryId,
                    moduleName = it.categoryName,
                    createdAt = currentTimestamp(),
                    status = true,
                )
            }
            return ArrayList(notifications)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override suspend fun sendRequest(requestResponseData: RequestResponseData): RequestResponseData? {
        // New request bound to the network manager
        val ocRequestable = a_2.l(ocNetworkManager)
        ocRequestable.url = "/consent/consmgmt/ops/service/push-notification"
        ocRequestable.method = OCHttpMethod.POST
        ocRequestable.headers["Accept"] = "application/json"
        // The payload rides on the requestable; performRequest hands POST to executePost, which
        // receives the requestable alongside the built request.
        ocRequestable.body = requestResponseData

        return execute(ocRequestable)
    }

    private suspend fun execute(requestable: OCRequestable): RequestResponseData? {
        // Interceptors run once, before the loop, so every retry sends the same already
        // intercepted requestable.
        val requestInterceptors = ocNetworkManager.requestInterceptors
        for (interceptor in requestInterceptors) {
            interceptor.intercept(requestable)
        }
        val maxRetries = 3
        var retryCount = 0
        var result: OCResult<RequestResponseData>

        // Failed requests are retried while the error interceptor asks for it, up to maxRetries attempts
        do {
            result = performRequest(requestable)
            // Only a failure is retried, and only when useCache is set on the request; a success,
            // or a failure with useCache off, ends after one attempt.
            if (result !is OCResult.Failure || !requestable.useCache) break
            // retryCount counts finished attempts: after the first failure it is 1, and after the
            // third it is 3 and the loop stops, so at most three attempts run. With no error
            // interceptor, shouldRetry is false and there is a single attempt.
            retryCount++
            val shouldRetry = ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
        } while (shouldRetry && retryCount < maxRetries)

        return when (result) {
            is OCResult.Failure -> {
                // The error is shown only when isRetryable(false, code) is true; either way the
                // caller gets null.
                if (isRetryable(false, result.ocStatusCode)) {
                    ocNetworkManager.exceptionHandler.display(
                        OCAppException(
                            result.ocStatusCode.code.toString(),
                            result.exception
                        )
                    )
                }

                null
            }

            is OCResult.Success -> result.result
            else -> null
        }
    }

    private suspend fun performRequest(requestable: OCRequestable): OCResult<RequestResponseData> {
        return try {
            val request = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
            // GET and the fallback branch set the Ktor method themselves and execute a statement
            // on the shared client; any method other than GET, POST or PUT is sent as PATCH.
            val response = when (requestable.method) {
                OCHttpMethod.GET -> {
                    request.method = HttpMethod.Get
                    HttpStatement(
                        request,
                        ocNetworkManager.httpClient
                    ).execute()
                }

                OCHttpMethod.POST -> ocNetworkManager.executePost(requestable, request)
                OCHttpMethod.PUT -> ocNetworkManager.executePut(requestable, request)
                else -> {
                    request.method = HttpMethod.Patch
                    HttpStatement(request, ocNetworkManager.httpClient).execute()
                }
            }

            // Mapped before the success check so a Success also carries its status code.
            val statusCode = fromCode(response.status.value)
            if (response.status.isSuccess()) {
                val result = response.body<RequestResponseData>()
                OCResult.Success(result, statusCode)
            } else {
                // A non-2xx response does not throw here; its raw text becomes the failure's
                // exception message, and a 404, for example, keeps the status from fromCode(404).
                val errorBody = response.bodyAsText()
                OCResult.Failure(Exception(errorBody), statusCode)
            }
        } catch (e: Exception) {
            getErrorFromException(e)
        }
    }

    /**
     * Ktor's response exceptions are reported as Unknown rather than by their own status; only an
     * unresolved host and the two timeout types get specific codes, and any other exception also
     * falls to Unknown.
     */
    private fun getErrorFromException(e: Exception): OCResult<RequestResponseData> = when (e) {
        is RedirectResponseException,
        is ClientRequestException,
        is ServerResponseException -> {
            OCResult.Failure(e, OCStatusCode.Unknown)
        }

        is UnknownHostException -> {
            OCResult.Failure(e, OCStatusCode.Network)
        }

        is HttpRequestTimeoutException,
        is ConnectTimeoutException -> {
            OCResult.Failure(e, OCStatusCode.RequestTimeout)
        }

        else -> {
            OCResult.Failure(e, OCStatusCode.Unknown)
        }
    }
}
