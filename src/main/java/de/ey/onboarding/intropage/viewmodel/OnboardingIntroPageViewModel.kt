/*
 * Builds the onboarding intro page from the onboarding plugin's JSON config and switches the app
 * to a demo backend on request. The init block runs once per ViewModel instance: it tracks the
 * screen view, parses the config, maps each configured card to a style, and publishes the result
 * through uiState. Only changeToDemoMode emits into events; its toast is a one-shot signal rather
 * than state. trackButtonClick sends click analytics under the same screen name that init uses for
 * the screen view.
 */
package de.ey.onboarding.intropage.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import de.ey.commons.data.repository.ConfigFetchDelegate
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.onboarding.OnboardingCardUI.OnboardingIntroAnimation1
import de.ey.onboarding.OnboardingCardUI.OnboardingIntroAnimation2
import de.ey.onboarding.OnboardingCardUI.OnboardingIntroAnimation3
import de.ey.onboarding.OnboardingCardUIStyle
import de.ey.onboarding.OnboardingPlugin
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.onboarding.R
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.onboardingcardslider.OCOnboardingCardModelConfig
import de.ey.opencontract.utilities.PluginConfigManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * pluginConfigManager is a plain constructor parameter rather than a property, because only init
 * reads it.
 */
@HiltViewModel
class OnboardingIntroPageViewModel @Inject constructor(
    internal val configurationManager: OCConfigurationManagerImpl,
    private val networkManager: OCNetworkManager,
    private val analyticsManager: OCAnalyticsManager,
    @ApplicationContext private val appContext: Context,
    private val configFetchDelegate: ConfigFetchDelegate,
    pluginConfigManager: PluginConfigManager,
) : ViewModel() {
    /**
     * Holds a default state only until init replaces it, so a collector of uiState already sees
     * the populated cards.
     */
    private val mutableUiState = MutableStateFlow(OnboardingIntroPageUIState())
    val uiState: StateFlow<OnboardingIntroPageUIState> = mutableUiState.asStateFlow()

    /**
     * A default Channel() is a rendezvous channel: each send waits for a collector, and each event
     * reaches a single collector and is not replayed.
     */
    private val eventChannel = Channel<OnboardingIntroEvents>()
    val events: Flow<OnboardingIntroEvents> = eventChannel.receiveAsFlow()

    init {
        // Runs once per ViewModel creation, not each time the screen is recomposed.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Onboarding_Intro",
                plugin = "de.quadetia.pro.onboarding"
            )
        )

        // The config is parsed from JSON text each time a ViewModel is created; nothing is cached
        // here.
        val pluginConfig: OnboardingPluginConfig = Gson().fromJson(
            pluginConfigManager.getConfig(OnboardingPlugin.instance.pluginId),
            OnboardingPluginConfig::class.java
        )

        // Yields one card per configured entry, in config order. For example, entries named
        // onboardingIntro2, other and onboardingIntro3 give animations 2, 1 and 3.
        val cards = pluginConfig.onboardingIntroPage.onboardingCards.map { cards ->
            val modelConfig = OCOnboardingCardModelConfig(
                title = cards.title.localize(),
                description = cards.description.localize(),
            )
            val introScreenButton = cards.introScreenButton.localize()

            // Unknown card names fall back to the first animation
            val cardUI = when (cards.jsonName) {
                "onboardingIntro1" -> OnboardingIntroAnimation1
                "onboardingIntro2" -> OnboardingIntroAnimation2
                "onboardingIntro3" -> OnboardingIntroAnimation3
                else -> OnboardingIntroAnimation1
            }

            // Each branch pairs the animation type with its own background color and raw animation
            // resource. Title, description and done-button text come from the config entry in
            // every case.
            when (cardUI) {
                OnboardingIntroAnimation1 -> OnboardingCardUIStyle(
                    type = OnboardingIntroAnimation1,
                    onboardingCard = modelConfig,
                    backgroundColor = "#EEFAEA", //TODO style
                    animationID = R.raw.onboarding_intro_1,
                    doneButtonText = introScreenButton,
                )

                OnboardingIntroAnimation2 -> OnboardingCardUIStyle(
                    type = OnboardingIntroAnimation2,
                    onboardingCard = modelConfig,
                    backgroundColor = "#E8F4F2", //TODO style
                    animationID = R.raw.onboarding_intro_2,
                    doneButtonText = introScreenButton,
                )

                OnboardingIntroAnimation3 -> OnboardingCardUIStyle(
                    type = OnboardingIntroAnimation3,
                    onboardingCard = modelConfig,
                    backgroundColor = "#F8F5E3", //TODO style
                    animationID = R.raw.onboarding_intro_3,
                    doneButtonText = introScreenButton,
                )
            }
        }.toMutableList()

        // The whole state is set in one assignment, so collectors never see the cards without the
        // button labels.
        mutableUiState.value = OnboardingIntroPageUIState(
            onboardingCards = cards,
            titleButton = pluginConfig.onboardingIntroPage.introscreen1Textbutton.localize(),
            nextButtonLabelA11y = pluginConfig.onboardingIntroPage.nextButtonLabelA11y.localize(),
            backButtonLabelA11y = pluginConfig.onboardingIntroPage.backButtonLabelA11y.localize()
        )
    }

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels any fetches still in flight and
     * skips the toast and the saved flag.
     */
    fun changeToDemoMode() {
        viewModelScope.launch {
            val demoUrl = appContext.getString(R.string.base_url_nav_spa_decor_pro_backend)
            // The base URL must change before the fetches below so that they hit the demo backend.
            networkManager.baseUrl = demoUrl

            // Read once and shared by the text and value fetches.
            val aokId =
                OCMasterDataManagerImpl.instance.getSelectedAokIdentifier()
            // Reload the configurations in parallel against the demo backend
            awaitAll(
                async { configFetchDelegate.fetchConfigInt(3) },
                async { configFetchDelegate.fetchConfigText(3, aokId) },
                async { configFetchDelegate.fetchConfigValue(3, aokId) },
            )
            // Suspends until the UI collects the event, because the channel is a rendezvous
            // channel.
            eventChannel.send(OnboardingIntroEvents.ShowToast)
            Timber.d("***** Saving to demo mode config true")
            // Reached only after every fetch has succeeded and the toast has been delivered.
            configurationManager.saveConfigToStore(true, "demoModeActivated")
        }
    }

    /**
     * The caller supplies only the action and its value. The screen name, content type and display
     * type are fixed.
     */
    fun trackButtonClick(action: String, contentTypeValue: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Onboarding_Intro",
                    action = action,
                    contentType = "de.quadetia.pro.onboarding",
                    contentTypeValue = contentTypeValue,
                    displayType = "Button/Link"
                )
            )
        )
    }

}
