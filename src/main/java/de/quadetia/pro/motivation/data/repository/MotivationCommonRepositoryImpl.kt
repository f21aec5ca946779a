/*
 * Talks to the motivation backend for filter tags, food recommendations and bookmark changes, and
 * reads the login prompt texts from the plugin config. Each network method fills an OCRequestable
 * and passes it once through every request interceptor. It then loops: it builds a Ktor request,
 * sends it, turns the response or exception into an OCResult, and on failure may retry or show the
 * error before returning. Filter tags and recommendations are kept in memory after the first
 * successful fetch and served from there afterwards, while failures are not stored, so a later
 * call asks the server again. Bookmark calls return the given id on success and null on failure.
 */
package de.quadetia.pro.motivation.data.repository

import de.ey.opencontract.module.network.core.OCRequestable
import com.google.gson.Gson
import de.ey.commons.utils.isLoggedInStored
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.resolveLocalizedString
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
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.mapper.toFoodRecommendationModels
import de.quadetia.pro.motivation.data.model.MotivationBookMarkRequest
import de.quadetia.pro.motivation.data.model.MotivationFoodRecommendationsResponse
import de.quadetia.pro.motivation.data.model.MotivationPluginConfig
import de.quadetia.pro.motivation.data.model.MotivationPostBookmarkResponse
import de.quadetia.pro.motivation.data.model.MotivationTagResponse
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.LoginPromptDialogUIConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implementation of [MotivationCommonRepository] that handles API communication for fetching
 * different types of motivation data.
 *
 * This class uses the [OCNetworkManager] to make network calls to the backend and
 * implements the retrieval of filter tags and food recommendations as well as bookmarking.
 *
 * @property networkManager The network manager used to make API requests
 * @property pluginConfigManager This is used to get the json config from the plugin manager
 * @property masterDataManager Used to check whether the user is logged in
 */
internal class MotivationCommonRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl
) : MotivationCommonRepository {
    /**
     * Cached filter chips. The field stays null until getFilters succeeds and is never cleared in
     * this class, so the first successful list is returned for the life of this instance.
     */
    private var filters:  List<ChipItem>? = null
    /**
     * Cached recommendations, filled only by fetchRecommendations. The bookmark calls below leave
     * it unchanged.
     */
    private var recommendations: ArrayList<MotivationFoodRecommendationModel>? = null
    /**
     * Used only by getLoginPromptConfig to parse the plugin JSON.
     */
    private val gson = Gson()
    /**
     * Reads the stored login state through the isLoggedInStored extension on the master data
     * manager, without any network call.
     */
    override fun isLoggedIn(): Boolean {
        return masterDataManager.isLoggedInStored()
    }
    /**
     * Removes the bookmark of the motivation entry with the given [id].
     *
     * @return The [id] if the request succeeded, otherwise null
     */
    override suspend fun removeBookmark(id: Int): Int? {
        // Removing and adding a bookmark hit the same POST endpoint. Only the boolean in
        // MotivationBookMarkRequest differs, and it is false here.
        val httpRequest = OCRequestable()
        httpRequest.method = OCHttpMethod.POST
        httpRequest.url = "/motivation/api/v1/motivationBookmark"
        httpRequest.body = MotivationBookMarkRequest(id, false)
        // Interceptors run once, before the loop, so every retry sends the request as they left
        // it. Only the Ktor builder is rebuilt on each attempt.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(httpRequest)
        }
        var retryCount = 0
        while (true) {
            val result = try {
                val builder = buildHttpRequest(httpRequest, networkManager.baseUrl)
                // Dispatch by the position of the request method in OCHttpMethod
                val response: HttpResponse = when (httpRequest.method.ordinal) {
                    // Branches 0 and 3 set the method on the builder and execute through the
                    // shared httpClient, while 1 and 2 delegate to executePost and executePut. Any
                    // ordinal above 3 throws NoWhenBranchMatchedException, which the catch below
                    // turns into an Unknown failure.
                    0 -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    1 -> networkManager.executePost(httpRequest, builder)
                    2 -> networkManager.executePut(httpRequest, builder)
                    3 -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The bookmark response is decoded only so that an unreadable body counts as a
                // failure, because the method returns id rather than this body. A decode error is
                // thrown inside the try and ends as an Unknown failure.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<MotivationPostBookmarkResponse>(),
                        fromCode(response.status.value)
                    )
                } else {
                    // For a non-2xx status, the raw body text becomes the exception message and
                    // the HTTP code is mapped through fromCode.
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Only an unknown host maps to Network and only the two timeout types map to
                // RequestTimeout. Cancellation is rethrown, and every other exception is reported as
                // Unknown.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException, is ConnectTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // A retry is considered only when useCache is set on the request and an
            // errorResponseInterceptor exists and agrees; otherwise the first failure is final.
            // retryCount rises on each such failure, so counts 1 and 2 allow another pass and
            // count 3 stops.
            if (result is OCResult.Failure) {
                if (httpRequest.useCache) {
                    retryCount++
                    val retry = networkManager.errorResponseInterceptor
                        ?.shouldRetry(httpRequest, result) ?: false
                    // The request is sent at most three times
                    if (retry && retryCount < 3) continue
                }
                // Whether the failure is shown is decided by isRetryable with false as its first
                // argument. The displayed exception carries the numeric status code as text.
                // Display happens only after the last attempt, because a retry continues the loop
                // before reaching this point.
                if (isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }
            }
            // Success yields the caller's id, not anything taken from the response.
            return when (result) {
                is OCResult.Success -> id
                is OCResult.Failure -> null
            }
        }
    }
    /**
     * Parses the plugin JSON with Gson on every call. A null parse result yields a default
     * LoginPromptDialogUIConfig, and nothing here catches an exception Gson throws for malformed
     * JSON.
     */
    override fun getLoginPromptConfig(): LoginPromptDialogUIConfig {
        val tips = gson.fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.motivation"),
            MotivationPluginConfig::class.java
        ) ?: return LoginPromptDialogUIConfig()
        // Each text is resolved through resolveLocalizedString and falls back to an empty string
        // when loginPromptDialogScreen or that field is missing. The icon is used as it is.
        return LoginPromptDialogUIConfig(
            title = tips.loginPromptDialogScreen?.title?.resolveLocalizedString(null, null) ?: "",
            description = tips.loginPromptDialogScreen?.description?.resolveLocalizedString(null, null) ?: "",
            positiveButton = tips.loginPromptDialogScreen?.positiveButton?.resolveLocalizedString(null, null)
                ?: "",
            negativeButton = tips.loginPromptDialogScreen?.negativeButton?.resolveLocalizedString(null, null)
                ?: "",
            icon = tips.loginPromptDialogScreen?.icon ?: ""
        )
    }

    /**
     * After one successful fetch, this returns the cached list without a network call. Calls that
     * overlap before the first result is stored each send their own request.
     */
    override suspend fun fetchRecommendations(): List<MotivationFoodRecommendationModel>? {
        recommendations?.let { return it }
        val httpRequest = OCRequestable()
        httpRequest.url = "/motivation/api/v1/getFoodRecommendations"
        httpRequest.method = OCHttpMethod.GET
        // Only this request sets an Accept header in this class.
        httpRequest.headers["Accept"] = "application/json"
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(httpRequest)
        }
        var retryCount = 0
        while (true) {
            val result = try {
                val builder = buildHttpRequest(httpRequest, networkManager.baseUrl)
                // Dispatch by the position of the request method in OCHttpMethod
                val response: HttpResponse = when (httpRequest.method.ordinal) {
                    0 -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    1 -> networkManager.executePost(httpRequest, builder)
                    2 -> networkManager.executePut(httpRequest, builder)
                    3 -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The body is decoded as a list of MotivationFoodRecommendationsResponse. A shape
                // mismatch is thrown inside the try and ends as an Unknown failure.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<List<MotivationFoodRecommendationsResponse>>(),
                        fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // CancellationException is rethrown so that coroutine cancellation leaves the loop
                // instead of being recorded as a failure and possibly retried.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException, is ConnectTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            // This uses the same rule as the bookmark calls: at most two extra passes, and only
            // when useCache is set and the error interceptor agrees.
            if (result is OCResult.Failure) {
                if (httpRequest.useCache) {
                    retryCount++
                    val retry = networkManager.errorResponseInterceptor
                        ?.shouldRetry(httpRequest, result) ?: false
                    // The request is sent at most three times
                    if (retry && retryCount < 3) continue
                }
                if (isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }
            }
            // A failure returns null and leaves the cache empty, so the next call tries the
            // network again.
            return when (result) {
                is OCResult.Success ->
                    result.result.toFoodRecommendationModels().also {
                        // The mapped models are stored before returning, so the next call takes
                        // the early return at the top.
                        recommendations = it
                    }

                is OCResult.Failure -> null
            }
        }
    }

    /**
     * Bookmarks the motivation entry with the given [id].
     *
     * @return The [id] if the request succeeded, otherwise null
     */
    override suspend fun postBookMark(id: Int): Int? {
        // This uses the same endpoint as removeBookmark, with true in the request body.
        val httpRequest = OCRequestable()
        httpRequest.method = OCHttpMethod.POST
        httpRequest.url = "/motivation/api/v1/motivationBookmark"
        httpRequest.body = MotivationBookMarkRequest(id, true)
        // Each interceptor may alter the request once, here, before any attempt is made.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(httpRequest)
        }
        var retryCount = 0
        while (true) {
            val result = try {
                val builder = buildHttpRequest(httpRequest, networkManager.baseUrl)
                // Dispatch by the position of the request method in OCHttpMethod
                val response: HttpResponse = when (httpRequest.method.ordinal) {
                    0 -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    1 -> networkManager.executePost(httpRequest, builder)
                    2 -> networkManager.executePut(httpRequest, builder)
                    3 -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // As in removeBookmark, the decoded body is discarded and serves only to make an
                // unreadable success body count as a failure.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<MotivationPostBookmarkResponse>(),
                        fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Cancellation again escapes the loop, and only UnknownHostException and the two
                // timeout types get specific status codes.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException, is ConnectTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            if (result is OCResult.Failure) {
                if (httpRequest.useCache) {
                    retryCount++
                    val retry = networkManager.errorResponseInterceptor
                        ?.shouldRetry(httpRequest, result) ?: false
                    // The request is sent at most three times
                    if (retry && retryCount < 3) continue
                }
                // Errors the user sees come only from here, after retries are exhausted or were
                // never allowed.
                if (isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }
            }
            // Returns id on success. A final failure gives null, whether or not it was displayed.
            return when (result) {
                is OCResult.Success -> id
                is OCResult.Failure -> null
            }
        }

    }

    /**
     * This is cached after the first success, like fetchRecommendations. Failures leave filters
     * null, so the next call fetches again.
     */
    override suspend fun getFilters(): List<ChipItem>? {
        filters?.let { return it }
        val httpRequest = OCRequestable()
        httpRequest.method = OCHttpMethod.GET
        // Unlike the recommendations request, no Accept header is set here.
        httpRequest.url = "/motivation/api/v1/getFilterTags"
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(httpRequest)
        }
        var retryCount = 0
        while (true) {
            val result = try {
                val builder = buildHttpRequest(httpRequest, networkManager.baseUrl)
                // Dispatch by the position of the request method in OCHttpMethod
                val response: HttpResponse = when (httpRequest.method.ordinal) {
                    0 -> {
                        builder.method = HttpMethod.Get
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    1 -> networkManager.executePost(httpRequest, builder)
                    2 -> networkManager.executePut(httpRequest, builder)
                    3 -> {
                        builder.method = HttpMethod.Delete
                        HttpStatement(builder, networkManager.httpClient).execute()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The body is decoded as a list of MotivationTagResponse, and a decode error
                // becomes an Unknown failure through the catch.
                if (response.status.isSuccess()) {
                    OCResult.Success(
                        response.body<List<MotivationTagResponse>>(),
                        fromCode(response.status.value)
                    )
                } else {
                    OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException, is ConnectTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }
            if (result is OCResult.Failure) {
                if (httpRequest.useCache) {
                    retryCount++
                    val retry = networkManager.errorResponseInterceptor
                        ?.shouldRetry(httpRequest, result) ?: false
                    // The request is sent at most three times
                    if (retry && retryCount < 3) continue
                }
                // Display follows the same isRetryable check as the other calls, and the method
                // still returns null afterwards.
                if (isRetryable(false, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }
            }
            return when (result) {
                is OCResult.Success -> result.result.map {
                    // Each tag becomes a ChipItem. For example, tagId 12 with tagName "Fruit"
                    // gives id "12" and name "Fruit", while a null tagId gives id "" and a null
                    // tagName gives name "".
                    ChipItem(
                        id = it.tagId?.toString() ?: "",
                        name = it.tagName ?: ""
                    )
                }
                    .also { filters = it }
                is OCResult.Failure -> null
            }
        }
    }
}
