/*
 * ViewModel behind the online consultation home screen, holding an `OnBoardingUiState` in a state
 * flow and sending one-time navigation events through a channel exposed as `events`. At
 * construction it logs a screen-view event and copies the repository's UI config into the state.
 * The config then feeds the dialog texts built by `dialogConfig`. The `set*` methods flip single
 * dialog or loader flags. `checkConsentAndNavigate` and `showWebView` pick between a dialog and a
 * navigation event from the master data and consent state or from the repository's URL response.
 */
package de.ey.onlineconsultation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.onlineconsultation.R
import de.ey.onlineconsultation.repository.OnlineConsultRepo
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.onlineconsultation.ui.OnlineConsultationDialogBasic
import de.ey.onlineconsultation.ui.OnlineConsultationDialogConfig
import de.ey.onlineconsultation.ui.OnlineConsultationDialogError
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONException

@HiltViewModel
internal class OnlineConsultationHomeViewModel @Inject constructor(
    repo: OnlineConsultRepoImpl,
    val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * The injected implementation is kept only as the `OnlineConsultRepo` interface, so the rest
     * of the class calls interface members.
     */
    private val repo: OnlineConsultRepo = repo
    /**
     * Lazy, but first read in `init`, so `getOnboardingUiConfig()` runs once while the ViewModel
     * is being built.
     */
    val overviewUiPluginConfig: OnBoardingUiConfig by lazy {
        repo.getOnboardingUiConfig()
    }

    private val mutableUiState = MutableStateFlow(
        OnBoardingUiState()
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * `Channel()` with no capacity is a rendezvous channel: `send` suspends until a collector of
     * `events` takes the item, and each event reaches only one collector.
     */
    private val eventChannel = Channel<OCOnboardingEvents>()
    val events = eventChannel.receiveAsFlow()

    init {

        val event = AnalyticsEvents.AnalyticsTrackScreen(
            screenName = "OnlineConsultation_Home",
            plugin = "de.quadetia.pro.onlineconsultation",
            customEvents = "ovsStart",
        )
        analyticsManager.trackEvent(event)

        // Until this assignment the state holds the default `OnBoardingUiState`. `dialogConfig`
        // reads the config from this state, not from `overviewUiPluginConfig`.
        mutableUiState.value = uiState.value.copy(
            uiConfig = overviewUiPluginConfig
        )
    }

    /**
     * Builds the dialog content for `key` from the config stored in the current UI state. Each
     * local builder maps a separate group of config titles, texts and button labels.
     */
    fun dialogConfig(key: OnlineConsultationDialogType): OnlineConsultationDialogConfig {
        val config = uiState.value.uiConfig

        fun redirectDialog(): OnlineConsultationDialogBasic {
            return OnlineConsultationDialogBasic(
                okButton = config.dialogBoxConfirmButtonTitle,
                cancelButton = config.dialogBoxSkipButtonTitle,
                title = config.dialogBoxTitle,
                subTitle = config.dialogBoxText
            )

        }

        fun webviewErrorDialog(): OnlineConsultationDialogError {
            val icon = OCDialogType.Bubble(
                R.drawable.ic_relationship_army,
                OCColorType.Red,
                DialogBubbleAngleOfRotation.TOP_LEFT
            )
            return OnlineConsultationDialogError(
                dialogType = icon,
                okButton = config.webViewDialogBoxButtonTitle,
                cancelButton = null,
                title = config.webViewErrorDialogBoxTitle,
                subTitle = config.webViewErrorDialogBoxText
            )
        }

        fun requestFailureDialog(): OnlineConsultationDialogError {
            val icon = OCDialogType.Bubble(
                R.drawable.ic_claim_office_woman,
                OCColorType.Yellow,
                DialogBubbleAngleOfRotation.TOP_LEFT
            )

            return OnlineConsultationDialogError(
                dialogType = icon,
                okButton = config.loginDialogBoxConfirmButtonTitle,
                cancelButton = config.loginDialogBoxSkipButtonTitle,
                title = config.loginDialogBoxTitle,
                subTitle = config.loginDialogBoxText
            )
        }

        // The `when` lists every enum value and has no `else`, so a new
        // `OnlineConsultationDialogType` fails to compile until it is handled here.
        return when (key) {
            OnlineConsultationDialogType.REDIRECTED_TO_WEB_VIEW -> redirectDialog()
            OnlineConsultationDialogType.REQUEST_FAILURE -> requestFailureDialog()
            OnlineConsultationDialogType.ERROR_DIALOG -> webviewErrorDialog()
        }
    }

    fun setErrorDialog(value: Boolean) {
        // `copy` keeps every other field of the state and replaces only this flag. The other
        // setters work the same way.
        mutableUiState.value = uiState.value.copy(isShowErrorDialog = value)
    }

    fun setLoginBarrierDialog(value: Boolean) {
        mutableUiState.value =
            uiState.value.copy(isLoginBarrierDialog = value)
    }

    fun setLoader(value: Boolean) {
        mutableUiState.value = uiState.value.copy(showLoader = value)
    }

    fun setRedirectDialog(value: Boolean) {
        mutableUiState.value =
            uiState.value.copy(isShowRedirectToWebViewDialog = value)
    }

    /**
     * Shows the login barrier, opens the consent screen or shows the redirect dialog,
     * depending on the master data and consent state.
     */
    fun checkConsentAndNavigate() {
        // The checks run in order. If master data is not ready, only the login barrier is shown
        // and consent is never checked. If master data is ready but consent is missing, the
        // consent screen is opened. Only when both pass does the redirect dialog appear.
        when {
            !repo.isMasterDataReady() -> setLoginBarrierDialog(true)
            !OCMasterDataManagerImpl.instance.ifUserHasGivenConsents("de.quadetia.pro.onlineconsultation") -> {
                // `send` suspends, so it needs a coroutine. Nothing is sent until a collector of
                // `events` is active.
                viewModelScope.launch {
                    eventChannel.send(OCOnboardingEvents.NavigateToConsents())
                }
            }

            else -> setRedirectDialog(true)
        }
    }

    fun showLoginWebView() {
        viewModelScope.launch {
            eventChannel.send(OCOnboardingEvents.NavigateToLoginWebView())
            // Because the channel is rendezvous, the barrier dialog is hidden only after the login
            // navigation event has been received.
            setLoginBarrierDialog(false)

        }
    }

    fun showWebView() {
        // Set before launching, so the loader shows at once while the URL request is in flight.
        setLoader(true)
        viewModelScope.launch {
            try {
                val urlResponse = repo.getDocDirectWebViewURL()
                setLoader(false)
                // Both a null response and a response without `redirectUrl` lead to the error
                // dialog. The loader is already cleared in both cases.
                if (urlResponse?.redirectUrl == null) {
                    setErrorDialog(true)
                } else {
                    eventChannel.send(
                        OCOnboardingEvents.NavigateToDocDirectWebView(
                            urlResponse.redirectUrl
                        )
                    )
                }
            } catch (ex: JSONException) {
                // Only a `JSONException` is handled here. It clears the loader and shows the same
                // error dialog as a missing URL.
                setLoader(false)
                setErrorDialog(true)
            }
        }
    }

    fun trackEvent(
        action: String,
        contentTypeValue: String,
        displayType: String,
        screenName: String?,
        customEvents: String?
    ) {
        val analyticsEvent = AnalyticsEventData(
            screenName = screenName ?: "OnlineConsultation_Home",
            contentTypeValue = contentTypeValue,
            contentType = "de.quadetia.pro.videoconsultation",
            displayType = displayType,
            action = action,
            customEvents = customEvents
        )
        val event = AnalyticsEvents.AnalyticsTrackEvent(
            eventData = analyticsEvent
        )
        analyticsManager.trackEvent(event)
    }

}
