/*
 * Builds the feature page's UI state by narrowing a preloaded text config to the plugins enabled
 * for the identifier stored in master data, and turns card taps into one-shot navigation events.
 * refreshFeatures parses the AOK_FEATURES JSON, matches the selected entry against the dependant
 * plugins, filters and localizes the config, and publishes the result to state. onFeatureCardClick
 * tracks an analytics event and then sends a deep-link, plugin or login event on the channel
 * exposed as events. state keeps its default value until refreshFeatures is first called.
 */
package de.ey.scalablenavigation.ui.feature.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.isLoggedIn
import de.ey.commons.utils.quadetiaPluginIds
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.feature.model.FeaturesConfigUIState
import de.ey.scalablenavigation.ui.feature.model.FeaturesPluginTextConfig

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class FeaturesViewModel @Inject internal constructor(
    private val repository: ScalableNavigationRepository,
    internal val analyticsManager: OCAnalyticsManager,
    private val masterDataManager: OCMasterDataManager,
    private val quadetiaPlugin: QuadetiaBasePlugin,
) : ViewModel() {

    /**
     * Read once at construction, so every refreshFeatures call filters this same instance rather
     * than reloading it.
     */
    private val pluginTextConfig: FeaturesPluginTextConfig = repository.getFeaturesTextConfig()

    private val _state = MutableStateFlow(FeaturesConfigUIState())
    internal val state: StateFlow<FeaturesConfigUIState> = _state.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * event, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<FeatureHomePageEvent>()
    val events: Flow<FeatureHomePageEvent> = eventChannel.receiveAsFlow()

    fun refreshFeatures() {
        val quadetiaPluginIdentifiers = quadetiaPluginIds

        val aokId = masterDataManager.getString("SELECTED_AOK_IDENTIFIER") ?: ""

        val availableQuadetiaPlugins = quadetiaPlugin.listOfDependantPlugins

        val aokFeatures = masterDataManager.getString("AOK_FEATURES")
            .let { json ->
                val aokFeaturesTypeToken = object : TypeToken<List<AokFeaturesItem>>() {}.type
                // Gson returns null for null or empty input, which makes the !! throw. That case
                // and any parse error are logged and give an empty list, so no features survive
                // the filter.
                try {
                    Gson().fromJson<List<AokFeaturesItem>>(json, aokFeaturesTypeToken)!!
                } catch (e: Exception) {
                    Timber.e(e)
                    emptyList()
                }
            }

        // Only the first entry whose aokID matches counts, and a plugin is kept when its
        // pluginName is in that entry's pluginIDs. For example, pluginIDs ["a","b"] with available
        // plugins a and c keeps only a. No match or null pluginIDs gives an empty list.
        val aokActivePlugins = aokFeatures.find { it.aokID == aokId }?.let { aokFeaturesItem ->
            availableQuadetiaPlugins.filter { aokFeaturesItem.pluginIDs?.contains(it.pluginName) ?: false }
        } ?: emptyList()

        val aokQuadetiaPluginIdentifiers = aokActivePlugins.map { it.pluginName }.toSet()

        // Every section is kept, even one left with no features; only the features inside are
        // filtered by identifier.
        val processedConfig = pluginTextConfig.run {
            copy(
                featureDetails = featureDetails.map { featureDetail ->
                    featureDetail.run {
                        copy(
                            features = features.filter { feature ->
                                aokQuadetiaPluginIdentifiers.contains(feature.identifier)
                            }
                        )
                    }
                }
            )
        }

        val isDomainEnabled = repository.isDomainEnabled()

        val uiState = FeaturesConfigUIState(
            featureDetails = processedConfig.featureDetails.map { featureDetail ->
                FeaturesConfigUIState.FeatureDetail(
                    title = featureDetail.title.localize(),
                    cardType = featureDetail.cardType,
                    features = featureDetail.features.map { feature ->
                        FeaturesConfigUIState.FeatureDetail.Feature(
                            icon = feature.icon,
                            name = feature.name.localize(),
                            isLoginRequiredFeature = if (isDomainEnabled) false else feature.isLoginRequired && !isDomainEnabled,
                            identifier = feature.identifier.localize(),
                            description = feature.description.localize(),
                            deepLink = feature.deepLink ?: "",
                        )
                    }
                )
            },
            bannerIcon = processedConfig.bannerIcon.localize(),
            bannerText = processedConfig.bannerText.localize(),
            pageTitle = processedConfig.pageTitle.localize(),
        )

        // The banner shows when at least one remaining feature needs login, so it is always hidden
        // while the domain is enabled.
        _state.value = uiState.copy(
            showBanner = uiState.featureDetails.any { featureDetail ->
                featureDetail.features.any { it.isLoginRequiredFeature }
            }
        )
    }

    internal fun onFeatureCardClick(action: String, feature: FeaturesConfigUIState.FeatureDetail.Feature) {
        // The click is tracked before any navigation event is sent, and the send can suspend until
        // the screen collects it.
        viewModelScope.launch {

            val expertAnalyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "ScalableNavigation_Features",
                    action = action,
                    contentType = "de.quadetia.pro.scalablenavigation",
                    contentTypeValue = feature.name,
                    displayType = "Card"
                )
            )
            analyticsManager.trackEvent(expertAnalyticsEvent)
            // A non-blank deep link wins over plugin navigation, whatever the login requirement.
            if (feature.deepLink.isNotBlank()) {
                eventChannel.send(
                    FeatureHomePageEvent.NavigateToDeepLink(deepLink = feature.deepLink)
                )
            } else {
                val name = feature.identifier
                if (feature.isLoginRequiredFeature) {
                    // Login state is checked at click time rather than when the state was built.
                    if (masterDataManager.isLoggedIn()) {
                        eventChannel.send(FeatureHomePageEvent.NavigateToPlugin(name))
                    } else {
                        eventChannel.send(FeatureHomePageEvent.NavigateToLogin(name))
                    }
                } else {
                    eventChannel.send(FeatureHomePageEvent.NavigateToPlugin(name))
                }
            }
        }
    }

    /**
     * Gson target for one entry of the AOK_FEATURES JSON. Both fields are nullable because Gson
     * leaves absent keys null.
     */
    data class AokFeaturesItem(
        @SerializedName("aokID") val aokID: String?,
        @SerializedName("pluginIDs") val pluginIDs: List<String>?,
    )
}
