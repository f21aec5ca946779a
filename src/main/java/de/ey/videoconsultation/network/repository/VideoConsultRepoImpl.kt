/*
 * Builds the localized UI states for the video consultation screens and makes the two backend
 * calls for cancelling and registering an appointment. The UI-state builders each reload the
 * plugin configuration through VideoConsultUtils.loadPluginConfig, read its iosConfiguration
 * section and localize every text field. The network methods share one pattern: they prepare a
 * request object, run every request interceptor on it once, then attempt the call in a bounded
 * loop. Each attempt yields an OCResult, and a final failure may be passed to the network
 * manager's exception handler. The only shared state is the configuration store, which holds the
 * push-notification flags under fixed string keys.
 */
package de.ey.videoconsultation.network.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.common.base.a_2
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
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
import de.ey.videoconsultation.R
import de.ey.videoconsultation.almeda.viewmodel.AlmedaWebViewState
import de.ey.videoconsultation.common.VideoConsultUtils
import de.ey.videoconsultation.details.viewmodel.DetailedAppointmentAccordion
import de.ey.videoconsultation.details.viewmodel.DetailsUiState
import de.ey.videoconsultation.network.models.AppointmentCancelReqBody
import de.ey.videoconsultation.network.models.AppointmentCancelResponse
import de.ey.videoconsultation.network.models.RegistrationResponse
import de.ey.videoconsultation.onboarding.ui.RegistrationRequest
import de.ey.videoconsultation.onboarding.viewmodel.AppointmentDetails
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState
import de.ey.videoconsultation.onboarding.viewmodel.OnboardingCard
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderUiState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Holds the Android context for notification checks, the configuration manager for persisted
 * flags, and the network manager that supplies the base URL, HTTP client, interceptors and
 * exception handler.
 */
class VideoConsultRepoImpl @Inject constructor(
    val context: Context,
    val configurationManager : OCConfigurationManagerImpl,
    val ocNetworkManager: OCNetworkManager
) : VideoConsultRepo {

    /**
     * Resets only the skipped-push flag by writing false under the same key that
     * userSkippedPushNotification reads.
     */
    override suspend fun clearSession() {
        configurationManager.saveConfigToStore(false, "userSkippedPushActivation")
    }

    override suspend fun userSkippedPushNotification(): Boolean {
        // The store returns an untyped value, so a missing entry or a non-Boolean value both end
        // up as false through the safe cast below.
        val isRegistered = configurationManager.getConfigFromStore("userSkippedPushActivation")
        return isRegistered as? Boolean ?: false
    }

    /**
     * Each call reloads and localizes the whole configuration, so the result reflects the
     * configuration and language at the moment of the call.
     */
    override fun getOnBoardingUiState(): OnBoardingUiState {
        val config = VideoConsultUtils.loadPluginConfig()
        val home = config.iosConfiguration.homeScreen
        val details = config.iosConfiguration.detailsScreen
        val title = home.onBoardingTitle.localize()
        val introText = home.onBoardingIntroductionText.localize()
        val bookingCtaBtn = home.onBoardingBtnBookAppointment.localize()
        val infoText = home.onBoardingInfoText.localize()
        val onboardingBottomTitle = home.onBoardingBottomTitle.localize()
        // The order of the configured bottom texts is kept, since map preserves list order.
        val onboardingBottomTexts = home.onBoardingBottomTexts.map {
            it.localize()
        }
        // Only title and description are localized; the image URL is passed through unchanged.
        val onboardingCards = home.onboardingCards.map {
            OnboardingCard(
                title = it.title.localize(),
                description = it.description.localize(),
                imageURLString = it.imageURLString
            )
        }
        val detailedAppointmentTitle = home.onBoardingAppointmentTitle.localize()
        val detailedAppointmentDate = home.detailedAppointmentDate.localize()
        val dialogRedirectTitle = details.detailedAppointmentDialogTitle.localize()
        val dialogRedirectText = details.detailedAppointmentDialogText.localize()
        val dialogRedirectBtnOk = details.detailedAppointmentStartAppointmentOk.localize()
        val dialogRedirectBtnCancel = details.detailedAppointmentStartAppointmentCancel.localize()
        val toastTitle = home.onBoardingToastShowAppointmentButtonTitle.localize()
        val toastSuccess = home.onBoardingBookingSuccessToastTitle.localize()
        val toastCloseButtonTitle = home.onBoardingToastCloseButtonTitle.localize()
        val terminateButtonTitle = details.cancelAppointmentSuccessMessage.localize()
        // The registration URL is taken from configuration as is, without localization.
        val registrationUrl = config.iosConfiguration.registrationRequest.twaUrl
        // Every part of the consent dialog and toast is optional; a missing dialog, toast or field
        // gives an empty string, except doNotShowAgainText, which stays null when absent.
        val pushNotificationReminderState = PushNotificationReminderUiState(
            bubbleDrawableRes = R.drawable.open_settings,
            dialogTitle = home.pushNotificationConsentDialog?.dialog?.dialogTitle?.localize()?: "",
            cancelButtonText = home.pushNotificationConsentDialog?.dialog?.skipButtonTitle?.localize()?: "",
            doNotShowAgainText = home.pushNotificationConsentDialog?.dialog?.dontAskAgainButtonTitle?.localize()?.let { it }?: null,
            activateButtonText = home.pushNotificationConsentDialog?.dialog?.activateButtonTitle?.localize()?: "",
            dialogDescription = home.pushNotificationConsentDialog?.dialog?.dialogDescription?.localize()?: "",
            settingsButtonTitle = home.pushNotificationConsentDialog?.dialog?.openSettingsButtonTitle?.localize()?: "",
            snackBarSuccessText = home.pushNotificationConsentDialog?.toast?.successMessage?.localize()?: "",
            snackBarFailureText = home.pushNotificationConsentDialog?.toast?.failureMessage?.localize()?: "",
            okayButtonTitle = home.pushNotificationConsentDialog?.toast?.okButtonTitle?.localize()?: "",
        )
        // Arguments are positional and must match the declaration order of OnBoardingUiState.
        // Appointment details start empty, and the last two values set the flag to false and the
        // consent dialog type to UNKNOWN.
        return OnBoardingUiState(
            onboardingBottomTexts,
            onboardingBottomTitle,
            detailedAppointmentTitle,
            bookingCtaBtn,
            infoText,
            introText,
            title,
            onboardingCards,
            AppointmentDetails(),
            dialogRedirectTitle,
            dialogRedirectText,
            dialogRedirectBtnOk,
            dialogRedirectBtnCancel,
            registrationUrl,
            toastSuccess,
            toastTitle,
            toastCloseButtonTitle,
            detailedAppointmentDate,
            terminateButtonTitle,
            pushNotificationReminderState,
            false,
            PushNotificationConsentDialogType.UNKNOWN,
        )
    }

    /**
     * Returns whether the user has notifications enabled for this app. The platform call yields a
     * plain Boolean, so this method does not return null despite its nullable type.
     */
    override fun isFirstLaunch(): Boolean? {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override suspend fun shouldShowPushNotificationVCReminderPopup(): Boolean {
        // Unlike the skipped-push flag, a missing or non-Boolean value here defaults to true, so
        // the reminder shows until something stores false.
        val shouldShowReminder = configurationManager.getConfigFromStore("shouldShowPushNotificationReminder")
        return shouldShowReminder as? Boolean ?: true
    }

    override fun getAlmedaWebViewState(): AlmedaWebViewState {
        val config = VideoConsultUtils.loadPluginConfig()
        // All four texts for the warning shown when closing the web view come from the
        // almedaWebView section and are localized.
        val almedaWebView = config.iosConfiguration.almedaWebView
        
        return AlmedaWebViewState(
            closeWebViewWarningDialogText = almedaWebView.closeWebViewWarningDialogText.localize(),
            closeWebViewWarningDialogTitle = almedaWebView.closeWebViewWarningDialogTitle.localize(),
            closeWebViewWarningDialogDoNotFinishButton = almedaWebView.closeWebViewWarningDialogDoNotFinishButton.localize(),
            closeWebViewWarningDialogFinishButton = almedaWebView.closeWebViewWarningDialogFinishButton.localize()
        )
    }

    /**
     * Returns true only when the call ends in OCResult.Success. Every failure, including
     * exceptions, is turned into false rather than thrown.
     */
    override suspend fun cancelAppointment(
        appointmentUid: String,
        fcmToken: String
    ): Boolean {
        // The appointmentUid goes into healthHistoryId and the fcmToken argument is sent in the
        // appointmentCancelLink field.
        val requestBody = AppointmentCancelReqBody(healthHistoryId = appointmentUid, appointmentCancelLink = fcmToken)
        // The whole request, including the retry loop and error display, runs on the IO
        // dispatcher.
        val response = withContext(Dispatchers.IO) {
            val requestable = a_2.l(ocNetworkManager)
            requestable.method = OCHttpMethod.POST
            requestable.headers["content-Type"] = "application/Json"
            requestable.body = requestBody
            requestable.url = "/common/api/v1/user-common/cancelAppointment"
            // Interceptors run once before the loop, so every retry sends the same intercepted
            // request; only the HTTP builder is rebuilt per attempt.
            for (interceptor in ocNetworkManager.requestInterceptors) {
                interceptor.intercept(requestable)
            }
            var retryCount = 0
            var result: OCResult<AppointmentCancelResponse>
            // Failed requests may be retried up to three times if the error interceptor asks for it
            do {
                result = try {
                    val builder = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
                    val client = ocNetworkManager.httpClient
                    // Branches follow the declaration order of OCHttpMethod
                    val httpResponse: HttpResponse = when (requestable.method.ordinal) {
                        // The method was set to POST above, so in practice the POST branch runs
                        // here.
                        0 -> client.get(builder)
                        1 -> ocNetworkManager.executePost(requestable, builder)
                        2 -> ocNetworkManager.executePut(requestable, builder)
                        3 -> client.delete(builder)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A 2xx status deserializes the body; any other status becomes a Failure whose
                    // exception message is the raw response text, with the status mapped through
                    // fromCode.
                    if (httpResponse.status.isSuccess()) {
                        OCResult.Success(
                            httpResponse.body<AppointmentCancelResponse>(),
                            fromCode(httpResponse.status.value)
                        )
                    } else {
                        OCResult.Failure(Exception(httpResponse.bodyAsText()), fromCode(httpResponse.status.value))
                    }
                } catch (e: Exception) {
                    // Exceptions from the client are mapped to a status: unknown host gives
                    // Network, either timeout gives RequestTimeout, and everything else, including
                    // Ktor's response exceptions, gives Unknown.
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
                // The loop ends at once on success, or when useCache is false, so retries are only
                // considered for failed requests whose useCache flag is set.
                if (result !is OCResult.Failure || !requestable.useCache) break
                // The counter is raised before asking the interceptor. Example: three failures in
                // a row take it to 1, 2 and 3, and the loop stops after the third attempt whatever
                // shouldRetry says. Without an error interceptor shouldRetry is false and only one
                // attempt is made.
                retryCount++
                val shouldRetry = ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, result) ?: false
            } while (shouldRetry && retryCount < 3)
            // Only the final result is checked, and it is displayed only when isRetryable(false,
            // status) accepts its status code; the code and the exception are wrapped together in
            // an OCAppException.
            if (result is OCResult.Failure && isRetryable(false, result.ocStatusCode)) {
                ocNetworkManager.exceptionHandler.display(
                    OCAppException(result.ocStatusCode.code.toString(), result.exception)
                )
            }
            // The OCResult is the value of the withContext block and is reduced to a Boolean after
            // returning to the caller's context.
            result
        }
        return response is OCResult.Success
    }
    
    /**
     * Like the onboarding state, this rebuilds and localizes everything from a freshly loaded
     * configuration on each call.
     */
    override fun getDetailsUiState(): DetailsUiState {
        val config = VideoConsultUtils.loadPluginConfig()
        val details = config.iosConfiguration.detailsScreen
        // Arguments are positional and must follow the declaration order of DetailsUiState.
        // The cancel-appointment button title and the redirect cancel text are each passed at two
        // positions.
        return DetailsUiState(
            details.detailedAppointmentAccordionList.map {
                // Each configured accordion item keeps its hasButton flag and deep link unchanged;
                // only the texts are localized.
                DetailedAppointmentAccordion(
                    title = it.title.localize(),
                    content = it.content.localize(),
                    hasButton = it.hasButton,
                    deeplink = it.deepLink,
                    buttonTitle = it.buttonTitle.localize()
                )
            },
            details.detailedAppointmentAppointmentCancel.localize(),
            details.detailedAppointmentAppointmentDBText.localize(),
            details.detailedAppointmentAppointmentNext.localize(),
            details.detailedAppointmentStartAppointmentCancel.localize(),
            details.detailedAppointmentStartAppointmentOk.localize(),
            details.detailedAppointmentBtnStartDBTitle.localize(),
            details.detailedAppointmentDialogText.localize(),
            details.detailedAppointmentDialogTitle.localize(),
            details.detailedAppointmentInfoCardButton.localize(),
            details.detailedAppointmentInfoCardButtonDone.localize(),
            details.detailedAppointmentInfoCardText.localize(),
            details.detailedAppointmentInfoCardTextDone.localize(),
            details.detailedAppointmentInfoCardTitle.localize(),
            details.detailedAppointmentInfoCardTitleDone.localize(),
            details.detailedAppointmentInfoText.localize(),
            details.detailedAppointmentBtnCancelAppointment.localize(),
            details.detailedAppointmentBtnStartAppointment.localize(),
            details.detailedAppointmentTitle.localize(),
            details.detailedAppointmentUp.localize(),
            details.detailedAppointmentUpDone.localize(),
            details.detailedAppointmentFAQTitle.localize(),
            details.detailedAppointmentDate.localize(),
            AppointmentDetails(),
            details.cancelAppointmentDialogBoxTitle.localize(),
            details.cancelAppointmentDialogBoxText.localize(),
            details.detailedAppointmentBtnCancelAppointment.localize(),
            details.detailedAppointmentStartAppointmentCancel.localize(),
            details.cancelAppointmentSuccessMessage.localize(),
            details.cancelAppointmentErrorMessage.localize()
        )
    }

    /**
     * Unlike cancelAppointment, this call is not wrapped in withContext, so it runs in the
     * caller's coroutine context. It returns null on any failure.
     */
    override suspend fun registerAppointment(): RegistrationRequest? {
        val requestable = a_2.l(ocNetworkManager)
        requestable.method = OCHttpMethod.GET
        requestable.url = "/video/api/v1/ovc/almeda/register"
        // As in cancelAppointment, interceptors run once and their changes are reused on every
        // attempt.
        for (interceptor in ocNetworkManager.requestInterceptors) {
            interceptor.intercept(requestable)
        }
        var retryCount = 0
        var response: OCResult<RegistrationResponse>
        // Failed requests may be retried up to three times if the error interceptor asks for it
        do {
            // The GET method set above selects the first ordinal branch.
            response = try {
                val builder = buildHttpRequest(requestable, ocNetworkManager.baseUrl)
                val client = ocNetworkManager.httpClient
                // Branches follow the declaration order of OCHttpMethod
                val httpResponse: HttpResponse = when (requestable.method.ordinal) {
                    0 -> client.get(builder)
                    1 -> ocNetworkManager.executePost(requestable, builder)
                    2 -> ocNetworkManager.executePut(requestable, builder)
                    3 -> client.delete(builder)
                    else -> throw NoWhenBranchMatchedException()
                }
                if (httpResponse.status.isSuccess()) {
                    OCResult.Success(
                        httpResponse.body<RegistrationResponse>(),
                        fromCode(httpResponse.status.value)
                    )
                } else {
                    OCResult.Failure(Exception(httpResponse.bodyAsText()), fromCode(httpResponse.status.value))
                }
            } catch (e: Exception) {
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
            // The same rule as in cancelAppointment applies: no retries unless the attempt failed
            // and useCache is true, with at most three attempts in total.
            if (response !is OCResult.Failure || !requestable.useCache) break
            retryCount++
            val shouldRetry = ocNetworkManager.errorResponseInterceptor?.shouldRetry(requestable, response) ?: false
        } while (shouldRetry && retryCount < 3)
        // A failed registration may be reported to the exception handler here, and the method
        // still returns null afterwards.
        if (response is OCResult.Failure && isRetryable(false, response.ocStatusCode)) {
            ocNetworkManager.exceptionHandler.display(
                OCAppException(response.ocStatusCode.code.toString(), response.exception)
            )
        }
        // A success with a null twaURL still gives a RegistrationRequest, with an empty URL
        // string.
        return when (response) {
            is OCResult.Success -> RegistrationRequest(twaUrl = response.result.twaURL.orEmpty())
            else -> null
        }

    }
}
