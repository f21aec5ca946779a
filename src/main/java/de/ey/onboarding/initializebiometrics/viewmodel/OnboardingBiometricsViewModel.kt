/*
 * Drives the onboarding step where the user either turns on biometric login or skips it. On
 * creation it fills the UI state with localized texts from the plugin config and writes
 * "biometricInitialization" as false. Activation sets an in-progress status, reads the stored auth
 * session from the master data manager and hands it to the auth manager. Success saves the config
 * flags and emits a navigation event; failure or cancel saves the flag as false and shows a dialog
 * or a cancelled status. The UI observes uiState and loginStatus as StateFlows and receives
 * one-shot navigation through events.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.R
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometryNotEnrolled
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.dialog.OCColorType
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects every dependency; configurationManagerImpl is only a constructor parameter and is
 * kept solely through the interface-typed field below.
 */
@HiltViewModel
class OnboardingBiometricsViewModel @Inject constructor(
    private val authManager: OCAuthManager,
    configurationManagerImpl: OCConfigurationManagerImpl,
    private val userCommonRepository: UserCommonRepository,
    private val pluginConfig: OnboardingPluginConfig,
    val baseRepository: QuadetiaProBaseRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val featureFlagRepository: FeatureFlagRepository,
    ) : ViewModel() {

    /**
     * Every persisted flag in this class is written through this manager under a plain string key.
     */
    private val configurationManager: OCConfigurationManager = configurationManagerImpl
    /**
     * Replaced in init with the localized texts; activateBiometricsFailDialog is set when storing
     * the session fails and reset to null after the dialog's primary button.
     */
    val mutableUiState = MutableStateFlow(OnboardingInitializeBiometricsUIState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<OnboardingBiometricEvent>()
    val events: Flow<OnboardingBiometricEvent> = eventChannel.receiveAsFlow()

    /**
     * Moves from OnBoardingBiometricsInitialized to OnBoardingBiometricsInProgress, then to
     * Cancelled, LoginFailed, back to Initialized, or to GoToBiometricsSettings from the dialog.
     */
    val mutableLoginStatus =
        MutableStateFlow<OnboardingLoginStatus>(OnBoardingBiometricsInitialized)
    val loginStatus = mutableLoginStatus.asStateFlow()

    /**
     * Shared singleton instance; it is read only for the "auth_session" entry.
     */
    private val masterDataManager = OCMasterDataManagerImpl.instance

    init {
        // Runs once per ViewModel instance, so a screen recreation that keeps the ViewModel is not
        // tracked again.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Onboarding_InitializeBiometric",
                plugin = "de.quadetia.pro.onboarding"
            )
        )
        // The feature flag is read only here, so later flag changes do not reach this screen; a
        // missing skip option description becomes an empty checkbox title.
        mutableUiState.value = OnboardingInitializeBiometricsUIState(
            title = pluginConfig.initializeBiometricPage.title.localize(),
            description = pluginConfig.initializeBiometricPage.description.localize(),
            activateBiometricsButton = pluginConfig.initializeBiometricPage.activateBiometricsButton.localize(),
            skipBiometricsButton = pluginConfig.initializeBiometricPage.skipBiometricsButton.localize(),
            infoIcon = R.drawable.ic_info_24,
            skipBiometryCheckBoxTitle = pluginConfig.initializeBiometricPage.skipOptionDescription
                ?.resolveLocalizedString(keyName = null, args = null) ?: "",
            showBiometryReInitializationInfo = featureFlagRepository.isEnabled(FeatureFlag.BiometryReinitializationToggleEnabled),
        )
        // Writing false on entry means the flag turns true only through a successful session store
        // further down.
        viewModelScope.launch {
            configurationManager.saveConfigToStore(false, "biometricInitialization")
        }
    }

    /**
     * The result of onBoardingCheckAfterLogin is packed into the event, and the call suspends
     * until the UI collects it.
     */
    private suspend fun goToTheNextScreen() {
        eventChannel.send(
            OnboardingBiometricEvent.NavigateToOnBoarding(
                baseRepository.onBoardingCheckAfterLogin(),
            )
        )
    }

    /**
     * For true it writes the onboarding-done marker and sets the flag to true. For false it writes
     * only the flag and leaves any earlier done marker in place. User data is cleared in both
     * cases.
     */
    private suspend fun setupOnboardingStatus(isActive: Boolean) {
        if (isActive) configurationManager.saveConfigToStore(
            true, "biometricInitializeOnboardingDone"
        )
        configurationManager.saveConfigToStore(isActive, "biometricInitialization")
        userCommonRepository.clearUserData()
    }

    /**
     * Does nothing when no dialog is shown. A NOT_ENROLLED dialog switches loginStatus so the UI
     * can open the device settings; any other dialog type moves on to the next screen without
     * biometrics.
     */
    fun onDialogPrimaryButtonClicked() {
        viewModelScope.launch {
            val dialogType = uiState.value.activateBiometricsFailDialog?.type ?: return@launch
            when (dialogType) {
                OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState.Type.NOT_ENROLLED -> {
                    mutableLoginStatus.value = GoToBiometricsSettings
                }

                else -> {
                    goToTheNextScreen()
                }
            }
            // Reached only after the branch above finishes, so for the generic dialog it is
            // cleared once the navigation event has been taken.
            mutableUiState.value = mutableUiState.value.copy(activateBiometricsFailDialog = null)
        }
    }

    /**
     * Unticking only updates the UI state.
     */
    fun setSkipBiometryCheckBox(value: Boolean) {
        mutableUiState.update {
            it.copy(skipBiometryCheckBox = value)
        }
        viewModelScope.launch{
            // The skip state is saved only when ticking, which also navigates on.
            if (value) {
                // Unlike skipBiometricInitialisation, this path writes no config flags and does
                // not clear user data.
                baseRepository.setUserSkippedBiometric()
                goToTheNextScreen()
            }
        }
    }

    /**
     * Writes the flag as false, clears user data and then navigates, in that order.
     */
    fun skipBiometricInitialisation(){
        viewModelScope.launch {
            setupOnboardingStatus(false)
            goToTheNextScreen()
        }
    }
    /**
     * The status is set synchronously, before any lookup, so the UI can show progress at once; the
     * activity is passed on to authManager.storeSession.
     */
    fun startBiometricAuthentication(fragmentActivity: FragmentActivity) {
        mutableLoginStatus.value = OnBoardingBiometricsInProgress

        getAuthDetails { session ->
            viewModelScope.launch {
                storeOnboardingAuthSession(session, fragmentActivity)
            }
        }
    }

    /**
     * Wraps the lookup in its own coroutine, and the caller's callback starts another one. The
     * nullable cast turns a missing entry into null, while a value of another type throws
     * ClassCastException.
     */
    private fun getAuthDetails(onResult: (OCAuthenticationSession?) -> Unit) {
        viewModelScope.launch {
            val session = masterDataManager.get("auth_session") as OCAuthenticationSession?
            onResult(session)
        }
    }

    private suspend fun storeOnboardingAuthSession(
        session: OCAuthenticationSession?,
        fragmentActivity: FragmentActivity,
    ) {
        // With no stored session nothing is saved or cleared, and loginStatus returns to its
        // initial state.
        if (session == null) {
            mutableLoginStatus.value = OnBoardingBiometricsInitialized
            return
        }
        // Runs before storeSession, so the done marker is written and user data is cleared even
        // when storing then fails or is cancelled. Those paths rewrite only the flag back to
        // false.
        setupOnboardingStatus(true)
        // Any result other than success or failure falls through with no change, leaving
        // loginStatus at OnBoardingBiometricsInProgress.
        when (val storeSessionResult = authManager.storeSession(
            session,
            fragmentActivity,
        )) {
            is OCSessionStorageSuccess -> {
                // Both flags become true only here, after the session was stored.
                configurationManager.saveConfigToStore(
                    true,
                    "loginDataIsAvailable"
                )
                configurationManager.saveConfigToStore(
                    true,
                    "biometricInitialization"
                )
                // Same event as goToTheNextScreen, so this coroutine also suspends until the UI
                // collects it.
                eventChannel.send(OnboardingBiometricEvent.NavigateToOnBoarding(baseRepository.onBoardingCheckAfterLogin()))
            }

            is OCSessionStorageFailure -> {
                val failureBiometricsStatus = storeSessionResult.biometricStatus
                // A cancel shows no dialog; the early return skips the dialog and the LoginFailed
                // status below.
                if (failureBiometricsStatus is OCBiometryCancelled) {
                    configurationManager.saveConfigToStore(
                        false,
                        "biometricInitialization"
                    )
                    mutableLoginStatus.value =
                        OnBoardingBiometricsCancelled
                    return
                }

                // Not enrolled gives a yellow dialog of type NOT_ENROLLED with two buttons. Every
                // other failure is tracked as an error screen and gets a red dialog with only a
                // primary button and the type left at its default.
                val dialogUiState = if (failureBiometricsStatus == OCBiometryNotEnrolled) {
                    OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState(
                        type = OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState.Type.NOT_ENROLLED,
                        title =
                        pluginConfig.initializeBiometricPage.activateBiometricFailDialogNotEnrolledTitle.localize(),
                        text = pluginConfig.initializeBiometricPage.activateBiometricFailDialogNotEnrolledText.localize(),
                        color = OCColorType.Yellow,
                        icon = R.drawable.ic_logout_biometric,
                        primaryButton =
                        pluginConfig.initializeBiometricPage.activateBiometricFailDialogNotEnrolledPrimaryButton.localize(),
                        secondaryButton =
                        pluginConfig.initializeBiometricPage.activateBiometricFailDialogNotEnrolledSecondaryButton.localize()
                    )
                } else {
                    analyticsManager.trackEvent(
                        AnalyticsEvents.AnalyticsTrackScreen(
                            screenName = "Onboarding_InitializeBiometric_Biometric_Activation_Error",
                            plugin = "de.quadetia.pro.onboarding"
                        )
                    )
                    OnboardingInitializeBiometricsUIState.ActivateBiometricsFailDialogUiState(
                        title = pluginConfig.initializeBiometricPage.activateBiometricFailDailogTitle.localize(),
                        text = pluginConfig.initializeBiometricPage.activateBiometricFailDailogText.localize(),
                        color = OCColorType.Red,
                        icon = R.drawable.ic_error_alarm_sign_outline_brand_gradient,
                        primaryButton = pluginConfig.initializeBiometricPage.activateBiometricFailDailogButton.localize()
                    )
                }

                // The dialog is published before loginStatus changes to failed.
                mutableUiState.value = mutableUiState.value.copy(
                    activateBiometricsFailDialog = dialogUiState
                )
                configurationManager.saveConfigToStore(
                    false,
                    "biometricInitialization"
                )
                mutableLoginStatus.value =
                    OnBoardingBiometricsLoginFailed
            }

            else -> {

            }
        }
    }

    /**
     * Screen name, plugin id and display type are fixed; the caller supplies only the event name
     * and the content type.
     */
    fun trackButtonClick(eventName: String, contentTypeValue: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    "Onboarding_InitializeBiometric",
                    eventName,
                    "de.quadetia.pro.onboarding",
                    contentTypeValue,
                    displayType = "Button/Link"
                )
            )
        )
    }
}
