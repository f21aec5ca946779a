package de.ey.opencontract.module.network.core

import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import java.net.UnknownHostException

/**
 * Executes a GET request and returns the response body as a [String].
 *
 * ## How it works
 * 1. Builds a [OCRequestable] via the [request] lambda.
 * 2. Runs configured [OCRequestInterceptor] instances.
 * 3. Executes the request as GET, reading the body as text.
 * 4. On failure, optionally invokes [OCErrorResponseInterceptor] and the exception handler.
 *
 * @param useErrorHandling If true and the request fails, the configured exception handler is notified.
 * @param request Lambda to configure the request payload and headers.
 * @return [OCResult] containing the body on success or an exception on failure.
 */
suspend inline fun OCNetworkManager.executeApiJson(
    useErrorHandling: Boolean,
    crossinline request: OCRequestable.() -> Unit
): OCResult<String> {
    // Interceptors run after the caller's lambda, so they see and may change every field the
    // caller set.
    val requestable = OCRequestable().apply(request)

    requestInterceptors.forEach { it.intercept(requestable) }

    // The method is forced to GET after interceptors run, so neither the caller nor an interceptor
    // can change it.
    requestable.method = OCHttpMethod.GET

    val result = try {
        val builder = buildHttpRequest(requestable, baseUrl)
        // buildHttpRequest sets no method, so each execute path must set one on the builder
        // itself.
        builder.method = HttpMethod.Get
        val httpResponse = HttpStatement(
            builder, httpClient
        ).execute()

        // A non-2xx status becomes a Failure whose exception message is the response body text,
        // with the status mapped through fromCode.
        if (httpResponse.status.isSuccess()) {
            val body = httpResponse.body<String>()
            OCResult.Success(body, fromCode(httpResponse.status.value))
        } else {
            OCResult.Failure(Exception(httpResponse.bodyAsText()), fromCode(httpResponse.status.value))
        }
    } catch (e: Exception) {
        when (e) {
            is RedirectResponseException, is ClientRequestException, is ServerResponseException -> {
                OCResult.Failure(e, OCStatusCode.Unknown)
            }
            is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
            else -> OCResult.Failure(e, OCStatusCode.Unknown)
        }
    }

    // Handle failures using the optional error interceptor
    if (result is OCResult.Failure) {
        if (requestable.useCache) {
            errorResponseInterceptor?.shouldRetry(requestable, result)
        }
        if (useErrorHandling) {
            // Service-unavailable failures are not reported
            if (result.ocStatusCode != OCStatusCode.ServiceUnavailable) {
                // The reported code is the numeric code of the mapped status, as a string.
                exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
            }
        }
    }
    return result
}

/**
 * Runs [execute] and maps its response, or any exception it throws, to an [OCResult].
 *
 * @param execute Performs the request and returns the response.
 * @return [OCResult] containing the body on success or an exception on failure.
 */
suspend inline fun OCNetworkManager.executeApiJsonInternal(
    execute: suspend () -> HttpResponse
): OCResult<String> {
    // The result mapping repeats executeApiJson's; change both together.
    return try {
        val response = execute()
        if (response.status.isSuccess()) {
            val body = response.body<String>()
            OCResult.Success(body, fromCode(response.status.value))
        } else {
            OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
        }
    } catch (e: Exception) {
        when (e) {
            is RedirectResponseException, is ClientRequestException, is ServerResponseException -> {
                OCResult.Failure(e, OCStatusCode.Unknown)
            }
            is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
            else -> OCResult.Failure(e, OCStatusCode.Unknown)
        }
    }
}

/**
 * Executes [requestable] with its own method and reads a successful body as [T].
 *
 * Interceptors run first; a non-2xx status becomes a Failure whose exception message is the
 * response body text, and a failure is offered to the [OCErrorResponseInterceptor] as in
 * [executeApiJson].
 */
suspend inline fun <reified T> OCNetworkManager.executeApi(
    requestable: OCRequestable
): OCResult<T> {
    requestInterceptors.forEach { it.intercept(requestable) }

    val result: OCResult<T> = try {
        val builder = buildHttpRequest(requestable, baseUrl)
        val httpResponse = when (requestable.method) {
            OCHttpMethod.GET -> executeGet(builder)
            OCHttpMethod.POST -> executePost(requestable, builder)
            OCHttpMethod.PUT -> executePut(requestable, builder)
            OCHttpMethod.DELETE -> executeDelete(builder)
            OCHttpMethod.PATCH -> {
                builder.method = HttpMethod.Patch
                HttpStatement(builder, httpClient).execute()
            }
        }
        if (httpResponse.status.isSuccess()) {
            OCResult.Success(httpResponse.body<T>(), fromCode(httpResponse.status.value))
        } else {
            OCResult.Failure(Exception(httpResponse.bodyAsText()), fromCode(httpResponse.status.value))
        }
    } catch (e: Exception) {
        when (e) {
            is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
            is HttpRequestTimeoutException, is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
            else -> OCResult.Failure(e, OCStatusCode.Unknown)
        }
    }

    if (result is OCResult.Failure && requestable.useCache) {
        errorResponseInterceptor?.shouldRetry(requestable, result)
    }
    return result
}

@PublishedApi
internal suspend fun OCNetworkManager.executeGet(
    builder: HttpRequestBuilder
): HttpResponse {
    builder.method = HttpMethod.Get
    return HttpStatement(builder, httpClient).execute()
}

@PublishedApi
@OptIn(InternalAPI::class)
internal suspend fun OCNetworkManager.executePost(
    requestable: OCRequestable,
    builder: HttpRequestBuilder
): HttpResponse {
    builder.method = HttpMethod.Post
    // When followRedirects is set, formParams are sent as multipart form data and body is ignored.
    // executePut repeats this logic; keep the two matched.
    val body = if (requestable.followRedirects) {
        MultiPartFormDataContent(
            formData {
                requestable.formParams.forEach { (key, value) ->
                    append(key, value)
                }
            }
        )
    } else requestable.body
    when (body) {
        null -> {
            // A null body sends no content instead of serialising null.
            builder.body = NullBody
            builder.bodyType = typeInfo<Any>()
        }
        is OutgoingContent -> {
            builder.body = body
            // OutgoingContent is already encoded, so no type is given and it is sent as is.
            builder.bodyType = null
        }
        else -> {
            builder.body = body
            // Other objects are typed only as Any, so any serializer sees no concrete type.
            builder.bodyType = typeInfo<Any>()
        }
    }
    return HttpStatement(builder, httpClient).execute()
}

@PublishedApi
@OptIn(InternalAPI::class)
internal suspend fun OCNetworkManager.executePut(
    requestable: OCRequestable,
    builder: HttpRequestBuilder
): HttpResponse {
    builder.method = HttpMethod.Put
    // Same body selection as executePut's counterpart in executePost; keep them matched.
    val body = if (requestable.followRedirects) {
        MultiPartFormDataContent(
            formData {
                requestable.formParams.forEach { (key, value) ->
                    append(key, value)
                }
            }
        )
    } else requestable.body
    when (body) {
        null -> {
            builder.body = NullBody
            builder.bodyType = typeInfo<Any>()
        }
        is OutgoingContent -> {
            builder.body = body
            builder.bodyType = null
        }
        else -> {
            builder.body = body
            builder.bodyType = typeInfo<Any>()
        }
    }
    return HttpStatement(builder, httpClient).execute()
}

@PublishedApi
internal suspend fun OCNetworkManager.executeDelete(
    builder: HttpRequestBuilder
): HttpResponse {
    builder.method = HttpMethod.Delete
    return HttpStatement(builder, httpClient).execute()
}

@PublishedApi
internal fun buildHttpRequest(request: OCRequestable, baseUrl: String): HttpRequestBuilder {
    val builder = HttpRequestBuilder()
    // A blank path joins baseUrl and url with no separator inserted. For example, "v1" + "users"
    // gives "v1users", so one side must supply the slash.
    val effectivePath = request.path.ifBlank { baseUrl + request.url }
    // Use the explicit path if set, otherwise append the url to baseUrl
    builder.url.takeFrom(effectivePath)

    for ((k, v) in request.headers) if (v != null) builder.url.parameters.append(k, v.toString())

    for ((k, v) in request.queryParams) {

        if (builder.headers.contains(k)) builder.headers.remove(k)
        builder.headers.append(k, v)

    }

    // Per-request retry configuration
    builder.retry {
        // This per-request count takes effect through the client's HttpRequestRetry plugin.
        maxRetries = request.maxRetries
        exponentialDelay()
    }
    return builder
}
