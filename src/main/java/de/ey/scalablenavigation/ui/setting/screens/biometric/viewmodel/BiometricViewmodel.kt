/*
 * Backs a biometric settings screen with Compose state flags. On creation it logs a
 * screen-tracking event, loads the stored "biometricInitialization" flag into biometricEnabled,
 * and sets one of biometryAvailable or biometryUnavailable from the biometric manager's status.
 * loadAuthDetails reads the stored "auth_session" from the master data store and asks the auth
 * manager to store it with the given activity. The result then sets biometricEnabled and saves the
 * related config flags. init, loadAuthDetails and updateBiometricStatusForApp all read or write
 * the same biometricEnabled state and the same "biometricInitialization" key.
 */
package de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.authentication.core.OCBioMetricManager
import de.ey.opencontract.module.authentication.core.OCBiometrySuccess
import de.ey.opencontract.module.authentication.core.OCSessionStorageFailure
import de.ey.opencontract.module.authentication.core.OCSessionStorageSuccess
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.model.BiometricConfig
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BiometricViewmodel @Inject internal constructor(
    val scalableNavigationRepository: ScalableNavigationRepository,
    val biometricManager: OCBioMetricManager,
    val authManager: OCAuthManager,
    configurationManagerImpl: OCConfigurationManagerImpl,
    internal val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Exposes the injected implementation through its interface type.
     */
    val configurationManager: OCConfigurationManager = configurationManagerImpl

    /*
    The master data store holding the stored authentication session.
    */
    val masterDataManager = OCMasterDataManagerImpl.instance

    /*
      The biometric configuration for the Scalable-navigation plugin.
      */
    val biometricPluginConfig: BiometricConfig by lazy {
        // Read from the repository on first access only; later accesses reuse that value.
        scalableNavigationRepository.getBiometricConfig()
    }

    /*
      A Boolean indicating whether biometrics are currently available on the device.
      */
    val biometryAvailable = mutableStateOf(false)

    /*
     A Boolean indicating whether biometrics are enabled for use within the Scalable-navigation plugin.
     */
    val biometricEnabled = mutableStateOf(false)

    /*
    A Boolean indicating whether biometrics are unavailable on the device.
    */
    val biometryUnavailable = mutableStateOf(false)

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_Settings_Biometry",
                plugin = "de.example.pro.scalablenavigation",
            )
        )

        // The read runs asynchronously, so biometricEnabled can stay false for a moment after
        // construction. Comparing with true treats a missing or non-Boolean stored value as
        // disabled.
        viewModelScope.launch {
            // Initialize variable Biometry Enabled which is used on UI
            biometricEnabled.value = configurationManager.getConfigFromStore("biometricInitialization") == true
        }


        // Update availability based on the biometry status reported by OCBioMetricManager
        if (biometricManager.getBiometryStatus() == OCBiometrySuccess) {
            biometryAvailable.value = true
        } else {
            // Any status other than OCBiometrySuccess counts as unavailable, so after init exactly
            // one of the two availability flags is true.
            biometryUnavailable.value = true
        }
    }

    fun loadAuthDetails(activity: FragmentActivity){
        // The cast gives null when no session is stored, but a stored value of another type throws
        // ClassCastException inside this coroutine.
        viewModelScope.launch {
            // Load previously stored authentication session
            val authenticationSession = masterDataManager.get("auth_session") as OCAuthenticationSession?
            // Attempt to store the authentication session securely
            viewModelScope.launch {
                // With a null session nothing happens: no state changes and no config is saved.
                if (authenticationSession is OCAuthenticationSession){
                    val result = authManager.storeSession(
                        authenticationSession = authenticationSession,
                        fa = activity
                    )

                    // On success both "loginDataIsAvailable" and "biometricInitialization" are
                    // saved as true before the UI flag is set.
                    if (result is OCSessionStorageSuccess) {
                        configurationManager.saveConfigToStore(true, "loginDataIsAvailable")
                        configurationManager.saveConfigToStore(true, "biometricInitialization")
                        biometricEnabled.value = true

                        // Saves the now-true biometricEnabled once more in its own coroutine.
                        updateBiometricStatusForApp()


                    } else if (result is OCSessionStorageFailure) {
                        // On failure the flag is cleared and false is saved both through
                        // updateBiometricStatusForApp and directly. Result types other than
                        // success or failure leave everything unchanged.
                        biometricEnabled.value = false
                        updateBiometricStatusForApp()
                        configurationManager.saveConfigToStore(false, "biometricInitialization")
                    }
                }
            }
        }
    }

    /**
     * Saves whatever biometricEnabled holds when the coroutine runs, so callers must set the state
     * before calling.
     */
    fun updateBiometricStatusForApp(){
        // Persist the current biometric status
        viewModelScope.launch {
            configurationManager.saveConfigToStore(biometricEnabled.value, "biometricInitialization")
        }
    }
}
