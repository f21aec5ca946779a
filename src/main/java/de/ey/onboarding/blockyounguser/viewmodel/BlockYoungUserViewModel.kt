/*
 * Builds the screen's text once, at construction, from the onboarding plugin's JSON configuration
 * and exposes it as a read-only StateFlow. clearLoginStatus resets the stored login data and two
 * configuration flags.
 */
package de.ey.onboarding.blockyounguser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.models.UserProfile
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.setAccessToken
import de.ey.commons.utils.setLoggedIn
import de.ey.commons.utils.setUserProfile
import de.ey.onboarding.OnboardingPlugin
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BlockYoungUserViewModel @Inject constructor(private val configurationManager: OCConfigurationManagerImpl,internal val analyticsManager: OCAnalyticsManager) : ViewModel() {
    /**
     * The empty default is replaced inside init, so collectors of uiState see the filled texts
     * from the first read.
     */
    private val mutableUiState = MutableStateFlow(BlockYoungUserUIState())
    /**
     * The master data singleton is taken directly rather than injected, so every ViewModel
     * instance writes to the same shared store.
     */
    private val masterDataManager = OCMasterDataManagerImpl.instance
    val uiState = mutableUiState.asStateFlow()

    init {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("Onboarding_BlockYoungUser", plugin = "de.quadetia.pro.onboarding"))

        // The configuration comes back as a JSON string that is looked up by the plugin's id, then
        // parsed with Gson below.
        val pluginConfig = PluginConfigManager.instance.getConfig(OnboardingPlugin.instance.pluginId)
        val gson = Gson()
        // Malformed JSON makes Gson throw here, inside init, so the ViewModel cannot be
        // constructed.
        val config: OnboardingPluginConfig =gson.fromJson(pluginConfig, OnboardingPluginConfig::class.java)
        val blockYoungUser = config.blockYoungUser
        mutableUiState.value = BlockYoungUserUIState(
            title=blockYoungUser.title.localize(),
            description=blockYoungUser.description.localize(),
            guestButtonTitle=blockYoungUser.guestButtonTitle.localize(),
            appExitWarningMessage=blockYoungUser.appExitWarningMessage?.let {
                it.resolveLocalizedString(null,null)
            }?: ""
        )
    }

    fun clearLoginStatus(){
        // Both saves run in viewModelScope, so they may finish after the synchronous resets below,
        // and they are cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            configurationManager.saveConfigToStore(false, "biometricInitialization")
            configurationManager.saveConfigToStore(false, "pushActivation")
        }
        // The logged-in flag, access token and user profile are reset right away, before the
        // coroutine above completes.
        masterDataManager.setLoggedIn(false)
        masterDataManager.setAccessToken("")
        masterDataManager.setUserProfile(UserProfile())
    }
}
