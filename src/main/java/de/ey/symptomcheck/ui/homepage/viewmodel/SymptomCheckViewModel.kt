/*
 * Turns the symptom check plugin's JSON config into localized screen text when the view model is
 * built, and exposes that text as a read-only StateFlow. One-off dialog and navigation events go
 * out through a channel that is read as a Flow. navigateBasedOnConsent sends either a
 * consent-navigation event or, after tracking the dialog screen, ShowDialog. getSymptomCheckToken
 * builds the webview URL from the base URL already in state, so it relies on init having stored
 * that base URL. Analytics are tracked at init, when the dialog is shown and on button taps.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.symptomcheck.data.repository.DocyetTokenRepositoryImpl

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class SymptomCheckViewModel @Inject constructor(
    val userCommonRepository: UserCommonRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val masterData: OCMasterDataManagerImpl,
    pluginConfigManager: PluginConfigManager,
    private val docyetTokenRepository: DocyetTokenRepositoryImpl,
) : ViewModel() {

    companion object {
        private const val SYMPTOMCHECK_PLUGIN_ID = "de.quadetia.pro.symptomcheck"
        private const val HOME_SCREEN = "SymptomCheck_Home"
        private const val DOCYET_SCREEN = "SymptomCheck_DOCYETAlertDialog"
    }

    /**
     * Every state change goes through this private flow. The UI only sees the read-only uiState
     * view of it.
     */
    private val mutableUiState =
        MutableStateFlow(SymptomCheckUiState())
    val uiState: StateFlow<SymptomCheckUiState> =
        mutableUiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the event. Each event reaches
     * one collector once and is not replayed like state.
     */
    private val eventChannel = Channel<SymptomCheckEvents>()
    val events: Flow<SymptomCheckEvents> = eventChannel.receiveAsFlow()

    init {
        val pluginConfig = pluginConfigManager.getConfig(SYMPTOMCHECK_PLUGIN_ID)

        // Each value below is read straight off the parsed object with no fallback.
        val symptomcheckPluginConfig =
            Gson().fromJson(pluginConfig, SymptomCheckPluginConfig::class.java)

        val title = symptomcheckPluginConfig.onboardingTitle.localize()
        val description = symptomcheckPluginConfig.introductionText.localize()
        val buttonText = symptomcheckPluginConfig.symptomcheckButtonTitle.localize()
        // Each onboarding card becomes one Action, in config order. Title and description are
        // localized, while the image URL is passed through as is.
        val actions =
            symptomcheckPluginConfig.onboardingCards.map { onboardCard ->
                Action(
                    title = onboardCard.title.localize(),
                    description = onboardCard.description.localize(),
                    imageUrl = onboardCard.imageURLString
                )
            }
        val howItWorksTitle = symptomcheckPluginConfig.bottomViewTitle.localize()
        // Each bottom text becomes one FunctionalityItemModel with the localized string as its
        // title.
        val functionalities = symptomcheckPluginConfig.bottomViewTexts.map {
            FunctionalityItemModel(title = it.localize())
        }
        val dialogTitle = symptomcheckPluginConfig.docYetRedirectDialogTitle.localize()
        val dialogMessage = symptomcheckPluginConfig.docYetRedirectDialogMessage.localize()
        val dialogNextButton = symptomcheckPluginConfig.docYetRedirectDialogNextButtonTitle.localize()
        val dialogCancelButton = symptomcheckPluginConfig.docYetRedirectDialogCancelButtonTitle.localize()
        // The base URL is not localized. A token is appended to it later in getSymptomCheckToken.
        val docyetUrl = symptomcheckPluginConfig.docyetWebviewUrl

        // One copy sets all config-derived fields in a single emission. symptomCheckUrl and
        // isLoading keep their defaults until a token is fetched.
        mutableUiState.value = uiState.value.copy(
            title = title,
            description = description,
            buttonText = buttonText,
            listOfActions = actions,
            howItWorksTitle = howItWorksTitle,
            listOfFunctionalities = functionalities,
            navigationDialogTitle = dialogTitle,
            navigationDialogDescription = dialogMessage,
            navigationDialogPositiveAction = dialogNextButton,
            navigationDialogNegativeAction = dialogCancelButton,
            docyetBaseUrl = docyetUrl
        )
        // Two screen events go out for the home screen: a plain screen view, then one tagged with
        // the sycStart custom event.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                HOME_SCREEN,
                plugin = SYMPTOMCHECK_PLUGIN_ID
            )
        )

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                HOME_SCREEN,
                plugin = SYMPTOMCHECK_PLUGIN_ID,
                customEvents = "sycStart"
            )
        )
    }

    /**
     * Sets isLoading before launching, so the UI can show progress at once. The coroutine then
     * fetches the token and stores base plus token as the URL. For example, base "B/" and token
     * "T" give "B/T".
     */
    fun getSymptomCheckToken() {
        mutableUiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            val token = docyetTokenRepository.getSymptomCheckerToken()
            // The webview URL is the configured base URL with the token appended
            mutableUiState.value = uiState.value.copy(
                symptomCheckUrl = "${uiState.value.docyetBaseUrl}$token"
            )
            // Loading is cleared in its own emission after the URL is written, so a collector may
            // briefly see the new URL while isLoading is still true.
            mutableUiState.value = uiState.value.copy(
                isLoading = false
            )

            // The nested launch means the outer coroutine does not wait on the rendezvous send.
            // The URL sent is read from state when that send runs.
            viewModelScope.launch {
                eventChannel.send(SymptomCheckEvents.NavigateToDocyetWebView(uiState.value.symptomCheckUrl))
            }
        }
    }

    fun navigateBasedOnConsent() {
        viewModelScope.launch {
            // Consent given leads to the dialog. Otherwise the UI is told to open the consent
            // flow.
            val pluginConsentStatus = masterData.ifUserHasGivenConsents(SYMPTOMCHECK_PLUGIN_ID)
            if(pluginConsentStatus) {
                showConsentDialog()
            } else {
                eventChannel.send(SymptomCheckEvents.NavigateToConsent())
            }
        }
    }

    /**
     * Suspends because it runs inside navigateBasedOnConsent's coroutine and ends with a channel
     * send. It tracks the dialog screen, passing the home screen and plugin id positionally.
     */
    suspend fun showConsentDialog() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                DOCYET_SCREEN,
                HOME_SCREEN,
                SYMPTOMCHECK_PLUGIN_ID
            )
        )

        // Suspends until a collector receives the event.
        eventChannel.send(SymptomCheckEvents.ShowDialog)
    }

    /**
     * Records a button or link tap on the home screen, with the plugin id as content type.
     * customEvents may be null and is passed through unchanged.
     */
    fun trackButtonClick(action: String, contentTypeValue: String, customEvents: String?){
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = HOME_SCREEN,
                    action = action,
                    contentType = SYMPTOMCHECK_PLUGIN_ID,
                    contentTypeValue = contentTypeValue,
                    displayType = "Button/Link",
                    customEvents = customEvents
                )
            )
        )
    }
}
