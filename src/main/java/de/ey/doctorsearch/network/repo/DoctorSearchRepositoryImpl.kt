/*
 * Talks to the doctor search backend to fetch paged doctor result lists, location and doctor
 * autocompletion suggestions, doctor details and the filter model, to save bookmarks, and reads
 * the filter UI config from plugin configuration. Each network method builds a request with
 * a_2.l(networkManager), lets every request interceptor in networkManager change it, then sends it
 * through the shared Ktor client inside a retry loop that turns each outcome into an OCResult. A
 * failure left after the loop may be shown through networkManager.exceptionHandler, and only a
 * Success yields data. Most methods then convert the wire model into the domain model by a Gson
 * JSON round trip, and failures become null or a default model.
 */
package de.ey.doctorsearch.network.repo

import com.google.common.base.a_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.doctorsearch.network.data.model.AutoCompletionDoctorModel
import de.ey.doctorsearch.network.data.model.AutoCompletionLocationModel
import de.ey.doctorsearch.network.data.model.BookMarkResponseModel
import de.ey.doctorsearch.network.data.model.DoctorSearchResultListModel
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.AutoCompletionDoctorResults
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.AutoCompletionLocationResults
import de.ey.doctorsearch.network.domain.model.doctordetails.DoctorDetailsResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultList
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultListVersion2
import de.ey.doctorsearch.network.mappers.toFilterUiModel
import de.ey.doctorsearch.network.toFilterUiConfig
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUIModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUiConfig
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
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Repository behind DoctorSearchRepository; holds no mutable state of its own, so every call
 * builds its own request and result from the injected network manager, feature flag repository and
 * plugin config manager.
 */
class DoctorSearchRepositoryImpl @Inject constructor(
    internal val networkManager: OCNetworkManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val pluginConfigManager: PluginConfigManager,
) : DoctorSearchRepository {

    /**
     * Copies only the non-empty search fields of params into queryParams, so blank values never
     * reach the URL as empty parameters; the caller sets size and from before this and
     * appliedFilters after it.
     */
    private fun addQueryParams(
        params: DoctorResultListQueryParams,
        queryParams: MutableMap<String, String>,
    ) {
        if (params.sorting.isNotEmpty()) queryParams["sorting"] = params.sorting
        // A radius of "-1" is left out entirely, so "10" is sent as radius=10 while "-1" or ""
        // sends no radius at all.
        if (params.radius.isNotEmpty() && params.radius != "-1") queryParams["radius"] =
            params.radius
        if (params.location.isNotEmpty()) queryParams["location"] = params.location
        if (params.query.isNotEmpty()) queryParams["query"] = params.query
        if (params.key.isNotEmpty()) queryParams["key"] = params.key
        if (params.type.isNotEmpty()) queryParams["type"] = params.type
    }

    /**
     * Reads the doctor search plugin's raw config and maps it to the filter UI config; any
     * exception thrown while reading, parsing or mapping is logged and a default-constructed
     * DoctorSearchFilterUiConfig is returned, so callers never see an exception here.
     */
    override fun getFilterUiConfig(): DoctorSearchFilterUiConfig {
        return try {
            val raw = pluginConfigManager.getConfig("de.quadetia.pro.doctorsearch")

            // A malformed JSON string makes Gson throw here, which lands in the catch below rather
            // than reaching the caller.
            val config = Gson().fromJson(raw, DoctorSearchPluginConfig::class.java)
            config.toFilterUiConfig()
        } catch (e: Exception) {
            Timber.e(e)
            DoctorSearchFilterUiConfig()
        }
    }

    /**
     * Fetches one page of results from the v2 details endpoint and returns the body as parsed by
     * the client, or null on any failure. Unlike the other fetches it does not switch to
     * Dispatchers.IO and runs on the caller's dispatcher.
     */
    override suspend fun fetchDoctorResultListV2(params: DoctorResultListQueryParams): DoctorSearchResultListVersion2? {
        val request = a_2.l(networkManager).apply {
            url = "/doctorsearch/api/v2/get-doctor-search-details"
            // Paging values are always sent, even when zero; for example size 20 and from 40 give
            // size=20&from=40 and ask for the third page of twenty.
            queryParams["size"] = params.size.toString()
            queryParams["from"] = params.from.toString()
            addQueryParams(params, queryParams)
            // putAll runs after addQueryParams, so a filter whose key matches a search field, such
            // as "sorting", replaces the value set from params.
            if (params.appliedFilters.isNotEmpty())
                queryParams.putAll(params.appliedFilters)
            method = OCHttpMethod.GET
        }

        // Interceptors change the request object in place before the loop starts; they run once,
        // so a retry resends the same intercepted request without running them again.
        networkManager.requestInterceptors.forEach { it.intercept(request) }

        var result: OCResult<DoctorSearchResultListVersion2>
        var retryCount = 0

        // Repeats the call while the error interceptor asks for it, at most three attempts.
        do {
            // Wraps one attempt in a lambda so the do-while can call it again; it always returns
            // an OCResult and only rethrows cancellation.
            val call: suspend () -> OCResult<DoctorSearchResultListVersion2> = {
                try {
                    // The Ktor builder is rebuilt from the request on every attempt, so a retry
                    // never reuses a builder that a previous send already consumed.
                    val builder = buildHttpRequest(request, networkManager.baseUrl)
                    val client = networkManager.httpClient
                    // Dispatches on the request's own method; this request is always GET, but the
                    // branch keeps the same shape as the other methods, with POST and PUT going
                    // through the network manager's helpers.
                    val ktorResponse: HttpResponse = when (request.method) {
                        OCHttpMethod.GET -> {
                            builder.method = HttpMethod.Get
                            builder.method = HttpMethod.Get
                            // execute() without a block reads the whole response into memory, so
                            // the body can still be parsed after the statement returns.
                            HttpStatement(builder, client).execute()
                        }

                        OCHttpMethod.POST -> networkManager.executePost(request, builder)

                        OCHttpMethod.PUT -> networkManager.executePut(request, builder)
                        OCHttpMethod.DELETE -> {
                            builder.method = HttpMethod.Get
                            builder.method = HttpMethod.Delete
                            HttpStatement(builder, client).execute()
                        }
                        OCHttpMethod.PATCH -> {
                            builder.method = HttpMethod.Get
                            builder.method = HttpMethod.Patch
                            HttpStatement(builder, client).execute()
                        }
                    }

                    // Any 2xx status is parsed into the expected type; a body that does not match
                    // throws and is caught below as an Unknown failure.
                    if (ktorResponse.status.isSuccess()) {
                        val body = ktorResponse.call.body<DoctorSearchResultListVersion2>()
                        OCResult.Success(body, fromCode(ktorResponse.status.value))
                    } else {
                        // For non-2xx responses the raw body text becomes the exception message,
                        // and the HTTP status is mapped with fromCode so later code can decide
                        // whether to show it.
                        val body = ktorResponse.bodyAsText()
                        OCResult.Failure(Exception(body), fromCode(ktorResponse.status.value))
                    }
                } catch (e: Exception) {
                    // Maps transport errors to status codes: unreachable host becomes Network,
                    // either timeout becomes RequestTimeout, and anything else is Unknown.
                    // CancellationException is an Exception subtype, so it has to be rethrown
                    // explicitly here or coroutine cancellation would be swallowed as a failed
                    // result.
                    val statusCode = when (e) {
                        is UnknownHostException -> OCStatusCode.Network
                        is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                        is CancellationException -> throw e
                        else -> OCStatusCode.Unknown
                    }
                    OCResult.Failure(e, statusCode)
                }
            }

            // Each pass overwrites result, so only the last attempt's outcome survives the loop.
            result = call()
            var shouldRetry = false
            // Retrying is considered only for failures on requests with useCache set; with
            // useCache false, with no error interceptor, or when it answers false, the first
            // failure ends the loop. Example: three failures with retries requested give
            // retryCount 1, 2 and 3, and the third sets shouldRetry false.
            if (result is OCResult.Failure && request.useCache) {
                retryCount++
                val retryRequested =
                    networkManager.errorResponseInterceptor?.shouldRetry(request, result) ?: false
                shouldRetry = retryRequested && retryCount < 3
            }
        } while (shouldRetry)

        val finalResponse = result
        // Only the final failure reaches the user, and only when isRetryable(false, status)
        // reports true for its status code; the status code's number becomes the OCAppException's
        // code.
        if (finalResponse is OCResult.Failure) {
            val shouldShowError = isRetryable(false, finalResponse.ocStatusCode)
            if (shouldShowError) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        finalResponse.ocStatusCode.code.toString(),
                        finalResponse.exception
                    )
                )
            }
        }
        // A Failure turns into null here, so callers cannot tell an empty answer from a failed
        // request.
        return (finalResponse as? OCResult.Success)?.result
    }

    /**
     * Posts the bookmark model as the request body and returns the server's copy of it, or null
     * when the final attempt failed.
     */
    override suspend fun saveBookmark(
        bookMark: BookMarkResponseModel,
    ): BookMarkResponseModel? {
        // The whole build, send and retry sequence runs on Dispatchers.IO and yields the final
        // OCResult to this function.
        val result = withContext(Dispatchers.IO) {
            val request = a_2.l(networkManager).apply {
                url = "/common/api/v1/user-common/bookMark"
                method = OCHttpMethod.POST
                // The JSON content type header is set before interceptors run, so an interceptor
                // can still overwrite it.
                headers["content-Type"] = "application/Json"
                body = bookMark
            }
            networkManager.requestInterceptors.forEach { interceptor ->
                interceptor.intercept(request)
            }
            var response: OCResult<BookMarkResponseModel>
            var retryCount = 0

            // Repeats the call while the error interceptor asks for it, at most three attempts.
            do {
                val call: suspend () -> OCResult<BookMarkResponseModel> = {
                    try {
                        val builder = buildHttpRequest(request, networkManager.baseUrl)
                        val client = networkManager.httpClient
                        val ktorResponse: HttpResponse = when (request.method) {
                            OCHttpMethod.GET -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Get
                                HttpStatement(builder, client).execute()
                            }

                            OCHttpMethod.POST -> networkManager.executePost(request, builder)

                            OCHttpMethod.PUT -> networkManager.executePut(request, builder)
                            OCHttpMethod.DELETE -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Delete
                                HttpStatement(builder, client).execute()
                            }
                            OCHttpMethod.PATCH -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Patch
                                HttpStatement(builder, client).execute()
                            }
                        }

                        if (ktorResponse.status.isSuccess()) {
                            val body = ktorResponse.call.body<BookMarkResponseModel>()
                            OCResult.Success(body, fromCode(ktorResponse.status.value))
                        } else {
                            val body = ktorResponse.bodyAsText()
                            OCResult.Failure(Exception(body), fromCode(ktorResponse.status.value))
                        }
                    } catch (e: Exception) {
                        val statusCode = when (e) {
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            is CancellationException -> throw e
                            else -> OCStatusCode.Unknown
                        }
                        OCResult.Failure(e, statusCode)
                    }
                }

                response = call()
                var shouldRetry = false
                if (response is OCResult.Failure && request.useCache) {
                    retryCount++
                    val retryRequested =
                        networkManager.errorResponseInterceptor?.shouldRetry(request, response) ?: false
                    shouldRetry = retryRequested && retryCount < 3
                }
            } while (shouldRetry)

            val finalResponse = response
            if (finalResponse is OCResult.Failure) {
                val shouldShowError = isRetryable(false, finalResponse.ocStatusCode)
                if (shouldShowError) {
                    networkManager.exceptionHandler.display(
                        OCAppException(
                            finalResponse.ocStatusCode.code.toString(),
                            finalResponse.exception
                        )
                    )
                }
            }
            finalResponse
        }
        // Unlike the search methods there is no Gson conversion: the response model is returned as
        // parsed.
        return (result as? OCResult.Success)?.result
    }

    /**
     * Returns location suggestions for the typed text, or null on failure; the request, retry and
     * error display steps match the other fetch methods.
     */
    override suspend fun autoCompleteLocation(query: String): AutoCompletionLocationResults? {
        val result = withContext(Dispatchers.IO) {
            val request = a_2.l(networkManager).apply {
                // isNetworkAvailable() returns the version-2 filter feature flag, so with the flag
                // on the query goes to the v2 path, for example query "ber" to
                // /doctorsearch/api/v2/get-autocompletion-locations?query=ber, and otherwise to
                // the v1 path.
                url =
                    if (isNetworkAvailable()) "/doctorsearch/api/v2/get-autocompletion-locations" else "/doctorsearch/api/v1/get-autocompletion-locations"
                queryParams["query"] = query
                method = OCHttpMethod.GET
            }
            networkManager.requestInterceptors.forEach { interceptor ->
                interceptor.intercept(request)
            }

            var response: OCResult<AutoCompletionLocationModel>
            var retryCount = 0

            // Repeats the call while the error interceptor asks for it, at most three attempts.
            do {
                val call: suspend () -> OCResult<AutoCompletionLocationModel> = {
                    try {
                        val builder = buildHttpRequest(request, networkManager.baseUrl)
                        val client = networkManager.httpClient
                        val ktorResponse: HttpResponse = when (request.method) {
                            OCHttpMethod.GET -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Get
                                HttpStatement(builder, client).execute()
                            }

                            OCHttpMethod.POST -> networkManager.executePost(request, builder)

                            OCHttpMethod.PUT -> networkManager.executePut(request, builder)
                            OCHttpMethod.DELETE -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Delete
                                HttpStatement(builder, client).execute()
                            }
                            OCHttpMethod.PATCH -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Patch
                                HttpStatement(builder, client).execute()
                            }
                        }
                        if (ktorResponse.status.isSuccess()) {
                            val body = ktorResponse.call.body<AutoCompletionLocationModel>()
                            OCResult.Success(body, fromCode(ktorResponse.status.value))
                        } else {
                            val body = ktorResponse.bodyAsText()
                            OCResult.Failure(Exception(body), fromCode(ktorResponse.status.value))
                        }
                    } catch (e: Exception) {
                        val statusCode = when (e) {
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            is CancellationException -> throw e
                            else -> OCStatusCode.Unknown
                        }
                        OCResult.Failure(e, statusCode)
                    }
                }

                response = call()
                var shouldRetry = false
                if (response is OCResult.Failure && request.useCache) {
                    retryCount++
                    val retryRequested =
                        networkManager.errorResponseInterceptor?.shouldRetry(request, response) ?: false
                    shouldRetry = retryRequested && retryCount < 3
                }
            } while (shouldRetry)

            val finalResponse = response
            if (finalResponse is OCResult.Failure) {
                val shouldShowError = isRetryable(false, finalResponse.ocStatusCode)
                if (shouldShowError) {
                    networkManager.exceptionHandler.display(
                        OCAppException(
                            finalResponse.ocStatusCode.code.toString(),
                            finalResponse.exception
                        )
                    )
                }
            }
            finalResponse
        }

        // Converts the wire model to the domain type by serializing it to JSON and parsing it
        // back, so fields are matched by their JSON names; fields the target type lacks are
        // dropped and missing ones keep Gson's defaults.
        return if (result is OCResult.Success) {
            val json = Gson().toJson(result.result)
            Gson().fromJson(
                json,
                object : TypeToken<AutoCompletionLocationResults>() {}.type
            )
        } else null
    }

    /**
     * Same paging request as fetchDoctorResultListV2 but against the v1 endpoint, run on
     * Dispatchers.IO, with the wire model converted to DoctorSearchResultList after a successful
     * final attempt.
     */
    override suspend fun fetchDoctorResultList(params: DoctorResultListQueryParams): DoctorSearchResultList? {
        val result = withContext(Dispatchers.IO) {
            val request = a_2.l(networkManager).apply {
                url = "/doctorsearch/api/v1/get-doctor-search-details"
                queryParams["size"] = params.size.toString()
                queryParams["from"] = params.from.toString()
                addQueryParams(params, queryParams)
                if (params.appliedFilters.isNotEmpty())
                    queryParams.putAll(params.appliedFilters)
                method = OCHttpMethod.GET
            }

            networkManager.requestInterceptors.forEach { it.intercept(request) }

            var response: OCResult<DoctorSearchResultListModel>
            var retryCount = 0

            // Repeats the call while the error interceptor asks for it, at most three attempts.
            do {
                val call: suspend () -> OCResult<DoctorSearchResultListModel> = {
                    try {
                        val builder = buildHttpRequest(request, networkManager.baseUrl)
                        val client = networkManager.httpClient
                        val ktorResponse: HttpResponse = when (request.method) {
                            OCHttpMethod.GET -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Get
                                HttpStatement(builder, client).execute()
                            }

                            OCHttpMethod.POST -> networkManager.executePost(request, builder)

                            OCHttpMethod.PUT -> networkManager.executePut(request, builder)
                            OCHttpMethod.DELETE -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Delete
                                HttpStatement(builder, client).execute()
                            }
                            OCHttpMethod.PATCH -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Patch
                                HttpStatement(builder, client).execute()
                            }
                        }

                        if (ktorResponse.status.isSuccess()) {
                            val body = ktorResponse.call.body<DoctorSearchResultListModel>()
                            OCResult.Success(body, fromCode(ktorResponse.status.value))
                        } else {
                            val body = ktorResponse.bodyAsText()
                            OCResult.Failure(Exception(body), fromCode(ktorResponse.status.value))
                        }
                    } catch (e: Exception) {
                        val statusCode = when (e) {
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            is CancellationException -> throw e
                            else -> OCStatusCode.Unknown
                        }
                        OCResult.Failure(e, statusCode)
                    }
                }

                response = call()
                var shouldRetry = false
                if (response is OCResult.Failure && request.useCache) {
                    retryCount++
                    val retryRequested =
                        networkManager.errorResponseInterceptor?.shouldRetry(request, response) ?: false
                    shouldRetry = retryRequested && retryCount < 3
                }
            } while (shouldRetry)

            val finalResponse = response
            if (finalResponse is OCResult.Failure) {
                val shouldShowError = isRetryable(false, finalResponse.ocStatusCode)
                if (shouldShowError) {
                    networkManager.exceptionHandler.display(
                        OCAppException(
                            finalResponse.ocStatusCode.code.toString(),
                            finalResponse.exception
                        )
                    )
                }
            }
            finalResponse
        }

        // The same JSON round trip as for locations, mapping DoctorSearchResultListModel onto
        // DoctorSearchResultList by field name; any failed attempt left after the loop returns
        // null instead.
        return if (result is OCResult.Success) {
            val json = Gson().toJson(result.result)
            Gson().fromJson(
                json,
                object : TypeToken<DoctorSearchResultList>() {}.type
            )
        } else null
    }

    /**
     * Returns doctor name suggestions for the query text, choosing the v1 or v2 endpoint by the
     * same feature flag as location autocompletion.
     */
    override suspend fun autoCompleteDoctor(query: String): AutoCompletionDoctorResults? {
        val result = withContext(Dispatchers.IO) {
            val request = a_2.l(networkManager).apply {
                // The flag is read each time a request is built, so a change to the flag takes
                // effect on the next call without recreating the repository.
                url =
                    if (isNetworkAvailable()) "/doctorsearch/api/v2/get-autocompletion-doctors" else "/doctorsearch/api/v1/get-autocompletion-doctors"
                queryParams["query"] = query
                method = OCHttpMethod.GET
            }

            networkManager.requestInterceptors.forEach { interceptor ->
                interceptor.intercept(request)
            }

            var response: OCResult<AutoCompletionDoctorModel>
            var retryCount = 0

            // Repeats the call while the error interceptor asks for it, at most three attempts.
            do {
                val call: suspend () -> OCResult<AutoCompletionDoctorModel> = {
                    try {
                        val builder = buildHttpRequest(request, networkManager.baseUrl)
                        val client = networkManager.httpClient
                        val ktorResponse: HttpResponse = when (request.method) {
                            OCHttpMethod.GET -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Get
                                HttpStatement(builder, client).execute()
                            }

                            OCHttpMethod.POST -> networkManager.executePost(request, builder)

                            OCHttpMethod.PUT -> networkManager.executePut(request, builder)
                            OCHttpMethod.DELETE -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Delete
                                HttpStatement(builder, client).execute()
                            }
                            OCHttpMethod.PATCH -> {
                                builder.method = HttpMethod.Get
                                builder.method = HttpMethod.Patch
                                HttpStatement(builder, client).execute()
                            }
                        }
                        if (ktorResponse.status.isSuccess()) {
                            val body = ktorResponse.call.body<AutoCompletionDoctorModel>()
                            OCResult.Success(body, fromCode(ktorResponse.status.value))
                        } else {
                            val body = ktorResponse.bodyAsText()
                            OCResult.Failure(Exception(body), fromCode(ktorResponse.status.value))
                        }
                    } catch (e: Exception) {
                        val statusCode = when (e) {
                            is UnknownHostException -> OCStatusCode.Network
                            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                            is CancellationException -> throw e
                            else -> OCStatusCode.Unknown
                        }
                        OCResult.Failure(e, statusCode)
                    }
                }

                response = call()
                var shouldRetry = false
                if (response is OCResult.Failure && request.useCache) {
                    retryCount++
                    val retryRequested =
                        networkManager.errorResponseInterceptor?.shouldRetry(request, response) ?: false
                    shouldRetry = retryRequested && retryCount < 3
                }
            } while (shouldRetry)

            val finalResponse = response
            if (finalResponse is OCResult.Failure) {
                val shouldShowError = isRetryable(false, finalResponse.ocStatusCode)
                if (shouldShowError) {
                    networkManager.exceptionHandler.display(
                        OCAppException(
                            finalResponse.ocStatusCode.code.toString(),
                            finalResponse.exception
                        )
                    )
                }
            }
            finalResponse
        }

        // Success is converted to AutoCompletionDoctorResults through Gson; a final failure gives
        // null, after any error display above has already run.
        return if (result is OCResult.Success) {
            val json = Gson().toJson(result.result)
            Gson().fromJson(
                json,
                object : TypeToken<AutoCompletionDoctorResults>() {}.type
            )
        } else null
    }

    /**
     * Delegates the request to fetchDoctorSearchDetailsResponse on Dispatchers.IO and converts a
     * Success result into DoctorDetailsResult with the same Gson round trip; anything else becomes
     * null.
     */
    override suspend fun fetchDoctorDetails(doctorId: Int, lang: String): DoctorDetailsResult? {
        val result = withContext(Dispatchers.IO) {
            fetchDoctorSearchDetailsResponse(doctorId, lang)
        }
        return if (result is OCResult.Success) {
            val json = Gson().toJson(result.result)
            Gson().fromJson(
                json,
                object : TypeToken<DoctorDetailsResult>() {}.type
            )
        } else null
    }

    /**
     * No endpoint names a profile link: the card details' website is the doctor's page.
     */
    override suspend fun getDoctorProfileLink(doctorId: Int, lang: String): String =
        fetchDoctorDetails(doctorId, lang)?.result?.website.orEmpty()

    /**
     * Returns only whether the IsDoctorSearchFilterVersion2Enabled flag is on; no connectivity is
     * checked, and the autocompletion methods use this value to pick between v1 and v2 endpoints.
     */
    override fun isNetworkAvailable(): Boolean {
        val featureFlag =
            featureFlagRepository.isEnabled(FeatureFlag.IsDoctorSearchFilterVersion2Enabled)
        return featureFlag
    }

    /**
     * Fetches the v2 details endpoint with no query parameters and turns the response into the
     * filter UI model; on a final failure it returns a default DoctorSearchFilterUIModel instead
     * of null, so the screen always gets a model.
     */
    suspend fun getDoctorSearchFilters(): DoctorSearchFilterUIModel {
        val requestable = a_2.l(networkManager).apply {
            this.url = "/doctorsearch/api/v2/get-doctor-search-details"
            this.method = OCHttpMethod.GET
        }
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }
        var result: OCResult<DoctorSearchResultListVersion2>
        var retryCount = 0
        do {
            // The try expression itself is the attempt's result, so each loop pass assigns either
            // a Success or a Failure and only cancellation leaves the loop by throwing.
            result = try {
                val httpRequestBuilder = buildHttpRequest(requestable, networkManager.baseUrl)

                val response = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        httpRequestBuilder.method = HttpMethod.Get
                        // httpClient.request sends the builder directly, unlike the HttpStatement
                        // path used by the other methods.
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
                    OCHttpMethod.PATCH -> {
                        httpRequestBuilder.method = HttpMethod.Get
                        httpRequestBuilder.method = HttpMethod.Patch
                        networkManager.httpClient.request(httpRequestBuilder)
                    }
                }

                // The body is parsed into DoctorSearchResultListVersion2 only for 2xx statuses;
                // other statuses keep the response text as the failure message.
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

                // Redirect, client and server response exceptions are what Ktor throws for non-2xx
                // statuses when the client validates responses; they are listed on their own but
                // still map to Unknown, as any other unexpected error does.
                val httpStatusCode = when (e) {
                    is RedirectResponseException,
                    is ClientRequestException,
                    is ServerResponseException -> OCStatusCode.Unknown

                    is UnknownHostException -> OCStatusCode.Network

                    is HttpRequestTimeoutException,
                    is ConnectTimeoutException -> OCStatusCode.RequestTimeout

                    is CancellationException -> throw e

                    else -> OCStatusCode.Unknown
                }

                OCResult.Failure(e, httpStatusCode)
            }

            // The loop ends on the first success, on any failure the interceptor does not ask to
            // retry, or when useCache is false; only a requested retry keeps it going.
            if(result is OCResult.Failure){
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

        // Same display rule as the other methods: the final failure is shown only when
        // isRetryable(false, status) reports true.
        if(result is OCResult.Failure && isRetryable(false, result.ocStatusCode)){
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }

        // toFilterUiModel builds the filter model from the full result list response, so the
        // filters come from what the v2 search endpoint returns and not from plugin config.
        return if(result is OCResult.Success){
            result.result.toFilterUiModel()
        } else {
            DoctorSearchFilterUIModel()
        }
    }
}
