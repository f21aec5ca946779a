package de.ey.scalablenavigation.data.repository

import com.google.common.base.a_2
import de.ey.opencontract.module.configuration.OCConfigurationManager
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
import de.ey.scalablenavigation.data.model.response.AccountResetModel
import de.ey.scalablenavigation.data.model.response.AccountResetStatusResponse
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

class ScalableNavigationRepositoryImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager
) {

    suspend fun checkResetAccountStatus(): AccountResetModel? {
        val requestable = a_2.l(networkManager).apply {
            method = OCHttpMethod.GET
            url = "/useraccountdelete/api/v1/user-account-deletion/status"
        }

        // Apply request interceptors
        networkManager.requestInterceptors.forEach { interceptor ->
            interceptor.intercept(requestable)
        }

        // Interceptors run once, above, so every retry sends the same intercepted request.
        var attempt = 0

        var result: OCResult<*>
        // Failed requests are retried while the error interceptor asks for it, up to three attempts
        do {
            result = try {
                val request = buildHttpRequest(requestable, networkManager.baseUrl)

                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        request.method = HttpMethod.Get
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.POST -> networkManager.executePost(requestable, request)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, request)
                    OCHttpMethod.DELETE -> {
                        request.method = HttpMethod.Delete
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.PATCH -> {
                        request.method = HttpMethod.Patch
                        HttpStatement(request, networkManager.httpClient).execute()
                    }
                }
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<AccountResetStatusResponse>(),
                        fromCode(response.status.value)
                    )
                } else {
                    // A non-2xx response becomes a Failure whose message is the raw response body.
                    val code = response.status.value
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(code)
                    )
                }
            } catch (e: Exception) {
                e.toFailure()
            }

            var retry = false
            // Failures only count towards a retry when requestable.useCache is set; otherwise the
            // first failure ends the loop. With attempt < 3, at most three requests are sent.
            if (result is OCResult.Failure && requestable.useCache) {
                attempt++
                retry = (networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false) &&
                    attempt < 3
            }
        } while (retry)

        // Reporting happens after the loop, so only the final failure is shown, and it is shown
        // once.
        if (result is OCResult.Failure) {
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
            }
        }

        // Null fields become empty strings. Any failure, including one retried three times, yields
        // null.
        return if (result is OCResult.Success<*>) {
            val accountData = result.result as AccountResetStatusResponse
            AccountResetModel(
                userId = accountData.userId ?: "",
                executionDeadlineTp = accountData.executionDeadlineTp ?: "",
                resetReason = accountData.status ?: ""
            )
        } else {
            null
        }
    }

    suspend fun getPushNotificationStatusForApp(): Boolean {
        return try {
            // A missing key or a non-Boolean value throws, and push activation is then treated as
            // off.
            configurationManager.getConfigFromStore("pushActivation") as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /**
     * HTTP errors from 3xx, 4xx and 5xx responses map to Unknown rather than to their own status
     * code. Only DNS failures map to Network, and only request or connect timeouts map to
     * RequestTimeout.
     */
    private fun Exception.toFailure(): OCResult.Failure = when (this) {
        is RedirectResponseException, is ClientRequestException, is ServerResponseException ->
            OCResult.Failure(this, OCStatusCode.Unknown)
        is UnknownHostException ->
            OCResult.Failure(this, OCStatusCode.Network)
        is HttpRequestTimeoutException, is ConnectTimeoutException ->
            OCResult.Failure(this, OCStatusCode.RequestTimeout)
        else -> OCResult.Failure(this, OCStatusCode.Unknown)
    }
}
