/*
 * Fetches a partner trust token for the symptom checker and posts health history, both through one
 * shared pipeline built on the injected network manager. Each public method fills an OCRequestable
 * and hands it to executeRequest, which runs the manager's request interceptors and may repeat
 * attempt. Each attempt builds the HTTP call with sendRequest and turns the response or exception
 * into an OCResult. The public methods return the payload on success and null on any failure.
 */
package de.ey.symptomcheck.data.repository

import com.google.common.base.a_2
import de.ey.commons.data.model.AokConfiguration
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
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
import de.ey.opencontract.utilities.defaultJson
import de.ey.symptomcheck.data.model.DocyetPostRequest
import de.ey.symptomcheck.data.model.DocyetPostResponse
import de.ey.symptomcheck.data.model.SysAuthResponse
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.builtins.ListSerializer

class DocyetTokenRepositoryImpl @Inject constructor(private val ocNetworkManager: OCNetworkManager) :
    DocyetTokenRepository {

    /**
     * The master-data singleton is read on first use rather than at construction, and then reused
     * by later calls.
     */
    private val masterData by lazy { OCMasterDataManagerImpl.instance }

    override suspend fun postHealthHistory(request: DocyetPostRequest): DocyetPostResponse? {
        val requestable = a_2.l(ocNetworkManager)
        with(requestable) {
            method = OCHttpMethod.POST
            url = "/common/api/v1/user-common/health-history"
            body = request
        }
        // The type argument decides how a successful response body is deserialized in attempt.
        val result = executeRequest<DocyetPostResponse>(requestable)
        System.out.println("Symptom check response ${if (result is OCResult.Success) "Success" else result}")
        return (result as? OCResult.Success)?.result
    }

    override suspend fun getSymptomCheckerToken(): String? {
        // A missing AOK_CONFIGURATIONS entry makes the !! below throw, and a selected id with no
        // matching configuration makes first throw NoSuchElementException. Both happen before
        // executeRequest, so they reach the caller instead of becoming a null result.
        val aokList = masterData.getString("AOK_CONFIGURATIONS")
        val decoded =
            defaultJson.decodeFromString<List<AokConfiguration>>(
                ListSerializer(AokConfiguration.serializer()),
                aokList!!
            )
        val selectedAOKId = masterData.getSelectedAokIdentifier()
        val aok = decoded.first { it.aokId == selectedAOKId }
        val oCAuthenticationSession =
            masterData.get<OCAuthenticationSession>("auth_session")

        val requestable = a_2.l(ocNetworkManager)
        with(requestable) {
            method = OCHttpMethod.GET
            // Unlike the health-history call, this sets path rather than url, taking the endpoint
            // from the selected AOK's login configuration.
            path = aok.login.symptomCheckTokenUrl
            headers["Authorization"] = "Bearer ${oCAuthenticationSession?.accessToken}"
            queryParams["scope"] = "TRUST_TOKEN_DOCYET"
            headers["client_id"] = aok.login.clientId
            headers["trustedPartner"] = "docyet"
        }
        val response =
            executeRequest<SysAuthResponse>(requestable)
        System.out.println("Symptom check response ${if (response is OCResult.Success) "Success" else response}")
        // A successful response still yields null when trustToken itself is null.
        return (response as? OCResult.Success)?.result?.trustToken
    }

    // Runs the request interceptors, then sends the request and retries it while the
    // error interceptor allows it, up to three attempts in total
    private suspend inline fun <reified T : Any> executeRequest(requestable: OCRequestable): OCResult<T> {
        ocNetworkManager.requestInterceptors.forEach { it.intercept(requestable) }
        var retryCount = 0
        val maxRetries = 3
        var result: OCResult<T>
        do {
            result = attempt<T>(requestable)
            // Retrying needs a Failure, useCache set and a true shouldRetry, checked in that
            // order. The counter is only incremented when all three hold. With three failures in a
            // row, retryCount becomes 1 and 2, which continue, then 3, which breaks.
            if (result is OCResult.Failure && requestable.useCache &&
                (ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true) &&
                ++retryCount < maxRetries
            ) {
                continue
            } else break
        } while (true)
        // Only the final result is reported to the exception handler, so failed attempts that were
        // retried are never displayed.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            ocNetworkManager.exceptionHandler.display(
                OCAppException(result.ocStatusCode.code.toString(), result.exception)
            )
        }
        return result
    }

    private suspend inline fun <reified T : Any> attempt(requestable: OCRequestable): OCResult<T> =
        try {
            val response = sendRequest(requestable)
            val statusCode = fromCode(response.status.value)
            if (response.status.isSuccess()) {
                // If deserializing the body throws, the catch below turns it into a Failure whose
                // status comes from statusCodeFor, so Unknown for ordinary parse errors.
                OCResult.Success(response.body<T>(), statusCode)
            } else {
                // For a non-success status, the response text becomes the exception message, and
                // the real status code is kept.
                OCResult.Failure(Exception(response.bodyAsText()), statusCode)
            }
        } catch (e: Exception) {
            // ensureActive rethrows CancellationException when the coroutine was cancelled, so
            // cancellation propagates instead of being wrapped as a Failure and possibly retried.
            currentCoroutineContext().ensureActive()
            OCResult.Failure(e, statusCodeFor(e))
        }

    private suspend fun sendRequest(requestable: OCRequestable): HttpResponse {
        val httpRequest = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
        return when (requestable.method) {
            OCHttpMethod.POST -> ocNetworkManager.executePost(requestable, httpRequest)
            OCHttpMethod.PUT -> ocNetworkManager.executePut(requestable, httpRequest)
            OCHttpMethod.GET -> {
                httpRequest.method = HttpMethod.Get
                ocNetworkManager.httpClient.request(httpRequest)
            }

            else -> {
                httpRequest.method = HttpMethod.Delete
                ocNetworkManager.httpClient.request(httpRequest)
            }
        }
    }

    /**
     * Only these exception types get specific codes. For example, a DNS lookup failure maps to
     * Network, while any other exception maps to Unknown.
     */
    private fun statusCodeFor(e: Exception): OCStatusCode = when (e) {
        is UnknownHostException -> OCStatusCode.Network
        is HttpRequestTimeoutException,
            is ConnectTimeoutException -> OCStatusCode.RequestTimeout

        else -> OCStatusCode.Unknown
    }
}
