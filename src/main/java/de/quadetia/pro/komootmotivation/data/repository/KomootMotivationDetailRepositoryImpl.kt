/*
 * Loads and saves Komoot motivation data for a detail screen and builds that screen's UI
 * configuration from plugin JSON. Screen texts and icons come from the plugin config held by
 * PluginConfigManager. They are parsed with Gson, and text values pass through localized(), so
 * missing entries become empty strings. Both network calls first let every request interceptor of
 * the network manager modify the OCRequestable. They then run it through executeWithRetry, which
 * calls attempt once per try; attempt sends the request via executeRequest and turns each response
 * or exception into an OCResult. Results are mapped to UI models, and failures become null or an
 * unsuccessful save status.
 */
package de.quadetia.pro.komootmotivation.data.repository

import com.google.gson.Gson
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationActivityPostResponse
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationDetailResponse
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationPluginConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveActivityRequest
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveStatusInfoModel
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * networkManager supplies the HTTP client, base URL, interceptors and exception handler used by
 * the private extension functions below; pluginConfigManager supplies the JSON read by
 * detailUiConfig.
 */
class KomootMotivationDetailRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager,
) : KomootMotivationDetailRepository {
    /**
     * One Gson instance, reused for every parse of the plugin config.
     */
    val gson = Gson()

    /**
     * Recomputed on every read, so each access fetches and parses the current plugin config again
     * instead of caching it.
     */
    override val detailUiConfig: KomootMotivationDetailUiConfig
        get() {
            val jsonConfig = pluginConfigManager.getConfig(PLUGIN_IDENTIFIER)
            // When the parse yields null, the screen gets a default KomootMotivationDetailUiConfig
            // instead of one built field by field.
            val config = gson.fromJson(jsonConfig, KomootMotivationPluginConfig::class.java)
                ?: return KomootMotivationDetailUiConfig()

            // detailScreen may itself be null, and every field below then falls back: icons and
            // the URL become empty strings via orEmpty, and texts go through localized(), which
            // also returns an empty string for null.
            val detailScreen = config.detailScreen
            return KomootMotivationDetailUiConfig(
                bookMarkIcon = detailScreen?.bookMarkIcon.orEmpty(),
                bookMarkedIcon = detailScreen?.bookMarkedIcon.orEmpty(),
                calorieConsumptionTitle = detailScreen?.calorieConsumptionTitle.localized(),
                calorieCounterAddIcon = detailScreen?.calorieCounterAddIcon.orEmpty(),
                calorieCounterMinusIcon = detailScreen?.calorieCounterMinusIcon.orEmpty(),
                calorieCounterTrackActivityMotivationText = detailScreen?.calorieCounterTrackActivityMotivationText.localized(),
                calorieIcon = detailScreen?.calorieIcon.orEmpty(),
                calorieUnit = detailScreen?.calorieUnit.localized(),
                floatingCounterIcon = detailScreen?.floatingCounterIcon.orEmpty(),
                floatingCounterText = detailScreen?.floatingCounterText.localized(),
                floatingCounterButtonText = detailScreen?.floatingCounterButtonText?.let {
                    // Unlike the other texts, this button falls back to a fixed label instead of
                    // an empty string when the config has no value.
                    it.resolveLocalizedString(null, null) } ?: "Zum Dashboard",
                recommendationCalorieIcon = detailScreen?.recommendationCalorieIcon.orEmpty(),
                recommendationLockedText = detailScreen?.recommendationLockedText.localized(),
                recordButtonText = detailScreen?.recordButtonText.localized(),
                komootRedirectButtonText = detailScreen?.komootRedirectButtonText.localized(),
                trackActivityNutritionAdditionText = detailScreen?.trackActivityNutritionAdditionText.localized(),
                trackActivityNutritionText = detailScreen?.trackActivityNutritionText.localized(),
                errorStateTitle = detailScreen?.errorStateTitle.localized(),
                errorStateDescription = detailScreen?.errorStateDescription.localized(),
                komoot = KomootMotivationDetailUiConfig.Komoot(
                    redirectUrl = detailScreen?.komoot?.redirectUrl.orEmpty(),
                    redirectDialogTitle = detailScreen?.komoot?.redirectDialogTitle.localized(),
                    redirectDialogDescription = detailScreen?.komoot?.redirectDialogDescription.localized(),
                    redirectDialogBtnPrimaryText = detailScreen?.komoot?.redirectDialogPrimaryButtonText.localized(),
                    redirectDialogBtnSecondaryText = detailScreen?.komoot?.redirectDialogSecondaryButtonText.localized(),
                    redirectErrorDialogTitle = detailScreen?.komoot?.redirectErrorDialogTitle.localized(),
                    redirectErrorDialogDescription = detailScreen?.komoot?.redirectErrorDialogDescription.localized(),
                    redirectErrorDialogBtnPrimaryText = detailScreen?.komoot?.redirectErrorDialogPrimaryButtonText.localized(),
                )
            )
        }

    override suspend fun fetchMotivationDetails(motivationId: String): KomootMotivationDetailModel? {
        // The motivation id travels as a query parameter, and isKomoot is always sent as true from
        // this method.
        val requestable = OCRequestable().apply {
            url = "/motivation/api/v2/getMotivationDetail"
            method = OCHttpMethod.GET
            headers["Accept"] = "application/json"
            queryParams["motivationId"] = motivationId
            queryParams["isKomoot"] = "true"
        }

        // forEach returns Unit, so run only orders the calls: all interceptors change requestable
        // in place before executeWithRetry sends it.
        return networkManager.requestInterceptors.forEach { it.intercept(requestable) }
            .run { networkManager.executeWithRetry<KomootMotivationDetailResponse>(requestable) }
            .let { response ->
                if (response is OCResult.Success) {
                    // A successful call with no body yields null, the same as a failure, so
                    // callers cannot tell the two apart.
                    if (response.result == null) return null

                    // Most values come from the first activity only, and later activities are
                    // ignored. With an empty or missing activity list, strings default to empty,
                    // counts to 0, and minValue, maxValue and unitValue to 1. activityCount and
                    // caloriesBurned come from motivationStatus and default to 0.
                    KomootMotivationDetailModel(
                        motivationId = response.result.motivationItem?.motivationId ?: 0,
                        motivationExternalId = response.result.motivationItem?.motivationExternalId ?: "",
                        title = response.result.motivationItem?.title ?: "",
                        description = response.result.motivationItem?.activities?.firstOrNull()?.dailyCaloryCounterText ?: "",
                        isBookmarked = response.result.motivationItem?.isBookmarked ?: false,
                        stepText = response.result.motivationItem?.activities?.firstOrNull()?.stepText ?: "",
                        stepTextPlural = response.result.motivationItem?.activities?.firstOrNull()?.stepTextPlural ?: "",
                        stepCalorie = response.result.motivationItem?.activities?.firstOrNull()?.stepCalorie ?: 0,
                        totalCalorie = response.result.motivationItem?.activities?.firstOrNull()?.stepCalorie ?: 0,
                        stepCount = response.result.motivationItem?.activities?.firstOrNull()?.stepCount ?: "",
                        maxCalorie = response.result.motivationItem?.activities?.firstOrNull()?.maxCalorie ?: "",
                        activityCount = response.result.motivationStatus?.motivationCount ?: 0,
                        caloriesBurned = response.result.motivationStatus?.totalCalCount ?: 0,
                        unitLabel = response.result.motivationItem?.activities?.firstOrNull()?.unitLabel ?: "",
                        minValue = response.result.motivationItem?.activities?.firstOrNull()?.minValue ?: 1,
                        maxValue = response.result.motivationItem?.activities?.firstOrNull()?.maxValue ?: 1,
                        unitValue = response.result.motivationItem?.activities?.firstOrNull()?.unitValue ?: 1,
                        sport = response.result.motivationItem?.activities?.firstOrNull()?.sport ?: "",
                    )
                } else null
            }
    }


    override suspend fun saveMotivationActivity(request: KomootMotivationSaveActivityRequest): KomootMotivationSaveStatusInfoModel {

        // The request object itself is the body; executePost decides how it is sent.
        val requestable = OCRequestable().apply {
            method = OCHttpMethod.POST
            url = "/motivation/api/v1/motivationDetail"
            body = request
        }

        // As in fetchMotivationDetails, the interceptors modify requestable before it is sent.
        return networkManager.requestInterceptors.forEach {
            it.intercept(requestable)
        }.run {
            // A success carries the new record id from the response. Any failure gives isSuccess
            // false with no id, and the error itself is not passed on to the caller.
            networkManager.executeWithRetry<KomootMotivationActivityPostResponse>(requestable)
        }.let { response ->
            when (response) {
                is OCResult.Success -> KomootMotivationSaveStatusInfoModel(
                    isSuccess = true,
                    recordId = response.result.id
                )

                is OCResult.Failure -> KomootMotivationSaveStatusInfoModel(
                    isSuccess = false,
                    recordId = null
                )
            }
        }
    }

    // Retries failed requests while the error interceptor allows it, then reports a final failure.
    private suspend inline fun <reified T : Any> OCNetworkManager.executeWithRetry(
        request: OCRequestable,
        maxRetryCount: Int = DEFAULT_RETRY_COUNT,
    ): OCResult<T> {

        // Counts repeats after the first attempt, not the first attempt itself.
        var retryCount = 0
        var response = attempt<T>(request)

        // Conditions are checked left to right, so retryCount only grows when the failure may be
        // retried. With maxRetryCount 3 the counter reaches 1, then 2, then 3 < 3 fails, which
        // gives at most three attempts in total. A request whose useCache is false is never
        // repeated.
        while (response is OCResult.Failure
            && request.useCache
            && errorResponseInterceptor?.shouldRetry(request, response) == true
            && ++retryCount < maxRetryCount
        ) {
            response = attempt<T>(request)
        }

        // A final failure is returned unchanged either way. It is shown through the exception
        // handler only when isRetryable, called with false and the status code, returns true.
        return if (response is OCResult.Failure) {
            if (isRetryable(false, response.ocStatusCode)) {
                // The numeric status code, as text, and the original exception are passed to
                // OCAppException; for example, a code of 500 gives "500".
                val exception = OCAppException(response.ocStatusCode.code.toString(), response.exception)
                exceptionHandler.display(exception)
            }
            response
        } else response
    }

    private suspend inline fun <reified T : Any> OCNetworkManager.attempt(request: OCRequestable): OCResult<T> {
        return try {
            val httpResponse = executeRequest(request)
            // The raw HTTP status is mapped to OCStatusCode for both outcomes.
            val statusCode = fromCode(httpResponse.status.value)

            // Ktor's isSuccess covers 200 to 299, and only then is the body deserialized to T; the
            // reified type parameter is what lets body<T>() know the target class.
            if (httpResponse.status.isSuccess()) {
                val successResult = httpResponse.body<T>()
                OCResult.Success(successResult, statusCode)
            } else {
                // For any other status, the response text becomes the exception message, so server
                // error details reach the failure.
                OCResult.Failure(
                    exception = Exception(httpResponse.bodyAsText()),
                    ocStatusCode = statusCode
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is caught before the general catch and rethrown, so coroutine
            // cancellation propagates instead of becoming a Failure.
            throw e
        } catch (e: Exception) {
            // Thrown exceptions map to a status. Redirect, client and server response errors give
            // Unknown, as does anything unlisted. An unresolved host gives Network, and request or
            // connect timeouts give RequestTimeout.
            when (e) {
                is RedirectResponseException,
                is ClientRequestException,
                is ServerResponseException -> OCResult.Failure(
                    exception = e,
                    ocStatusCode = OCStatusCode.Unknown
                )
                is UnknownHostException -> OCResult.Failure(
                    exception = e,
                    ocStatusCode = OCStatusCode.Network
                )
                is HttpRequestTimeoutException,
                is ConnectTimeoutException -> OCResult.Failure(
                    exception = e,
                    ocStatusCode = OCStatusCode.RequestTimeout
                )
                else -> OCResult.Failure(
                    exception = e,
                    ocStatusCode = OCStatusCode.Unknown
                )
            }
        }
    }

    private suspend fun OCNetworkManager.executeRequest(request: OCRequestable): HttpResponse {
        // The request is built against the manager's baseUrl, so OCRequestable urls here are
        // relative paths like the ones above.
        val completeRequest: HttpRequestBuilder = buildHttpRequest(request, baseUrl)
        return when (request.method) {
            // GET sets the Ktor method itself and goes straight through httpClient; POST and PUT
            // are handed to the library helpers.
            OCHttpMethod.GET -> {
                completeRequest.method = HttpMethod.Get
                httpClient.request(completeRequest)
            }

            OCHttpMethod.POST -> executePost(request, completeRequest)
            OCHttpMethod.PUT -> executePut(request, completeRequest)
            else -> {
                // Every method other than GET, POST and PUT is sent as PATCH.
                completeRequest.method = HttpMethod.Patch
                httpClient.request(completeRequest)
            }
        }
    }

    private fun String?.localized(): String {
        // Null gives an empty string; otherwise the text is resolved with both arguments null.
        return this?.let { it.resolveLocalizedString(null, null) } ?: ""
    }

    companion object {
        /**
         * Upper bound on total attempts in executeWithRetry, counting the first attempt.
         */
        const val DEFAULT_RETRY_COUNT = 3
        /**
         * Key passed to PluginConfigManager.getConfig to find this plugin's JSON.
         */
        const val PLUGIN_IDENTIFIER = "de.quadetia.pro.komootmotivation"
    }
}
