package de.ey.videoconsultation.pushnotificationenabler.viewmodel

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl
import de.ey.videoconsultation.network.repository.VideoConsultRepo
import de.ey.videoconsultation.network.repository.VideoConsultRepoImpl
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PushNotificationReminderViewModel @Inject constructor(
    configurationManager: OCConfigurationManagerImpl,
    @param:ApplicationContext private val context: Context,
    private val pushNotificationRepository: PushNotificationRepository,
    pushService: OCPushServiceImpl,
    videoConsultRepo: VideoConsultRepoImpl
) : ViewModel() {

    private val configurationManager: OCConfigurationManager = configurationManager
    private val pushService: OCPushService = pushService
    private val videoConsultRepo: VideoConsultRepo = videoConsultRepo

    val uiStateFlow = MutableStateFlow(PushNotificationReminderUiState())
    val uiState: StateFlow<PushNotificationReminderUiState> = uiStateFlow.asStateFlow()

    /**
     * Rendezvous channel: each send suspends until a collector takes the event, and every event
     * goes to one collector only, so events are not replayed after rotation the way uiState is.
     */
    private val eventChannel = Channel<PushNotificationEvents>()
    val events: Flow<PushNotificationEvents> = eventChannel.receiveAsFlow()

    private fun toggleLoading(loading: Boolean) {
        viewModelScope.launch {
            uiStateFlow.update { currentState ->
                currentState.copy(showProgress = loading)
            }
        }
    }

    // Handles the result of the system permission prompt.
    fun onPushNotificationPermissionRequestResult(granted: Boolean) {
        viewModelScope.launch {
            // The session is cleared whether the prompt was granted or denied.
            videoConsultRepo.clearSession()
            // CASE: User GRANTED in the prompt.
            if (granted) {
                savePushNotificationSettings(true)
            }
            // CASE: User DENIED in the prompt. Nothing is saved here.
        }
    }


    // Handles the return from the system settings.
    fun onScreenResumed(granted: Boolean) {
        viewModelScope.launch {
            // CASE 1: User went to OS settings OR was forced there. We must check.
            if (uiState.value.navigatedToSettings) {
                if (granted) {
                    // They enabled it! Approve and save!
                    videoConsultRepo.clearSession()
                    savePushNotificationSettings(true)
                } else {
                    // They came back from settings, but with it still off. Close the dialog.
                    // DO NOT SAVE THE SETTING. This is a neutral deferral.
                    triggerDismissDialog()
                    // Loading was switched on before opening settings, so it must be switched off
                    // here; on the granted path the save switches it off.
                    toggleLoading(false)
                }
                // Clearing the flag makes later resumes (rotation, other screens) fall through and
                // do nothing.
                setAwaitingSettings(false)
            }
            // CASE 2: The screen resumed under any other circumstance (e.g., rotation, returning from another screen).
            // We do absolutely nothing. The dialog state remains as it was before leaving the screen.
        }
    }

    // Requests the permission: system prompt, system settings or direct save, depending on the OS version.
    fun handlePermissionRequest() {

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){

            // Modern system prompt for newer devices stop here
            viewModelScope.launch {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    eventChannel.send(PushNotificationEvents.RequestNotificationPermission())
                }
            }
        } else if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            viewModelScope.launch {
                // Set before the event is sent, so the flag is already true when the screen
                // resumes from settings.
                setAwaitingSettings(true)
                toggleLoading(true)
                eventChannel.send(PushNotificationEvents.GoToSettings)
            }
        }else {

            // Versions below Q save directly
            savePushNotificationSettings(true)
        }
    }

    fun savePushNotificationSettings(isEnabled: Boolean) {
        Timber.d("***** Enable push notification $isEnabled")
        viewModelScope.launch {
            toggleLoading(true)
            // Every save unsubscribes first, then sends a complete list, so the request replaces
            // the earlier consent state.
            pushService.unsubscribe()
            val notifications: MutableList<Notification> = mutableListOf()
            if (isEnabled) {
                // With no stored requests, an empty list is still sent.
                pushNotificationRepository.getRequests()?.forEach {
                    notifications.add(
                        Notification(
                            deviceId = pushService.getDeviceId(),
                            moduleId = it.moduleId,
                            moduleName = it.moduleName,
                            createdAt = it.createdAt,
                            status = true
                        )
                    )
                }
            } else {
                // When disabling, only the entry with this moduleId is sent, copied from the stored
                // request with status false.
                pushNotificationRepository.getRequests()?.find { it.moduleId == "de.quadetia.pro.videoconsultation" }
                    ?.let {
                        notifications.add(
                            it.copy(
                                deviceId = pushService.getDeviceId(),
                                createdAt = it.createdAt,
                                status = false,
                            )
                        )
                    }
            }
            val requests = RequestResponseData(notifications)
            // A null response counts as a failure.
            val request = pushNotificationRepository.sendRequest(requests)

            // Loading is switched off before the result event, on success and on failure alike.
            toggleLoading(false)
            if (request != null) {
                // Sent from its own coroutine so this save does not wait for a collector.
                viewModelScope.launch {
                    eventChannel.send(
                        PushNotificationEvents.PushNotificationSuccess(
                            successText = uiState.value.snackBarSuccessText,
                            okayButtonTitle = uiState.value.okayButtonTitle
                        )
                    )
                }
            } else {
                viewModelScope.launch {
                    eventChannel.send(
                        PushNotificationEvents.PushNotificationFailure(
                            failureText = uiState.value.snackBarFailureText,
                            okayButtonTitle = uiState.value.okayButtonTitle
                        )
                    )
                }
            }
        }
    }

    fun setAwaitingSettings(awaiting: Boolean) {
        uiStateFlow.update { it.copy(navigatedToSettings = awaiting) }
    }

    fun triggerActivationEvent() {
        viewModelScope.launch {
            Timber.d("******* Dialog type ${uiState.value.dialogType}")

            when (uiState.value.dialogType) {
                PushNotificationConsentDialogType.DISABLE_ALL -> {
                    savePushNotificationSettings(false)
                    triggerDismissDialog()
                }

                PushNotificationConsentDialogType.UPDATE,
                PushNotificationConsentDialogType.ENABLE -> {
                    // Permission already granted at OS level, so no prompt or settings trip is
                    // needed.
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        // Permission already granted: save directly
                        savePushNotificationSettings(true)
                    } else {
                        // Otherwise request the permission first
                        handlePermissionRequest()
                    }
                    // The dismiss event is sent even while a permission prompt or settings trip is
                    // still pending.
                    triggerDismissDialog()
                }
                PushNotificationConsentDialogType.MANDATORY_ENABLE -> {
                    // Go straight to permission flow. Let the flow decide for system prompt or settings.
                    handlePermissionRequest()
                    triggerDismissDialog()
                }
                else -> {
                    triggerDismissDialog()
                }
            }
        }
    }

    fun triggerDismissDialog() {
        viewModelScope.launch {
            eventChannel.send(PushNotificationEvents.DismissDialog)
        }
    }

    fun triggerDoNotShowAgain() {
        viewModelScope.launch {
            // Stores false under this key so the reminder is not shown again.
            configurationManager.saveConfigToStore(
                value = false,
                key = "shouldShowPushNotificationReminder"
            )
            eventChannel.send(PushNotificationEvents.DoNotShowAgain)
        }
    }
}
