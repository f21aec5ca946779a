/*
 * Decides whether to show a push-notification dialog on the overview screen, which variant to
 * show, and what to do with the user's answer. The decision runs in processPushNotificationDialog.
 * It checks feature flags, a navigation argument in the saved state, consent, a saved plan, the
 * server's activation list and onboarding, and writes the chosen dialog into a single state flow.
 * The confirm, permission-result and resume handlers then advance the enableState held in that
 * flow. Each path that activates ends in activatePushNotification, which hands the work to the
 * activation delegate and turns its result into a snackbar state.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every handler launches in viewModelScope and changes state only through _uiState.update, so the
 * UI reads one PushNotificationDialogUiState that holds both the dialog texts and the current
 * step.
 */
@HiltViewModel
class PushNotificationScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val featureFlagRepository: FeatureFlagRepository,
    private val aokConfigRepository: AOKConfigRepository,
    private val vorsorgekompassRepo: VorsorgekompassRepoImpl,
    private val pushNotificationRepository: PushNotificationRepository,
    private val pushNotificationActivationDelegate: PushNotificationActivationDelegateImpl,
) : ViewModel() {

    /**
     * Both configs are read once, when the ViewModel is built, and reused for every dialog and
     * snackbar it produces.
     */
    private val dialogUiConfig = vorsorgekompassRepo.pushNotificationDialogUiConfig
    private val snackbarUiConfig = vorsorgekompassRepo.pushNotificationSnackbarUiConfig

    internal val _uiState = MutableStateFlow(PushNotificationDialogUiState())
    val uiState: StateFlow<PushNotificationDialogUiState> = _uiState.asStateFlow()

    /**
     * The checks run in a fixed order and the first one that fails ends the coroutine without
     * touching state. The dialog texts are the same in every branch; only the primary button and
     * enableState differ between them.
     */
    fun processPushNotificationDialog() {
        viewModelScope.launch {
            if (!featureFlagRepository.isEnabled(FeatureFlag.VorsorgeKompassNotificationPopupEnabled)) {
                Timber.d("shouldSkipPushNotificationDialog: feature flag disabled")
                return@launch
            }

            // The dialog goes on only if the screen was opened with overviewScreenArg set to true,
            // or if the force flag is on; a missing argument counts as false.
            val backToScalableNav =
                (savedStateHandle.get<Boolean>("overviewScreenArg") == true)
                        || featureFlagRepository.isEnabled(FeatureFlag.ForceVorsorgeKompassNotificationPopupEnabled)

            if (!backToScalableNav) {
                Timber.d("shouldSkipPushNotificationDialog: not backToScalableNav")
                return@launch
            }

            if (!aokConfigRepository.isConsentGiven()) {
                Timber.d("shouldSkipPushNotificationDialog: aokConfigRepository.isPushNotificationEnabled")
                return@launch

            }

            // Clearing the argument after the guards means a later call, for example after
            // recreation, skips the dialog unless the force flag is set.
            savedStateHandle["overviewScreenArg"] = null
            val savedPlan = vorsorgekompassRepo.hasSavedPlan()

            // A saved plan takes priority over the activation and onboarding checks, so in that
            // case the server list is never fetched.
            if (savedPlan) {
                Timber.d("processPushNotificationDialog: userSkippedPushActivation")
                _uiState.update {
                    it.copy(
                        showDialog = true,
                        titleText = dialogUiConfig.title,
                        bodyText = dialogUiConfig.body,
                        primaryButtonText = dialogUiConfig.activateButtonText,
                        secondaryButtonText = dialogUiConfig.skipButtonText,
                        enableState = PushNotificationEnableState.ShowActivateDialog(withSystemPermissionRequest = true)
                    )
                }
                return@launch
            }

            // True only when the response lists an enabled entry with this moduleId; a null response
            // or a null list counts as not activated.
            val vkActivated = pushNotificationRepository.fetchRequestResponse()
                ?.notifications
                ?.firstOrNull { it.moduleId == "de.quadetia.pro.vorsorgekompass" && it.status } != null

            // Activated and onboarded means nothing is shown and the state stays as it was.
            if (vkActivated && vorsorgekompassRepo.isOnboardingCompleted()) {
                Timber.d("processPushNotificationDialog: all good")
                return@launch
            }

            // Here the dialog offers activation without the system permission step, because
            // isOnboardingCompleted is treated as already having permission.
            if (!vkActivated && vorsorgekompassRepo.isOnboardingCompleted()) {
                Timber.d("processPushNotificationDialog: VK not enabled and has permission")
                _uiState.update {
                    it.copy(
                        showDialog = true,
                        titleText = dialogUiConfig.title,
                        bodyText = dialogUiConfig.body,
                        primaryButtonText = dialogUiConfig.activateButtonText,
                        secondaryButtonText = dialogUiConfig.skipButtonText,
                        enableState = PushNotificationEnableState.ShowActivateDialog(withSystemPermissionRequest = false)
                    )
                }
                return@launch
            }

            // Not onboarded leads to the settings variant whatever vkActivated is, with the
            // primary button taken from settingButtonText.
            if (!vorsorgekompassRepo.isOnboardingCompleted()) {
                Timber.d("processPushNotificationDialog: no permission")
                _uiState.update {
                    it.copy(
                        showDialog = true,
                        titleText = dialogUiConfig.title,
                        bodyText = dialogUiConfig.body,
                        primaryButtonText = dialogUiConfig.settingButtonText,
                        secondaryButtonText = dialogUiConfig.skipButtonText,
                        enableState = PushNotificationEnableState.ShowSettingsDialog
                    )
                }
            }
        }
    }

    /**
     * The action depends on the enableState set by processPushNotificationDialog; any other state,
     * such as InProgress during a double tap, is only logged.
     */
    fun onPushNotificationDialogConfirmed() {
        viewModelScope.launch {
            when (val state = _uiState.value.enableState) {
                is PushNotificationEnableState.ShowActivateDialog -> {
                    // With a permission request pending, the state only moves to AskForPermission
                    // and nothing is activated yet; the outcome comes back through
                    // onPushNotificationPermissionRequestResult.
                    if (state.withSystemPermissionRequest) {
                        _uiState.update { it.copy(enableState = PushNotificationEnableState.AskForPermission) }

                    } else {
                        activatePushNotification(withSystemPermissionRequest = true)
                    }
                }

                // GoToSettings is the marker that onScreenResumed waits for when the user comes
                // back.
                PushNotificationEnableState.ShowSettingsDialog -> {
                    _uiState.update { it.copy(enableState = PushNotificationEnableState.GoToSettings) }
                }

                else -> Timber.d("onPushNotificationDialogConfirmed ignored $state")
            }
        }
    }

    /**
     * Data is synced before either branch runs, so the sync also happens when permission is
     * denied. A denial hides the dialog and resets the state to None without showing a snackbar.
     */
    fun onPushNotificationPermissionRequestResult(permissionGranted: Boolean) {
        viewModelScope.launch {
            vorsorgekompassRepo.syncData()
            if (permissionGranted) {
                activatePushNotification(withSystemPermissionRequest = false)
            } else {
                _uiState.update {
                    it.copy(
                        showDialog = false,
                        isLoading = false,
                        enableState = PushNotificationEnableState.None
                    )
                }
            }
        }
    }

    /**
     * Only a return from the settings step is acted on. Every other resume returns at once, so
     * ordinary resumes leave the state alone.
     */
    fun onScreenResumed() {
        viewModelScope.launch {
            if (_uiState.value.enableState != PushNotificationEnableState.GoToSettings) {
                return@launch
            }

            // Onboarding completion is checked again here because the user may have changed the
            // setting outside the app. Without it, the state is reset quietly.
            val hasSystemPermission = vorsorgekompassRepo.isOnboardingCompleted()

            if (!hasSystemPermission) {
                _uiState.update {
                    it.copy(
                        showDialog = false,
                        isLoading = false,
                        enableState = PushNotificationEnableState.None
                    )
                }
                return@launch
            }

            // We're back from settings and now have permission: sync and activate.
            vorsorgekompassRepo.syncData()
            activatePushNotification(withSystemPermissionRequest = false)
        }
    }

    /**
     * The loading state is set before the delegate is called, so the UI shows progress for the
     * whole suspended call.
     */
    private suspend fun activatePushNotification(withSystemPermissionRequest: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = true,
                enableState = PushNotificationEnableState.InProgress
            )
        }

        // The flag passed in is forwarded to the delegate unchanged.
        val result = pushNotificationActivationDelegate.activate(withSystemPermissionRequest)

        when (result) {
            is PushNotificationActivationDelegate.Result.Success -> {
                _uiState.update {
                    it.copy(
                        showDialog = false,
                        isLoading = false,
                        enableState = PushNotificationEnableState.ResultSnackbar.ShowSuccessSnackbar(
                            text = snackbarUiConfig.successText,
                            buttonOkay = snackbarUiConfig.successButtonOkay
                        )
                    )
                }
            }

            is PushNotificationActivationDelegate.Result.Error -> {
                // The exception goes only to the log; the user sees the configured error text with
                // one okay action.
                Timber.e(result.exception)
                _uiState.update {
                    it.copy(
                        showDialog = false,
                        isLoading = false,
                        enableState = PushNotificationEnableState.ResultSnackbar.ShowErrorSnackbarSingleAction(
                            text = snackbarUiConfig.errorText,
                            buttonOkay = snackbarUiConfig.errorButtonOkay
                        )
                    )
                }
            }

            // A null result leaves the InProgress state and isLoading as true, exactly as set at
            // the start of this method.
            null -> Unit
        }
    }
}
