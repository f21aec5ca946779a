/*
 * Fetches and updates motivation bookmarks and weekly history over HTTP, turning server responses
 * into UI models. Each public method configures a request from a_2.l(ocNetworkManager) with a
 * method, a URL and headers or a body, passes it to executeApi with the expected response type,
 * and maps a Success into a model, returning null for any other result. executeApi runs the
 * manager's request interceptors, calls attempt, repeats failed attempts while the manager's error
 * interceptor agrees, and reports some final failures through the manager's exception handler.
 * attempt sends the request with the manager's ktor client and turns the response or any thrown
 * exception into an OCResult.
 */
package de.ey.scalablenavigation.data.repository.motivation

import com.google.common.base.a_2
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
import de.ey.scalablenavigation.data.model.response.DomainHistoryMotivationDetailItemsModelResponse
import de.ey.scalablenavigation.data.model.response.DomainMotivationBookMarkRequest
import de.ey.scalablenavigation.data.model.response.DomainMotivationHistoryWeeklyResponse
import de.ey.scalablenavigation.data.model.response.DomainMotivationPostBookmarkResponse
import de.ey.scalablenavigation.data.model.response.DomainMotivationResponse
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationDetailWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationItemsModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.MotivationStatus
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationModel
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Keeps no state of its own; every request reads the interceptors, client, base URL and exception
 * handler from the manager at call time.
 */
class DomainMotivationRepositoryImpl(private val ocNetworkManager: OCNetworkManager) : DomainMotivationRepository {

    override suspend fun fetchMotivationBookmarks(): DomainMotivationBookMarkModel? {
        val result = executeApi<DomainMotivationResponse>(
            a_2.l(ocNetworkManager).apply {
                method = OCHttpMethod.GET
                url = "/motivation/api/v2/getMotivations"
                // The bookmark filter travels as a request header, not as a query parameter.
                headers["isBookmarked"] = "true"
            }
        )
        return when (result) {
            is OCResult.Success<*> -> {
                // The cast holds because attempt deserialized the body as the same reified type
                // given to executeApi.
                val response = result.result as DomainMotivationResponse
                // Null fields fall back to 0, an empty string or false, and a null item list
                // becomes an empty list, so callers never see partial nulls inside a successful
                // model.
                val bookmarks = response.motivationItems?.map {
                    DomainMotivationModel(
                        motivationId = it.motivationId ?: 0,
                        motivationExternalId = it.motivationExternalId ?: "",
                        title = it.title ?: "",
                        description = it.description ?: "",
                        image = it.image ?: "",
                        isBookmarked = it.isBookmarked ?: false,
                        stepCalorie = it.stepCalorie ?: 0
                    )
                } ?: emptyList()
                DomainMotivationBookMarkModel(
                    bookmarkList = bookmarks,
                    targetCalorieCount = response.motivationStatus?.targetCalorie ?: 0
                )
            }

            else -> null
        }
    }

    /**
     * Returns the given id, not anything from the response body, so a non-null value only signals
     * that the POST succeeded.
     */
    override suspend fun removeBookmark(motivationId: Int): Int? {
        val result = executeApi<DomainMotivationPostBookmarkResponse>(
            a_2.l(ocNetworkManager).apply {
                method = OCHttpMethod.POST
                url = "/motivation/api/v1/motivationBookmark"
                // Sending isBookmarked = false through the bookmark endpoint is what removes the
                // bookmark.
                body = DomainMotivationBookMarkRequest(motivationId = motivationId, isBookmarked = false)
            }
        )
        return when (result) {
            is OCResult.Success<*> -> motivationId
            else -> null
        }
    }

    override suspend fun fetchMotivationHistory(): DomainHistoryMotivationItemsModel? {
        val result = executeApi<DomainMotivationHistoryWeeklyResponse>(
            a_2.l(ocNetworkManager).apply {
                method = OCHttpMethod.GET
                url = "/motivation/api/v2/getMotivationHisByWeek"
            }
        )
        return when (result) {
            is OCResult.Success<*> -> {
                val response = result.result as DomainMotivationHistoryWeeklyResponse
                DomainHistoryMotivationItemsModel(
                    motivationHistory = response.motivationHistory?.map {
                        // Only the calorie total gets a default of 0; the week dates are passed on
                        // exactly as received.
                        DomainHistoryMotivationWeeklyModel(
                            it.weekStartDate,
                            it.weekEndDate,
                            it.totalCalorie ?: 0
                        )
                    } ?: emptyList(),
                    motivationStatus = MotivationStatus(
                        response.motivationStatus?.motivationCount ?: 0,
                        response.motivationStatus?.totalCalCount ?: 0
                    ),
                )
            }

            else -> null
        }
    }

    override suspend fun fetchMotivationHistoryDetails(
        startDate: String,
        endDate: String
    ): DomainHistoryMotivationDetailItemsModel? {
        val result = executeApi<DomainHistoryMotivationDetailItemsModelResponse>(
            a_2.l(ocNetworkManager).apply {
                method = OCHttpMethod.GET
                url = "/motivation/api/v2/getMotivationGroupedHisByWeek"
                // The date range is sent as headers, using the strings exactly as the caller gave
                // them.
                headers["startDate"] = startDate
                headers["endDate"] = endDate
            }
        )
        return when (result) {
            is OCResult.Success<*> -> {
                val response = result.result as DomainHistoryMotivationDetailItemsModelResponse
                DomainHistoryMotivationDetailItemsModel(
                    motivationGroupedHisDetails = response.motivationGroupedHisDetails?.map {
                        // Only the step count is defaulted to 0; the other fields are copied
                        // unchanged.
                        DomainHistoryMotivationDetailWeeklyModel(
                            it.motivationId,
                            it.title,
                            it.motivationStepCount ?: 0,
                            it.motivationTotalCalorie,
                            it.unitLabel,
                            it.totalUnitCount
                        )
                    } ?: emptyList(),
                    weekStartDate = response.weekStartDate,
                    weekEndDate = response.weekEndDate,
                    totalCalorie = response.totalCalorie
                )
            }

            else -> null
        }
    }

    /**
     * Inline with a reified type so T reaches body<T>() in attempt. Interceptors run once before
     * the first attempt, so any change they make to the request is reused by every retry.
     */
    private suspend inline fun <reified T : Any> executeApi(requestable: OCRequestable): OCResult<*> {
        ocNetworkManager.requestInterceptors.forEach { it.intercept(requestable) }
        var retryCount = 0
        var result = attempt<T>(requestable)
        // A failed request is repeated while the error interceptor asks for it, at most three attempts in total
        while (result is OCResult.Failure && requestable.useCache) {
            retryCount++
            val shouldRetry = ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
            // Traced: after the first failure retryCount is 1 and a second attempt runs, after the
            // second it is 2 and a third runs, after the third it is 3 and the loop breaks. A
            // missing error interceptor counts as no retry.
            if (shouldRetry && retryCount < 3) result = attempt<T>(requestable) else break
        }
        // Only the last result is checked here, so failures that a later retry fixed are never
        // shown to the user.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            // The exception handler receives the numeric status code as a string together with the
            // exception that caused the failure.
            ocNetworkManager.exceptionHandler.display(
                OCAppException(result.ocStatusCode.code.toString(), result.exception)
            )
        }
        return result
    }

    private suspend inline fun <reified T : Any> attempt(requestable: OCRequestable): OCResult<*> =
        try {
            // The builder is rebuilt on each attempt from the requestable and the manager's base
            // URL.
            val builder = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
            // Branches follow the declaration order of OCHttpMethod
            val response: HttpResponse = when (requestable.method.ordinal) {
                0 -> {
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, ocNetworkManager.httpClient).execute()
                }
                // POST and PUT are delegated to the manager's helpers, which take the requestable
                // as well as the builder.
                1 -> ocNetworkManager.executePost(requestable, builder)
                2 -> ocNetworkManager.executePut(requestable, builder)
                3 -> {
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, ocNetworkManager.httpClient).execute()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val statusCode = fromCode(response.status.value)
            if (response.status.isSuccess())
                // A body that cannot be read as T throws inside the try and also becomes a
                // Failure.
                OCResult.Success(response.call.body<T>(), statusCode)
            else
                OCResult.Failure(Exception(response.bodyAsText()), statusCode)
        } catch (e: Exception) {
            // A cancelled caller rethrows; every other error becomes a Failure, so the retry loop
            // sees it.
            currentCoroutineContext().ensureActive()
            // For a non-cancelled error, statusCodeOf picks the status code reported with the
            // failure.
            OCResult.Failure(e, statusCodeOf(e))
        }

    /**
     * Maps an unresolved host to Network, a request or connect timeout to RequestTimeout, and any
     * other exception to Unknown.
     */
    private fun statusCodeOf(e: Exception): OCStatusCode = when (e) {
        is UnknownHostException -> OCStatusCode.Network
        is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
        else -> OCStatusCode.Unknown
    }
}
