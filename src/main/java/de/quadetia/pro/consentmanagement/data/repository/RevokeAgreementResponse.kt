/*
 * Sends a POST that revokes a consent, with the consent type as a header and the Consent as body,
 * and turns the HTTP outcome into an OCResult. The request object passes through the request
 * interceptors first and is then sent according to its method. A success body is parsed as
 * ConsentListDataModel. Error statuses and thrown exceptions become Failure values with a status
 * code, which may be retried and, at the end, shown through the exception handler.
 */
package de.quadetia.pro.consentmanagement.data.repository

import de.ey.opencontract.module.network.core.OCRequestable
import com.google.common.base.a_2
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
import de.quadetia.pro.consentmanagement.data.model.Consent
import de.quadetia.pro.consentmanagement.data.model.ConsentListDataModel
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
import io.ktor.client.statement.bodyAsText
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import java.net.UnknownHostException

suspend fun revokeAgreementResponse(networkManager:OCNetworkManager, consentType:String, body:Consent): OCResult<ConsentListDataModel> {
    val requestable = OCRequestable().apply {
        method = OCHttpMethod.POST
        url = "/consent/consmgmt/agreement/revoke"
        headers.put("consentType", consentType)
        this.body = body
    }

    // Interceptors get the request object itself before the first attempt, so any change they make
    // to it applies to every attempt.
    networkManager.requestInterceptors.forEach { interceptor ->
        interceptor.intercept(requestable)
    }

    var result: OCResult<*>
    var retryCount = 0
    var retry: Boolean
    // Retries at most three times, and only while the error interceptor asks for it
    do {
        try {
            val builder: HttpRequestBuilder = buildHttpRequest(requestable, networkManager.baseUrl)
            // The branch is chosen by the method the request has after interception, not by the
            // POST set above.
            val httpResponse: HttpResponse = when (requestable.method) {
                OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                OCHttpMethod.PATCH -> networkManager.httpClient.patch(builder)
            }

            if (httpResponse.status.isSuccess()) {
                // If parsing the body throws, the catch below turns that into a Failure too.
                val body: ConsentListDataModel = httpResponse.body()
                result = OCResult.Success(body, fromCode(httpResponse.status.value))
            } else {
                // A non-success status keeps the raw response text as the exception message, and
                // fromCode maps the numeric status.
                val err = httpResponse.bodyAsText()
                result = OCResult.Failure(Exception(err), fromCode(httpResponse.status.value))
            }
        } catch (e: Exception) {
            // Timeouts map to RequestTimeout and an unknown host maps to Network; every other
            // exception maps to Unknown.
            val statusCode: OCStatusCode = when (e) {
                is RedirectResponseException -> OCStatusCode.Unknown
                is ClientRequestException -> OCStatusCode.Unknown
                is ServerResponseException -> OCStatusCode.Unknown
                is UnknownHostException -> OCStatusCode.Network
                is HttpRequestTimeoutException -> OCStatusCode.RequestTimeout
                is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                else -> OCStatusCode.Unknown
            }
            result = OCResult.Failure(e, statusCode)
        }
        if (result !is OCResult.Failure) return result as OCResult<ConsentListDataModel>
        // Without useCache, or with no error interceptor (null == true is false), the loop ends
        // after one attempt. Example: three failures with retries asked each time give retryCount
        // 1, 2, 3, so the loop stops after the third attempt.
        retry = false
        if (requestable.useCache) {
            retryCount++
            retry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true
        }
    } while (retry && retryCount < 3)

    // Success returns from inside the loop, so a result that reaches this line is a Failure.
    val failure = result as OCResult.Failure
    // The handler shows the error only when isRetryable, called with false, accepts the final
    // status code; the Failure is returned either way.
    if (isRetryable(false, failure.ocStatusCode)) {
        networkManager.exceptionHandler.display(OCAppException(failure.ocStatusCode.code.toString(), failure.exception))
    }
    return result as OCResult<ConsentListDataModel>
}
