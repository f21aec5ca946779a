/*
 * Supplies the onboarding texts and a web view redirect URL through the plugin config and the
 * network stack. getOnboardingUiConfig parses this plugin's JSON config with Gson and localizes
 * each text before copying it into an OnBoardingUiConfig. getDocDirectWebViewURL builds one GET
 * request and lets the manager's request interceptors adjust it. It then sends the request in a
 * loop that turns each response or exception into an OCResult and asks the error interceptor
 * whether to try again. A final failure goes to the manager's exception handler.
 */
package de.ey.onlineconsultation.repository

import com.google.common.base.a_2
import com.google.gson.Gson
import de.ey.commons.utils.isLoggedInStored
import de.ey.onlineconsultation.OnlineConsultationPlugin
import de.ey.onlineconsultation.models.DocDirectUrlResponse
import de.ey.onlineconsultation.models.OnlineConsultationPluginConfig
import de.ey.onlineconsultation.viewmodel.OnBoardingUiConfig
import de.ey.onlineconsultation.viewmodel.OnboardingCard
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executeDelete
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
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * The injected network manager supplies the HTTP client, base URL, interceptors and exception
 * handler that the URL request uses.
 */
class OnlineConsultRepoImpl @Inject constructor(private val ocNetworkManager: OCNetworkManager) :
    OnlineConsultRepo {

    /**
     * Returns whatever isLoggedInStored reports for the shared master data manager instance.
     */
    override fun isMasterDataReady() = OCMasterDataManagerImpl.instance.isLoggedInStored()

    override fun getOnboardingUiConfig(): OnBoardingUiConfig {
        val gson = Gson()
        // The config is looked up as a JSON string keyed by this plugin's package name.
        val pluginConfig =
            PluginConfigManager.instance.getConfig(OnlineConsultationPlugin.instance.packageName)
        val onlineConsultationPluginConfig =
            gson.fromJson(pluginConfig, OnlineConsultationPluginConfig::class.java)

        // Inside with, each right-hand side reads the homeScreen property of the same name,
        // because a local val is not in scope in its own initializer; the locals only shadow those
        // properties afterwards.
        with(onlineConsultationPluginConfig.homeScreen) {
            val onBoardingTitle = onBoardingTitle.localize()
            val onBoardingLoggedInPrimaryButton = onBoardingLoggedInPrimaryButton.localize()
            val onBoardingNotLoggedInPrimaryButton =
                onBoardingNotLoggedInPrimaryButton.localize()
            val onBoardingInfoText = onBoardingInfoText.localize()
            val onBoardingBottomTitle = onBoardingBottomTitle.localize()
            // map keeps the config's order, so the bottom texts appear in the same sequence as in
            // the JSON.
            val onBoardingBottomTexts =
                onBoardingBottomTexts.map { item -> item.localize() }

            // Only title and description are localized; imageURLString is passed through
            // unchanged.
            val onboardingCards = onboardingCards.map { card ->
                OnboardingCard(
                    title = card.title.localize(),
                    description = card.description.localize(),
                    imageURLString = card.imageURLString
                )
            }

            val dialogBoxTitle = dialogBoxTitle.localize()
            val dialogBoxText = dialogBoxText.localize()
            val dialogBoxConfirmButtonTitle =
                dialogBoxConfirmButtonTitle.localize()
            val dialogBoxSkipButtonTitle =
                dialogBoxSkipButtonTitle.localize()

            val loginDialogBoxTitle = loginDialogBoxTitle.localize()
            val loginDialogBoxText = loginDialogBoxText.localize()
            val loginDialogBoxConfirmButtonTitle =
                loginDialogBoxConfirmButtonTitle.localize()
            val loginDialogBoxSkipButtonTitle =
                loginDialogBoxSkipButtonTitle.localize()

            val webViewErrorDialogBoxTitle =
                webViewErrorDialogBoxTitle.localize()
            val webViewErrorDialogBoxText =
                webViewErrorDialogBoxText.localize()
            val webViewErrorDialogBoxButtonTitle =
                webViewDialogBoxButtonTitle.localize()

            return OnBoardingUiConfig(
                onBoardingTitle = onBoardingTitle,
                onBoardingBottomTitle = onBoardingBottomTitle,
                onBoardingLoggedInPrimaryButton = onBoardingLoggedInPrimaryButton,
                onBoardingNotLoggedInPrimaryButton = onBoardingNotLoggedInPrimaryButton,
                onBoardingBottomTexts = onBoardingBottomTexts,
                onBoardingInfoText = onBoardingInfoText,
                onboardingCards = onboardingCards,
                dialogBoxTitle = dialogBoxTitle,
                dialogBoxText = dialogBoxText,
                dialogBoxConfirmButtonTitle = dialogBoxConfirmButtonTitle,
                dialogBoxSkipButtonTitle = dialogBoxSkipButtonTitle,
                loginDialogBoxTitle = loginDialogBoxTitle,
                loginDialogBoxText = loginDialogBoxText,
                loginDialogBoxConfirmButtonTitle = loginDialogBoxConfirmButtonTitle,
                loginDialogBoxSkipButtonTitle = loginDialogBoxSkipButtonTitle,
                webViewErrorDialogBoxTitle = webViewErrorDialogBoxTitle,
                webViewErrorDialogBoxText = webViewErrorDialogBoxText,
                webViewDialogBoxButtonTitle = webViewErrorDialogBoxButtonTitle
            )
        }
    }

    override suspend fun getDocDirectWebViewURL(): DocDirectUrlResponse? {
        val networkManager = ocNetworkManager
        val requestable = a_2.l(networkManager)
        requestable.method = OCHttpMethod.GET
        requestable.url = "/video/doc-direct/api/v1/getRedirectUri"
        // Not silent, so a final failure is reported whenever isRetryable allows it for its
        // status code.
        val isSilent = false

        // Interceptors run once, in list order, before the first attempt, so retries reuse the
        // already intercepted request.
        for (interceptor in networkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }

        // retryCount counts failed attempts only, and only those that reach the retry check.
        var retryCount = 0
        var result: OCResult<DocDirectUrlResponse>
        var retry: Boolean
        // At most three attempts; a further one only when the error interceptor asks for it
        do {
            result = try {
                // The builder is rebuilt from requestable on each pass, so any change made to
                // requestable between attempts is used by the next one.
                val builder = buildHttpRequest(requestable, networkManager.baseUrl)
                // The when covers every OCHttpMethod; with the method set above, the GET branch
                // runs unless an interceptor changed it.
                val response: HttpResponse = when (requestable.method) {
                    OCHttpMethod.GET -> networkManager.httpClient.get(builder)
                    OCHttpMethod.POST -> networkManager.executePost(requestable, builder)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, builder)
                    OCHttpMethod.DELETE -> networkManager.executeDelete(builder)
                    OCHttpMethod.PATCH -> networkManager.httpClient.patch(builder)
                }
                // Only 2xx statuses are parsed as DocDirectUrlResponse; for example, a 404 keeps
                // its body text as the exception message and its status mapped by fromCode.
                if (response.status.isSuccess()) {
                    val data = response.body<DocDirectUrlResponse>()
                    OCResult.Success(data, fromCode(response.status.value))
                } else {
                    val text = response.bodyAsText()
                    OCResult.Failure(Exception(text), fromCode(response.status.value))
                }
            } catch (e: Exception) {
                // Thrown exceptions carry no response status here: lookup failures map to Network,
                // both timeout kinds to RequestTimeout, and everything else, including the HTTP
                // response exceptions, to Unknown.
                when (e) {
                    is RedirectResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ClientRequestException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is ServerResponseException -> OCResult.Failure(e, OCStatusCode.Unknown)
                    is UnknownHostException -> OCResult.Failure(e, OCStatusCode.Network)
                    is HttpRequestTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    is ConnectTimeoutException -> OCResult.Failure(e, OCStatusCode.RequestTimeout)
                    else -> OCResult.Failure(e, OCStatusCode.Unknown)
                }
            }

            // Reset on each pass so that a success, or a failure with no retry, ends the loop.
            retry = false
            if (result is OCResult.Failure) {
                // Retrying is only considered when requestable.useCache is set; otherwise the
                // first failure is final.
                if (requestable.useCache) {
                    retryCount++
                    val errorInterceptor = networkManager.errorResponseInterceptor
                    val shouldRetry =
                        errorInterceptor?.shouldRetry(requestable, result) ?: false
                    // Trace: the first failure makes retryCount 1 and the second makes it 2, so
                    // both may retry; the third makes it 3, and 3 < 3 is false, so the loop stops.
                    retry = shouldRetry && retryCount < 3
                }
                // Checked only when no retry follows, so a call reports at most one error, after
                // its last attempt.
                if (!retry && isRetryable(isSilent, result.ocStatusCode)) {
                    networkManager.exceptionHandler.display(
                        OCAppException(result.ocStatusCode.code.toString(), result.exception)
                    )
                }
            }
        } while (retry)

        // A failure returns null, so callers cannot tell which status or exception caused it.
        return (result as? OCResult.Success)?.result
    }
}
