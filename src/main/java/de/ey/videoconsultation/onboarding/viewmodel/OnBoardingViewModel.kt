/*
 * Backs the video consultation onboarding screen with one UI state flow, several Compose state
 * flags and a channel of one-shot navigation events. The state flow starts from the repository's
 * onboarding UI state. fetchUserProfile reads the user's active transactions and maps the first
 * video consultation into AppointmentDetails. If pushStatusPending was set beforehand, it also
 * runs a separate push notification check that ends in showConsentDialog. fetchRegistrationUrl
 * asks the repository to register an appointment and emits a web view event.
 * navigateBasedOnConsent either marks consent as granted or emits a consents event.
 */
package de.ey.videoconsultation.onboarding.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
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
import de.ey.videoconsultation.onboarding.ui.OnBoardingResponseUiState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The repository implementation is injected as a concrete class and then held only through its
 * VideoConsultRepo interface.
 */
@HiltViewModel
class OnBoardingViewModel @Inject constructor(
     private val userCommonRepository: UserCommonRepository,
     videoConsultRepoImpl: VideoConsultRepoImpl,
     private val analyticsManager: OCAnalyticsManager,
     private val masterData: OCMasterDataManager,
     private val pluginConfigManager: PluginConfigManager,
     private val pushNotificationRepository: PushNotificationRepository, private val featureFlagRepository: FeatureFlagRepository, private val aokConfigRepository: AOKConfigRepository
) : BaseViewModel<OnBoardingResponseUiState>() {

    private val videoConsultRepo: VideoConsultRepo = videoConsultRepoImpl
    /**
     * Although this is lazy, uiStateFlow reads it while the object is constructed, so the
     * repository is queried once at creation. The same snapshot later supplies the date format for
     * appointments.
     */
    private val overviewUiPluginConfig by lazy { videoConsultRepo.getOnBoardingUiState() }

    /**
     * Every later change copies from this state, so fields that are never overwritten keep the
     * values from the initial repository snapshot.
     */
    private val uiStateFlow = MutableStateFlow(overviewUiPluginConfig)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Only navigateBasedOnConsent sets this, and it only ever sets it to true.
     */
    val consentGranted = mutableStateOf(false)
    /**
     * A caller must set this to true before fetchUserProfile for the push notification check to
     * run; fetchUserProfile clears it again on both the empty and non-empty appointment paths.
     */
    val pushStatusPending = mutableStateOf(false)
    val checkingPushStatus = mutableStateOf(false)
    /**
     * Holds the id of the appointment currently shown, or "0" when the active transactions contain
     * no video consultation.
     */
    var selectedConsultationId = "0"
    val isLoading = mutableStateOf(false)
    val showToast = mutableStateOf(false)
    val isWebViewRedirected = mutableStateOf(false)

    /**
     * A default Channel is a rendezvous channel, so each send suspends until a collector of
     * eventFlow takes the event. receiveAsFlow hands each event to only one collector.
     */
    private val onboardingEventChannel = Channel<VCOnboardingEvents>()
    val eventFlow = onboardingEventChannel.receiveAsFlow()

    /**
     * Reports the home screen view each time a new instance is created.
     */
    init {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("VideoConsultation_Home",
            plugin = "de.quadetia.pro.videoconsultation",
            customEvents = "ovsStart"))
    }

    /**
     * Returns true when any gate fails, which means the caller must stop. In that case the
     * reminder popup flag is also cleared. The gates are checked in order: feature flag, stored
     * consent, then the repository's reminder check. The call returns false only when all three
     * pass.
     */
    private suspend fun prelimnaryGates(): Boolean {
        val featureFlag = FeatureFlag.VideoConsultationPushNotificationPopup
        val enabledFlag = featureFlagRepository.isEnabled(featureFlag)
        if (!enabledFlag) {
            uiStateFlow.value = uiState.value.copy(
                showPushNotificationReminderPopup = false
            )
            return true
        }

        val isConsentGiven = aokConfigRepository.isConsentGiven()
        if (!isConsentGiven) {
            uiStateFlow.value = uiState.value.copy(
                showPushNotificationReminderPopup = false
            )
            return true
        }

        val isUserConnected = videoConsultRepo.shouldShowPushNotificationVCReminderPopup()
        if (!isUserConnected) {
            uiStateFlow.value = uiState.value.copy(
                showPushNotificationReminderPopup = false
            )
            return true
        }
        return false
    }

    /**
     * Only SYSTEM_PERMISSION_DENIED takes the settings button title; every other type takes the
     * activate button text. The same show flag and type are written both into the nested reminder
     * state and onto the top-level popup fields, so the two stay in step.
     */
    fun showConsentDialog(type: PushNotificationConsentDialogType, show: Boolean) {
        Timber.d("**** Setting dialog type as $type")
        uiStateFlow.value = uiState.value.copy(
            pushNotificationReminderUiState = uiState.value.pushNotificationReminderUiState.copy(
                activateButtonTitle = when(type) {
                    PushNotificationConsentDialogType.ENABLE_PUSH_FOR_ALL_PLUGINS,
                    PushNotificationConsentDialogType.PLUGIN_PERMISSION_REQUIRED,
                    PushNotificationConsentDialogType.SYSTEM_PERMISSION_NOT_ENROLLED,
                    PushNotificationConsentDialogType.UNKNOWN, PushNotificationConsentDialogType.ENABLE, PushNotificationConsentDialogType.MANDATORY_ENABLE,
                    PushNotificationConsentDialogType.UPDATE, PushNotificationConsentDialogType.DISABLE_ALL -> {
                        uiState.value.pushNotificationReminderUiState.activateButtonText
                    }
                    PushNotificationConsentDialogType.SYSTEM_PERMISSION_DENIED -> {
                        uiState.value.pushNotificationReminderUiState.settingsButtonTitle
                    }
                },
                showDialog = show,
                dialogType = type
            ),
            showPushNotificationReminderPopup = show,
            pushNotificationDialogType = type
        )
        // These debug logs read back the state that was just written, to confirm the popup flag
        // and dialog type.
        Timber.d("********* Updated states")
        Timber.d("********* Check value${uiState.value.showPushNotificationReminderPopup}")
        Timber.d("********* Check value${uiState.value.pushNotificationReminderUiState.dialogType}")
    }

    /**
     * Hides the dialog and the popup but keeps the last dialogType in place.
     */
    fun resetPushReminder() {
        uiStateFlow.update { currentState ->
            currentState.copy(
                pushNotificationReminderUiState = uiState.value.pushNotificationReminderUiState.copy(
                    showDialog = false
                ),
                showPushNotificationReminderPopup = false
            )
        }
    }

    fun trackVideoConsultationDialogState() {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("VideoConsultation_Home_BookAppointmentDialog",
            plugin = "de.quadetia.pro.videoconsultation"))
    }

    /**
     * If the response is null, or twaUrl is null or blank after trimming, nothing is stored and no
     * event is sent; only the loading flag toggles. For example, " x " trims to "x" and passes the
     * check, but linkToRegister still receives the untrimmed value.
     */
    fun fetchRegistrationUrl(contentTypeValue: String) {
        viewModelScope.launch {
            isLoading.value = true

            videoConsultRepo.registerAppointment()?.run {
                twaUrl?.trim()?.let {
                    if (it.isNotEmpty()) {
                        println("Alex return value : " + it)
                        uiStateFlow.update { currentState ->
                            currentState.copy(
                                linkToRegister = this.twaUrl
                            )
                        }
                        // Analytics is only recorded when a usable URL came back, before the
                        // navigation event is sent.
                        trackEvent(
                            "VideoConsultationHomePage_BookAppointment_Continue_Action",
                            contentTypeValue,
                            "Button/Link",
                            "ovsTriage | pageEvent"
                        )
                        // The event carries the URL as received, not the trimmed copy
                        val event = VCOnboardingEvents.NavigateToAlmedaWebView(twaUrl)
                        // Because the channel is a rendezvous channel, this suspends until the
                        // screen collects the event. isLoading therefore stays true until then.
                        onboardingEventChannel.send(event)
                    }
                }
            }
            isLoading.value = false
        }
    }

    /**
     * The loading flag is set synchronously, before the coroutine starts. If the active
     * transactions are null, no state changes and loading simply ends at the bottom.
     */
    fun fetchUserProfile() {
        isLoading.value = true

        viewModelScope.launch {
            val hasAcceptedTerms = userCommonRepository.hasAcceptedTerms()
            val commonUserDetails = masterData.getUserTransactions()
            val activeUserDetails = commonUserDetails.active

            // Return if has no appointments
            activeUserDetails?.let { activeDetails ->
                val hasAppointments = activeDetails.videoConsultation.any()
                // Return if there are no appointments
                if (hasAppointments.not()) {
                    // A pending push check is dropped when there is no appointment to show.
                    pushStatusPending.value = false
                    uiStateFlow.update { currentState ->
                        selectedConsultationId = "0"
                        currentState.copy(
                            appointmentDetails = AppointmentDetails() // Empty as a fallback
                        )
                    }
                    isLoading.value = false
                    return@launch
                } else {
                    // The check runs at most once for each time pushStatusPending is set, because
                    // the flag is cleared right away.
                    if (pushStatusPending.value) {
                        checkingPushStatus.value = true
                        pushStatusPending.value = false
                        // Launched as a separate coroutine, so the appointment mapping below goes
                        // ahead without waiting. Appointment details can therefore show up before
                        // any dialog decision.
                        viewModelScope.launch {
                            val preliminaryGateVerified = prelimnaryGates()
                            if (preliminaryGateVerified) {
                                return@launch
                            }
                            // Preliminary gates have been verified
                            val subscribed = videoConsultRepo.userSkippedPushNotification()

                            val requestResponseData = pushNotificationRepository.fetchRequestResponse()
                            val notifications = requestResponseData?.notifications ?: listOf()

                            val isEmpty = notifications.isEmpty()
                            // An entry counts only if its moduleId is the video consultation
                            // plugin and its status is true. Disabled entries for the plugin leave
                            // this false.
                            val pushNotificationEnabledForPlugin = notifications.firstOrNull{
                                it.moduleId == "de.quadetia.pro.videoconsultation" && it.status
                            } != null

                            // Comparing with == false and == true means a null isFirstLaunch
                            // matches neither branch. Example: not the first launch and
                            // userSkippedPushNotification true gives
                            // SYSTEM_PERMISSION_NOT_ENROLLED; if it is false, the result is
                            // SYSTEM_PERMISSION_DENIED.
                            if (videoConsultRepo.isFirstLaunch() == false) {
                                if (subscribed) {
                                    showConsentDialog(PushNotificationConsentDialogType.SYSTEM_PERMISSION_NOT_ENROLLED, true)
                                } else {
                                    showConsentDialog(PushNotificationConsentDialogType.SYSTEM_PERMISSION_DENIED, true)
                                }
                                return@launch
                            }

                            // On a first launch with the plugin already enabled, the reminder is
                            // kept hidden by passing UNKNOWN with show set to false.
                            if (pushNotificationEnabledForPlugin && videoConsultRepo.isFirstLaunch() == true) {
                                showConsentDialog(PushNotificationConsentDialogType.UNKNOWN, false)
                                return@launch
                            }

                            // Reached when the plugin is not enabled or isFirstLaunch is not true.
                            // For example, a first launch with an empty notification list lands
                            // here and asks to enable push for all plugins.
                            if (isEmpty) {
                                showConsentDialog(PushNotificationConsentDialogType.ENABLE_PUSH_FOR_ALL_PLUGINS, true)
                                return@launch
                            }

                            when (pushNotificationEnabledForPlugin) {
                                true -> {
                                    // Success, user has enabled the push notifications for the VideoConsultation Plugin
                                }

                                false -> {
                                    // For example, a first launch with a non-empty list that has
                                    // no enabled plugin entry shows PLUGIN_PERMISSION_REQUIRED. If
                                    // isFirstLaunch is null, no dialog is shown.
                                    if (videoConsultRepo.isFirstLaunch() == true) {
                                        showConsentDialog(PushNotificationConsentDialogType.PLUGIN_PERMISSION_REQUIRED, true)
                                    }
                                }
                            }
                        }
                    }
                }

                // Index 0 is the first element and not the last, whatever the name says. The any()
                // check above guarantees the list is not empty.
                val lastConsultation = activeDetails.videoConsultation[0]
                // Store appointment id
                selectedConsultationId = lastConsultation.id

                uiStateFlow.update { currentState ->
                    val appointmentData = AppointmentDetails(
                        id = lastConsultation.id,
                        doctorName = lastConsultation.doctorName,
                        speciality = lastConsultation.speciality,
                        deeplink = lastConsultation.deeplink,
                        date = VideoConsultUtils.formatAppointmentDate(
                            lastConsultation.displayDateText,
                            overviewUiPluginConfig.detailedAppointmentDate
                        ),
                        status = lastConsultation.status,
                        gender = lastConsultation.gender,
                        cancelURL = lastConsultation.cancelURL,
                        displayDateText = lastConsultation.displayDateText,
                        numberOfPhotosUploaded = when (lastConsultation.numberOfPhotosUploaded.isEmpty()) {
                            // A non-empty value such as "3" becomes 3. Text that is not a whole
                            // number makes toInt throw NumberFormatException.
                            true -> 0 // return 0 as default if no photos uploaded
                            false -> lastConsultation.numberOfPhotosUploaded.toInt()
                        },
                        imageUploadURL = lastConsultation.imageUploadURL,
                        time = VideoConsultUtils.formatTime(lastConsultation.displayDateText),
                    )
                    currentState.copy(
                        appointmentDetails = appointmentData
                    )
                }
            }

            // Also reached when the active transactions are null. The separate push check may
            // still be running when loading is cleared.
            isLoading.value = false
        }
    }

    /**
     * When consents are missing, the send suspends until the screen collects the consents event.
     */
    fun navigateBasedOnConsent() {
        viewModelScope.launch {
            val gotConsents = VideoConsultUtils.hasUserGivenConsents(
                masterData = masterData,
                pluginConfigManager = pluginConfigManager)
            if (gotConsents) {
                consentGranted.value = true
            } else {
                onboardingEventChannel.send(VCOnboardingEvents.NavigateToConsents())
            }
        }
    }

    /**
     * The screen name and content type are fixed for every event. eventID may be null and is
     * passed on unchanged as customEvents.
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String, eventID: String?) {
        val eventData = AnalyticsEventData(
            screenName = "VideoConsultation_Home",
            action = action,
            contentType = "de.quadetia.pro.videoconsultation",
            contentTypeValue = contentTypeValue,
            displayType = displayType,
            customEvents = eventID,

            )

        val eventToTrack = AnalyticsEvents.AnalyticsTrackEvent(eventData = eventData)
        analyticsManager.trackEvent(eventToTrack)
    }

}
