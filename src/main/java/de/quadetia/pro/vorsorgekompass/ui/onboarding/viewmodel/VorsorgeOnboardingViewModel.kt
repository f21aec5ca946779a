/*
 * Decides whether the onboarding flow shows onboarding pages or jumps straight to the overview,
 * and exposes that choice as state plus one-shot navigation events. On creation, logged-out users
 * get onboarding at once. Logged-in users get it only when the examination fetch yields null or
 * two empty lists. Showing onboarding tracks a screen view and, if the saved-state flag is set,
 * emits a start-screen navigation. The button handler reads the lazily loaded config for the
 * tracked label and the deep-link target, then navigates through the same channel.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.isLoggedIn
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VorsorgeOnboardingViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: VorsorgekompassRepoImpl,
    private val analyticsManager:OCAnalyticsManager,
    private val masterDataManager: OCMasterDataManager
) : ViewModel() {

    /**
     * Config is fetched only when first read, which is on the first button click; later reads
     * reuse the same result.
     */
    internal val lazyScreenConfig = lazy {
        repository.getOnboardingUiState()
    }

    /**
     * A missing key yields false, so the start-screen event is sent only when the caller
     * explicitly passes true.
     */
    val showStartScreen = savedStateHandle["showStartScreen"] ?: false

    /**
     * Login status is read once here and never refreshed, so init and the button handler all
     * branch on this snapshot.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            isLoggedIn = masterDataManager.isLoggedIn()
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _dataState = MutableStateFlow<OnboardingDataState>(OnboardingDataState.Loading)
    val dataState: StateFlow<OnboardingDataState> = _dataState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until a collector takes the event;
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<VorsorgeOnboardingEvent>()
    val events: Flow<VorsorgeOnboardingEvent> = eventChannel.receiveAsFlow()

    init {
        _dataState.value = OnboardingDataState.Loading
        viewModelScope.launch {
            if (!_uiState.value.isLoggedIn ) {
                showNextPage()
            } else {
                // Logged-in users with existing examinations go straight to the overview
                val examinationListSuccess = repository.fetchExaminationList()
                // Either list is enough: an empty examinationList with one ignored entry still
                // selects ShowOverview, while a null result falls back to onboarding.
                if (examinationListSuccess != null && (examinationListSuccess.examinationList.isNotEmpty() || examinationListSuccess.examinationListIgnored.isNotEmpty())) {
                    _dataState.value = OnboardingDataState.ShowOverview
                } else {
                    showNextPage()
                }
            }
        }

            // Runs synchronously during construction, independent of the coroutine launched above,
            // storing the card id under this key.
            savedStateHandle.get<String>("card_id")?.let {
                OCMasterDataManagerImpl.instance.putString(it,
                    "NAVIGATION_STRING_EXTRA")
            }

            Timber.d("*** Show Start"+showStartScreen)
    }

    private fun showNextPage() {
        Timber.d("Inside show next page")
        viewModelScope.launch {
            _dataState.value = OnboardingDataState.ShowOnboarding

            val analyticsEvent = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Vorsorgekompass_Onboarding",
                plugin = "de.quadetia.pro.vorsorgekompass",
            )
            analyticsManager.trackEvent(analyticsEvent)

            // Suspends until the UI collects events, so the navigation is delivered rather than
            // dropped.
            if (showStartScreen) eventChannel.send(VorsorgeOnboardingEvent.NavigateToStartScreen)
        }
    }

    fun onOnboardingButtonClick() {
        // The label only feeds the analytics payload; navigation below branches on login status
        // separately.
        val buttonTxt =if(uiState.value.isLoggedIn)
            lazyScreenConfig.value.screeningcompassButtonlLoggedinlabel
        else
            lazyScreenConfig.value.screeningcompassButtonNotloggedinlabel
        val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(
            eventData = AnalyticsEventData(
                screenName = "Vorsorgekompass_Onboarding",
                action = "Vorsorgekompass_OnboardingHomePage_PlanButton_Tap_Action",
                contentType = "de.quadetia.pro.vorsorgekompass",
                contentTypeValue = buttonTxt,
                displayType = "Button/Link"
            )
        )
        analyticsManager.trackEvent(analyticsEvent)

        viewModelScope.launch {
            if (uiState.value.isLoggedIn){
                eventChannel.send(VorsorgeOnboardingEvent.NavigateToStartScreen)
            } else {
                eventChannel.send(
                    VorsorgeOnboardingEvent.NavigateToDeepLink(
                        lazyScreenConfig.value.deepLinkUrl
                    )
                )
            }
        }
    }

}
