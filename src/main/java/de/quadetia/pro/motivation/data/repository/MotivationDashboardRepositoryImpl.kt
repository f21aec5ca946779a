/*
 * Talks to the motivation backend about weekly goals, food recommendations and activity history,
 * and builds screen configuration from the locally stored plugin config. Each network method
 * builds an OCRequestable and passes it to executeWithRetry, which runs the network manager's
 * request interceptors once and then calls executeOnce one or more times. The caller then turns
 * the resulting OCResult into a Boolean, a mapped model or null. The two config methods share
 * getPluginConfig, which parses the stored JSON with Gson on each call, and both fall back to
 * default config objects when nothing can be parsed.
 */
package de.quadetia.pro.motivation.data.repository

import com.google.gson.Gson
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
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
import de.quadetia.pro.motivation.data.mapper.toFoodRecommendationModels
import de.quadetia.pro.motivation.data.mapper.toWeeklyGoalUiConfig
import de.quadetia.pro.motivation.data.model.MotivationActivitySaveActivityResponse
import de.quadetia.pro.motivation.data.model.MotivationFoodRecommendationsResponse
import de.quadetia.pro.motivation.data.model.MotivationPluginConfig
import de.quadetia.pro.motivation.data.model.dashboard.MotivationActivityHistoryResponse
import de.quadetia.pro.motivation.data.model.dashboard.MotivationDashboardResponse
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardModel
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeekTrackingModel
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveWeeklyGoalRequest
import de.ey.opencontract.utilities.PluginConfigManager
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no per-request state. Apart from the injected managers, its only field is one Gson
 * instance that every getPluginConfig call reuses.
 */
internal class MotivationDashboardRepositoryImpl @Inject constructor(
    private val networkManager: OCNetworkManager,
    private val pluginConfigManager: PluginConfigManager,
) : MotivationDashboardRepository {

    /**
     * No type adapters are registered, so Gson matches config fields by its default reflection
     * rules.
     */
    private val gson = Gson()

    override suspend fun deleteWeeklyGoal(): Boolean {

        val requestable = OCRequestable().apply {
            method = OCHttpMethod.DELETE
            url = "/motivation/api/v2/deleteMotivationWeeklyGoal"
        }

        // The body is decoded as MotivationActivitySaveActivityResponse only to decide success,
        // and its content is then dropped. A 2xx response whose body does not fit that type still
        // gives false, because executeOnce turns the parse error into a Failure.
        return when (executeWithRetry<MotivationActivitySaveActivityResponse>(requestable)) {
            is OCResult.Success -> true
            else -> false
        }

    }

    override suspend fun fetchRecommendationsForWeeklyGoal(): ArrayList<MotivationFoodRecommendationModel>? {
        val requestable = OCRequestable().apply {
            url = "/motivation/api/v2/getFoodRecommendationsWeeklyGoal"
            method = OCHttpMethod.GET
            // Only this request sets the Accept header itself. The body is decoded as a list and
            // mapped by toFoodRecommendationModels.
            headers["Accept"] = "application/json"
        }
        // Any failure, including one after retries, gives null rather than a list, so a failed
        // load stays distinct from an answer that is simply empty.
        return when (val result = executeWithRetry<List<MotivationFoodRecommendationsResponse>>(requestable)) {
            is OCResult.Success -> result.result.toFoodRecommendationModels()
            else -> null
        }
    }

    override suspend fun fetchMotivationTwelveWeekData(): MotivationDashboardModel? {

        val requestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/motivation/api/v2/getMotivationHisTwelveWeek"
        }

        return when (val result = executeWithRetry<MotivationDashboardResponse>(requestable)) {
            is OCResult.Success -> MotivationDashboardModel(
                motivationWeekTracking = result.result.motivationWeekTracking?.map {
                    with(it) {
                        MotivationWeekTrackingModel(
                            weekStartDate = weekStartDate,
                            weekEndDate = weekEndDate,
                            totalCalorie = totalCalorie,
                            targetCalorie = targetCalorie,
                            active = active,
                            weekCode = weekCode
                        )
                    }
                }
            )

            else -> {
                null
            }
        }
    }

    override suspend fun fetchMotivationHistory(
        startDate: String,
        endDate: String
    ): MotivationActivityHistoryResponse? {

        val requestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/motivation/api/v2/getMotivationGroupedHisByWeek"
            // Both dates are passed on unchanged as query parameters. No check of their format or
            // order happens here.
            queryParams["startDate"] = startDate
            queryParams["endDate"] = endDate
        }

        // The response type is returned as it is, with no mapping into a UI model, and null on any
        // failure.
        return when (val result = executeWithRetry<MotivationActivityHistoryResponse>(requestable)) {
            is OCResult.Success -> result.result
            else -> null
        }
    }

    override suspend fun saveWeeklyGoal(
        request: MotivationSaveWeeklyGoalRequest
    ): Boolean {

        val requestable = OCRequestable().apply {
            method = OCHttpMethod.POST
            url = "/motivation/api/v2/motivationWeeklyGoal"
            // The request object is attached as the body. executeOnce hands it to
            // networkManager.executePost together with the built request.
            body = request
        }

        return when (executeWithRetry<MotivationActivitySaveActivityResponse>(requestable)) {
            is OCResult.Success -> true
            else -> false
        }
    }


    override fun getDashboardUiConfig(): MotivationDashboardUiConfig {
        // When getPluginConfig yields null, the elvis at the end returns a default-constructed
        // config.
        return getPluginConfig()?.let { pluginConfig ->

            val weeklyGoalUiConfig = pluginConfig.toWeeklyGoalUiConfig()
            // Because let is inline, this return leaves getDashboardUiConfig itself and not only
            // the lambda. A config without a dashboard section therefore yields a fully default
            // object, and the weekly goal config built just above is dropped.
            val dashboardConfig = pluginConfig.motivationDashboardScreen ?: return MotivationDashboardUiConfig()

            // Each text value that is present is localized, and each missing value becomes an
            // empty string, so none of the string fields set here ends up null. Image and icon
            // values are copied without localize.
            MotivationDashboardUiConfig(
                mainDashboardTitle = dashboardConfig.mainDashboardTitle?.localize() ?: "",

                thisWeekTitle = dashboardConfig.thisWeekTitle?.localize() ?: "",

                setWeeklyGoalSetButtonTitle =
                    dashboardConfig.setWeeklyGoalSetButtonTitle?.localize() ?: "",

                setWeeklyGoalEditButtonTitle =
                    dashboardConfig.setWeeklyGoalEditButtonTitle?.localize() ?: "",

                defaultDashboardFoodRecommendationId =
                    dashboardConfig.defaultDashboardFoodRecommentationId ?: "",

                weekGoalCard = MotivationDashboardUiConfig.WeekGoalCard(
                    progressTitle =
                        dashboardConfig.weekGoalCardProgressTitle?.localize() ?: "",
                    remainingThisWeekTitle =
                        dashboardConfig.weekGoalCardRemainingThisWeekTitle ?: "",
                    emptyViewImage =
                        dashboardConfig.weekGoalCardEmptyViewImage ?: "",
                    emptyViewDescription =
                        dashboardConfig.weekGoalCardEmptyViewDescription?.localize() ?: "",
                    emptyViewButtonTitle =
                        dashboardConfig.weekGoalCardEmptyViewButtonTitle?.localize() ?: "",
                    portionText =
                        dashboardConfig.weekGoalCardPortionText?.localize() ?: "",
                    calorieBurnedText =
                        dashboardConfig.weekGoalCardCalorieBurnedText ?: "",
                    calorieUnit =
                        dashboardConfig.calorieUnit?.localize() ?: "",
                    successViewImage =
                        dashboardConfig.weekGoalCardSuccessViewImage ?: "",
                    successViewDescriptionForOutdoneTarget =
                        dashboardConfig.weekGoalCardSuccessViewDescriptionForOutdoneTarget?.localize() ?: "",
                    successViewDescriptionForReachedTarget =
                        dashboardConfig.weekGoalCardSuccessViewDescriptionForReachedTarget?.localize() ?: ""
                ),

                perseveranceCard = MotivationDashboardUiConfig.PerseveranceCard(
                    title =
                        dashboardConfig.perseveranceCardTitle?.localize() ?: "",
                    description =
                        dashboardConfig.perseveranceCardDescription ?: "",
                    buttonTitle =
                        dashboardConfig.perseveranceCardButtonTitle?.localize() ?: "",
                    emptyViewDescription =
                        dashboardConfig.perseveranceCardEmptyViewDescription?.localize() ?: "",
                    emptyViewInactiveTwoWeeksDescription =
                        dashboardConfig.perseveranceCardEmptyViewInactiveTwoWeeksDescription?.localize() ?: "",
                    successViewDescription =
                        dashboardConfig.perseveranceCardSuccessViewDescription?.localize() ?: "",
                    successViewImage =
                        dashboardConfig.perseveranceCardSuccessViewImage ?: ""
                ),

                activityCard = MotivationDashboardUiConfig.ActivityCard(
                    title =
                        dashboardConfig.activityCardTitle?.localize() ?: "",
                    emptyViewImage =
                        dashboardConfig.activityCardEmptyViewImage ?: "",
                    emptyViewTitle =
                        dashboardConfig.activityCardEmptyViewTitle?.localize() ?: "",
                    emptyViewDescription =
                        dashboardConfig.activityCardEmptyViewDescription?.localize() ?: "",
                    emptyViewButtonTitle =
                        dashboardConfig.activityCardEmptyViewButtonTitle?.localize() ?: "",
                    stepsCountIcon =
                        dashboardConfig.activityCardStepsCountIcon ?: "",
                    minutesIcon =
                        dashboardConfig.activityCardMinutesIcon ?: "",
                    calorieIcon =
                        dashboardConfig.activityCardCalorieIcon ?: "",
                    buttonTitle =
                        dashboardConfig.activityCardButtonTitle?.localize() ?: "",
                    bottomText =
                        dashboardConfig.activityCardBottomText?.localize() ?: ""
                ),

                weeklyGoalUIConfig = weeklyGoalUiConfig
            )

        } ?: MotivationDashboardUiConfig()
    }



    /**
     * Uses the same parse and the same mapper as the dashboard config, so for a given stored
     * config both screens get the same weekly goal settings. It falls back to the default when
     * parsing yields null.
     */
    override fun getWeeklyGoalUiConfig(): MotivationWeeklyGoalUiConfig {
        return getPluginConfig()?.toWeeklyGoalUiConfig()
            ?: MotivationWeeklyGoalUiConfig()
    }

    private fun getPluginConfig(): MotivationPluginConfig? {
        // The config is read and parsed anew on every call, and the result is not cached.
        val json = pluginConfigManager.getConfig("de.quadetia.pro.motivation")

        // Gson's fromJson returns null for null input, and that null is what sends both callers to
        // their default configs.
        return gson.fromJson(
            json,
            MotivationPluginConfig::class.java
        )
    }

    /**
     * The function is inline with a reified T so that the target type reaches executeOnce and
     * Ktor's body decoding at each call site.
     */
    private suspend inline fun <reified T> executeWithRetry(
        requestable: OCRequestable
    ): OCResult<T> {
        val interceptors = networkManager.requestInterceptors

        // Interceptors run once, before the first attempt
        for (interceptor in interceptors) {
            // Interceptors receive the requestable itself, so any change they make stays in place
            // for every later attempt.
            interceptor.intercept(requestable)
        }

        // Counts failed attempts. The first failure sets it to 1 and the second to 2, both below
        // 3, so the loop may run again. The third sets it to 3 and the loop stops, which gives at
        // most three requests in total.
        var attempt = 0
        while (true) {
            val result: OCResult<T> = executeOnce(requestable)
            // Any result that is not a Failure ends the loop at once, without reaching the display
            // step.
            if (result !is OCResult.Failure) {
                return result
            }

            // A retry is considered only when useCache is set on the request. Otherwise the first
            // failure goes straight to the display check.
            if (requestable.useCache) {
                attempt++
                // Failure → the error interceptor decides whether to retry, at most 3 attempts
                val errorInterceptor = networkManager.errorResponseInterceptor
                // Without an error response interceptor there is never a retry, whatever the
                // failure was.
                if (errorInterceptor != null &&
                    errorInterceptor.shouldRetry(requestable, result) &&
                    attempt < 3
                ) {
                    continue
                }
            }

            // This check runs once, on the final failure only. Whether anything is shown depends
            // on isRetryable for that final status code, and the app exception carries the numeric
            // code as a string.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        code = result.ocStatusCode.code.toString(),
                        exception = result.exception
                    )
                )
            }
            // The Failure is still returned after the display step, so each caller decides what it
            // means, and in this class that is null or false.
            return result
        }
    }

    private suspend inline fun <reified T> executeOnce(
        requestable: OCRequestable
    ): OCResult<T> {
        // Every problem inside this block except cancellation comes back as OCResult.Failure,
        // never as a thrown exception. That includes a body that cannot be read as T.
        return try {
            // The request is built on every attempt from the already intercepted requestable and
            // the network manager's base URL.
            val requestBuilder = buildHttpRequest(requestable, networkManager.baseUrl)

            // Any other OCHttpMethod value (PATCH) has no branch here and throws.
            val httpResponse = when (requestable.method) {
                // GET and DELETE go straight to the shared Ktor client. POST and PUT go through
                // network manager extensions, which also receive the requestable.
                OCHttpMethod.GET -> networkManager.httpClient.get(requestBuilder)

                OCHttpMethod.POST -> networkManager.executePost(requestable, requestBuilder)

                OCHttpMethod.PUT -> networkManager.executePut(requestable, requestBuilder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(requestBuilder)
                else -> throw NoWhenBranchMatchedException()
            }

            // isSuccess covers only the 2xx range. For example, a 204 still tries to decode a body
            // as T, while a 404 reads the body text as the error message.
            if (httpResponse.status.isSuccess()) {
                val body: T = httpResponse.call.body()
                // fromCode maps the numeric HTTP status to an OCStatusCode, which is kept
                // alongside the decoded body.
                OCResult.Success(body, fromCode(httpResponse.status.value))
            } else {
                // The raw error body becomes the exception message, so the server's error text is
                // carried into the display step in executeWithRetry.
                val errorMsg = httpResponse.bodyAsText()
                OCResult.Failure(Exception(errorMsg), fromCode(httpResponse.status.value))
            }

        } catch (e: Exception) {
            // Only an unknown host and the two timeouts get their own status codes. Cancellation
            // is rethrown. Every other exception is reported as Unknown.
            when (e) {
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }
    }


}
