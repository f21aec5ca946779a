package de.ey.challenge.data.repository

import com.google.common.base.a_2
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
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
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class ChallengeRepositoryMixedImpl(
    val networkManager: OCNetworkManager,
    val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {

    companion object {
        /**
         * This is shared by every instance, and reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    override suspend fun downloadPdf(path: String): ByteArray {
        val requestable = a_2.l(networkManager).apply {
            this.method = OCHttpMethod.GET
            this.path = path
            this.queryParams["Accept"] = "application/pdf"
        }
        // Interceptors run once, before the first attempt, so every retry sends the same
        // intercepted request.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }

        suspend fun callNetwork(): OCResult<ByteArray> {
            return try {
                val builder = buildHttpRequest(requestable, baseUrl = networkManager.baseUrl)
                val client = networkManager.httpClient

                // The method is set to GET above, but an interceptor may change it, so every
                // method is dispatched here.
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> client.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.PATCH -> client.patch(builder)
                }

                if (response.status.isSuccess()) {
                    val byteArray = response.call.body<ByteArray>()
                    OCResult.Success(byteArray, fromCode(response.status.value))
                } else {
                    // A non-success body becomes the exception message, which is what the caller
                    // sees when it is thrown.
                    val errorText = response.bodyAsText()
                    OCResult.Failure(Exception(errorText), fromCode(response.status.value))
                }
            } catch (exception: Exception) {
                exception.toFailure()
            }
        }

        // Retries only happen while requestable.useCache is set; otherwise the first failure is
        // final.
        var result = callNetwork()
        var retryCount = 0
        // At most three attempts in total, each retry approved by the error response interceptor.
        while (result is OCResult.Failure && requestable.useCache) {
            retryCount++
            val response = networkManager.errorResponseInterceptor
            if (response?.shouldRetry(requestable, result) == true && retryCount < 3) {
                result = callNetwork()
            } else {
                break
            }
        }
        // The failure is displayed only when isRetryable(false, code) holds, but it is thrown in
        // every case.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        return when (result) {
            is OCResult.Success -> result.result
            is OCResult.Failure -> throw result.exception
        }
    }

    /**
     * Ktor's response exceptions carry no mapped status here, so they fall back to Unknown like
     * any unlisted exception. A DNS failure maps to Network, and both timeout kinds map to
     * RequestTimeout.
     */
    private fun Exception.toFailure(): OCResult.Failure {
        return when (this) {
            is RedirectResponseException,
            is ClientRequestException,
            is ServerResponseException -> OCResult.Failure(this, OCStatusCode.Unknown)

            is UnknownHostException -> OCResult.Failure(this, OCStatusCode.Network)

            is HttpRequestTimeoutException,
            is ConnectTimeoutException -> OCResult.Failure(this, OCStatusCode.RequestTimeout)

            else -> OCResult.Failure(this, OCStatusCode.Unknown)
        }
    }

    /**
     * A blank id, or stored transactions with no active goals, answers false.
     */
    override fun hasChallenge(challengeDbId: String): Boolean {
        if (challengeDbId.isBlank()) {
            return false
        }
        val activeTransactions =
            masterDataManager.getStoredUserTransactions().active?.goals ?: return false
        return activeTransactions.any { transaction ->
            transaction.activeChallenges.any { challenge ->
                challenge.dbId == challengeDbId
            }
        }
    }
}
