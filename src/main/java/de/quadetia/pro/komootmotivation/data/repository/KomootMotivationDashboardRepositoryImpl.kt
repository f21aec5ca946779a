/*
 * Calls the motivation backend through the injected network manager to delete or save a weekly
 * goal and to load food recommendations, twelve weeks of tracking and a grouped activity history.
 * It also builds screen configuration from plugin JSON. Each network method fills an
 * OCRequestable, lets the registered request interceptors change it, then runs a local execute
 * function that wraps the outcome as OCResult. A failure may be retried and then shown through the
 * exception handler. Successes are mapped to UI models with null fields defaulted, and failures
 * come back as false or null.
 */
package de.quadetia.pro.komootmotivation.data.repository

import de.ey.opencontract.module.network.core.OCRequestable
import com.google.gson.Gson
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.resolveLocalizedString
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
import de.quadetia.pro.komootmotivation.data.mapper.toFoodRecommendationModels
import de.quadetia.pro.komootmotivation.data.mapper.toWeeklyGoalUiConfig
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationActivityPostResponse
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationFoodRecommendationsResponse
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationPluginConfig
import de.quadetia.pro.komootmotivation.data.model.dashboard.KomootMotivationActivityHistoryResponse
import de.quadetia.pro.komootmotivation.data.model.dashboard.KomootMotivationDashboardResponse
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationActivityHistoryModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationActivityHistoryWeeklyModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeekTrackingModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveWeeklyGoalRequest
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
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Both collaborators are injected. networkManager supplies the base URL, HTTP client, request and
 * error interceptors and exception handler used by every network method, while
 * ocPluginConfigManager supplies the plugin JSON read by the two config getters. No request state
 * is kept between calls, because each method builds its own OCRequestable.
 */
class KomootMotivationDashboardRepositoryImpl @Inject constructor(private val networkManager: OCNetworkManager, private val ocPluginConfigManager: PluginConfigManager) : KomootMotivationDashboardRepository {

    /**
     * Used by both config getters to parse plugin JSON into KomootMotivationPluginConfig; HTTP
     * bodies are decoded by the client's body() instead.
     */
    private val gson = Gson()

    /**
     * Returns true only when the final attempt is an OCResult.Success. The success branch still
     * decodes the body as KomootMotivationActivityPostResponse, so a 2xx reply whose body cannot
     * be decoded lands in the catch as a Failure with Unknown, and this returns false.
     */
    override suspend fun deleteWeeklyGoal(): Boolean {
        val requestable = OCRequestable()
        requestable.method = OCHttpMethod.DELETE
        requestable.url = "/motivation/api/v2/deleteMotivationWeeklyGoal"
        // Interceptors run once, before the first attempt. Retries reuse the already changed
        // requestable and do not intercept again, so anything an interceptor adds is present on
        // every attempt.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        // Declared locally so the retry loop can call it again with the same requestable. It
        // throws only on cancellation: an unsuccessful status becomes a Failure, and any other
        // thrown Exception is turned into a Failure by the catch below.
        suspend fun execute() = try {
            val builder = buildHttpRequest(requestable, networkManager.baseUrl)
            // Dispatches on requestable.method as it stands after the interceptors, not on the
            // DELETE set above, so an interceptor that changes the method changes the branch. A
            // method outside these four throws NoWhenBranchMatchedException, which the catch turns
            // into a Failure with OCStatusCode.Unknown.
            val response = when (requestable.method) {
                OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                else -> throw NoWhenBranchMatchedException()
            }
            if (response.status.isSuccess()) {
                OCResult.Success(response.body<KomootMotivationActivityPostResponse>(), fromCode(response.status.value))
            } else {
                // Keeps the raw response text as the exception message and maps the numeric status
                // through fromCode, so a 404 reply becomes a Failure carrying fromCode(404).
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            // Ktor's request exceptions map to Unknown, an unknown host maps to Network, and both
            // timeouts map to RequestTimeout. CancellationException is a subclass of Exception, so
            // this catch would otherwise swallow coroutine cancellation; rethrowing it lets the
            // calling scope cancel normally.
            when (e) {
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }

        var retryCount = 0
        var result = execute()
        // The error interceptor decides on a retry, at most three attempts in total
        while (result is OCResult.Failure && requestable.useCache) {
            // Trace with an error interceptor that always approves. Attempt one fails and
            // retryCount becomes 1, so attempt two runs. It becomes 2 and attempt three runs, then
            // 3, and the check breaks. The loop is entered only while requestable.useCache is
            // true. A null errorResponseInterceptor ends it without any retry.
            retryCount++
            val errorInterceptor = networkManager.errorResponseInterceptor ?: break
            if (!errorInterceptor.shouldRetry(requestable, result) || retryCount >= 3) break
            result = execute()
        }
        // Only the final result is reported, so a failure that a retry recovered from shows
        // nothing. Whether a final failure is shown depends on isRetryable for its status code
        // with false as the first argument. The OCAppException carries the numeric code as a
        // string together with the original exception.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        return result is OCResult.Success
    }

    /**
     * Returns null for any failed result. On success it returns whatever
     * toFoodRecommendationModels gives for the decoded list.
     */
    override suspend fun fetchRecommendationsForWeeklyGoal(): List<KomootMotivationFoodRecommendationModel>? {
        val requestable = OCRequestable()
        requestable.url = "/motivation/api/v2/getFoodRecommendationsWeeklyGoal"
        requestable.method = OCHttpMethod.GET
        // Stored in queryParams, not headers, and set before the interceptors run, so they can see
        // or replace it.
        requestable.queryParams["Accept"] = "application/json"
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        suspend fun execute() = try {
            val builder = buildHttpRequest(requestable, networkManager.baseUrl)
            val response = when (requestable.method) {
                OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                else -> throw NoWhenBranchMatchedException()
            }
            if (response.status.isSuccess()) {
                // The body is decoded as a list of response items. A 2xx reply that cannot be
                // decoded that way becomes a Failure with Unknown through the catch.
                OCResult.Success(response.body<List<KomootMotivationFoodRecommendationsResponse>>(), fromCode(response.status.value))
            } else {
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            when (e) {
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }

        var retryCount = 0
        var result = execute()
        // The error interceptor decides on a retry, at most three attempts in total
        while (result is OCResult.Failure && requestable.useCache) {
            // Same bounded retry as deleteWeeklyGoal. With useCache false, the first result is
            // final.
            retryCount++
            val errorInterceptor = networkManager.errorResponseInterceptor ?: break
            if (!errorInterceptor.shouldRetry(requestable, result) || retryCount >= 3) break
            result = execute()
        }
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        // The generic argument in this Success check is erased at runtime, so it matches any
        // Success. Here execute only ever produces Success with the decoded list.
        return when (result) {
            is OCResult.Success<List<KomootMotivationFoodRecommendationsResponse>> -> {
                result.result.toFoodRecommendationModels()
            }
            else -> { null }
        }
    }

    /**
     * Returns null when the request still fails after any retries. A successful reply without a
     * week list gives a model with an empty list, not null.
     */
    override suspend fun fetchMotivationTwelveWeekData(): KomootMotivationDashboardModel? {
        val requestable = OCRequestable()
        requestable.method = OCHttpMethod.GET
        requestable.url = "/motivation/api/v2/getMotivationHisTwelveWeek"
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        suspend fun execute() = try {
            val builder = buildHttpRequest(requestable, networkManager.baseUrl)
            val response = when (requestable.method) {
                OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                else -> throw NoWhenBranchMatchedException()
            }
            if (response.status.isSuccess()) {
                OCResult.Success(response.body<KomootMotivationDashboardResponse>(), fromCode(response.status.value))
            } else {
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            when (e) {
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }

        var retryCount = 0
        var result = execute()
        // The error interceptor decides on a retry, at most three attempts in total
        while (result is OCResult.Failure && requestable.useCache) {
            retryCount++
            val errorInterceptor = networkManager.errorResponseInterceptor ?: break
            if (!errorInterceptor.shouldRetry(requestable, result) || retryCount >= 3) break
            result = execute()
        }
        // A failure is reported here, but the method still returns null below, so callers must
        // handle null even after an error has been displayed.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }

        return when (result) {
            is OCResult.Success<KomootMotivationDashboardResponse> -> {
                // Each missing field gets a neutral value, and weeks keep the order the server
                // sent. For example, a week sent with totalCalorie 350.5, targetCalorie null and
                // active null maps to 350.5f, 0f and 0.
                result.result.let { response ->
                    KomootMotivationDashboardModel(
                        motivationWeekTracking = response.motivationWeekTracking?.map { community ->
                            KomootMotivationWeekTrackingModel(
                                weekStartDate = community.weekStartDate.orEmpty(),
                                weekEndDate = community.weekEndDate.orEmpty(),
                                totalCalorie = community.totalCalorie ?: 0f,
                                targetCalorie = community.targetCalorie ?: 0f,
                                active = community.active ?: 0,
                                weekCode = community.weekCode.orEmpty(),
                            )
                        } ?: emptyList()
                    )
                }
            }
            else -> null
        }
    }

    /**
     * start and end are passed unchanged as the startDate and endDate request headers, not as
     * query parameters. They are set before the interceptors run, so an interceptor sees them and
     * could overwrite them. No format is checked here.
     */
    override suspend fun fetchMotivationHistory(start: String, end: String): KomootMotivationActivityHistoryWeeklyModel? {
        val requestable = OCRequestable()
        requestable.method = OCHttpMethod.GET
        requestable.url = "/motivation/api/v2/getMotivationGroupedHisByWeek"
        requestable.headers.put("startDate", start)
        requestable.headers.put("endDate", end)
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        // Same execute shape as the other methods; only the decoded type,
        // KomootMotivationActivityHistoryResponse, differs.
        suspend fun execute() = try {
            val builder = buildHttpRequest(requestable, networkManager.baseUrl)
            val response = when (requestable.method) {
                OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                else -> throw NoWhenBranchMatchedException()
            }
            if (response.status.isSuccess()) {
                OCResult.Success(response.body<KomootMotivationActivityHistoryResponse>(), fromCode(response.status.value))
            } else {
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            when (e) {
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }

        var retryCount = 0
        var result = execute()
        // The error interceptor decides on a retry, at most three attempts in total
        while (result is OCResult.Failure && requestable.useCache) {
            retryCount++
            val errorInterceptor = networkManager.errorResponseInterceptor ?: break
            if (!errorInterceptor.shouldRetry(requestable, result) || retryCount >= 3) break
            result = execute()
        }
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }

        return when (result) {
            is OCResult.Success<KomootMotivationActivityHistoryResponse> -> {
                // Missing numbers become 0, missing text becomes empty and a missing isKomoot
                // becomes false, so an entry with only a title still yields a row with zero
                // counts. A null motivationGroupedHisDetails yields an empty activity list, not
                // null.
                result.result.let { response ->
                    KomootMotivationActivityHistoryWeeklyModel(
                        totalCalorie = response.totalCalorie ?: 0,
                        weekStartDate = response.weekStartDate.orEmpty(),
                        weekEndDate = response.weekEndDate.orEmpty(),
                        motivationActivityHistory = response.motivationGroupedHisDetails?.map { mapped ->
                            KomootMotivationActivityHistoryModel(
                                motivationId = mapped.motivationId ?: 0,
                                title = mapped.title.orEmpty(),
                                motivationStepCount = mapped.motivationStepCount ?: 0,
                                motivationTotalCalorie = mapped.motivationTotalCalorie ?: 0,
                                unitLabel = mapped.unitLabel.orEmpty(),
                                totalUnitCount = mapped.totalUnitCount ?: 0,
                                isKomoot = mapped.isKomoot ?: false,
                            )
                        } ?: emptyList()
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Sends the request object as the POST body and returns true only for a Success. The decoded
     * KomootMotivationActivityPostResponse is never inspected, so its contents do not affect the
     * result.
     */
    override suspend fun saveWeeklyGoal(
        request: KomootMotivationSaveWeeklyGoalRequest
    ): Boolean {
        val requestable = OCRequestable()
        requestable.method = OCHttpMethod.POST
        requestable.url = "/motivation/api/v2/motivationWeeklyGoal"
        // Set before the interceptors run, so they see the body and may replace it.
        requestable.body = request
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        suspend fun execute() = try {
            val builder = buildHttpRequest(requestable, networkManager.baseUrl)
            val response = when (requestable.method) {
                OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                // Because the method is POST, this branch runs, and executePost receives the whole
                // requestable, including the body set above.
                OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                OCHttpMethod.DELETE -> networkManager.httpClient.delete(builder)
                else -> throw NoWhenBranchMatchedException()
            }
            if (response.status.isSuccess()) {
                OCResult.Success(response.body<KomootMotivationActivityPostResponse>(), fromCode(response.status.value))
            } else {
                OCResult.Failure(Exception(response.bodyAsText()), fromCode(response.status.value))
            }
        } catch (e: Exception) {
            when (e) {
                is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                is CancellationException -> throw e
                else -> OCResult.Failure(e, OCStatusCode.Unknown)
            }
        }

        var retryCount = 0
        var result = execute()
        // The error interceptor decides on a retry, at most three attempts in total
        while (result is OCResult.Failure && requestable.useCache) {
            retryCount++
            val errorInterceptor = networkManager.errorResponseInterceptor ?: break
            if (!errorInterceptor.shouldRetry(requestable, result) || retryCount >= 3) break
            result = execute()
        }
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(OCAppException(result.ocStatusCode.code.toString(), result.exception))
        }
        return when (result) {
            is OCResult.Success<KomootMotivationActivityPostResponse> -> {
                true
            }
            else -> false
        }
    }

    /**
     * Computed on every access with nothing cached. Each read fetches and parses the plugin JSON
     * again, so it reflects the current config.
     */
    override val dashboardUiConfig: KomootMotivationDashboardUIConfig
        get() {
            val pluginJson = ocPluginConfigManager.getConfig("de.quadetia.pro.komootmotivation")
            // When parsing yields null, the default UI config is returned with no weekly goal
            // mapping applied.
            val feature = gson.fromJson(pluginJson, KomootMotivationPluginConfig::class.java) ?: return KomootMotivationDashboardUIConfig()

            // Mapped before dashboardScreen is checked. If that section is missing, the early
            // return below discards this mapping and returns the default config, although
            // weeklyGoalUiConfig would still return this mapping for the same JSON.
            val weeklyGoal = feature.toWeeklyGoalUiConfig()

            val screenConfig = feature.dashboardScreen ?: return KomootMotivationDashboardUIConfig()

            // Texts that pass through resolveLocalizedString are resolved with both arguments
            // null. Images, icons and a few texts, such as remainingThisWeekTitle,
            // calorieBurnedText and the perseverance description, are copied as they are. Every
            // missing card or field ends as an empty string, so a config without weekGoalCard
            // still yields a WeekGoalCard of empty strings.
            val dashboard = KomootMotivationDashboardUIConfig(
                mainDashboardTitle = screenConfig.title?.resolveLocalizedString(null, null).orEmpty(),
                thisWeekTitle = screenConfig.currentWeekTitle?.resolveLocalizedString(null, null).orEmpty(),
                setWeeklyGoalSetButtonTitle = screenConfig.setWeeklyGoalSetButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
                setWeeklyGoalEditButtonTitle = screenConfig.setWeeklyGoalEditButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
                defaultDashboardFoodRecommendationId = screenConfig.defaultDashboardFoodRecommendationId.orEmpty(),

                weekGoalCard = KomootMotivationDashboardUIConfig.WeekGoalCard(
                    progressTitle = screenConfig.weekGoalCard?.progressTitle?.resolveLocalizedString(null, null).orEmpty(),
                    remainingThisWeekTitle = screenConfig.weekGoalCard?.remainingThisWeekTitle.orEmpty(),
                    emptyViewImage = screenConfig.weekGoalCard?.emptyViewImage.orEmpty(),
                    emptyViewDescription = screenConfig.weekGoalCard?.emptyViewDescription?.resolveLocalizedString(null, null).orEmpty(),
                    emptyViewButtonTitle = screenConfig.weekGoalCard?.emptyViewButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
                    portionText = screenConfig.weekGoalCard?.portionText?.resolveLocalizedString(null, null).orEmpty(),
                    calorieBurnedText = screenConfig.weekGoalCard?.calorieBurnedText.orEmpty(),
                    calorieUnit = screenConfig.weekGoalCard?.calorieUnit?.resolveLocalizedString(null, null).orEmpty(),
                    successViewImage = screenConfig.weekGoalCard?.successViewImage.orEmpty(),

                    successViewDescriptionForOutdoneTarget = screenConfig.weekGoalCard?.successViewDescriptionForOutdoneTarget?.resolveLocalizedString(null, null).orEmpty(),
                    successViewDescriptionForReachedTarget = screenConfig.weekGoalCard?.successViewDescriptionForReachedTarget?.resolveLocalizedString(null, null).orEmpty(),
                ),

                perseveranceCard = KomootMotivationDashboardUIConfig.PerseveranceCard(
                    title = screenConfig.perseveranceCard?.title?.resolveLocalizedString(null, null).orEmpty(),
                    description = screenConfig.perseveranceCard?.description.orEmpty(),
                    buttonTitle = screenConfig.perseveranceCard?.buttonTitle?.resolveLocalizedString(null, null).orEmpty(),

                    emptyViewDescription = screenConfig.perseveranceCard?.emptyViewDescription?.resolveLocalizedString(null, null).orEmpty(),
                    emptyViewInactiveTwoWeeksDescription = screenConfig.perseveranceCard?.emptyViewInactiveTwoWeeksDescription?.resolveLocalizedString(null, null).orEmpty(),
                    successViewDescription = screenConfig.perseveranceCard?.successViewDescription?.resolveLocalizedString(null, null).orEmpty(),

                    successViewImage = screenConfig.perseveranceCard?.successViewImage.orEmpty(),
                ),

                activityCard = KomootMotivationDashboardUIConfig.ActivityCard(
                    title = screenConfig.activityCard?.title?.resolveLocalizedString(null, null).orEmpty(),
                    emptyViewImage = screenConfig.activityCard?.emptyViewImage.orEmpty(),
                    emptyViewTitle = screenConfig.activityCard?.emptyViewTitle?.resolveLocalizedString(null, null).orEmpty(),
                    emptyViewDescription = screenConfig.activityCard?.emptyViewDescription?.resolveLocalizedString(null, null).orEmpty(),
                    emptyViewButtonTitle = screenConfig.activityCard?.emptyViewButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
                    stepsCountIcon = screenConfig.activityCard?.stepsCountIcon.orEmpty(),
                    minutesIcon = screenConfig.activityCard?.minutesIcon.orEmpty(),
                    calorieIcon = screenConfig.activityCard?.calorieIcon.orEmpty(),
                    buttonTitle = screenConfig.activityCard?.buttonTitle?.resolveLocalizedString(null, null).orEmpty(),
                    bottomText = screenConfig.activityCard?.bottomText?.resolveLocalizedString(null, null).orEmpty(),
                ),
                weeklyGoalUIConfig = weeklyGoal
            )

            return dashboard
        }

    /**
     * Reads the same plugin entry as dashboardUiConfig and uses the same mapper, so for one JSON
     * both give the same weekly goal config. Unlike dashboardUiConfig, it needs no dashboardScreen
     * section.
     */
    override val weeklyGoalUiConfig: KomootMotivationWeeklyGoalUIConfig
        get() {
            val json = ocPluginConfigManager.getConfig("de.quadetia.pro.komootmotivation")
            // A null parse returns the default weekly goal config rather than null, so callers
            // always get an object.
            val feature = gson.fromJson(json, KomootMotivationPluginConfig::class.java) ?: return KomootMotivationWeeklyGoalUIConfig()
            return feature.toWeeklyGoalUiConfig()
        }
}
