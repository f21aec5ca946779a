/*
 * Backs the consultation web view screen. It decodes the target URL from the saved navigation
 * arguments and fills the UI state with the repository's onboarding UI config. It asks the screen
 * to close through a one-shot event channel and forwards analytics events to the analytics
 * manager.
 */
package de.ey.onlineconsultation.docdirect.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.onlineconsultation.repository.OnlineConsultRepo
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.opencontract.module.analytics.OCAnalyticsManager

import java.net.URLDecoder

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class OnlineConsultationWebViewModel @Inject constructor(
    repo: OnlineConsultRepoImpl,
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    private val repo: OnlineConsultRepo = repo

    /**
     * Declared lazy, but init forces it, so the repository is asked once, at construction.
     */
    val overviewUiPluginConfig = lazy { repo.getOnboardingUiConfig() }
    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches one collector.
     */
    private val eventChannel = Channel<DocDirectViewEvents>()
    val events = eventChannel.receiveAsFlow()

    /**
     * A missing "url" argument falls back to empty; decoding turns "a%2Fb+c" into "a/b c".
     */
    private val url = URLDecoder.decode(
        savedStateHandle["url"] ?: "",
        Charsets.UTF_8.name()
    )

    internal val mutableUiState: MutableStateFlow<OnlineConsultationWebViewUIState> =
        MutableStateFlow(OnlineConsultationWebViewUIState())
    val uiState = mutableUiState.asStateFlow()

    fun getURL(): String {
        return url
    }

    /**
     * Runs after the property initializers above, so the flow and the lazy config already exist;
     * only uiConfig changes, and the other fields keep their defaults.
     */
    init {
        mutableUiState.value = uiState.value.let {
            it.copy(uiConfig = overviewUiPluginConfig.value)
        }
    }

    /**
     * Sends the close event with no check; it is launched because send suspends until the screen
     * collects.
     */
    fun checkIfWarningDialogNeedsToShown() {
        viewModelScope.launch {
            eventChannel.send(DocDirectViewEvents.CloseWebView)
        }
    }

    fun trackEvent(
        action: String,
        displayType: String,
        contentTypeValue: String,
        additionalParam: String? = "",
        screenName: String? = "OnlineConsultation_WebView"
    ) {
        // A null screenName falls back to the default, while a null additionalParam passes through
        // as customEvents.
        val eventData = AnalyticsEventData(
            screenName = screenName ?: "OnlineConsultation_WebView",
            action = action,
            contentType = "de.quadetia.pro.onlineconsultation",
            contentTypeValue = contentTypeValue,
            displayType = displayType,
            customEvents = additionalParam
        )
        val event = AnalyticsEvents.AnalyticsTrackEvent(eventData)
        analyticsManager.trackEvent(event)
    }

}
