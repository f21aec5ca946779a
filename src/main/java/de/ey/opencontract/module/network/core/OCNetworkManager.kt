package de.ey.opencontract.module.network.core

import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import javax.inject.Inject

class OCNetworkManager @Inject constructor(
    httpClientProvider: DefaultOCHttpClientProvider,
    private val exceptionHandler: OCExceptionHandler
) {

    /**
     * One client is built per manager at construction and reused for its lifetime.
     */
    private val httpClient = httpClientProvider.createOCHttpClient()

    var baseUrl: String = ""

    /**
     * Kept in insertion order.
     */
    private val requestInterceptors: ArrayList<OCRequestInterceptor> = arrayListOf()

    var errorResponseInterceptor: OCErrorResponseInterceptor? = null

}
