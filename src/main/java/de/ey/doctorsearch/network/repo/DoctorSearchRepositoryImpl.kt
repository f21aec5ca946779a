package de.ey.doctorsearch.network.repo

import com.google.common.base.a_2
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultListVersion2
import de.ey.doctorsearch.network.mappers.mapToFilterUiModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUIModel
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
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class DoctorSearchRepositoryImpl(
    private val networkManager: OCNetworkManager
): DoctorSearchRepository {

    /**
     * Loads the filter options for the doctor search and maps them to the UI model.
     */
    override suspend fun getDoctorSearchFilters(): DoctorSearchFilterUIModel {
        val requestable = a_2.l(networkManager).apply {
            this.url = "/doctorsearch/api/v2/get-doctor-search-details"
            this.method = OCHttpMethod.GET
        }
        // Interceptors run once, before the loop, so every retry resends the same intercepted
        // request.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }
        var result: OCResult<DoctorSearchResultListVersion2>
        var retryCount = 0
        do {
            result = try {
                // The builder is rebuilt on each attempt, so state from an earlier send is not
                // carried into a retry.
                val httpRequestBuilder = buildHttpRequest(requestable, networkManager.baseUrl)

                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        httpRequestBuilder.method = HttpMethod.Get
                        networkManager.httpClient.request(httpRequestBuilder)
                    }

                    OCHttpMethod.POST -> {
                        networkManager.executePost(requestable, httpRequestBuilder)
                    }

                    OCHttpMethod.PUT -> {
                        networkManager.executePut(requestable, httpRequestBuilder)
                    }

                    OCHttpMethod.DELETE -> {
                        httpRequestBuilder.method = HttpMethod.Get
                        httpRequestBuilder.method = HttpMethod.Delete
                        networkManager.httpClient.request(httpRequestBuilder)
                    }
                }

                if (response.status.isSuccess()) {
                    val responseData: DoctorSearchResultListVersion2 = response.body()
                    OCResult.Success(responseData, fromCode(response.status.value))
                } else {
                    OCResult.Failure(
                        Exception(response.bodyAsText()),
                        fromCode(response.status.value)
                    )
                }
            } catch (e: Exception) {

                // Ktor's response exceptions all map to Unknown rather than their own status. A
                // non-2xx response that does not throw keeps its real code through fromCode below.
                val httpStatusCode = when (e) {
                    is RedirectResponseException,
                    is ClientRequestException,
                    is ServerResponseException -> OCStatusCode.Unknown

                    is UnknownHostException -> OCStatusCode.Network

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException -> OCStatusCode.RequestTimeout

                    else -> OCStatusCode.Unknown
                }

                OCResult.Failure(e, httpStatusCode)
            }

            if(result is OCResult.Failure){
                // A retry needs both useCache and a true from errorResponseInterceptor. With no
                // interceptor set, the first failure ends the loop.
                if(requestable.useCache && networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true){
                    retryCount++
                    // the request is sent at most three times
                    if(retryCount >= 3){
                        break
                    }
                }else{
                    break
                }
            }else{
                break
            }
        }while (true)

        // The error is shown once, after retries end, and only for statuses that isRetryable
        // accepts.
        if(result is OCResult.Failure && isRetryable(false, result.ocStatusCode)){
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }

        // Failures never reach the caller. It gets a default DoctorSearchFilterUIModel instead.
        return if(result is OCResult.Success){
            result.result.mapToFilterUiModel()
        } else {
            DoctorSearchFilterUIModel()
        }
    }
}
