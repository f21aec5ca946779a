/*
 * Decides whether the backend is ready and builds the maintenance page state, both from the JSON
 * config stored under the login plugin key. getReadinessCheck returns true when no readiness link
 * is configured. Otherwise it prepares a GET request through the network manager and its request
 * interceptors, then sends it. Each response or thrown exception becomes an OCResult, and a
 * failure may be sent again for up to three attempts in total. getUiState copies the config's
 * maintenance fields into a MaintenancePageUIState. Both methods parse the config again on every
 * call and keep no state between calls.
 */
package de.ey.commons.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.commons.data.model.LoginPluginTextConfig
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executeDelete
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.utilities.PluginConfigManager
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class MaintenanceRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager,
) : MaintenanceRepository {
    override suspend fun getReadinessCheck(): Boolean {

        // The result can be null, so only the safe call on the next line reads readinessLink.
        val textConfig = Gson().fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.login"),
            LoginPluginTextConfig::class.java,
        )
        val readinessLink = textConfig?.readinessLink

        // A missing or empty link counts as ready, so the check never blocks when nothing is
        // configured.
        if(readinessLink.isNullOrEmpty()) return true

        val requestable = a_2.l(networkManager)
        requestable.path = readinessLink
        requestable.method = OCHttpMethod.GET

        // Interceptors run once, before the loop, so every retry sends the same intercepted
        // request.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        // attempt counts failed sends. With the attempt < 3 check, failures one and two may
        // continue and failure three always breaks, so at most three requests go out.
        var attempt = 0
        var result: OCResult<Any?>

        while (true) {
            try {
                // The builder is rebuilt on every pass, so each retry starts from a new request
                // built from the same requestable.
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                val response: HttpResponse =
                    when (requestable.method) {
                        OCHttpMethod.GET -> HttpStatement(
                            builder.apply {
                                method = HttpMethod.Get
                            },
                            networkManager.httpClient,
                        ).execute()

                        OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                        OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                        OCHttpMethod.DELETE -> networkManager.executeDelete(builder)
                        OCHttpMethod.PATCH -> HttpStatement(
                            builder.apply {
                                method = HttpMethod.Patch
                            },
                            networkManager.httpClient,
                        ).execute()
                    }


                // Both branches read the body as UTF-8 text. A non-success body becomes the
                // exception message, and the status comes from fromCode, so a 2xx status that
                // fromCode does not map to OK still leads to false at the end.
                result = if (response.status.isSuccess()) {
                    val rawResponse = response.bodyAsText(Charsets.UTF_8)
                    OCResult.Success(
                        result = rawResponse,
                        ocStatusCode = fromCode(response.status.value),
                    )
                } else {
                    val errorMessage = response.bodyAsText(Charsets.UTF_8)
                    OCResult.Failure(
                        exception = Exception(errorMessage),
                        ocStatusCode = fromCode(response.status.value),
                    )
                }
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation working; otherwise a cancelled caller
                // would become a Failure and could be retried.
                if (e is CancellationException) throw e
                // Every other Exception becomes a Failure with a status code, so the retry and error
                // handling below also cover thrown errors.
                result = when (e) {
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is HttpRequestTimeoutException ->
                        OCResult.Failure(
                            e,
                            OCStatusCode.RequestTimeout,
                        )

                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // stop unless we want retry
            if (result !is OCResult.Failure) break
            // Retries happen only when useCache is set on the requestable; otherwise the first
            // failure ends the loop.
            if (!requestable.useCache) break
            attempt++
            if (networkManager.errorResponseInterceptor?.shouldRetry(
                    requestable,
                    result,
                ) == true &&
                attempt < 3
            ) continue
            break
        }

        // A failure that isRetryable accepts is shown through the exception handler, with its
        // numeric status code as a string, and returns false. Other failures fall through to false
        // without being shown.
        if (result is OCResult.Failure) {
            if (
                isRetryable(
                    false,
                    result.ocStatusCode,
                )
            ) {
                val exception = OCAppException(result.ocStatusCode.code.toString(), result.exception)
                networkManager.exceptionHandler.display(exception)
                return false
            }
        }

        // Only a Success whose status maps to OK counts as ready.
        if (result is OCResult.Success && result.ocStatusCode == OCStatusCode.OK) {
            return true
        } else {
            return false
        }
    }

    override fun getUiState(): MaintenancePageUIState {
        val config = Gson().fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.login"),
            LoginPluginTextConfig::class.java
        )

        // If the config is missing, the result is a default state with type "login" and the other
        // fields left at their constructor defaults.
        return config?.let {
            MaintenancePageUIState(
                type = it.maintenance.type,
                animationName = it.maintenance.animationName,
                title = it.maintenance.title,
                description = it.maintenance.description,
                footerText = it.maintenance.footerText,
                externalLink = it.maintenance.externalLink,
                primaryButtonTitle = it.maintenance.primaryButtonTitle,
                secondaryButtonTitle = it.maintenance.secondaryButtonTitle
            )
        } ?: MaintenancePageUIState(
            type = "login"
        )
    }
}
