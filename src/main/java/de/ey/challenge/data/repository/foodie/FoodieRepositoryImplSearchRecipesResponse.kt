/*
 * Sends a recipe search to the backend and turns the reply into a paged RecipeListModel. The
 * extension builds the request body from the query, fills an OCRequestable, runs the network
 * manager's request interceptors, and then calls performSearchRequest in a loop until the error
 * interceptor stops asking for a retry. performSearchRequest runs one HTTP call and folds the
 * status or any thrown exception into an OCResult. A success is mapped to list items plus paging
 * figures, and every failure ends in null.
 */
package de.ey.challenge.data.repository.foodie

import androidx.datastore.preferences.protobuf.a_2

import de.ey.challenge.data.model.request.CriteriaModelRequest
import de.ey.challenge.data.model.request.DurationRangeRequest
import de.ey.challenge.data.model.request.RecipeSearchModelRequest
import de.ey.challenge.data.model.response.RecipeSearchResponse
import de.ey.challenge.foodie.recipe.model.RecipeItemModel
import de.ey.challenge.foodie.recipe.model.RecipeListModel
import de.ey.challenge.foodie.recipe.model.RecipeSearchModelQuery
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException

/**
 * Searches recipes for the given query and maps the response to a [RecipeListModel].
 * Returns null when the request fails.
 */
internal suspend fun FoodieRepositoryImpl.fetchSearchRecipesResponse(query: RecipeSearchModelQuery): RecipeListModel? {
    val networkManager = networkManager

    // Keywords with an empty criteria list are dropped, and each remaining criteria list is copied
    // into an ArrayList; a null duration filter or null keywords stay null in the body.
    val requestBody = RecipeSearchModelRequest(
        durationRange = query.durationFiter?.let { DurationRangeRequest(it) },
        keywords = query.keywords
            ?.filter { it.criterias.isNotEmpty() }
            ?.map { CriteriaModelRequest(key = it.key, criterias = ArrayList(it.criterias)) },
        limit = query.limit,
        offset = query.offset,
        searchQuery = query.searchQuery,
    )

    val requestable = a_2.o(networkManager)
    requestable.url = "/challengesfoodie/api/v1/user-challenge-foodie/foodpunk/get-food-punk-recipes"
    requestable.headers["aokid"] = "aokplus"
    requestable.method = OCHttpMethod.POST
    requestable.body = requestBody

    // Interceptors run once, before the loop, so each retry resends the same already-intercepted
    // requestable.
    for (interceptor in networkManager.requestInterceptors) {
        interceptor.intercept(requestable)
    }

    // The error interceptor may ask for a retry; at most three attempts are counted.
    var retryCount = 0
    var result: OCResult<*>
    do {
        // The attempt counter only moves when useCache is true, so with useCache false a failure
        // never retries.
        result = performSearchRequest(networkManager, requestable)
        var retry = false
        if (result is OCResult.Failure) {
            if (requestable.useCache) {
                retryCount++
                retry = networkManager.errorResponseInterceptor?.shouldRetry(requestable, result) == true && retryCount < 3
            }
            // The Unauthorized and Forbidden branch is reached only once no further retry is
            // planned, so it runs at most once per call, after the last attempt.
            if (!retry &&
                (result.ocStatusCode == OCStatusCode.Unauthorized || result.ocStatusCode == OCStatusCode.Forbidden)
            ) {
                a_2.z(result.ocStatusCode.code.toString(), result.exception, networkManager.exceptionHandler)
            }
        }
    } while (retry)

    if (result is OCResult.Success) {
        // The cast holds because performSearchRequest only builds a Success from a
        // RecipeSearchResponse body.
        val recipeSearchModelListResponse = result.result as RecipeSearchResponse

        // This is the offset of the next page. For example, offset 20 with limit 10 gives 30.
        val offset = query.offset + query.limit

        val total = recipeSearchModelListResponse.totalCount

        // With the next offset at 30, a total of 45 leaves 15, so nextCount is capped at 10 and a
        // next page exists. A total of 35 leaves 5, so nextCount is 5. A total of 25 gives -5, so
        // nextCount is -5 and there is no next page. A null total gives 0 and no next page.
        val remaining = total?.minus(offset) ?: 0
        val targetCount = if (remaining >= 10) 10 else remaining
        val totalText = total ?: 0
        val hasNextVal = remaining > 0

        return RecipeListModel(
            recipeLists =
                recipeSearchModelListResponse.results?.map {
                    // Null fields on a result become empty strings, and a null results list
                    // becomes an empty list.
                    RecipeItemModel(
                        title = it.title.orEmpty(),
                        educationalLevel = it.educationalLevel.orEmpty(),
                        estimatedCost = it.estimatedCost.orEmpty(),
                        id = it.id.orEmpty(),
                        performTime = it.performTime.orEmpty(),
                        image = it.image.orEmpty(),
                    )
                } ?: emptyList(),
            totalCount = totalText,
            offset = offset,
            nextCount = targetCount,
            isNextPageAvailable = hasNextVal,
        )
    }

    // Reached for any failure once the loop ends, so callers cannot see the status code.
    return null
}

/**
 * Executes the request once and maps the HTTP outcome or a thrown exception to an [OCResult].
 */
private suspend fun performSearchRequest(
    networkManager: OCNetworkManager,
    requestable: OCRequestable,
): OCResult<*> {
    return try {
        val builder = buildHttpRequest(requestable, networkManager.baseUrl)
        val client = networkManager.httpClient

        val httpResponse =
            when (requestable.method) {
                OCHttpMethod.GET -> {
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                // The POST and PUT branches hand the work to the network manager's helpers. The
                // other branches set the Ktor method on the builder and run it themselves.
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> {
                    builder.method = HttpMethod.Get
                    builder.method = HttpMethod.Delete
                    HttpStatement(builder, client).execute()
                }
                OCHttpMethod.PATCH -> {
                    builder.method = HttpMethod.Patch
                    HttpStatement(builder, client).execute()
                }
            }

        // A non-success status that comes back without an exception is kept as a Failure whose
        // message is the raw response body text.
        if (httpResponse.status.isSuccess()) {
            val response = httpResponse.body<RecipeSearchResponse>()
            OCResult.Success(response, fromCode(httpResponse.status.value))
        } else {
            OCResult.Failure(
                Exception(httpResponse.bodyAsText()),
                fromCode(httpResponse.status.value),
            )
        }
    } catch (e: Exception) {
        // Every caught exception becomes a Failure with status Unknown, except
        // UnknownHostException, which is tagged Network.
        when (e) {
            is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
            is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
            is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
            is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
            else -> OCResult.Failure(e, OCStatusCode.Unknown)
        }
    }
}
