/*
 * Drives a screen that lets a user turn biometric login back on, switch to password login or
 * continue as a guest. On creation it records a screen-view event and fills the UI state with
 * localized texts from the onboarding config and the device's biometry status. Tapping the
 * biometric button checks biometry, opens the encrypted store and refreshes the access token,
 * either from the cached "auth_session" or from a session loaded through the auth manager. Refresh
 * failures are routed by status code and a feature flag to a retry screen, the login screen or a
 * general error screen. Screen state is published as a StateFlow, and one-off navigation events go
 * through a channel.
 */
package de.ey.onboarding.biometricsreenabler.viewmodel

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.setAccessToken
import de.ey.commons.utils.setLoggedIn
import de.ey.onboarding.BiometricReenablerPage
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.data.OnboardingRepositoryImpl
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometryCancelled
import de.ey.opencontract.module.authentication.core.OCBiometryFailure
import de.ey.opencontract.module.authentication.core.OCBiometryNotEnrolled
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess
import de.ey.opencontract.module.authentication.core.OCSecureVault
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BiometricsReEnablerViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepositoryImpl,
    private val userCommonRepository: UserCommonRepository,
    private val authManager: OCAuthManager,
    private val bioMetricManager: OCBioMetricManager,
    private val ocSecureVault: OCSecureVault,
    private val analyticsManager: OCAnalyticsManager,
    private val featureFlagRepository: FeatureFlagRepository,
    config: OnboardingPluginConfig,
    logoutDelegateImpl: LogoutDelegateImpl,
) : ViewModel() {

    /**
     * Assigned in init from the injected implementation, so it is set before any method can call
     * it.
     */
    private lateinit var logoutDelegate: LogoutDelegate

    /**
     * Holds the screen state. Writers replace it with copies, and uiState is its read-only view
     * for the UI.
     */
    val _uiState = MutableStateFlow(
        BiometricsReEnablerUIState()
    )

    val uiState: StateFlow<BiometricsReEnablerUIState> = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until the navigation flow's collector
     * takes the event, and receiveAsFlow hands each event to only one collector.
     */
    private val navigationChannel = Channel<BiometricsReEnablerNavigation>()
    val navigation: Flow<BiometricsReEnablerNavigation> = navigationChannel.receiveAsFlow()

    init {
        this.logoutDelegate = logoutDelegateImpl

        // Runs once per ViewModel instance, not on every recomposition or resubscription.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Onboarding_BiometricReEnabler",
                plugin = "de.quadetia.pro.onboarding",
            )
        )

        // Fills the state asynchronously, so collectors first see the default state. The biometry
        // flag is a snapshot taken at this point, and enableBiometrics checks the device again
        // later.
        viewModelScope.launch {
            val model: BiometricReenablerPage = config.biometricReenablerPage
            _uiState.value = BiometricsReEnablerUIState(
                biometricReenablerTitle = model.title.localize(),
                biometricReenablerText = model.description.localize(),
                biometricReenablerButton1 = model.biometricButtonTitle.localize(),
                biometricReenablerButton2 = model.passwordButtonTitle.localize(),
                biometricReenablerButton3 = model.guestButtonTitle.localize(),
                isBiometricEnabledForDevice = bioMetricManager.getBiometryStatus() == OCBiometrySuccess,
            )
        }
    }

    /**
     * Used when no cached session holds an access token. On success, the session is written to
     * master data under "auth_session" and marked logged in before the token refresh. A cancelled
     * prompt reopens the dialog, and any other failure goes to login.
     */
    private suspend fun refreshSession(activity: FragmentActivity) {
        val sessionStatus = authManager.loadSessionStatus(activity)
        when (sessionStatus) {
            is OCSessionStorageSuccess -> {
                // Persist the loaded session before refreshing its access token
                val session = sessionStatus.session
                val masterDataManager = onboardingRepository.masterDataManager
                masterDataManager.put(session, "auth_session")
                masterDataManager.setLoggedIn(true)
                // A session without an access token is stored as an empty string.
                masterDataManager.setAccessToken(session.accessToken ?: "")
                // populateProfile is true because this path starts without a cached session, so
                // profile data has not been loaded yet.
                refreshAndStoreAccessToken(activity, populateProfile = true, handleApiFailure = false)
            }
            is OCSessionStorageFailure -> {
                if (sessionStatus.biometricStatus != OCBiometryCancelled) {
                    navigateToLogin()
                } else {
                    handleBiometricFailure()
                }
            }
        }
    }

    /**
     * Every button event shares the same screen name and content type, and differs only by action
     * name and the button's localized label.
     */
    private fun BiometricsReEnablerViewModel.trackButtonClick(buttonName: String, buttonText: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Onboarding_BiometricReEnabler",
                    action = buttonName,
                    contentType = "de.quadetia.pro.onboarding",
                    contentTypeValue = buttonText,
                    displayType = "Button/Link",
                )
            )
        )
    }

    /**
     * Clears both failure flags before retrying. Because handleApiFailure is true, a second
     * timeout no longer reopens the retry screen. With the flag enabled, a RequestTimeout here
     * falls to the else branch in onRefreshSessionFailed, which logs out and shows the general
     * error screen.
     */
    fun handleRetry(fragmentActivity: FragmentActivity) {
        viewModelScope.launch {
            _uiState.update { _uiState.value.copy(refreshApiFailed = false, showRetryScreen = false) }
            val storedSession = onboardingRepository.masterDataManager.get<OCAuthenticationSession>("auth_session")
            // Profile data is loaded only when a cached session with a token exists.
            val hasCachedToken = storedSession?.accessToken != null
            refreshAndStoreAccessToken(fragmentActivity, populateProfile = hasCachedToken, handleApiFailure = true)
        }
    }

    fun navigateAsGuestUser() {
        trackButtonClick("Biometric_ReEnabler_GuestLogin_Action", uiState.value.biometricReenablerButton3)
        viewModelScope.launch {
            // The logout finishes before the guest navigation event is sent, because both run in
            // order in one coroutine.
            logoutDelegate.logoutUser(false)
            navigationChannel.send(NavigateAsGuestUser)
        }
    }

    /**
     * Suspends until the screen collects the event.
     */
    suspend fun navigateToLogin() {
        navigationChannel.send(NavigateToLogin)
    }

    fun navigateToLoginWebView() {
        trackButtonClick("Biometric_ReEnabler_Password_Action", uiState.value.biometricReenablerButton2)
        viewModelScope.launch {
            navigationChannel.send(NavigateToLoginWebView)
        }
    }

    /**
     * If neither the start-up snapshot nor a fresh check shows usable biometry, the enrollment
     * intent is launched through the given launcher instead of the prompt.
     */
    fun enableBiometrics(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
        trackButtonClick("Biometric_ReEnabler_Biometric_Action", uiState.value.biometricReenablerButton1)
        val state: BiometricsReEnablerUIState = uiState.value
        // When the device has no usable biometry, enrollment is launched instead of the prompt. A
        // device that had none at start is asked again, as the user may have enrolled since.
        if (state.isBiometricEnabledForDevice || bioMetricManager.getBiometryStatus() == OCBiometrySuccess) {
            // Hides the failure dialog before the biometric flow starts, and
            // handleBiometricFailure shows it again if the flow fails.
            _uiState.value = uiState.value.copy(isDialogShown = false)
            viewModelScope.launch {
                // Checked again inside the coroutine, because the snapshot alone can pass even
                // when the device has since lost biometry. In that case the flag is cleared and
                // the dialog is shown.
                if (bioMetricManager.getBiometryStatus() != OCBiometrySuccess) {
                    _uiState.update { it.copy(isBiometricEnabledForDevice = false) }
                    handleBiometricFailure()
                    return@launch
                }
                when (authManager.checkBiometricStatus(activity)) {
                    OCBiometryFailure -> {
                        navigateToLogin()
                    }

                    OCBiometryNotEnrolled -> {
                        handleBiometricFailure()
                    }

                    OCBiometrySuccess -> {
                        // Opens the encrypted store before the stored session is read or written.
                        ocSecureVault.createEncryptedPreferences()
                        val storedSession = onboardingRepository.masterDataManager.get<OCAuthenticationSession>("auth_session")
                        if (storedSession?.accessToken != null) {
                            // A cached token means the profile was loaded before, so only the
                            // token is refreshed and stored.
                            refreshAndStoreAccessToken(activity, populateProfile = false, handleApiFailure = false)
                        } else {
                            refreshSession(activity)
                        }
                    }

                    OCBiometryCancelled -> {
                        handleBiometricFailure()
                    }

                    else -> {}
                }
            }
        } else {
            OCBioMetricManager.launchBiometricEnrollment(launcher)
        }
    }

    /**
     * refreshApiFailed is always set. With the flag off, every status code logs out and goes to
     * login. With the flag on, a first-attempt timeout shows the retry screen without logging out,
     * Unauthorized logs out and goes to login, and any other code logs out and shows the general
     * error screen.
     */
    suspend fun onRefreshSessionFailed(statusCode: OCStatusCode, handleApiFailure: Boolean) {
        _uiState.update { _uiState.value.copy(refreshApiFailed = true) }
        if (featureFlagRepository.isEnabled(FeatureFlag.IsTokenRefreshErrorHandlingEnabled)) {
            when {
                statusCode == OCStatusCode.RequestTimeout && !handleApiFailure -> {
                    // Stay on the screen so the refresh can be retried
                    _uiState.update { _uiState.value.copy(showRetryScreen = true) }
                }

                statusCode == OCStatusCode.Unauthorized -> {
                    logoutDelegate.logoutUser(false)
                    navigateToLogin()
                }

                else -> {
                    logoutDelegate.logoutUser(false)
                    navigationChannel.send(NavigateToGeneralErrorScreen)
                }
            }
        } else {
            logoutDelegate.logoutUser(false)
            navigateToLogin()
        }
    }

    /**
     * Restores the session, then stores the result with the activity. Only after a successful
     * store are the optional profile load and the config save done, and OnBioMetricSuccess is sent
     * last, so the screen moves on only after those steps finish.
     */
    suspend fun refreshAndStoreAccessToken(activity: FragmentActivity, populateProfile: Boolean, handleApiFailure: Boolean) {
        val restoredSessionResult = authManager.restoreSession()
        when (restoredSessionResult) {
            is OCResult.Success -> {
                val sessionStorageResult = authManager.storeSession(restoredSessionResult.result, activity)
                when (sessionStorageResult) {
                    is OCSessionStorageSuccess -> {
                        if (populateProfile) {
                            populateProfileData()
                        }
                        onboardingRepository.configurationManager.saveConfigToStore(false, "BiometricsEnabler")
                        navigationChannel.send(OnBioMetricSuccess)
                    }

                    is OCSessionStorageFailure -> {
                        // A cancelled biometric prompt keeps the user on this screen with the
                        // dialog, and any other storage failure goes to login.
                        if (sessionStorageResult.biometricStatus == OCBiometryCancelled) {
                            handleBiometricFailure()
                        } else {
                            navigateToLogin()
                        }
                    }
                }
            }

            is OCResult.Failure -> {
                // handleApiFailure is passed through, so the caller decides whether a timeout may
                // show the retry screen.
                onRefreshSessionFailed(restoredSessionResult.ocStatusCode, handleApiFailure)
            }
        }
    }

    /**
     * The terms check and the user-state check run at the same time in a child coroutine of
     * viewModelScope. join makes the caller wait until both have finished.
     */
    private suspend fun populateProfileData() {
        viewModelScope.launch {
            val hasTerms = async { userCommonRepository.hasAcceptedTerms() }
            val userState = async { userCommonRepository.checkUserState() }
            awaitAll(hasTerms, userState)
        }.join()
    }

    /**
     * Shows the dialog that offers the other login options after biometry fails, is cancelled or
     * is not enrolled.
     */
    fun handleBiometricFailure() {
        _uiState.value = uiState.value.copy(isDialogShown = true)
    }
}
