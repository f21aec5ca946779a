/*
 * A Hilt ViewModel that drives a push-notification reminder dialog. It turns the user's choice
 * into a runtime permission request, a trip to system settings, or a subscription update sent to
 * the push backend, and reports each outcome as a one-shot event. Screen state (progress, the
 * pending-settings flag, dialog type and texts) lives in a StateFlow, while events pass through a
 * Channel exposed as a Flow. The settings path depends on call order:
 * requestPushNotificationPermission sets the pending flag before emitting GoToSettings, and
 * onScreenResumed acts only while that flag is set and then clears it.
 */
package de.ey.challenge.pushnotificationreminder.viewmodel

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import de.ey.challenge.data.repository.PushNotificationReminderRepository
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.notification.OCPushServiceImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class PushNotificationReminderViewModel @Inject constructor(
    val configurationManager: OCConfigurationManagerImpl,
    @ApplicationContext private val context: Context,
    private val pushNotificationRepository: PushNotificationRepository,
    private val pushService: OCPushServiceImpl,
    private val reminderRepository: PushNotificationReminderRepository
) : ViewModel() {

    /**
     * Public and mutable, so code outside this class can also change the state that uiState
     * exposes.
     */
    val mutableUiState = MutableStateFlow(PushNotificationReminderUiState())
    val uiState: StateFlow<PushNotificationReminderUiState> = mutableUiState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until a collector takes the event,
     * and receiveAsFlow hands every event to exactly one collector.
     */
    private val eventChannel = Channel<PushNotificationEvents>()
    val events = eventChannel.receiveAsFlow()

    /**
     * The update runs in its own launched coroutine, so the progress flag changes asynchronously
     * rather than before this call returns.
     */
    private fun toggleLoading(value: Boolean) {
        viewModelScope.launch {
            mutableUiState.update { currentState ->
                currentState.copy(
                    showProgress = value
                )
            }
        }
    }

    /**
     * The reminder is dismissed whether or not permission was granted; only a grant goes on to
     * enable push subscriptions.
     */
    fun onPushNotificationPermissionRequestResult(value: Boolean) {
        viewModelScope.launch {
            reminderRepository.dismissReminder()
            if (value) {
                savePushNotificationSettings(true)
            }
        }
    }

    /**
     * Takes effect only after a trip to settings. Example: if the user comes back from settings
     * without granting, the dialog is dismissed and the progress spinner shown by
     * requestPushNotificationPermission is hidden. If permission was granted, the reminder is
     * dismissed and subscriptions are enabled. In both cases the flag is then cleared.
     */
    fun onScreenResumed(granted: Boolean) {
        viewModelScope.launch {
            if (uiState.value.navigatedToSettings) {
                if (!granted) {
                    triggerDismissDialog()
                    toggleLoading(false)
                } else {
                    reminderRepository.dismissReminder()
                    savePushNotificationSettings(true)
                }
                setPending(false)
            }
        }
    }

    /**
     * There are three paths by API level. On 33 and above the UI is asked for the runtime
     * permission. On 29 to 32 the pending flag and progress are set before the UI is sent to
     * settings. Below 29 subscriptions are saved directly.
     */
    fun requestPushNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModelScope.launch {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    eventChannel.send(PushNotificationEvents.RequestNotificationPermission())
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModelScope.launch {
                setPending(true)
                toggleLoading(true)
                eventChannel.send(PushNotificationEvents.GoToSettings)
            }
        } else {
            savePushNotificationSettings(true)
        }
    }

    /**
     * Unsubscribes first and then sends a full list. When enabling, the list has one entry per
     * remote request, each with this device's id and status true. When disabling, it holds only
     * the request with the fixed module id, set to false, and an empty list is sent if none
     * matches. A null result from getRequests also leads to an empty list being sent.
     */
    fun savePushNotificationSettings(isEnabled: Boolean) {
        Timber.d("***** Enable push notification $isEnabled")
        viewModelScope.launch {
            toggleLoading(true)
            pushService.unsubscribe()
            val notifications = mutableListOf<Notification>()
            if (isEnabled) {
                val remoteNotifications = pushNotificationRepository.getRequests()
                remoteNotifications?.forEach {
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
                val healthCoachNotification = pushNotificationRepository
                    .getRequests()
                    ?.firstOrNull { it.moduleId == "de.quadetia.pro.healthcoursesyuble" }
                healthCoachNotification?.let {
                    notifications.add(
                        it.copy(
                            deviceId = pushService.getDeviceId(),
                            createdAt = it.createdAt,
                            status = false
                        )
                    )
                }
            }
            val response =
                pushNotificationRepository.sendRequest(RequestResponseData(notifications))
            toggleLoading(false)
            // A non-null response counts as success. The snackbar and button texts are read from
            // the state at the moment the event is sent.
            if (response != null) {
                viewModelScope.launch {
                    eventChannel.send(
                        PushNotificationEvents.PushNotificationSuccess(
                            uiState.value.snackBarSuccessText,
                            uiState.value.okayButtonTitle
                        )
                    )
                }
            } else {
                viewModelScope.launch {
                    eventChannel.send(
                        PushNotificationEvents.PushNotificationFailure(
                            uiState.value.snackBarFailureText,
                            uiState.value.okayButtonTitle
                        )
                    )
                }
            }
        }
    }

    fun setPending(value: Boolean) {
        mutableUiState.update { currentState ->
            currentState.copy(
                navigatedToSettings = value
            )
        }
    }

    /**
     * The branches depend on the declaration order of the dialog-type enum, so reordering its
     * entries changes what each dialog does. Ordinals 0 and 3 ask for permission only when
     * notifications are off, 1 always asks, and 2 disables subscriptions.
     */
    fun triggerActivationEvent() {
        viewModelScope.launch {
            Timber.d("******* Dialog type ${uiState.value.dialogType}")
            // Branches on the position of the PushNotificationConsentDialogType entry
            when (uiState.value.dialogType.ordinal) {
                0, 3 -> {
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        savePushNotificationSettings(true)
                    } else {
                        requestPushNotificationPermission()
                    }
                }
                1 -> {
                    requestPushNotificationPermission()
                }
                2 -> {
                    savePushNotificationSettings(false)
                }
                else -> {}
            }
            // Sent after every branch, including ordinals with no action.
            triggerDismissDialog()
        }
    }

    fun triggerDismissDialog() {
        viewModelScope.launch {
            eventChannel.send(
                PushNotificationEvents.DismissDialog
            )
        }
    }

    /**
     * Stores false under the reminder key before telling the UI, so the preference is saved even
     * if no collector handles the event.
     */
    fun triggerDoNotShowAgain() {
        viewModelScope.launch {
            configurationManager.saveConfigToStore(
                value = false,
                key = "shouldShowPushNotificationReminderChallenges"
            )
            eventChannel.send(
                PushNotificationEvents.DoNotShowAgain
            )
        }
    }
}
