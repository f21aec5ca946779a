/*
 * Drives the symptom-check screen: it loads the cancel-dialog texts from the plugin config into a
 * StateFlow, records analytics for redirect links, and turns a chosen destination into one-shot
 * navigation events sent over a Channel. A destination is stored as navEnum in the UI state and
 * read later by emitNavigationEvent, so navEnum must be set before an event is emitted.
 * navigateToHome and postDocyetResponse share the healthHistorySaved flag: once a save has
 * started, the save path emits the navigation instead of navigateToHome.
 */
package de.ey.symptomcheck.ui.docyet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getUserProfile
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import de.ey.symptomcheck.data.model.DocyetPostRequest
import de.ey.symptomcheck.data.repository.DocyetTokenRepositoryImpl
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckPluginConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
internal class DocyetViewModel @Inject constructor(
    private val userCommonRepository: UserCommonRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val masterDataManager: OCMasterDataManagerImpl,
    pluginConfigManager: PluginConfigManager,
    private val tokenRepository: DocyetTokenRepositoryImpl
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(DocyetUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * This is a default rendezvous channel, so send suspends until a collector of events takes the
     * value, and each event reaches only one collector.
     */
    private val eventChannel = Channel<SymptomCheckDocyetEvents>()
    val events = eventChannel.receiveAsFlow()

    init {
        // The config arrives as a JSON string keyed by the plugin id and is parsed with Gson. The
        // four cancel-dialog texts are then localized once, when the view model is created.
        val symptomCheckPluginConfig =
            pluginConfigManager.getConfig("de.quadetia.pro.symptomcheck")
        val pluginConfig: SymptomCheckPluginConfig =
            Gson().fromJson(
                symptomCheckPluginConfig,
                SymptomCheckPluginConfig::class.java
            )
        mutableUiState.value = uiState.value.copy(
            cancelSymptomCheckDialogTitle = pluginConfig.cancelSymptomCheckDialogTitle.localize(),
            cancelSymptomCheckDialogMessage = pluginConfig.cancelSymptomCheckDialogMessage.localize(),
            cancelSymptomCheckDialogcontinueButtonTitle = pluginConfig.cancelSymptomCheckDialogcontinueButtonTitle.localize(),
            cancelSymptomCheckDialogCancelButtonTitle = pluginConfig.cancelSymptomCheckDialogCancelButtonTitle.localize(),
        )
    }

    fun navigateBasedOnRedirectionUrl(key: String, url: String) {
        viewModelScope.launch {

            var map: Map<String, String>? = null
            try {
                // Only the first query parameter is kept: for "…?ref=abc&x=1" the map becomes
                // {ref=abc}. A parameter without '=' makes p[1] throw, which is caught and leaves
                // map null, so the event is still tracked without extra parameters.
                val x = url.indexOf('?')
                if (x != -1) {
                    val p = url.substring(x + 1).substringBefore('&').split("=")
                    map = mapOf(p[0] to p[1])
                }
            } catch (_: Exception) {
                //do nothing
            }
            //Tracking for return button click
            val returnEvent = AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "SymptomCheck_Home",
                    action = "SymptomCheck_Return_Action",
                    contentType = "de.quadetia.pro.symptomcheck",
                    contentTypeValue = "",
                    customEvents = "sycConvert | pageEvent",
                    displayType = "Button/Link",
                    additionalParam = map,
                    fitnessApp = null,
                    contentTargetUrl = null,
                    appExitType = null,
                    searchFilter = null,
                    searchQuery = null
                )
            )
            // Tracking happens before the key is checked, so every call is recorded, including
            // calls whose key leads nowhere.
            analyticsManager.trackEvent(returnEvent)

            // An unrecognized key is tracked above but starts no navigation.
            when (key) {
                "videosprechstunde" -> {
                    navigateToHome(SymptomCheckNavigationEnum.VideoConsultation)
                }

                "clarimedis" -> {
                    navigateToHome(SymptomCheckNavigationEnum.Clarimedis)
                }

                "home" -> {
                    navigateToHome(SymptomCheckNavigationEnum.Home)
                }

                "arztsuche" -> {
                    navigateToHome(SymptomCheckNavigationEnum.DoctorSearch)
                }

                else -> {}
            }
        }
    }

    fun navigateToHome(
        to: SymptomCheckNavigationEnum
    ) {
        // Setting LOADING and storing the target first lets emitNavigationEvent, here or in
        // postDocyetResponse, read navEnum from state.
        viewModelScope.launch(Dispatchers.Default) {
            mutableUiState.update {
                uiState.value.copy(
                    networkResponse = NetworkStatus.LOADING,
                    navEnum = to
                )
            }
            delay(300)
            // After the 300 ms pause, healthHistorySaved shows whether postDocyetResponse has
            // started. If it has, that call emits the navigation with the navEnum stored here, so
            // emitting here as well would send the event twice.
            val historySaved = uiState.value.healthHistorySaved
            if (historySaved.not()) {
                // historySaved is always false at this point, so a Home target becomes
                // NavigateToFeatureScreen(false).
                emitNavigationEvent(historySaved)
            }
        }
    }

    private suspend fun emitNavigationEvent(historySaved: Boolean) {
        // The destination comes from state rather than from a parameter. Home and any other value
        // fall through to NavigateToFeatureScreen, which carries the save result.
        when (uiState.value.navEnum) {
            SymptomCheckNavigationEnum.DoctorSearch -> {
                eventChannel.send(SymptomCheckDocyetEvents.NavigateToDoctorSearch)
            }

            SymptomCheckNavigationEnum.VideoConsultation -> {
                eventChannel.send(SymptomCheckDocyetEvents.NavigateToVideoConsultation)
            }

            SymptomCheckNavigationEnum.Clarimedis -> {
                eventChannel.send(SymptomCheckDocyetEvents.NavigateToClarimedis)
            }

            else -> {
                eventChannel.send(
                    SymptomCheckDocyetEvents.NavigateToFeatureScreen(
                        historySaved
                    )
                )
            }
        }
    }

    /**
     * Only showWarningDialog takes the argument; healthHistorySaved stays unchanged.
     */
    fun setHistorySaved(historySaved: Boolean) {
        mutableUiState.value = uiState.value.copy(
            showWarningDialog = historySaved
        )
    }

    fun postDocyetResponse(
        actualContent: String,
    ) {
        viewModelScope.launch {

            // healthHistorySaved is set before any network work, so a navigateToHome call that is
            // still in its delay skips its own emission.
            mutableUiState.update {
                it.copy(
                    networkResponse = NetworkStatus.LOADING,
                    healthHistorySaved = true
                )
            }
            val userProfile = masterDataManager.getUserProfile()
            val userProfileId = userProfile.id

            // actualContent goes into both actualContentFromProvider and rawContent, and userId
            // carries the user profile id.
            val postRequest = DocyetPostRequest(
                actualContentFromProvider = actualContent,
                consultationDate = "",
                date = "",
                deeplink = "",
                delete = false,
                description = "",
                id = 0,
                isActive = false,
                pluginId = "de.quadetia.pro.symptomcheck",
                rawContent = actualContent,
                source = "",
                specialization = "",
                tenantId = "",
                title = "",
                treatingSpecialist = "",
                type = "",
                userId = userProfileId
            )
            // A non-null response counts as a saved history and becomes the flag passed to the
            // feature-screen event.
            val dataResponse = tokenRepository.postHealthHistory(request = postRequest)

            // The result of the terms check does not affect the navigation below
            userCommonRepository.hasAcceptedTerms()

            //Set loading at false
            mutableUiState.update {
                it.copy(
                    networkResponse = NetworkStatus.COMPLETED,
                )
            }
            // Navigates to whichever navEnum is stored at this moment, which navigateToHome may
            // have set while the request was running.
            emitNavigationEvent(dataResponse != null)

        }
    }
}
