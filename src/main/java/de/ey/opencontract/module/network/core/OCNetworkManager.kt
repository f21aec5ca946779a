/*
 * Holds the shared HTTP client and the settings that requests are built from: a base URL, an
 * ordered list of request interceptors and at most one error-response interceptor. The setters
 * only store values.
 */
package de.ey.opencontract.module.network.core

import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import javax.inject.Inject

class OCNetworkManager @Inject constructor(
    httpClientProvider: DefaultOCHttpClientProvider,
    @PublishedApi internal val exceptionHandler: OCExceptionHandler
) {

    @PublishedApi
    internal val httpClient = httpClientProvider.createOCHttpClient()

    var baseUrl: String = ""

    @PublishedApi
    internal val requestInterceptors: ArrayList<OCRequestInterceptor> = arrayListOf()

    var errorResponseInterceptor: OCErrorResponseInterceptor? = null

    /**
     * Interceptors stay in the order they are added, and adding the same one twice keeps both
     * copies.
     */
    fun addInterceptor(interceptor: OCRequestInterceptor) {
        requestInterceptors.add(interceptor)
    }

    /**
     * Replaces any earlier authenticator, because only one is kept.
     */
    fun setAuthenticator(authenticator: OCErrorResponseInterceptor) {
        errorResponseInterceptor = authenticator
    }

    fun setBaseURL(url: String) {
        baseUrl = url
    }

}
