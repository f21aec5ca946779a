package de.ey.challenge.data.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.challenge.challengedetail.model.ValidateKomootVoucherResponse
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.common.ChallengePluginConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoConfig
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.OCResult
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
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.util.ArrayList

class ChallengeRepositoryMixedImpl(
    private val networkManager: OCNetworkManager,
    private val configurationManager: OCConfigurationManager,
    private val pluginConfigManager: PluginConfigManager,
    private val masterDataManager: OCMasterDataManagerImpl
) : ChallengeRepository {
    companion object {
        /**
         * Shared by all instances; reading it before setThumbnails has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var thumbnails: List<Thumbnail>
    }

    override suspend fun validateKomootVoucher(): OCResult<ValidateKomootVoucherResponse> {
        val endPoint = a_2.l(networkManager)
        endPoint.url = "/mixedgoals/api/v1/vouchers/assigned"
        endPoint.method = OCHttpMethod.GET

        // Interceptors run once before the loop, so every retry reuses the same intercepted
        // endpoint.
        networkManager.requestInterceptors.forEach { it.intercept(endPoint) }

        var retryCount = 0
        var result: OCResult<ValidateKomootVoucherResponse>

        while (true) {
            result = try {
                // The request builder is rebuilt on every attempt rather than shared between
                // retries.
                val httpRequestBuilder = buildHttpRequest(endPoint, networkManager.baseUrl)
                // The method is fixed to GET above, so only the GET branch runs for this call.
                val httpResponse = when (endPoint.method) {
                    OCHttpMethod.POST -> networkManager.executePost(endPoint, httpRequestBuilder)
                    OCHttpMethod.PUT -> networkManager.executePut(endPoint, httpRequestBuilder)
                    OCHttpMethod.PATCH -> HttpStatement(
                        httpRequestBuilder
                            .apply {
                                method = HttpMethod.Companion.Patch
                            },
                        networkManager.httpClient
                    ).execute()

                    OCHttpMethod.GET -> HttpStatement(
                        httpRequestBuilder
                            .apply {
                                method = HttpMethod.Companion.Get
                            },
                        networkManager.httpClient
                    ).execute()
                }

                // A non-success status does not throw here; the response body text becomes the
                // failure's exception message.
                if (httpResponse.status.isSuccess()) {
                    OCResult.Success(
                        httpResponse.body<ValidateKomootVoucherResponse>(),
                        fromCode(httpResponse.status.value)
                    )
                } else {
                    OCResult.Failure(
                        Exception(httpResponse.bodyAsText()),
                        fromCode(httpResponse.status.value)
                    )
                }
            } catch (e: Exception) {
                // UnknownHostException maps to Network, both timeout types map to RequestTimeout,
                // and every other exception maps to Unknown.
                when (e) {
                    is RedirectResponseException ->
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    is ClientRequestException ->
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    is ServerResponseException ->
                        OCResult.Failure(e, OCStatusCode.Unknown)

                    is UnknownHostException ->
                        OCResult.Failure(e, OCStatusCode.Network)

                    is HttpRequestTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)

                    is ConnectTimeoutException ->
                        OCResult.Failure(e, OCStatusCode.RequestTimeout)

                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // Only endpoints with useCache set can retry; any other failure ends the loop after
            // one attempt.
            if (result is OCResult.Failure) {
                if (endPoint.useCache) {
                    retryCount++

                    // Without an error response interceptor there is no retry; at most three attempts are made.
                    val shouldRetry =
                        networkManager.errorResponseInterceptor?.shouldRetry(endPoint, result)
                            ?: break
                    // retryCount rises before this check, so failures one and two give 1 and 2 and
                    // may retry, while the third gives 3 and stops.
                    if (shouldRetry && retryCount < 3)
                        continue
                    else
                        break
                } else
                    break
            } else {
                // Success returns at once, so the exception handler never sees a successful
                // result.
                return result
            }
        }

        // After the loop only the final failure is considered, and it is displayed only when
        // isRetryable(false, statusCode) holds for its status code.
        if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
            networkManager.exceptionHandler.display(
                OCAppException(
                    result.ocStatusCode.message.toString(),
                    result.exception
                )
            )
        }

        return result
    }

    override fun setThumbnails(thumbnailList: ArrayList<Thumbnail>) {
        // Replaces the previous list for every instance, keeping the passed list itself.
        thumbnails = thumbnailList
    }

    override fun getOverviewInfoConfig(overviewInfoType: OverviewInfoType): OverviewInfoConfig {
        val gson = Gson()
        // The plugin config is parsed again on each call, and the !! throws if parsing yields
        // null.
        val challengePluginConfig = gson.fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.challenge"),
            ChallengePluginConfig::class.java
        )!!

        // This when covers every OverviewInfoType, so a new enum value will not compile until it
        // gets a branch here.
        return when (overviewInfoType) {
            OverviewInfoType.CHALLENGE_OVERVIEW -> {
                OverviewInfoConfig(
                    header = challengePluginConfig.infoScreenConfig.challengeOverviewUiConfig.infoContent.header.localize(),
                    infoImage = 2131231084,
                    footer = challengePluginConfig.infoScreenConfig.challengeOverviewUiConfig.infoContent.footer.localize()
                )
            }

            OverviewInfoType.GOAL_OVERVIEW -> {
                OverviewInfoConfig(
                    header = challengePluginConfig.infoScreenConfig.goalOverviewUiConfig.infoContent.header.localize(),
                    infoImage = 2131231448,
                    footer = challengePluginConfig.infoScreenConfig.goalOverviewUiConfig.infoContent.footer.localize()
                )
            }
        }
    }
}
