/*
 * Holds the state of a web view screen and turns close requests and redirect paths into one-shot
 * events. The initial state is read once from the repository while the view model is being built.
 * Later changes only toggle the warning-dialog flag, by putting a new state into the StateFlow.
 * Events go through an unbuffered channel exposed as a flow, so each send waits until a collector
 * takes it, and each event reaches only one collector.
 */
package de.ey.videoconsultation.almeda.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.videoconsultation.common.BaseViewModel
import de.ey.videoconsultation.network.repository.VideoConsultRepo
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import de.ey.videoconsultation.onboarding.ui.OnBoardingResponseUiState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AlmedaViewModel @Inject constructor(
    val analyticsManager: OCAnalyticsManager,
    videoConsultRepoImpl: VideoConsultRepoImpl,
) : BaseViewModel<OnBoardingResponseUiState>() {

    val videoConsultRepo: VideoConsultRepo = videoConsultRepoImpl

    private val _events = Channel<AlmedaViewEvents>()
    val events = _events.receiveAsFlow()

    private val almedaWebViewUiPluginConfig: Lazy<AlmedaWebViewState> = lazy {
        videoConsultRepo.getAlmedaWebViewState()
    }
    /**
     * Reading .value here forces the lazy during construction, so the repository call runs as soon
     * as the view model is created rather than on first use.
     */
    private val mutableWebViewState = MutableStateFlow(almedaWebViewUiPluginConfig.value)

    val webViewState = mutableWebViewState.asStateFlow()

    fun checkIfWarningDialogNeedsToShown() {
        // Launched because sending on the channel suspends until the screen collects the event.
        viewModelScope.launch {
            // An unfinished appointment turns a close attempt into a warning dialog. A finished
            // one closes the screen right away.
            if (!webViewState.value.isAppointmentCompleted) {
                mutableWebViewState.value =
                    AlmedaWebViewState.copyWithWarningDialog(webViewState.value, true)
            } else {
                _events.send(AlmedaViewEvents.CloseWebView)
            }
        }
    }

    fun closeDialog() {
        mutableWebViewState.value =
            AlmedaWebViewState.copyWithWarningDialog(webViewState.value, false)
    }

    /**
     * Hides the dialog before asking for the close, so the state no longer shows it.
     */
    fun endAppointmentBooking() {
        viewModelScope.launch {
            mutableWebViewState.value =
                AlmedaWebViewState.copyWithWarningDialog(webViewState.value, false)
            _events.send(AlmedaViewEvents.CloseWebView)
        }
    }

    fun navigateBasedOnRedirectionUrl(lastPathSegment: String) {
        viewModelScope.launch {
            // The segment must match exactly, including case. Any other segment sends no event.
            when (lastPathSegment) {
                "arztsuche" -> _events.send(AlmedaViewEvents.NavigateToDoctorSearch)
                "notfall" -> _events.send(AlmedaViewEvents.CallEmergency)
                "clarimedis" -> _events.send(AlmedaViewEvents.NavigateToClarimedis)
                "quadetia.homescreen" -> _events.send(AlmedaViewEvents.CloseWebView)
            }
        }
    }
}
