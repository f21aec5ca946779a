/*
 * Runs the splash screen's startup decisions. A normal launch without master data fetches the
 * remote configs; a biometric launch and a launch with master data skip that fetch.
 * splashNavigationChecks runs the checks once both biometricPending and the state's
 * isSplashCompleted are true. The checks then go through root, onboarding, device protection, app
 * update, biometric and login checks. Results go out two ways: lasting UI flags in a StateFlow,
 * and one-time navigation events through a Channel. Config and session-refresh failures leave
 * flags in the state, and handleRetry reads those flags to choose which step to run again.
 */
package de.ey.navidabase.splash.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.ConfigFetchDelegate
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.LogoutDelegate
import de.ey.commons.data.repository.LogoutDelegateImpl
import de.ey.commons.data.repository.MaintenanceRepository
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.navidabase.repository.AppUpdateRepository
import de.ey.navidabase.repository.SplashRepository
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.model.OCStatusCode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@HiltViewModel
class SplashViewModel @Inject constructor(
    internal val baseRepository: QuadetiaProBaseRepository,
    internal val userCommonRepository: UserCommonRepository,
    internal val appUpdateRepository: AppUpdateRepository,
    internal val authManager: OCAuthManager,
    savedStateHandle: SavedStateHandle,
    internal val bioMetricManager: OCBioMetricManager,
    internal val featureFlagRepository: FeatureFlagRepository,
    internal val splashRepository: SplashRepository,
    internal val maintenanceRepository: MaintenanceRepository,
    internal val configFetchDelegate: ConfigFetchDelegate,
    logoutDelegateImpl: LogoutDelegateImpl
) : ViewModel() {

    /**
     * Only the interface type is kept; every failing session refresh logs out through it with
     * logoutUser(false).
     */
    internal val logoutDelegate: LogoutDelegate = logoutDelegateImpl

    /**
     * A missing key reads as false, which means a normal launch. The value chooses the init
     * branch, what a successful refresh does, and which biometric coroutine handleBiometricFlow
     * starts.
     */
    internal val isBiometricAuth: Boolean = savedStateHandle["splash_for_biometric_auth"] ?: false

    internal val uiState = MutableStateFlow(SplashUIState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * A Channel built with no capacity is a rendezvous channel, so each send suspends until the
     * screen collects the event; receiveAsFlow hands each event to a single collector.
     */
    internal val navigationChannel = Channel<SplashNavigationEvents>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * Set for a biometric launch, when master data is already present, or once the configs are
     * loaded; splashNavigationChecks does
     * nothing unless this and isSplashCompleted are both true.
     */
    internal var biometricPending = false

    /**
     * setBaseUrl and fetchConfigs run as separate coroutines, and neither waits for the other to
     * finish.
     */
    init {
        if (!isBiometricAuth) {
            viewModelScope.launch {
                setBaseUrl()
            }
            if (!baseRepository.hasMasterData()) {
                viewModelScope.launch {
                    fetchConfigs()
                }
            } else {
                biometricPending = true
            }
        } else {
            biometricPending = true
        }
    }

    /**
     * When an update is due, the flow stops at the dialog and closeAppUpdateDialog carries it on;
     * otherwise it goes straight to the biometric and onboarding checks.
     */
    internal suspend fun appUpdateWithOnboardChecks() {
        val appUpdateStatus = appUpdateRepository.getAppUpdateStatus()
        if (appUpdateStatus.shouldUpdate) {
            val appUpdateUIConfig = appUpdateRepository.getAppUpdateUIConfig(appUpdateStatus.isMandatory)
            uiState.update {
                it.copy(showAppUpdate = true, appUpdateUIConfig = appUpdateUIConfig)
            }
        } else {    //AppUpdate not needed, proceed with OnBoarding check
            checkBiometricAndOnBoarding()
        }
    }

    /**
     * The three fetches run one after another, and a failure does not stop the later ones. The
     * last two fetches read the Aok identifier selected after the first has run.
     */
    internal suspend fun fetchConfigs() {
        fetchAokConfig()
        fetchLocalizationData(OCMasterDataManagerImpl.instance.getSelectedAokIdentifier())
        fetchPluginConfig(OCMasterDataManagerImpl.instance.getSelectedAokIdentifier())
        // The navigation checks wait for the configs, unless the config API failed.
        if (!uiStateFlow.value.configApiFailed) {
            biometricPending = true
        }
        // After a failed fetch, biometricPending stays false on this path, so this call does
        // nothing until handleRetry refetches successfully.
        splashNavigationChecks()
    }

    internal suspend fun fetchPluginConfig(featureName: String) {
        // The returned value is treated as a status code, where only 200 counts as success; any
        // other value goes to handleCmsError.
        val fetchResult = configFetchDelegate.fetchConfigText(0, featureName)
        if (fetchResult != 200) {
            handleCmsError(fetchResult)
        }
    }

    internal suspend fun fetchLocalizationData(featureName: String) {
        val fetchResult = configFetchDelegate.fetchConfigValue(0, featureName)
        if (fetchResult != 200) {
            handleCmsError(fetchResult)
        }
    }

    internal suspend fun fetchAokConfig() {
        val fetchResult = configFetchDelegate.fetchConfigInt(0)
        if (fetchResult != 200) {
            handleCmsError(fetchResult)
        }
    }

    /**
     * Renew session data
     */
    internal suspend fun refreshSession(authenticateWithDeviceProtection: Boolean) {
        // A Failure goes to onRefreshSessionFailed, a Success is stored, and any other result ends
        // the method without a state change or navigation.
        when (val refreshSession = authManager.restoreSession()) {
            is OCResult.Failure -> {
                onRefreshSessionFailed(refreshSession.ocStatusCode, authenticateWithDeviceProtection)
            }

            is OCResult.Success -> {
                authManager.storeSession(refreshSession.result, null)
                if (!isBiometricAuth) {
                    // On a normal launch the login data is marked available first.
                    // populateProfileData then runs in its own coroutine, so refreshSession
                    // returns without waiting for it.
                    splashRepository.setLoginDataAvailable()
                    // Populate profile data in background
                    val isPrsPresent = Ref.BooleanRef()
                    isPrsPresent.element = true
                    val navigationData = Ref.BooleanRef()
                    navigationData.element = true
                    viewModelScope.launch {
                        populateProfileData(isPrsPresent, navigationData)
                    }
                } else {
                    // On a biometric launch the prompt is hidden and the screen navigates back;
                    // this send suspends until the event is collected.
                    resetUiState()
                    navigationChannel.send(NavigateBack)
                }
            }
            else -> return
        }
    }

    /**
     * Handle the failure of refresh session
     */
    internal suspend fun onRefreshSessionFailed(statusCode: OCStatusCode, authenticateWithDeviceProtection: Boolean) {
        // This is set first so that handleRetry can route to handleRefreshRetry, but only while
        // configApiFailed is false.
        uiState.update { uiStateFlow.value.copy(refreshApiFailed = true) }
        if (featureFlagRepository.isEnabled(FeatureFlag.IsTokenRefreshErrorHandlingEnabled)) {
            // Only a timeout outside device protection offers a retry without logging out. For
            // example, RequestTimeout with authenticateWithDeviceProtection true falls through to
            // the inner branch, is not Unauthorized, and so logs out and opens the general error
            // screen.
            if (statusCode == OCStatusCode.RequestTimeout && !authenticateWithDeviceProtection) {
                uiState.update { uiStateFlow.value.copy(showRetryScreen = true) }
            } else {
                if (statusCode == OCStatusCode.Unauthorized) {
                    logoutDelegate.logoutUser(false)
                    navigateToReLogin()
                }else{
                    logoutDelegate.logoutUser(false)
                    navigationChannel.send(NavigateToGeneralErrorScreen)
                }
            }
        } else {
            logoutDelegate.logoutUser(false)
            navigateToReLogin()
        }
    }

    //#region ViewModel Events

    internal suspend fun  navigateToReLogin() {
        navigationChannel.send(NavigateToReLogin)
    }

    fun closeAppUpdateDialog() {
        // A mandatory update leaves no way forward, so closing the dialog closes the app. An
        // optional update hides the dialog and resumes the checks that appUpdateWithOnboardChecks
        // would have run.
        val isUpdateMandatory = uiStateFlow.value.appUpdateUIConfig.isMandatory
        if (isUpdateMandatory) {
            viewModelScope.launch {
                resetUiState()
                navigationChannel.send(CloseApplication)
            }
        } else {    //App update not Mandatory & Close clicked
            uiState.value = uiStateFlow.value.copy(showAppUpdate = false)
            viewModelScope.launch {
                checkBiometricAndOnBoarding()
            }
        }
    }

    /**
     * Handles the biometric authentication flow
     *
     * @param activity The FragmentActivity used for authentication
     */
    suspend fun handleBiometricFlow(activity: FragmentActivity) {
        // Fetch maintenance data
        val maintenanceData = maintenanceRepository.getUiState()

        // Update UI state with maintenance data
        uiState.value = uiStateFlow.value.copy(maintenancePageUIState = maintenanceData)

        // Check maintenance status
        val isActiveMaintenance = maintenanceRepository.getReadinessCheck()

        // The maintenance screen is shown when this flag is on and getReadinessCheck returned
        // false.
        val featureFlagCheck = featureFlagRepository.isEnabled(FeatureFlag.LoginMaintenanceEnabled)

        // Navigate to maintenance screen if feature flag is enabled and the maintenance check returned false
        if (featureFlagCheck && !isActiveMaintenance) {
            navigationChannel.send(NavigateToMaintenanceScreen)
            // Returning here keeps any biometric coroutine from starting while maintenance is
            // shown.
            return
        }

        // Both branches launch without waiting, so handleBiometricFlow returns before
        // authentication finishes.
        if (isBiometricAuth) {
            // Authenticate and refresh with biometric if `isBiometricAuth` is true
            viewModelScope.launch {
                authenticateAndRefreshWithBiometry(activity)
            }
        } else {
            // Handle biometric authentication prompt
            viewModelScope.launch {
                showAuthenticateBiometricsPrompt(activity)
            }
        }
    }


    //#endregion ViewModel Events

    //#region RetryEvents

    fun handleRetry() {
        // A config failure takes priority over a refresh failure. configApiRetry marks the next
        // config attempt as a retry. For example, a first 408 shows the retry screen; after a
        // retry, a second 408 opens the CMS-not-available screen. When neither flag is set,
        // nothing happens.
        if (uiStateFlow.value.configApiFailed) {
            uiState.update {
                uiStateFlow.value.copy(configApiFailed = false, configApiRetry = true, showRetryScreen = false)
            }
            viewModelScope.launch {
                fetchConfigs()
            }
        } else if (uiStateFlow.value.refreshApiFailed) {
            viewModelScope.launch {
                handleRefreshRetry()
            }
        }
    }

    /**
     * Both gates must be true. The checks run in order, and each exits once it has acted. Not
     * finishing onboarding, or a rooted device, jumps straight to the app update path and skips
     * the device protection check.
     */
    internal fun splashNavigationChecks() {
        if (uiStateFlow.value.isSplashCompleted && biometricPending) {
            viewModelScope.launch {
                // Check if App Access is allowed
                if (!baseRepository.isOnboardingCompleted()) {
                    appUpdateWithOnboardChecks()
                    return@launch
                }

                // Check if Root check has been passed
                if (baseRepository.isDeviceRooted()) {
                    appUpdateWithOnboardChecks()
                    return@launch
                }

                // Check if Device protection is not enabled
                if (!baseRepository.isBiometricSupported() && baseRepository.getLoginDataAvailableStatus()) {
                    navigationChannel.send(NavigateToNoDeviceProtection)
                    return@launch
                }


                // Show the biometric prompt when launched for biometric authentication
                if (isBiometricAuth) {
                    uiState.update {
                        it.copy(isShowBiometricsPrompt = true)
                    }
                } else {
                    // Perform App Update and Onboarding checks
                    appUpdateWithOnboardChecks()
                }
            }
        }
    }

    /**
     * Only the prompt flag is cleared; every other field in the state is kept.
     */
    fun resetUiState() {
        uiState.value = uiStateFlow.value.copy(isShowBiometricsPrompt = false)
    }


    //#endregion

    //#region Internal Utils

    internal suspend fun checkBiometricAndOnBoarding() {
        // The biometric prompt shows only when biometrics are enabled for the app and login data
        // is stored; every other case falls back to checkOnBoarding.
        if (!baseRepository.getBiometricStatusForApp()) {
            checkOnBoarding()
        } else {
            // If biometric is enabled, check if a biometric prompt is required
            if (baseRepository.getLoginDataAvailableStatus()) {
                uiState.update {
                    it.copy(isShowBiometricsPrompt = true)
                }
            } else {
                checkOnBoarding()
            }
        }
    }


    internal suspend fun checkOnBoarding() {
        // Stored login data leads to re-login; without it, the repository chooses the onboarding
        // screen to open.
        if (baseRepository.getLoginDataAvailableStatus()) {
            navigateToReLogin()
        } else {    //OnBoarding checks can proceed
            val onboardingScreen = baseRepository.onBoardingCheckBeforeLogin()
            navigationChannel.send(NavigateToOnBoarding(onboardingScreen))
        }
    }

    internal suspend fun navigateToEnablerScreen() {
        // The setting is saved before the send, because the send suspends until the event is
        // collected.
        baseRepository.setBiometricsEnabled(true)
        navigationChannel.send(NavigateToReEnablerScreen)
    }

    internal suspend fun handleCmsError(fetchResult: Int) {
        // Only the first failure of an attempt is handled, because configApiFailed is cleared only
        // by handleRetry. When the feature flag is off, the flag is set but no screen is shown. A
        // 503 shows neither the retry screen nor the CMS screen.
        if (!uiStateFlow.value.configApiFailed) {  //avoid updates to UI State for every failure response
            uiState.value = uiStateFlow.value.copy(configApiFailed = true)

            if (featureFlagRepository.isEnabled(FeatureFlag.CmsErrorHandlingEnabled)) {
                if (fetchResult == 408 && !uiStateFlow.value.configApiRetry) {
                    uiState.update { uiStateFlow.value.copy(showRetryScreen = true) }
                } else if (fetchResult != 503) { //Retry option not required for this status code
                    navigationChannel.send(NavigateToCmsNotAvailableScreen)
                }
            }
        }
    }

    internal suspend fun handleRefreshRetry() {
        // Passing false means a timeout during a retry can show the retry screen again instead of
        // logging out.
        refreshSession(false)
    }

    //#endregion
}
