/*
 * Backs the video consultation detail screen with a StateFlow of DetailsUiState, seeded from the
 * repository's details UI config and later filled with appointment details by fetchUserProfile.
 * One-shot navigation and toast events go through a channel exposed as a flow, while Compose
 * MutableState flags carry loading and consent status. The cancel request and hasVideoConsultLink
 * read whatever appointmentDetails the state holds, which is the config's value until
 * fetchUserProfile replaces it. Analytics are tracked once at construction and on demand through
 * the two track methods.
 */
package de.ey.videoconsultation.details.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getUserTransactions
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.videoconsultation.common.BaseViewModel
import de.ey.videoconsultation.common.VideoConsultUtils
import de.ey.videoconsultation.network.repository.VideoConsultRepo
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import de.ey.videoconsultation.onboarding.viewmodel.AppointmentDetails
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DetailsViewModel @Inject constructor(
    private val userCommonRepository: UserCommonRepository,
    videoConsultRepoImpl: VideoConsultRepoImpl,
    private val analyticsManager: OCAnalyticsManager,
    val masterDataManager: OCMasterDataManager,
    val pluginConfigManager: PluginConfigManager
) : BaseViewModel<DetailsUiState>() {

    private val videoConsultRepo: VideoConsultRepo = videoConsultRepoImpl
    private val detailsUiConfig: Lazy<DetailsUiState> = lazy { videoConsultRepo.getDetailsUiState()  }

    /**
     * The initial UI state is the repository config itself. Fields such as appointmentDetails keep
     * their config values until an update replaces them.
     */
    private val _uiState = MutableStateFlow(detailsUiConfig.value)
    val uiState: StateFlow<DetailsUiState> = _uiState.asStateFlow()

    val consentGranted: MutableState<Boolean> = mutableStateOf(false)
    val isSubmitting: MutableState<Boolean> = mutableStateOf(false)
    val isProcessing: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    // Events channel
    private val detailsEventChannel = Channel<VCDetailsEvents>()
    /**
     * receiveAsFlow hands each event to only one collector. Channel() has no buffer, so every send
     * below suspends until the UI collects the event.
     */
    val events: Flow<VCDetailsEvents> = detailsEventChannel.receiveAsFlow()

    /**
     * Runs once per ViewModel instance, so the screen view is recorded once even if the composable
     * recomposes.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "VideoConsultation_Detail",
                plugin = "de.quadetia.pro.videoconsultation"
            )
        )
    }

    fun fetchUserProfile() {
        viewModelScope.launch {
            isLoading.value = true
            userCommonRepository.hasAcceptedTerms()
            val activeAppointments = masterDataManager.getUserTransactions().active
            // If active or videoConsultation is null, nothing changes: no state update and no
            // event are sent, and only isLoading is cleared.
            activeAppointments?.videoConsultation?.let { appointmentList ->
                if (appointmentList.isNotEmpty()) {
                    // Only the first appointment in the list is shown. Any later entries are
                    // ignored.
                    val rawDate = appointmentList[0].displayDateText
                    // numberOfPhotosUploaded arrives as a string. An empty string becomes 0, and
                    // any other value is parsed with toInt, so "3" gives 3.
                    val videoCallAppointment = AppointmentDetails(
                        appointmentList[0].id,
                        appointmentList[0].doctorName,
                        appointmentList[0].speciality,
                        appointmentList[0].deeplink,
                        VideoConsultUtils.formatAppointmentDate(
                            rawDate,
                            detailsUiConfig.value.detailedAppointmentDate
                        ),
                        appointmentList[0].status,
                        appointmentList[0].gender,
                        appointmentList[0].cancelURL,
                        appointmentList[0].displayDateText,
                        numberOfPhotosUploaded = if (appointmentList[0].numberOfPhotosUploaded == "") 0 else appointmentList[0].numberOfPhotosUploaded.toInt(),
                        imageUploadURL = appointmentList[0].imageUploadURL,
                        time = VideoConsultUtils.formatTime(appointmentList[0].displayDateText)
                    )
                    _uiState.update { currentState ->
                        currentState.copy(
                            appointmentDetails = videoCallAppointment,
                        )
                    }

                } else {
                    // An empty list stores an error marker and returns to onboarding with
                    // showSuccessToast set to false, so no success toast appears.
                    masterDataManager.putString("PathNotFound", "DEEPLINK_ERROR")
                    detailsEventChannel.send(VCDetailsEvents.NavigateToOnBoarding(false))
                }
            }
            // Because the send above suspends until the event is collected, isLoading stays true
            // until the navigation event has been taken.
            isLoading.value = false
        }
    }

    fun navigateBasedOnConsent() {
        viewModelScope.launch {
            // When consents exist, the screen only flips consentGranted. Otherwise it is routed to
            // the consent flow.
            if (VideoConsultUtils.hasUserGivenConsents(masterDataManager, pluginConfigManager)) {
                consentGranted.value = true
            } else {
                detailsEventChannel.send(
                    VCDetailsEvents.NavigateToConsents()
                )
            }
        }
    }

    /**
     * Unlike navigateBasedOnConsent, this always navigates to consents without checking anything
     * first.
     */
    fun navigateToConsent() {
        viewModelScope.launch {
            detailsEventChannel.send(
                VCDetailsEvents.NavigateToConsents()
            )
        }
    }

    fun navigateToWebView(url: String) {
        viewModelScope.launch {
            detailsEventChannel.send(
                VCDetailsEvents.NavigateToAlmedaWebView(
                    almedaUrl = url
                )
            )
        }
    }

    /**
     * video consult appointment cancel registration.
     */
    fun requestVCAppointmentCancel() {
        viewModelScope.launch {
            isLoading.value = true
            // Id and cancelURL come from the current state, so they are the ones fetchUserProfile
            // stored, or the config defaults if it has not run.
            val appointmentId = _uiState.value.appointmentDetails.id
            val cancelURL = _uiState.value.appointmentDetails.cancelURL
            val isSuccessResponse = videoConsultRepo.cancelAppointment(appointmentId, cancelURL)
            // Cleared before sending, so the spinner stops whether the request succeeded or
            // failed, even while the event waits for a collector.
            isLoading.value = false
            // On success the screen returns to onboarding with the success toast. On failure it
            // stays and shows the error toast.
            if (isSuccessResponse) {
                detailsEventChannel.send(
                    VCDetailsEvents.NavigateToOnBoarding(
                        showSuccessToast = true
                    )
                )
            } else {
                detailsEventChannel.send(VCDetailsEvents.ShowErrorToast)
            }
        }
    }

    fun updateConsentStatus(cfe: ConsentForwardedEnum) {
        // The lambda ignores its argument and copies uiState.value. That is the current value of
        // this same flow, so only consentForwardedFrom changes.
        _uiState.update {
            uiState.value.copy(
                consentForwardedFrom = cfe
            )
        }
    }

    fun hasVideoConsultLink(): Boolean {
        // Checks imageUploadURL, not deeplink. The result is true only when it contains
        // non-whitespace characters.
        return uiState.value.appointmentDetails.imageUploadURL.isNotBlank()
    }

    /**
     * tracking analytics
     */
    fun trackScreen(screenName: String) {
        // Only the screen name varies per call. The page name and plugin are fixed to this detail
        // screen.
        val data = AnalyticsEvents.AnalyticsTrackScreen(
            screenName = screenName,
            pageName = "VideoConsultation_Detail",
            plugin = "de.quadetia.pro.videoconsultation",
        )
        analyticsManager.trackEvent(data)
    }

    fun trackEvent(
        action: String,
        contentTypeValue: String,
        displayType: String,
        customEventTrackValue: String?
    ) {
        // Screen name and content type are fixed for this screen. The caller supplies the action,
        // content value and display type, and customEvents may be null.
        val data = AnalyticsEvents.AnalyticsTrackEvent(
            eventData =
            AnalyticsEventData(
                screenName = "VideoConsultation_Detail",
                action = action,
                contentType = "de.quadetia.pro.videoconsultation",
                contentTypeValue = contentTypeValue,
                displayType = displayType,
                customEvents = customEventTrackValue,
            )
        )
        analyticsManager.trackEvent(data)
    }

}
